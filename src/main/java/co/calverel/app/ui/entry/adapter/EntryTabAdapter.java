package co.calverel.app.ui.entry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.entry.model.EntryTabModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adapter for EntryTabModel items on item_rv_entry_bottom rows. Each row gets its label, an icon
 * and text colour chosen by the selected flag, a number badge and a dot. A positive message count
 * shows the number, and the showMessage flag decides separately whether the dot shows.
 */
public class EntryTabAdapter extends BaseQuickAdapter<EntryTabModel, BaseViewHolder> {

    public EntryTabAdapter() {
        super(R.layout.item_rv_entry_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryTabModel item) {
        // Returning early leaves the recycled row's earlier icon, text, colour and badges in
        // place.
        if (item == null) {
            return;
        }
        ImageView icon = helper.getView(R.id.icon);
        ImageView imageCircle = helper.getView(R.id.image_circle);
        TextView text = helper.getView(R.id.text);
        TextView messageCount = helper.getView(R.id.message_count);
        text.setText(StrUtils.getStr(item.getText(), ""));
        // The Boolean field is read through BoolUtils.value rather than unboxed directly.
        if (BoolUtils.value(item.getSelected())) {
            ImageUtils.loadResImage(icon, item.getSelectRes());
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.fff2d9b1));
        } else {
            ImageUtils.loadResImage(icon, item.getNormalRes());
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.cc_white));
        }
        // A null, zero or negative count hides the number. For example, a count of 3 shows "3".
        if (item.getMessageCount() != null && item.getMessageCount() > 0) {
            messageCount.setVisibility(View.VISIBLE);
            // This does not decide the dot. The showMessage check below runs afterwards and sets
            // the dot on its own, so a count of 3 with showMessage true leaves both the number and
            // the dot visible.
            imageCircle.setVisibility(View.GONE);
            messageCount.setText(String.valueOf(item.getMessageCount()));
        } else {
            messageCount.setVisibility(View.GONE);
        }
        // Both branches set the dot's visibility, so a recycled row never keeps an earlier dot
        // state.
        if (BoolUtils.value(item.getShowMessage())) {
            imageCircle.setVisibility(View.VISIBLE);
        } else {
            imageCircle.setVisibility(View.GONE);
        }

    }
}
