/*
 * Pairs two interfaces that both accept an order status code with its display name through
 * setState. IPOrderListFt also applies an OrderListFilerModel through filter.
 */
package co.calverel.app.ui.collection.c;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.model.OrderListFilerModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OrderListFt {

    interface IPOrderListFt extends CommonInterface {
        /**
         * 设置状态
         *
         * @param status     订单状态
         * @param statusName 订单状态名称
         */
        void setState(String status, String statusName);

        /**
         * 筛选
         */
        void filter(OrderListFilerModel model);

        /**
         * Receives the order list together with its SmartRefreshLayout, so both are wired in one
         * call.
         */
        void initWeight(RecyclerView rvOrder, SmartRefreshLayout smartRefreshLayout);

    }

    interface IVOrderListFt extends BaseView {
        /**
         * 设置状态
         *
         * @param status     订单状态
         * @param statusName 订单状态名称
         */
        void setState(String status, String statusName);
    }
}
