/*
 * Drives the trade-detail screen. initWeight sets up the title bar and three lists, reads the
 * order id from the intent and calls getDetail. The GET response from getDetail fills the order
 * list and, through setInfoAdapter, the collapsible detail rows. The info list's footer switches
 * between showing the stored infoDatas rows and an empty list. The title's right icon opens a
 * popup whose refund entry reaches itemClick, which calls orderRefund; after a confirmation dialog
 * it POSTs the refund, broadcasts EventGroupProductList and closes the screen. The adapters built
 * in initWeight must exist before any network callback runs.
 */
package co.calverel.app.ui.collection.p;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.adapter.QMUILItemClick;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.ui.collection.adapter.OrderListAdapter;
import co.calverel.app.ui.collection.adapter.TradeInfoAdapter;
import co.calverel.app.ui.collection.adapter.TradeRecommendAdapter;
import co.calverel.app.ui.collection.c.CTradeInfoAct;
import co.calverel.app.ui.collection.model.InfoConst;
import co.calverel.app.ui.collection.model.InfoExtKt;
import co.calverel.app.ui.collection.model.OrderListItemModel;
import co.calverel.app.ui.collection.model.OrderListModel;
import co.calverel.app.ui.collection.model.TradeInfoModel;
import co.calverel.app.ui.group.model.EventGroupProductList;

import com.evdario.hmyg.model.extra.QMUIListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易详情
 */
public class PTradeInfoAct extends BasePresenter<CTradeInfoAct.IVTradeInfoAct> implements CTradeInfoAct.IPTradeInfoAct, View.OnClickListener, QMUILItemClick {
    /**
     * Label of the single popup entry and also the text itemClick compares against, so changing it
     * changes both at once.
     */
    private static final String REFUND = "退款";
    private CTradeInfoAct.IVTradeInfoAct mView;
    private OrderListAdapter listAdapter;
    private TradeInfoAdapter infoAdapter;
    private TradeRecommendAdapter recommendAdapter;
    /**
     * Order id taken from the launching intent's "id" extra, -1 when the extra is absent; the
     * refund request reads this field.
     */
    private long id;

    public PTradeInfoAct(CTradeInfoAct.IVTradeInfoAct view) {
        this.mView = view;
    }

