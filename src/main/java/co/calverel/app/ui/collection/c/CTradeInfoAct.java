/*
 * Pairs two interfaces. IPTradeInfoAct takes the title bar and three RecyclerViews through
 * initWeight, sets up the info list from an OrderListModel, and starts an order refund.
 */
package co.calverel.app.ui.collection.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.model.OrderListModel;

public interface CTradeInfoAct {

    interface IPTradeInfoAct extends CommonInterface {
        /**
         * Seven views are passed by position, and the three lists share the RecyclerView type, so
         * their order must match the declaration.
         */
        void initWeight(TextView tvTitle, ImageView ivBack, TextView tvRightTitle, ImageView imgTitleRight, RecyclerView rvItem, RecyclerView rvInfo, RecyclerView rvRecommend);

        /**
         * 设置交易信息适配器
         */
        void setInfoAdapter(OrderListModel model);

        /**
         * 订单退款
         */
        void orderRefund(boolean showDialog, String remark);
    }

    interface IVTradeInfoAct extends BaseView {

    }
}
