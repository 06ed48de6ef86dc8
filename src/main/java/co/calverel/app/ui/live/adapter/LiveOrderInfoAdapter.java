/*
 * Fills one order line item row. Header and footer groups are shown by the item's flags. Buyer id,
 * status, product name, paid amount, price, quantity and SKU are set as text, each falling back to
 * an empty string when its field is missing. The square product image opens a full preview when
 * tapped.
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

public class LiveOrderInfoAdapter extends BaseQuickAdapter<LiveOrderItemModel, BaseViewHolder> {
    public LiveOrderInfoAdapter() {
        super(R.layout.item_rv_live_info_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveOrderItemModel item) {
        if (item == null) {
            return;
        }
        Group group_header = helper.getView(R.id.group_header);
        Group group_bottom = helper.getView(R.id.group_bottom);
        // Both groups are set to VISIBLE or GONE on every bind, since rows are recycled and a
        // group hidden for one item would otherwise stay hidden for the next.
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
        helper.setText(R.id.textView34, StrUtils.getStr(item.getShopBuyerId(), ""));
        helper.setText(R.id.textView100, StrUtils.getStr(item.getStatusName(), ""));

        helper.setText(R.id.textView36, StrUtils.getStr(item.getName(), ""));
        helper.setText(R.id.textView107, StrUtils.getStr(item.getBuyerPaidAmount(), ""));
        helper.setText(R.id.textView39, StrUtils.getStr(item.getPrice(), ""));
        // The quantity gets an x prefix, so 3 shows as x3 and a missing quantity shows as just x.
        helper.setText(R.id.textView40, "x" + StrUtils.getStr(item.getQty(), ""));
        helper.setText(R.id.textView102, StrUtils.getStr(item.getSkuId(), ""));
        ImageUtils.loadSqaImage(imageView, item.getPic());
        // The listener is replaced on each bind and previews the pic of the item bound this time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.previewImage(imageView, item.getPic(), null, 0, false);
            }
        });

    }

}
