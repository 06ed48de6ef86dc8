/*
 * Renders group product rows into a fixed item layout, writing name, status, edition, count with
 * unit, sales with sequence unit, denomination and price into text views. Each value goes through
 * StrUtils.getStr with a second argument, "0" for sales and price and "" for the rest.
 */
package co.calverel.app.ui.group.adapter;

import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.base.Constants;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.group.model.GroupProductModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GroupProductAdapter extends BaseQuickAdapter<GroupProductModel, BaseViewHolder> {

    private String tag;
    public GroupProductAdapter() {
        // The row layout is fixed here, so callers supply only data.
        super(R.layout.item_rv_list_group_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupProductModel item) {
        // A null item skips all text setting for that row.
        if (null == item)return;
        ((TextView) helper.getView(R.id.textView89)).setText(StrUtils.getStr(item.getProductName(), ""));
        ((TextView) helper.getView(R.id.tv)).setText(StrUtils.getStr(item.getStatusName(), ""));
        ((TextView) helper.getView(R.id.textView59)).setText(StrUtils.getStr(item.getEdition(), ""));
        ((TextView) helper.getView(R.id.textView60)).setText(StrUtils.getStr(item.getCount(), "")
                + StrUtils.getStr(item.getUnit(), ""));
        ((TextView) helper.getView(R.id.textView62)).setText(StrUtils.getStr(item.getSalesVolumes(), "0")
                + StrUtils.getStr(item.getSequenceUnit(), ""));
        ((TextView) helper.getView(R.id.textView63)).setText(StrUtils.getStr(item.getDenomination(), ""));
        ((TextView) helper.getView(R.id.textView88)).setText(Constants.getString(R.string.str_renminbi_fuhao)
                + StrUtils.getStr(item.getSubscribePrice(), "0"));


    }
}