    @Override
    public void initWeight(TextView title, ImageView back, TextView tvRightTitle, ImageView imgTitleRight, RecyclerView rv, RecyclerView rvInfo, RecyclerView rvRecommend) {
        back.setOnClickListener(this);
        title.setText("交易详情");

        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        rv.setAdapter(listAdapter = new OrderListAdapter());

        imgTitleRight.setVisibility(View.VISIBLE);
        ImageUtils.loadResImage(imgTitleRight, R.mipmap.icon_yuandian_2);
        imgTitleRight.setOnClickListener(this);

        infoAdapter = new TradeInfoAdapter();
        rvInfo.setLayoutManager(new LinearLayoutManager(getAct()));
        rvInfo.setAdapter(infoAdapter);
        // The footer is inflated without a parent, and its label and arrow are captured here so
        // the click handler can switch them.
        View foot = LayoutInflater.from(getAct()).inflate(R.layout.foot_trade_info, null);
        TextView textView43 = foot.findViewById(R.id.textView43);
        ImageView imageView49 = foot.findViewById(R.id.imageView49);
        infoAdapter.setFooterView(foot);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the collapsed/expanded state. While it shows the collapse
                // text, a click switches it to the expand text and empties the list; otherwise the
                // click restores the rows kept in infoDatas.
                if ("收起".equals(textView43.getText().toString())) {
                    textView43.setText("展开");
                    ImageUtils.loadResImage(imageView49, R.mipmap.icon_zhankai);
                    infoAdapter.setList(null);
                } else {
                    textView43.setText("收起");
                    ImageUtils.loadResImage(imageView49, R.mipmap.icon_shouqi);
                    rvInfo.setVisibility(View.VISIBLE);
                    infoAdapter.setList(infoDatas);
                }
            }
        });

        recommendAdapter = new TradeRecommendAdapter();
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvRecommend.setAdapter(recommendAdapter);

        // The id is read only after every adapter exists, because the getDetail callback fills
        // listAdapter and infoAdapter.
        id = getAct().getIntent().getLongExtra("id", -1L);
        getDetail(true, id, "");
    }

    /**
     * Detail rows kept here so the footer can show them again after collapsing; setInfoAdapter
     * rebuilds them.
     */
    private List<TradeInfoModel> infoDatas;

    /**
     * 设置详情数据
     */
    @Override
    public void setInfoAdapter(OrderListModel order) {
        // The list is created on first use and cleared on each call, so a repeated load replaces
        // the rows instead of adding to them.
        if (infoDatas == null) infoDatas = new ArrayList<>();
        infoDatas.clear();
        // Ten rows in fixed order: total amount, freight, two rows with no order value, address,
        // number, integral, then creation, payment and transaction times. Each order value goes
        // into a different argument slot of newObj.
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.PRICE, InfoConst.AMOUNT, order.getTotalAmount(),
                "", "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.PRICE, InfoConst.FREIGHT, order.getFreight(),
                "", "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.F_I, InfoConst.F_I, "",
                "", "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.REAL_PAY, InfoConst.REAL_PAY, "",
                "", "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.ADDR, InfoConst.ADDRESS, "",
                "", "", order.getAddress(), ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.NUM, InfoConst.NUMBER, "",
                order.getNumber(), "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.INTEGRAL, InfoConst.T_INTEGRAL, "",
                "", "", "", ""));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.TIME, InfoConst.CREATE_TIME, "",
                "", "", "", order.getCreateTime()));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.TIME, InfoConst.PAY_TIME, "",
                "", "", "", order.getPaymentDate()));
        infoDatas.add(InfoExtKt.newObj(new TradeInfoModel(), InfoConst.TIME, InfoConst.TRADE_TIME, "",
                "", "", "", order.getTransactionTime()));

        // Shows all rows as soon as the detail arrives.
        infoAdapter.setList(infoDatas);
    }

    @Override
    public void getDetail(boolean isShow, long id, String name) {
        // An id of zero or less sends no request, for example the -1 default when the extra is
        // missing.
        if (id <= 0) return;
        String url = "authc/calverel/groupOrder/" + id;
        // isShow is handed to the HttpCallBack constructor, and the response is read as one
        // OrderListModel.
        model.get(url, GetParamUtil.commonParam(), new HttpCallBack<OrderListModel>(isShow) {
            @Override
            public void onSuccess(OrderListModel order) {
                // Drops the result when the view has detached or the body is null, so no adapter
                // is touched.
                if (!isViewAttached()) return;
                if (order == null) {
                    return;
                }
                // The order itself becomes the first row, flagged as header. Each item becomes a
                // non-header row that carries the order id. An order with 2 items yields 3 rows;
                // an order with no items yields only the header.
                List<OrderListModel> rows = new ArrayList<>();
                order.setHeader(true);
                rows.add(order);
                List<OrderListItemModel> items = order.getItems();
                if (HGCollectionUtils.isNotEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        OrderListItemModel itemModel = new OrderListItemModel(false, items.get(i));
                        rows.add(new OrderListModel(false, order.getId(), itemModel));
                    }
                }
                listAdapter.addData(rows);

                setInfoAdapter(order);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.img_title_right:
                // Popup with the single refund entry; this presenter receives the pick through
                // itemClick.
                List<QMUIListModel> models = PopupUtils.listModels(REFUND);
                PopupUtils.showPopupAboveView(getAct(), view, models, 300, this);
                break;
        }
    }

    @Override
    public void orderRefund(boolean showDialog, String remark) {
        // Uses the id field read from the intent; nothing happens while it is zero or less.
        if (id <= 0) return;
        PopupUtils.showDialog(getAct(), "提示", "确认退款？", "取消", "确定", true, "", new IHintDialogListener() {
            @Override
            public void iHintSure(String text) {
                String url = "authc/calverel/groupOrder/orderRefund/" + id;
                // The id goes both into the path and into the request parameters.
                model.post(url, GetParamUtil.commonParam(new Pair<String, Object>("id", id)), new HttpCallBack<Object>(showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        if (!isViewAttached()) return;

                        // Posts EventGroupProductList on the default EventBus for any subscriber,
                        // then shows the toast and closes the screen.
                        EventBus.getDefault().post(new EventGroupProductList());
                        Toasts.showToast("退款已申请");
                        getAct().finish();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        if (!isViewAttached()) return;
                    }
                });
            }

            @Override
            public void iHintCancel(String text) {

            }
        });
    }


    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id, QMUIListModel model) {
        // Chooses by entry text. The id parameter here is the AdapterView row id and shadows the
        // field, which orderRefund reads instead.
        if (REFUND.equals(model.getText())) {
            orderRefund(true, "");
        }
    }
}
