/*
 * Presenter for the paged, filterable group-product list. initWeight wires the title bar, the
 * filter and add buttons, the list and the refresh layout, then loads the first page. getList asks
 * "authc/calverel/groupPurchase" for page pageNum, 10 rows at a time, with the filter's status and
 * product name, and passes the result with srl to setAdapter. pageNum is shared state: refresh, a
 * new filter and a refresh event reset it to 1, load-more raises it, and a failed request lowers
 * it again. The filter popup edits filterModel and reports back through iFilter.
 */
package co.calverel.app.ui.group.p;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.model.CommonListBean;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.group.ProductInfoActivity;
import co.calverel.app.ui.group.adapter.GroupProductAdapter;
import co.calverel.app.ui.group.c.CGroupProductListAct;
import co.calverel.app.ui.group.model.EventGroupProductList;
import co.calverel.app.ui.group.model.GroupProductModel;
import co.calverel.app.ui.group.popup.GroupProductFilterListener;
import co.calverel.app.ui.group.popup.GroupProductFilterModel;
import co.calverel.app.ui.group.popup.GroupProductListFilter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class PGroupProductListAct extends BasePresenter<CGroupProductListAct.IVGroupProductListAct> implements CGroupProductListAct.IPGroupProductListAct, View.OnClickListener, OnRefreshLoadMoreListener, GroupProductFilterListener, OnItemClickListener {
    private CGroupProductListAct.IVGroupProductListAct mView;
    private GroupProductAdapter listAdapter;
    /**
     * Kept so the network callbacks can stop the refresh or load-more animation.
     */
    private SmartRefreshLayout srl;
    /**
     * getList reads this without a null check, so it is created in initWeight before the first
     * load, and iFilter swaps a null for a fresh model.
     */
    private GroupProductFilterModel filterModel;
    public PGroupProductListAct(CGroupProductListAct.IVGroupProductListAct iv) {
        this.mView = iv;
    }

    @Override
    public void initWeight(ImageView ibBack, TextView tvTitle, TextView tvRightTitle,ImageView imgRightTitleLeft, RecyclerView rv, SmartRefreshLayout srl) {
        this.srl = srl;
        ibBack.setOnClickListener(this);
        tvTitle.setText("团购产品");
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setOnClickListener(this);
        ViewUtils.setTextDrawable(getAct(), tvRightTitle, R.mipmap.icon_shaixuan,"筛选");

        imgRightTitleLeft.setVisibility(View.VISIBLE);
        ImageUtils.loadResImage(imgRightTitleLeft,R.mipmap.icon_tianjia);
        imgRightTitleLeft.setOnClickListener(this);
        // Must be set before the getList call at the end of this method.
        filterModel = new GroupProductFilterModel();
        listAdapter = new GroupProductAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        rv.setAdapter(listAdapter);
        srl.setOnRefreshLoadMoreListener(this);
        listAdapter.setOnItemClickListener(this);
        // The first load shows the loading indicator.
        getList(true,"");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_right_title:
                // The popup gets this same filterModel instance, fills it in place on confirm and
                // hands it back through iFilter.
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asCustom(new GroupProductListFilter(getAct(),filterModel,this))
                        .show();
                break;
            case R.id.img_right_title_left:
                // The add button opens ProductInfoActivity with no "id" extra, while a list tap
                // passes one.
                getAct().startActivity(new Intent(getAct(), ProductInfoActivity.class));
                break;
        }
    }

    @Override
    public void iFilter(GroupProductFilterModel filterModel) {
        this.filterModel = filterModel;
        // A null filter from the listener becomes an empty model, so later getList calls can still
        // read status and name.
        if(filterModel == null) this.filterModel = new GroupProductFilterModel();
        // A new filter changes the result set, so paging restarts at 1 rather than asking for a
        // later page of the new results.
        pageNum = 1;
        getList(true,"");
    }

    @Override
    public void getList(boolean isShowLoad, String url) {
        // pageNum is sent as an int and the page size as the string "10"; each Pair value is typed
        // Object.
        model.get("authc/calverel/groupPurchase", GetParamUtil.commonParam(
                new Pair<String, Object>("pageNum",pageNum),
                new Pair<String, Object>("pageSize","10"),
                new Pair<String, Object>("status",filterModel.getStatus()),
                new Pair<String, Object>("productName",filterModel.getProductName())
        ), new HttpCallBack<CommonListBean<GroupProductModel,Object>>(isShowLoad) {
            @Override
            public void onSuccess(CommonListBean<GroupProductModel, Object> bean) {
                // The response can arrive after the screen has been detached, so the list is only
                // touched while the view is attached.
                if(!isViewAttached()) return;
                setAdapter(listAdapter,bean,srl);
            }

            @Override
            public void onFail(String code, String msg) {
                if(!isViewAttached()) return;
                // A failed load-more is retried with the same page.
                if(pageNum > 1) pageNum--;
                // Stops the refresh or load-more animation on failure.
                srlFinish(srl);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, on page 2 a pull-up asks for page 3, and if that fails onFail brings
        // pageNum back to 2.
        pageNum = pageNum + 1;
        getList(true,"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads from the first page.
        pageNum = 1;
        getList(true,"");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GroupProductModel model = listAdapter.getData().get(position);
        // Opens the detail screen for the tapped row, passing its id under the "id" extra.
        getAct().startActivity(new Intent(getAct(), ProductInfoActivity.class).putExtra("id",model.getId()));
    }

    @Override
    public void refresh(EventGroupProductList eventGroupProductList) {
        // A null event is ignored; a real one reloads page 1 without the loading indicator.
        if(eventGroupProductList != null){
            pageNum = 1;
            getList(false,"");
        }
    }
}
