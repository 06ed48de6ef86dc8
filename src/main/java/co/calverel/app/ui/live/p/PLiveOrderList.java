/*
 * Presenter for a screen that lists live-stream orders page by page. initWeight wires the back,
 * search and filter controls, the refresh layout and the list, reads an optional JSON extra naming
 * the broadcast, user and date range, and then makes the first fetch. Search, the filter result,
 * pull-to-refresh and load-more each set pageNum, and the filter result also sets the dates,
 * before calling clockInOrderList; that method sends those values and the search text to the
 * server. The response is flattened into one row per order item, with order fields copied onto
 * each row, and headCount counts the order-start rows to decide when paging stops.
 */
package co.calverel.app.ui.live.p;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.model.CommonListBean;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.collection.model.OrderListFilerModel;
import co.calverel.app.ui.collection.popup.OrderListFilterListener;
import co.calverel.app.ui.live.LiveOrderInfoActivity;
import co.calverel.app.ui.live.adapter.LiveOrderListAdapter;
import co.calverel.app.ui.live.c.CLiveOrderList;
import co.calverel.app.ui.live.model.JumpLiveOrderAct;
import co.calverel.app.ui.live.model.JumpLiveOrderInfo;
import co.calverel.app.ui.live.model.LiveOrderItemModel;
import co.calverel.app.ui.live.model.LiveOrderModel;
import co.calverel.app.ui.live.popup.LiveOrderListFilter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PLiveOrderList extends BasePresenter<CLiveOrderList.IVLiveOrderList> implements
        CLiveOrderList.IPLiveOrderList, View.OnClickListener, OrderListFilterListener,
        OnRefreshLoadMoreListener, OnItemClickListener {

    private CLiveOrderList.IVLiveOrderList mView;

    public PLiveOrderList(CLiveOrderList.IVLiveOrderList iView) {
        mView = iView;
    }

    private LiveOrderListAdapter liveAdapter;

    private SmartRefreshLayout srl;

    //筛选条件
    private OrderListFilerModel filer;

    //传递的参数
    private JumpLiveOrderAct jumpOrderList;

    /**
     * Plain dates taken from the intent extra or the filter result; clockInOrderList sends them
     * unchanged as fromDate and toDate, and writes a day-bounded copy into filer.
     */
    private String startDate;

    private String toDate;


    private EditText edContent;

    /**
     * 描述 初始化控件
     * <p>
     */
    @Override
    public void initWeight() {
        edContent = getAct().findViewById(R.id.ed_content);


        getAct().findViewById(R.id.ib_back).setOnClickListener(this);
        getAct().findViewById(R.id.tv_search).setOnClickListener(this);
        TextView tvTitleRight = getAct().findViewById(R.id.tv_title_right);
        ImageView imgTitleRight = getAct().findViewById(R.id.img_title_right);
        TextView tvSearch = getAct().findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        srl = getAct().findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a successful response turns it on, so no paging request can go
        // out before the first page has arrived.
        srl.setEnableLoadMore(false);

        RecyclerView rv = getAct().findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        liveAdapter = new LiveOrderListAdapter();
        liveAdapter.setEmptyView(emptyView());
        rv.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(this);
        // Two placeholder orders, each a header row, a plain row and a bottom row, fill the list
        // until a response arrives; a page-1 response replaces them and a null result clears them.
        LiveOrderItemModel toList = new LiveOrderItemModel();
        toList.setHeader(true);
        liveAdapter.addData(toList);
        liveAdapter.addData(new LiveOrderItemModel());
        LiveOrderItemModel toList1 = new LiveOrderItemModel();
        toList1.setBottom(true);
        liveAdapter.addData(toList1);
        LiveOrderItemModel toList2 = new LiveOrderItemModel();
        toList2.setHeader(true);
        liveAdapter.addData(toList2);
        liveAdapter.addData(new LiveOrderItemModel());
        LiveOrderItemModel toList3 = new LiveOrderItemModel();
        toList3.setBottom(true);
        liveAdapter.addData(toList3);

        filer = new OrderListFilerModel();

        //接受参数

        String intentModelString = getAct().getIntent().getStringExtra("intentModelString");
        // The extra is optional; without it the screen falls back to an empty JumpLiveOrderAct
        // below.
        if (StrUtils.isNotEmpty(intentModelString)) {
            jumpOrderList = JSON.parseObject(intentModelString, JumpLiveOrderAct.class);



        }

        // From here on jumpOrderList is non-null, so clockInOrderList and onItemClick call its
        // getters without checking it.
        if (jumpOrderList == null) {
            jumpOrderList = new JumpLiveOrderAct();
        }

        // Either date may be null; clockInOrderList then leaves that bound of filer unchanged and
        // sends the null as is.
        startDate = jumpOrderList.getFormDate();
        toDate=jumpOrderList.getToDate();

        // The classification list travels inside filer, which is how the filter popup receives it.
        filer.setClassifications(BasicUtils.getBasicData().getClassifications());

        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setText("筛选");
        tvTitleRight.setVisibility(View.VISIBLE);


        clockInOrderList(true,"");
    }

    /**
     * 描述 单击事件
     * <p>
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ib_back) {
            getAct().finish();
        } else if (id == R.id.tv_search) {
            // Going back to page 1 makes the response replace the list rather than be appended to
            // it.
            pageNum = 1;
            clockInOrderList(true,"");
        } else if (id == R.id.tv_title_right) {
            // The popup gets the current filer and this listener, so the user's choice returns
            // through filterListener.
            new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .isViewMode(true)
                    .asCustom(new LiveOrderListFilter(getAct(), filer, this))
                    .show();
        }
    }

    /**
     * 描述 筛选的回掉
     * <p>
     */
    @Override
    public void filterListener(OrderListFilerModel filerModel) {
        // The popup's model replaces filer, and its dates replace startDate and toDate, so the
        // next request uses the new range from page 1.
        filer = filerModel;
        pageNum = 1;

        startDate = filerModel.getStartDate();
        toDate = filerModel.getEndDate();

        clockInOrderList(true,"");
    }

    /**
     * 描述 上拉加载
     * <p>
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The page is bumped before the request; onFail undoes it, so a failed load-more retries
        // the same page.
        pageNum++;
        clockInOrderList(true,"");
    }

    /**
     * 描述 下拉刷新
     * <p>
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        clockInOrderList(true,"");
    }

    /**
     * 描述 列表详情点击事件
     * <p>
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        JumpLiveOrderInfo jumpLiveOrderInfo=new JumpLiveOrderInfo();

        jumpLiveOrderInfo.setUserId(jumpOrderList.getUserId());

        // Every row of an order carries that order's parentId, so tapping the header, a middle row
        // or the bottom row opens the same detail screen.
        LiveOrderItemModel datum = liveAdapter.getData().get(position);

        jumpLiveOrderInfo.setId(datum.getParentId());

        getAct().startActivity(new Intent(getAct(),LiveOrderInfoActivity.class).putExtra("intentModelString", JSON.toJSONString(jumpLiveOrderInfo)));

    }

    /**
     * 描述达人 拿取订单列表
     * <p>
     *
     * @param dialogOpen 是否开启LoadingPopup
     */
    @Override
    public void clockInOrderList(boolean dialogOpen, String extra) {

      // Only filer gets the time-bounded form: a start date "X " becomes "X" plus a tab and
      // "00:00:00", and the end date gets "23:59:59" in the same way; the request parameters keep
      // the raw strings.
      if (StrUtils.isNotEmpty(startDate))
      {
          filer.setStartDate(startDate.trim()+"\t00:00:00");
      }

        if (StrUtils.isNotEmpty(toDate)){

            filer.setEndDate(toDate.trim()+"\t23:59:59");


        }
        model.get("authc/calverel/jushuitan/getClockInOrderList",
                GetParamUtil.commonParam(
                        new Pair<String, Object>("pageNum", pageNum),
                        new Pair<String, Object>("liveBroadcast",jumpOrderList.getLiveBroadcast()),
                        new Pair<String, Object>("fromDate", startDate),
                        new Pair<String, Object>("searchKey",edContent.getText().toString()),
                        new Pair<String, Object>("toDate", toDate)),
                new HttpCallBack<CommonListBean<LiveOrderModel, Object>>(dialogOpen) {
                    @Override
                    public void onSuccess(CommonListBean<LiveOrderModel, Object> result) {
                        // Responses that arrive after the view is gone are dropped, and the
                        // refresh indicator is stopped only while the view is still attached.
                        if (isViewAttached()) {
                            srlFinish(srl);
                            // A null result empties the list, placeholders included, and blocks
                            // further paging.
                            if (result == null) {
                                liveAdapter.setNewInstance(null);
                                srl.setEnableLoadMore(false);
                            } else {

                                List<LiveOrderItemModel> liveOrderItemModels = new ArrayList<>();

                                List<LiveOrderModel> dataList = result.getList();

                                if (HGCollectionUtils.isNotEmpty(dataList)) {

                                    for (LiveOrderModel order : dataList) {

                                        List<LiveOrderItemModel> items = order.getItems();

                                        if (HGCollectionUtils.isNotEmpty(items))

                                        {
                                            // Example: an order with 3 items gives rows 0
                                            // (header), 1 and 2 (bottom); a single item is both
                                            // header and bottom, so the adapter can draw each
                                            // order as one block.
                                            for (int i = 0; i < items.size(); i++) {

                                                LiveOrderItemModel datum = items.get(i);

                                                //判断数据开头
                                                if (i == 0) {
                                                    datum.setHeader(true);
                                                }
                                                //判断数据结尾
                                                if (i == items.size() - 1) {
                                                    datum.setBottom(true);
                                                }

                                                // Order-level values are copied onto every row, so
                                                // the adapter can render any row without looking up
                                                // its parent order; itemCount is that order's number
                                                // of items.
                                                datum.setOrderDate(order.getOrderDate());
                                                datum.setBuyerPaidAmount(order.getBuyerPaidAmount());
                                                datum.setShopStatusName(order.getShopStatusName());
                                                datum.setShopName(order.getShopName());
                                                datum.setReferrerName(order.getReferrerName());
                                                datum.setItemCount(order.getItems().size());

                                                liveOrderItemModels.add(datum);
                                            }
                                        }

                                    }
                                }

                                // Page 1 replaces the whole list, which also drops the
                                // placeholders; any later page is appended to the rows already
                                // shown.
                                if (pageNum == 1) {
                                    liveAdapter.setNewInstance(liveOrderItemModels);
                                } else {
                                    liveAdapter.addData(liveOrderItemModels);
                                }

                                // The footer is removed first and added back only when the end of
                                // the list is reached, so repeated loads never stack footers.
                                liveAdapter.removeAllFooterView();
                                srl.setEnableLoadMore(true);
                                // headCount() counts one header row per order that had items, so
                                // load-more switches off once that count reaches the server total,
                                // or when a page brings no orders (an order with an empty item list
                                // adds no header row).
                                if (headCount() >= result.getTotal() || HGCollectionUtils.isEmpty(dataList)) {
                                    // Example: total 12 with 10 orders shown keeps paging on; a
                                    // next page bringing 2 orders makes 12 >= 12 and ends it. The
                                    // footer is added only when the list has rows.
                                    srl.setEnableLoadMore(false);
                                    if (liveAdapter.getData().size() >= 1) {
                                        liveAdapter.setFooterView(footView());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A failed load-more asks for the same page again next time.
                        if (pageNum > 1) pageNum--;
                        // The refresh indicator stops after a failure too, but only while the view
                        // is still attached.
                        if (isViewAttached()) {
                            srlFinish(srl);
                        }
                    }
                });
    }

    @Override
    public int headCount(){

        int count=0;

        List<LiveOrderItemModel> data = liveAdapter.getData();

        for (LiveOrderItemModel item : data) {
            if (BoolUtils.value(item.getHeader()))
            {
                count++;
            }
        }

        return count;
    }
}
