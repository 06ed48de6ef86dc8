/*
 * Shows orders as sections. Header entries carry a supplier name and an order status; each normal
 * entry carries one OrderListItemModel, which is either a product line or the order's closing
 * total row. BaseSectionQuickAdapter sends entries whose isHeader is true to convertHeader with
 * the first layout, and all others to convert with the normal layout. getHeadCount counts the
 * headers in the current data.
 */
package co.calverel.app.ui.collection.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import java.util.List;

import co.calverel.app.R;
import co.calverel.app.base.Constants;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.model.OrderListItemModel;
import co.calverel.app.ui.collection.model.OrderListModel;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderListAdapter extends BaseSectionQuickAdapter<OrderListModel, BaseViewHolder> {
    public OrderListAdapter() {
        // Passes no initial data; the header layout is given here and the product-row layout is
        // set just after.
        super(R.layout.item_rv_list_order_list_one, null);
        setNormalLayout(R.layout.item_rv_list_order_secend);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, OrderListModel item) {
        //商家名称
        helper.setText(R.id.textView34,
                StrUtils.getStr(item.getSupplierName(), "")
                        + "\t\t");
        //订单状态名称
        helper.setText(R.id.textView35, StrUtils.getStr(item.getStatusName(), ""));
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        if (item == null) return;
        OrderListItemModel itemModel = item.getItemModel();
        if (itemModel == null) return;
        Group groupItem = helper.getView(R.id.group_item);
        Group groupLast = helper.getView(R.id.group_last);
        ImageView imageView25 = helper.getView(R.id.imageView25);
        // getLastItem picks the row kind. The total row shows the paid amount and hides the
        // product group; otherwise the product details show and the total group hides. Both groups
        // are set in each branch so a recycled row switches kind cleanly.
        if (BoolUtils.value(itemModel.getLastItem())) {
            groupLast.setVisibility(View.VISIBLE);
            groupItem.setVisibility(View.GONE);
            // The total amount follows the label and the currency sign; a missing one shows empty.
            helper.setText(R.id.textView42, "实付款:  " + Constants.getString(R.string.str_renminbi_fuhao) + StrUtils.getStr(itemModel.getTotalAmount(), ""));
        } else {
            //价格
            helper.setText(R.id.textView39, StrUtils.getStr(itemModel.getPrice(), ""));
            //商品名称
            helper.setText(R.id.textView36, StrUtils.getStr(itemModel.getProductName(), ""));
            //数量
            helper.setText(R.id.textView40, StrUtils.getStr(itemModel.getCount(), "") + StrUtils.getStr(itemModel.getUnit(), ""));
            //总价格不显示
            helper.setText(R.id.textView38, StrUtils.getStr("", " "));
            //评分
            helper.setText(R.id.textView37, StrUtils.getStr(itemModel.getRating(), " "));
            // The image is loaded only for product rows; on total rows its group is hidden.
            ImageUtils.loadSqaImage(imageView25, itemModel.getImageUrl());
            groupLast.setVisibility(View.GONE);
            groupItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取头部个数
     */
    public int getHeadCount() {
        // Null entries are skipped. For example, data [header, item, item, header, item] returns
        // 2.
        int count = 0;
        List<OrderListModel> models = getData();
        for (OrderListModel model : models) {
            if (model == null) continue;
            if (model.isHeader()) {
                count++;
            }
        }
        return count;
    }
}
