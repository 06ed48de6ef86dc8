/*
 * Fills one row of the live order list with the same header and footer group toggling as the order
 * detail rows. It shows the shop name, referrer, shop status and order date above the product
 * name, paid amount, price, quantity and SKU. Missing fields show as empty text, and the product
 * image is loaded square with no tap action.
 */
package co.calverel.app.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import co.calverel.app.R;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.live.model.LiveOrderItemModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LiveOrderListAdapter extends BaseQuickAdapter<LiveOrderItemModel, BaseViewHolder> {
    public LiveOrderListAdapter() {
        super(R.layout.item_rv_live_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveOrderItemModel item) {
        // A null item leaves the row's views as they were.
        if (item == null) {
            return;
        }
        Group group_header = helper.getView(R.id.group_header);
        Group group_bottom = helper.getView(R.id.group_bottom);
        // The groups are set in both branches, so a recycled row drops the visibility left by its
        // previous item.
        if (BoolUtils.value(item.getHeader())) {
            group_header.setVisibility(View.VISIBLE);
        } else {
            group_header.setVisibility(View.GONE);
        }
        if (BoolUtils.value(item.getBottom())) {
            group_bottom.setVisibility(View.VISIBLE);
        } else {
            group_bottom.setVisibility(View.GONE);
        }
        ImageView imageView = helper.getView(R.id.imageView25);
        helper.setText(R.id.textView34, StrUtils.getStr(item.getShopName(), ""));
        helper.setText(R.id.textView97, StrUtils.getStr(item.getReferrerName(), ""));
        helper.setText(R.id.textView100, StrUtils.getStr(item.getShopStatusName(), ""));
        helper.setText(R.id.textView101, StrUtils.getStr(item.getOrderDate(), ""));
        helper.setText(R.id.textView36, StrUtils.getStr(item.getName(), ""));
        helper.setText(R.id.textView107, StrUtils.getStr(item.getBuyerPaidAmount(), ""));
        helper.setText(R.id.textView39, StrUtils.getStr(item.getPrice(), ""));
        // Shown as x followed by the quantity, for example x2; with no quantity only x remains.
        helper.setText(R.id.textView40, "x" + StrUtils.getStr(item.getQty(), ""));
        helper.setText(R.id.textView102, StrUtils.getStr(item.getSkuId(), ""));
        ImageUtils.loadSqaImage(imageView, item.getPic());

    }
}
