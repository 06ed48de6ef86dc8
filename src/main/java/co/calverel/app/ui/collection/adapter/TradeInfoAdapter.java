/*
 * Renders trade detail rows, each a title plus one field chosen by the item's tag: price with its
 * sign, address, a copyable number, points earned, or time. All optional views are hidden first.
 * The check whose InfoConst tag matches then shows and fills its views; an unmatched tag leaves
 * only the title. Tapping the copy view passes the item's number to AndroidUtils.copy.
 */
package co.calverel.app.ui.collection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.tlgutils.AndroidUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.model.InfoConst;
import co.calverel.app.ui.collection.model.TradeInfoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TradeInfoAdapter extends BaseQuickAdapter<TradeInfoModel, BaseViewHolder> {
    public TradeInfoAdapter() {
        super(R.layout.item_rv_list_trade_info, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TradeInfoModel item) {
        if (item == null) return;
        helper.setText(R.id.tv_title, StrUtils.getStr(item.getTitle(), ""));
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvCopy = helper.getView(R.id.tv_copy);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvIntegral = helper.getView(R.id.tv_integral);
        ImageView imageView28 = helper.getView(R.id.imageView28);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFh = helper.getView(R.id.tv_fh);
        // Hiding all eight views before the tag checks matters because holders are recycled;
        // without it a row could keep fields from a previous item.
        tvNum.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
        tvIntegral.setVisibility(View.GONE);
        imageView28.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvFh.setVisibility(View.GONE);
        // Each comparison calls equals on the constant, so a null tag fails every check instead of
        // throwing.
        if (InfoConst.PRICE.equals(item.getTag())) {
            tvFh.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StrUtils.getStr(item.getPrice(), ""));
        }
        if (InfoConst.ADDR.equals(item.getTag())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(StrUtils.getStr(item.getAddress(), ""));
        }
        if (InfoConst.NUM.equals(item.getTag())) {
            tvNum.setVisibility(View.VISIBLE);
            imageView28.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            tvNum.setText(StrUtils.getStr(item.getNum(), ""));
        }
        if (InfoConst.INTEGRAL.equals(item.getTag())) {
            tvIntegral.setVisibility(View.VISIBLE);
            // For example, integral 20 gives "获得20点积分" followed by a tab; a missing value uses
            // "0".
            tvIntegral.setText("获得" + StrUtils.getStr(item.getIntegral(), "0") + "点积分\t");
        }
        if (InfoConst.TIME.equals(item.getTag())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(StrUtils.getStr(item.getTime(), ""));
        }
        // The listener is attached on every row, though the copy view is visible only on NUM rows.
        // The final item parameter lets it read the number when clicked.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.copy(item.getNum());
            }
        });
    }
}
