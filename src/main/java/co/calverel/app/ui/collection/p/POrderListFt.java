/*
 * Loads and pages the orders of one status tab and flattens each order into display rows for
 * OrderListAdapter. state holds the tab text, which OrderConst.getValue maps to a status value.
 * filter holds the product name and dates. setState, setDates and filter change them, and refresh,
 * load more and filter reset or advance pageNum before calling getList. A tapped row opens the
 * trade details screen with its itemId.
 */
package co.calverel.app.ui.collection.p;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.model.CommonListBean;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.ui.collection.TradeInfoActivity;
import co.calverel.app.ui.collection.adapter.OrderListAdapter;
import co.calverel.app.ui.collection.c.OrderListFt;
import co.calverel.app.ui.collection.model.OrderConst;
import co.calverel.app.ui.collection.model.OrderListFilerModel;
import co.calverel.app.ui.collection.model.OrderListItemModel;
import co.calverel.app.ui.collection.model.OrderListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class POrderListFt extends BasePresenter<OrderListFt.IVOrderListFt> implements OrderListFt.IPOrderListFt, OnItemClickListener, OnRefreshLoadMoreListener {
    private OrderListAdapter listAdapter;
    private SmartRefreshLayout srl;
    /**
     * Tab text given through setState; getList converts it with OrderConst.getValue on each
     * request.
     */
    private String state;
    private OrderListFt.IVOrderListFt mView;
    /**
     * Own instance from the constructor until filter() swaps in the caller's object. setState and
     * setDates write into whichever instance is current.
     */
    private OrderListFilerModel filter;

    public POrderListFt(OrderListFt.IVOrderListFt mView) {
        this.mView = mView;
        filter = new OrderListFilerModel();
    }


    @Override
    public void initWeight(RecyclerView list, SmartRefreshLayout srl) {
        this.srl = srl;
        srl.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(new LinearLayoutManager(getAct()));
        listAdapter = new OrderListAdapter();
        list.setAdapter(listAdapter);
        listAdapter.setEmptyView(emptyView());
        // The first page is requested here with the state and filter set so far, so setState and
        // setDates must run before initWeight to affect it.
        getList(true, "");
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setState(String state, String productName) {
        this.state = state;
        filter.setProductName(productName);
    }

    /**
     * Takes the date range of a filter already in force; null leaves the range empty.
     */
    public void setDates(OrderListFilerModel filer) {
        if (filer == null) return;
        filter.setStartDate(filer.getStartDate());
        filter.setEndDate(filer.getEndDate());
    }

    @Override
    public void filter(OrderListFilerModel filer) {
        // The given object becomes the filter itself, dropping the product name and dates set
        // earlier by setState and setDates; the list restarts at page 1.
        this.filter = filer;
        pageNum=1;
        getList(true,"");
    }


    /**
     * 获取列表数据
     */
    @Override
    public void getList(boolean isShow, String text) {
        model.get("authc/calverel/groupOrder/getGroupOrderList", GetParamUtil.commonParam(
                new Pair<>("pageNum", pageNum),
                new Pair<>("startDate", filter.getStartDate()),
                new Pair<>("productName", filter.getProductName()),
                new Pair<>("status", OrderConst.getValue(state)),
                new Pair<>("endDate", filter.getEndDate())
        ), new HttpCallBack<CommonListBean<OrderListModel, Object>>(isShow) {
            @Override
            public void onSuccess(CommonListBean<OrderListModel, Object> page) {
                if (!isViewAttached())return;
                // Called before the empty-page return, so srl is finished on both paths.
                srlFinish(srl);
                // An empty first page clears the list; an empty later page keeps the rows already
                // shown. In both cases load more is turned off.
                if (page == null || HGCollectionUtils.isEmpty(page.getList())) {
                    if (pageNum==1){
                        listAdapter.setNewInstance(null);
                    }
                    srl.setEnableLoadMore(false);
                    return;
                }
                List<OrderListModel> list = page.getList();
                List<OrderListModel> rows = new ArrayList<>();
                // Each order becomes a header row with itemId set to its id, then one row per
                // item, then, after the last item, a summary row carrying the order's total
                // amount, status and status name. For example, an order with two items yields four
                // rows: header, item, item, summary. An order with no items yields only its
                // header, and null orders are skipped.
                for (OrderListModel model : list) {
                    if (model == null) continue;
                    model.setHeader(true);
                    model.setItemId(model.getId());
                    rows.add(model);
                    List<OrderListItemModel> items = model.getItems();

                    if (HGCollectionUtils.isNotEmpty(items)) {
                        for (int i = 0; i < items.size(); i++) {
                            if (i == items.size() - 1) {
                                OrderListItemModel itemModel = new OrderListItemModel(false, items.get(i));
                                rows.add(new OrderListModel(false, model.getId(), itemModel));
                                itemModel = new OrderListItemModel();
                                itemModel.setLastItem(true);
                                itemModel.setTotalAmount(model.getTotalAmount());
                                itemModel.setStatus(model.getStatus());
                                itemModel.setStatusName(model.getStatusName());
                                rows.add(new OrderListModel(false, model.getId(), itemModel));

                            } else {
                                OrderListItemModel itemModel = new OrderListItemModel(false, items.get(i));
                                rows.add(new OrderListModel(false, model.getId(), itemModel));
                            }
                        }
                    }

                }

                // Page 1 replaces the adapter data, so a refresh or a new filter drops the old
                // rows; later pages append.
                if (pageNum == 1) {
                    listAdapter.setList(rows);
                } else {
                    listAdapter.addData(rows);
                }
                srl.setEnableLoadMore(true);
                // The footer is removed on every successful page and set again only when the end
                // is reached, so it disappears after a refresh that has more pages.
                listAdapter.removeAllFooterView();
                if (listAdapter.getHeadCount() >= page.getTotal()) {
                    listAdapter.setFooterView(footView());
                    srl.setEnableLoadMore(false);
                }

            }

            @Override
            public void onFail(String code, String s) {
                // A failed page is asked again by the next load more.
                if (pageNum > 1) pageNum--;
                if (isViewAttached()){
                    srlFinish(srl);
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The id extra is the tapped row's itemId; for header rows that is the order id set in
        // getList.
        getAct().startActivity(new Intent(getAct(), TradeInfoActivity.class)
        .putExtra("id",listAdapter.getData().get(position).getItemId()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum goes up before the request; onFail takes it back down if this later page fails.
        pageNum++;
        getList(true,"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum=1;
        getList(true,"");
    }
}
