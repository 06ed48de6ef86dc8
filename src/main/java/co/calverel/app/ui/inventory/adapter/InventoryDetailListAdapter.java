/*
 * Binds each CollectionModel row of the inventory-detail list into the
 * item_rv_list_inventory_detail layout; BaseQuickAdapter inflates that layout and calls convert
 * for each item. Each text goes through StrUtils.getStr with a default before filling the name,
 * count, price, classification, crown number and rating views.
 */
package co.calverel.app.ui.inventory.adapter;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.model.CollectionModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InventoryDetailListAdapter extends BaseQuickAdapter<CollectionModel, BaseViewHolder> {

  public InventoryDetailListAdapter() {
    super(R.layout.item_rv_list_inventory_detail);
  }

  @Override
  protected void convert(BaseViewHolder holder, CollectionModel item) {
    // A null item returns before any setText, so the row keeps whatever text its recycled holder
    // already shows.
    if (item == null) {
      return;
    }
    holder.setText(R.id.tv_name, StrUtils.getStr(item.getName(), ""));
    // The unit is appended with no separator, so a count of "5" and a unit of "kg" show as "5kg".
    // The same happens for the price below.
    holder.setText(R.id.tv_count, StrUtils.getStr(item.getInboundOutboundCount(), "0")
        + StrUtils.getStr(item.getUnit(), ""));
    holder.setText(R.id.tv_unit_price, StrUtils.getStr(item.getInboundOutboundPrice(), "0")
        + StrUtils.getStr(item.getUnit(), ""));
    holder.setText(R.id.tv_classification, StrUtils.getStr(item.getClassification(), ""));
    holder.setText(R.id.tv_crown_number, StrUtils.getStr(item.getCrownNumber(), ""));
    holder.setText(R.id.tv_rating, StrUtils.getStr(item.getRating(), ""));
  }
}
