/*
 * Pages the user list from authc/calverel/user/getUserList, ten rows per request, with the trimmed
 * search text as keyword. Search and pull-to-refresh go back to page 1, load-more moves pageNum
 * forward, and each reply goes to setAdapter together with the refresh layout. A tapped row is
 * posted on EventBus and the screen finishes. initWeight must run first, because getList reads
 * edContent and the callbacks use listAdapter and srl.
 */
package co.calverel.app.ui.userselect.p;

import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.common.model.CommonListBean;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.userselect.model.USelectModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the user picker: pages the user list filtered by the search text. A tapped row is
 * posted on EventBus and the picker closes.
 */
public class PUserSelect extends BasePresenter<BaseView> implements CommonInterface, View.OnClickListener, OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Built in initWeight; row clicks index into its data, so positions match the loaded rows.
     */
    private BaseQuickAdapter<USelectModel, BaseViewHolder> listAdapter;
    private SmartRefreshLayout srl;
    private EditText edContent;

    public void initWeight(ImageView ibBack, EditText edContent, TextView tvSearch, RecyclerView rv, SmartRefreshLayout srl) {
        this.edContent = edContent;
        this.srl = srl;
        ibBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        listAdapter = new BaseQuickAdapter<USelectModel, BaseViewHolder>(R.layout.item_rv_list_setting) {
            @Override
            protected void convert(BaseViewHolder helper, USelectModel item) {
                // Each row shows the name with the phone attached by StrUtils.getBracketsTxt.
                helper.setText(R.id.tv, StrUtils.getBracketsTxt(item.getName(), item.getPhone(), ""));
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        srl.setOnRefreshLoadMoreListener(this);
        // The first page loads at once, with the keyword read from the field at that moment.
        getList(true, "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.tv_search:
                // A new keyword starts again from the first page.
                pageNum = 1;
                getList(true, "");
                break;
        }
    }

    @Override
    public void getList(boolean isShowLoad, String json) {
        model.get("authc/calverel/user/getUserList", GetParamUtil.commonParam(
                new Pair<String, Object>("pageNum", pageNum),
                new Pair<String, Object>("pageSize", "10"),
                new Pair<String, Object>("keyword", edContent.getText().toString().trim())
        ), new HttpCallBack<CommonListBean<USelectModel, Object>>(isShowLoad) {
            @Override
            public void onSuccess(CommonListBean<USelectModel, Object> bean) {
                // The reply can arrive after the screen has closed; then nothing is touched.
                if (!isViewAttached()) return;
                setAdapter(listAdapter, bean, srl);
            }

            @Override
            public void onFail(String code, String msg) {
                if (!isViewAttached()) return;
                // A failed load-more is retried with the same page.
                if (pageNum > 1) pageNum--;
                // Ends the refresh or load-more spinner so the user can try again.
                srlFinish(srl);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is raised before the request and onFail lowers it again. For example, a failed
        // request for page 3 leaves pageNum at 2, so the next load-more asks for page 3 again.
        pageNum = pageNum + 1;
        getList(true, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the typed keyword and only resets the page.
        pageNum = 1;
        getList(true, "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        USelectModel model = listAdapter.getData().get(position);
        if (model == null) return;
        // The USelectModel itself is posted, so any subscriber for that type receives it; then the
        // picker closes.
        EventBus.getDefault().post(model);
        getAct().finish();
    }
}
