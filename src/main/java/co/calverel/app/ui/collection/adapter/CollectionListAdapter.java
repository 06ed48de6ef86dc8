/*
 * Fills one list row per CollectionModel with its name, count with unit, classification, crown
 * number, rating and status text. Each value goes through StrUtils.getStr with a fallback
 * argument.
 */
package co.calverel.app.ui.collection.adapter;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.model.CollectionModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionModel, BaseViewHolder> {
    public CollectionListAdapter() {
        super(R.layout.item_rv_list_collecion);
    }

    /**
     * Count and unit are joined with no separator, and the count's fallback is "0" rather than
     * empty. For example, count 3 and unit "pcs" give "3pcs".
     */
    @Override
    protected void convert(BaseViewHolder helper, CollectionModel item) {
        // A null item leaves the recycled row's previous texts in place.
        if (item == null) return;
        //藏品名称
        helper.setText(R.id.tv_name, StrUtils.getStr(item.getName(), ""));
        //藏品数量
        helper.setText(R.id.tv_count, StrUtils.getStr(item.getCount(), "0") + StrUtils.getStr(item.getUnit(), ""));
        //藏品分类名称
        helper.setText(R.id.tv_classification, StrUtils.getStr(item.getClassification(), ""));
        //藏品编号
        helper.setText(R.id.tv_crown_number, StrUtils.getStr(item.getCrownNumber(), ""));
        //藏品评级
        helper.setText(R.id.tv_rating, StrUtils.getStr(item.getRating(), ""));
        //藏品状态名称
        helper.setText(R.id.tv_status, StrUtils.getStr(item.getStatusName(), ""));
    }
}
