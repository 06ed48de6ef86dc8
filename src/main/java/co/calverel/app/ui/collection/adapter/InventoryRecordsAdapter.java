/*
 * Renders inventory record rows and shows imageView19 on every row except the last; no record
 * fields are bound.
 */
package co.calverel.app.ui.collection.adapter;

import android.view.View;
import android.widget.ImageView;

import co.calverel.app.R;
import co.calverel.app.ui.collection.model.InventoryRecordsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InventoryRecordsAdapter extends BaseQuickAdapter<InventoryRecordsModel, BaseViewHolder> {
    public InventoryRecordsAdapter() {
        super(R.layout.item_rv_list_inventory_records);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryRecordsModel item) {
        ImageView imageView19 = helper.getView(R.id.imageView19);
        // Reset to visible first because holders are recycled, so a holder that was once last
        // would otherwise stay hidden. With five records, only position 4 hides it.
        imageView19.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //最后一项隐藏
            imageView19.setVisibility(View.GONE);
        }

    }
}
