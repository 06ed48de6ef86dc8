/*
 * Drives a paged list of collections. initWeight wires the title bar, list, refresh layout and
 * buttons, reads the caller's JumpCollectionList from the intent, then loads the first page. Each
 * request in this presenter goes through getList, which sends the page number, a page size of ten
 * and the fields of the shared filterModel to the endpoint chosen by getNetUrl. Refresh, load more
 * and the filter popup only change pageNum before calling it. The form tag of jumpCollectionList
 * decides the endpoint, and also whether tapping a row opens its details or posts the row on
 * EventBus and closes the screen.
 */
package co.calverel.app.ui.collection.p;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.model.CommonListBean;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.collection.CollectionInfoActivity;
import co.calverel.app.ui.collection.adapter.CollectionListAdapter;
import co.calverel.app.ui.collection.c.CCollectionListAct;
import co.calverel.app.ui.collection.model.CollectionListFilterModel;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.collection.model.JumpCollectionList;
import co.calverel.app.ui.collection.popup.CollectionListFilter;
import co.calverel.app.ui.collection.popup.CollectionListFilterListener;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class PCollectionListAct extends BasePresenter<CCollectionListAct.IVCollectionListAct> implements CCollectionListAct.IPCollectionListAct, View.OnClickListener, OnRefreshLoadMoreListener, CollectionListFilterListener, OnItemClickListener {
    private CollectionListAdapter listAdapter;
    private SmartRefreshLayout srl;
    /**
     * Caller's parameters from the intent. Never null once initWeight has run, because a missing
     * extra or a null parse result falls back to a new instance.
     */
    private JumpCollectionList jumpCollectionList;
    /**
     * Created in the constructor and handed to the filter popup; getList reads its fields on every
     * request.
     */
    private CollectionListFilterModel filterModel;
    private CCollectionListAct.IVCollectionListAct mView;

    public PCollectionListAct(CCollectionListAct.IVCollectionListAct mView) {
        this.mView = mView;
        filterModel=new CollectionListFilterModel();
    }

    @Override
    public void initWeight(TextView titleText, ImageView backIcon, TextView rightTitle, RecyclerView list, SmartRefreshLayout srl, TextView tvSubmit) {
        this.srl = srl;
        rightTitle.setText("筛选");
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("新增");
        rightTitle.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSubmit.setBackgroundColor(ContextCompat.getColor(getAct(), R.color.ff2f3133));
        ViewUtils.setTextDrawable(getAct(), rightTitle, R.mipmap.icon_shaixuan, "筛选");

        // An empty extra skips parsing; a null result is replaced below, so the form-tag checks in
        // getNetUrl and onItemClick need no null test.
        String json = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(json)) {
            jumpCollectionList = JSON.parseObject(json, JumpCollectionList.class);
        }
        if (jumpCollectionList == null) {
            jumpCollectionList = new JumpCollectionList();
        }
        listAdapter = new CollectionListAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter.setEmptyView(emptyView());
        list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        titleText.setText(R.string.str_collection_info_ch);
        backIcon.setOnClickListener(this);
        srl.setOnRefreshLoadMoreListener(this);
        srl.setEnableLoadMore(true);
        srl.setEnableRefresh(true);
        // Called last, after srl and jumpCollectionList are set, because getNetUrl and the
        // response callbacks use them.
        getList(true, "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_right_title:
                // The popup receives filterModel itself and reports back through filterListener on
                // this presenter.
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asCustom(new CollectionListFilter(getAct(),filterModel,this))
                        .show();
                break;
            case R.id.tv_submit:
                // Opens the details screen with no id extra, unlike a row tap, which passes the
                // row's id.
                getAct().startActivity(new Intent(getContext(), CollectionInfoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getList(boolean isShow, String text) {
        // Parameters are rebuilt from pageNum and filterModel on each call, so a change to either
        // is picked up by the next request. The text argument is not used.
        model.get(getNetUrl(), GetParamUtil.commonParam(
                new Pair<>("pageNum", String.valueOf(pageNum)),
                new Pair<>("pageSize", "10"),
                new Pair<>("name", filterModel.getName()),
                new Pair<>("status", filterModel.getStatus()),
                new Pair<>("classification", filterModel.getClassification()),
                new Pair<>("productType", filterModel.getProductType()),
                new Pair<>("ratingAgency", filterModel.getRatingAgency())
        ), new HttpCallBack<CommonListBean<CollectionModel, Object>>(isShow) {
            @Override
            public void onSuccess(CommonListBean<CollectionModel, Object> page) {
                if (isViewAttached()) {
                    // The base presenter's setAdapter puts the page into listAdapter and updates
                    // srl. The isViewAttached check skips this when the view has gone before the
                    // response arrives.
                    setAdapter(listAdapter, page, srl);
                }
            }

            @Override
            public void onFail(String code, String s) {
                // A failed page is asked again by the next load more.
                if (pageNum > 1) pageNum--;
                if (isViewAttached()) {
                    srlFinish(srl);
                }
            }
        });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request; onFail steps it back if this page fails.
        pageNum++;
        getList(true, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getList(true, "");
    }


    @Override
    public void filterListener(CollectionListFilterModel filter) {
        // The argument is not stored. The list restarts at page 1 with whatever fields filterModel
        // holds.
        pageNum=1;
        getList(true,"");
    }

    @Override
    public String getNetUrl() {
        String url="authc/calverel/basic/collection";
        // Only the "outboundList" form tag switches to the inventory endpoint. Every other tag,
        // including "inboundList" and "retrievalList", lists from the basic collection endpoint.
        if ("outboundList".equals(jumpCollectionList.getFormTag())) {
            url="authc/calverel/inventory";
        }
        return url;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes listAdapter's data directly; a null entry at that position is ignored.
        CollectionModel model = listAdapter.getData().get(position);
        if (model == null) return;
        // The caller's form tag travels with the row that is posted below.
        model.setFromTag(jumpCollectionList.getFormTag());
        // For these three form tags the tapped row is posted on EventBus and the screen closes,
        // handing the choice to any subscriber. With any other tag, or none, the details screen
        // opens with the row's id.
        if ("inboundList".equals(jumpCollectionList.getFormTag())
                || "outboundList".equals(jumpCollectionList.getFormTag()) ||
                "retrievalList".equals(jumpCollectionList.getFormTag())
        ) {
            EventBus.getDefault().post(model);
            getAct().finish();
        } else {
            getAct().startActivity(new Intent(getAct(), CollectionInfoActivity.class)
                    .putExtra("id", model.getId()));
        }
    }
}
