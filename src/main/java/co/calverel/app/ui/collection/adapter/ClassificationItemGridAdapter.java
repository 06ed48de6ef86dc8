/*
 * Shows each Classification as a grid cell whose text, pressed state, text colour and background
 * all follow the item's checked flag.
 */
package co.calverel.app.ui.collection.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.common.basic.Classification;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ClassificationItemGridAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {
    public ClassificationItemGridAdapter() {
        // Every cell inflates the same item layout, and the text view with id tv is the only view
        // bound.
        super(R.layout.item_rv_grid_filter_basic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classification item) {
        TextView tvClassification = helper.getView(R.id.tv);
        tvClassification.setText(item.getClassification());
        tvClassification.setPressed(item.ismChecked());
        // Both branches set colour and background, since a recycled cell may still carry the other
        // state's styling from an earlier item.
        if (item.ismChecked()) {
            tvClassification.setTextColor(ContextCompat.getColor(getContext(), R.color.ff2f3133));
            tvClassification.setBackgroundResource(R.drawable.login_bg);
        } else {
            tvClassification.setTextColor(ContextCompat.getColor(getContext(), R.color.cc_white));
            tvClassification.setBackgroundResource(R.drawable.bg_solid_ff46494d_100dp);
        }
    }
}
