/*
 * Binds BtnListModel items to the tv_btn TextView of a list row. The item's value alone picks the
 * style: BtnListConst maps it to a background resource and to a color resource, and the color
 * resource is resolved against the adapter's context.
 */
package co.calverel.app.common.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.common.model.BtnListConst;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.tlgutils.StrUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BtnListAdapter extends BaseQuickAdapter<BtnListModel, BaseViewHolder> {

    private String tag;

    public BtnListAdapter(int layoutResId,String tag) {
        super(layoutResId);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnListModel item) {
        // A null item returns before any binding, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        TextView tvBtn = helper.getView(R.id.tv_btn);
        tvBtn.setText(StrUtils.getStr(item.getText(), ""));

        tvBtn.setBackgroundResource(BtnListConst.getBgColor(item.getValue()));
        tvBtn.setTextColor(ContextCompat.getColor(getContext(), BtnListConst.getTextColor(item.getValue())));
    }
}
