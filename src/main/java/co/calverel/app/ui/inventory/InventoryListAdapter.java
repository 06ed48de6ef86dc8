/*
 * Fills each row of an inventory list with labels and values chosen by the tag given at
 * construction. Inbound and outbound rows show warehouse, type, date, operator and total amount
 * under different labels. Retrieval rows show a transfer between warehouses with people, dates and
 * status. Every bind first hides the optional views and then re-shows only those the tag needs, so
 * a recycled row never keeps visibility from a previous use.
 */
package co.calverel.app.ui.inventory;

import android.view.View;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.inventory.model.InventoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InventoryListAdapter extends BaseQuickAdapter<InventoryModel,BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so all rows use one of the three layouts; any other value sets
     * only the warehouse text and leaves labels as the layout defines them.
     */
    private String tag;
    public InventoryListAdapter(String tag) {
        super(R.layout.item_rv_list_inventory_in_out);
        this.tag=tag;
    }

    @Override
    protected void convert(BaseViewHolder holder, InventoryModel model) {
        // A null entry leaves the recycled row showing whatever it held before.
        if (model==null) return;
        TextView textView64 = holder.getView(R.id.textView64);
        TextView textView65 = holder.getView(R.id.textView65);
        TextView textView74 = holder.getView(R.id.textView74);
        TextView textView73 = holder.getView(R.id.textView73);
        TextView textView70 = holder.getView(R.id.textView70);
        // Reset below: textView64 and textView65 stay hidden for every tag, the other four for all
        // but retrieval.
        TextView textView72 = holder.getView(R.id.textView72);
        //初始隐藏 状态 调拨时间 调拨时间
        ViewUtils.setVisibility(View.GONE,textView73,textView74,textView72
                ,textView70,textView65,textView64);
        // textView59 carries the warehouse for every tag, which for transfers is the outgoing
        // warehouse.
        holder.setText(R.id.textView59, StrUtils.getStr(model.getWarehouse(),""));
        if ("inbound".equals(tag)){
            holder.setText(R.id.textView53,"所在仓库:");
            holder.setText(R.id.textView57,"入库类型:");
            holder.setText(R.id.textView62,StrUtils.getStr(model.getInboundOutbound(),""));
            holder.setText(R.id.textView56,"入库日期:");
            holder.setText(R.id.textView60,StrUtils.getStr(model.getInboundOutboundTime(),""));
            holder.setText(R.id.textView58,"入库人:");
            holder.setText(R.id.textView63,StrUtils.getStr(model.getOperatorName(),""));
            holder.setText(R.id.textView54,"总金额:");
            holder.setText(R.id.textView61,StrUtils.getStr(model.getTotalAmount(),""));
        }
        // Same fields as inbound; only the type, date and operator labels change.
        if ("outbound".equals(tag)){
            holder.setText(R.id.textView53,"所在仓库:");
            holder.setText(R.id.textView57,"出库类型:");
            holder.setText(R.id.textView62,StrUtils.getStr(model.getInboundOutbound(),""));
            holder.setText(R.id.textView56,"出库日期:");
            holder.setText(R.id.textView60,StrUtils.getStr(model.getInboundOutboundTime(),""));
            holder.setText(R.id.textView58,"出库人:");
            holder.setText(R.id.textView63,StrUtils.getStr(model.getOperatorName(),""));
            holder.setText(R.id.textView54,"总金额:");
            holder.setText(R.id.textView61,StrUtils.getStr(model.getTotalAmount(),""));
        }
        if ("retrieval".equals(tag)){
            //显示 调拨相关
            ViewUtils.setVisibility(View.VISIBLE,textView73,textView74,textView72
                    ,textView70);
            holder.setText(R.id.textView53,"调出仓库:");
            holder.setText(R.id.textView57,"调入仓库:");
            holder.setText(R.id.textView62,StrUtils.getStr(model.getIntoWarehouse(),""));
            holder.setText(R.id.textView56,"调出人:");
            holder.setText(R.id.textView60,StrUtils.getStr(model.getTransferPersonName(),""));
            holder.setText(R.id.textView58,"调入人:");
            holder.setText(R.id.textView63,StrUtils.getStr(model.getTransferorPersonName(),""));
            holder.setText(R.id.textView54,"调出日期:");
            holder.setText(R.id.textView61,StrUtils.getStr(model.getTransferDate(),""));
            // These four views are set directly because only this branch makes them visible.
            textView70.setText("调入日期:");
            textView72.setText(StrUtils.getStr(model.getTransferorDate(),""));
            textView73.setText("状态:");
            textView74.setText(StrUtils.getStr(model.getStatusName(),""));
        }
    }
}
