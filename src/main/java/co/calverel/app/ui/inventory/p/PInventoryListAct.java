/*
 * Presenter for a paged inventory list whose mode comes from the formTag in the JSON
 * "intentModelString" extra. initWeight decodes that extra, builds the shared filterModel, sets up
 * the title, filter and add buttons and the adapter, then loads the first page. The formTag
 * chooses the request URL, the adapter's layout and the inbound flag sent as a parameter. The
 * filter popup, pull-to-refresh and load-more all go back through getList with the page number
 * stored on filterModel. Both the add button and tapping a row open InventoryActivity, and only
 * the row tap also passes a record id.
 */
package co.calverel.app.ui.inventory.p;

import android.content.Intent;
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
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.collection.popup.InventoryFilterListener;
import co.calverel.app.ui.inventory.InventoryActivity;
import co.calverel.app.ui.inventory.InventoryListAdapter;
import co.calverel.app.ui.inventory.c.CInventoryListAct;
import co.calverel.app.ui.inventory.model.InventoryConst;
import co.calverel.app.ui.inventory.model.InventoryListFilterModel;
import co.calverel.app.ui.inventory.model.InventoryModel;
import co.calverel.app.ui.inventory.model.JumpInventory;
import co.calverel.app.ui.inventory.model.JumpInventoryList;
import co.calverel.app.ui.inventory.popup.InventoryListFilter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class PInventoryListAct extends BasePresenter<CInventoryListAct.IVInventoryListAct> implements CInventoryListAct.IPInventoryListAct, View.OnClickListener,
        InventoryFilterListener, OnRefreshLoadMoreListener, OnItemClickListener {

    private CInventoryListAct.IVInventoryListAct mView;

    public PInventoryListAct(CInventoryListAct.IVInventoryListAct view) {
        this.mView = view;
    }

    private SmartRefreshLayout srl;
    private InventoryListAdapter listAdapter;
    /**
     * Request state shared by every load; iFilter replaces it, and getList writes the current page
     * into it before each request.
     */
    private InventoryListFilterModel filterModel;
    /**
     * Never null after initWeight; an empty instance stands in when the extra is missing or empty.
     */
    private JumpInventoryList jumpInventoryList;


    @Override
    public void initWeight(ImageView ivBack, TextView tvTitle, TextView tvRightTitle,
                           ImageView ivRightTitleLeft,
                           RecyclerView rvList, SmartRefreshLayout srl
    ) {
        this.srl = srl;
        String intentModelString = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(intentModelString)) {
            jumpInventoryList = JSON.parseObject(
                    intentModelString, JumpInventoryList.class);
        }
        if (null == jumpInventoryList) {
            jumpInventoryList = new JumpInventoryList();
        }
        filterModel = new InventoryListFilterModel();
        filterModel.setFromTag(jumpInventoryList.getFormTag());
        filterModel.setInbound(inbound());

        ivBack.setOnClickListener(this);

        tvTitle.setText(InventoryConst.actTitle(jumpInventoryList.getFormTag(), ""));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setOnClickListener(this);
        ViewUtils.setTextDrawable(getAct(), tvRightTitle, R.mipmap.icon_shaixuan, "筛选");

        ivRightTitleLeft.setVisibility(View.VISIBLE);
        ImageUtils.loadResImage(ivRightTitleLeft, R.mipmap.icon_tianjia);
        ivRightTitleLeft.setOnClickListener(this);

        listAdapter = new InventoryListAdapter(jumpInventoryList.getFormTag());
        rvList.setLayoutManager(new LinearLayoutManager(getAct()));
        rvList.setAdapter(listAdapter);
        srl.setOnRefreshLoadMoreListener(this);
        listAdapter.setOnItemClickListener(this);

        // Loads the first page as soon as the views are wired.
        getList(true, "");

    }

    @Override
    public Boolean inbound() {
        // Tri-state flag: "inbound" gives true, "outbound" gives false, and any other tag leaves
        // it null.
        Boolean inbound = null;
        if ("inbound".equals(jumpInventoryList.getFormTag()))
            inbound = true;
        if ("outbound".equals(jumpInventoryList.getFormTag()))
            inbound = false;
        return inbound;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_right_title:
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asCustom(new InventoryListFilter(getAct(), filterModel, this)
                        )
                        .show();
                break;
            case R.id.img_right_title_left:
                JumpInventory jumpInventory = new JumpInventory();
                jumpInventory.setFormTag(jumpInventoryList.getFormTag());
                getAct().startActivity(new Intent(getAct(),
                        InventoryActivity.class)
                        .putExtra("intentModelString", JSON.toJSONString(jumpInventory))
                );
                break;
        }
    }

    @Override
    public void iFilter(InventoryListFilterModel model) {
        // The popup may return null or a model without the tag and inbound flag, so both are set
        // again here and paging restarts at page 1 before the reload.
        filterModel = model;
        if (null == filterModel) filterModel = new InventoryListFilterModel();
        filterModel.setFromTag(jumpInventoryList.getFormTag());
        filterModel.setInbound(inbound());
        pageNum = 1;
        getList(true, "");
    }

    @Override
    public void getList(boolean refresh, String search) {
        // The page number must be copied before the parameters are built, because
        // InventoryConst.getParams reads it from filterModel.
        filterModel.setPageNum(pageNum);

        model.get(InventoryConst.getUrl(jumpInventoryList.getFormTag()),
                GetParamUtil.commonParam(InventoryConst.getParams(filterModel)),
                new HttpCallBack<CommonListBean<InventoryModel, Object>>(refresh) {
                    @Override
                    public void onSuccess(CommonListBean<InventoryModel, Object> inventoryModelObjectCommonListBean) {
                        // Both callbacks check that the view is still attached, so a response that
                        // arrives after the screen detaches does not touch the list or the refresh
                        // layout.
                        if (isViewAttached())
                            setAdapter(listAdapter, inventoryModelObjectCommonListBean, srl);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A failed request only ends the refresh or load-more indicator and leaves
                        // the rows already shown.
                        if (isViewAttached())
                            srlFinish(srl);
                    }
                });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances to the next page before fetching. For example, after pages 1 and 2 have loaded,
        // this requests page 3 with the same filters.
        pageNum = pageNum + 1;
        getList(true, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 1 with the current filters.
        pageNum = 1;
        getList(true, "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        InventoryModel model = listAdapter.getData().get(position);
        // Null rows are skipped. Otherwise the row id goes into the launch extra, so
        // InventoryActivity receives the record to open, unlike the add button, which sends only
        // the formTag.
        if (null == model) return;
        JumpInventory jumpInventory = new JumpInventory();
        jumpInventory.setFormTag(jumpInventoryList.getFormTag());
        jumpInventory.setId(model.getId());
        getAct().startActivity(new Intent(getAct(),
                InventoryActivity.class)
                .putExtra("intentModelString", JSON.toJSONString(jumpInventory))
        );
    }
}
