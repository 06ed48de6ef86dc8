/*
 * Callbacks for list and detail screens, each with a default, so an implementer overrides only
 * what it needs. Most are empty hooks for setup, lifecycle, tabs and JSON-driven fetch, save and
 * delete calls. setAdapter merges one page of CommonListBean results into a BaseQuickAdapter and
 * turns load-more on or off. srlFinish ends both refresh animations.
 */
package co.calverel.app.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import co.calverel.app.R;
import co.calverel.app.common.model.CommonListBean;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface DexCommonInterface {
    /**
     * 初始化界面
     */
    default void initWeight() {
    }

    /**
     * 初始化adapter
     */
    default void initAdapters() {
    }

    /**
     * 初始化数据
     */
    default void initIntentData(String json) {
    }

    /**
     * 销毁网路请求
     */
    default void mDestroy() {
    }

    /**
     * 页面恢复
     */
    default void mResume() {
    }

    /**
     * 页面暂停
     */
    default void mPause() {
    }

    /**
     * activity Rsult数据
     */
    default void onActResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 初始化TabLayout
     *
     */
    default void initTab(TabLayout tab) {
    }

    /**
     * 获取列表
     */
    default void getList(boolean refresh, String json) {
    }

    /**
     * 查询view
     *
     * @param json
     */
    default void findView(String json) {
    }

    /**
     * 根据id获取对象
     *
     * @param id
     */
    default void getDetail(boolean visible, long id, String json) {
    }

    /**
     * 根据id删除对象
     *
     * @param id
     */
    default void del(boolean visible, long id, String json) {

    }

    /**
     * 保存对象
     */
    default void save(boolean visible, long id, String json) {
    }

    /**
     * Returns null unless overridden.
     */
    default String getNetUrl() {
        return null;
    }

    /**
     * 设置Adapter
     */
    default <T> void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter, CommonListBean<T, Object> data, SmartRefreshLayout srl) {
        // The animations stop first, so they end even when the adapter or data is null and the
        // method returns early.
        if (srl != null) {
            srl.finishRefresh();
            srl.finishLoadMore();
        }
        if (adapter == null) {
            return;
        }
        if (data == null) {
            return;
        }
        List<T> list = data.getList();
        int total = data.getTotal();
        // A page number of 1 or less replaces the adapter data. Later pages are appended, and a
        // null list on a later page leaves the data unchanged.
        if (data.getPageNum() <= 1) {
            adapter.setNewInstance(list);
        } else {
            if (list != null) {
                adapter.addData(list);
            }
        }
        // The footer is removed and added again only when paging ends, so at most one end footer
        // is shown.
        adapter.removeAllFooterView();
        if (srl != null) {
            srl.setEnableLoadMore(true);
        }
        // Paging ends when the adapter holds at least total items or the page came back empty. For
        // example, with total 25 and pages of 10, page 3 brings the size to 25, and 25 <= 25 turns
        // load-more off.
        if (total <= adapter.getData().size() || list == null || list.isEmpty()) {
            if (srl != null) {
                srl.setEnableLoadMore(false);
            }
            // No end footer is added when the list is empty.
            if (!adapter.getData().isEmpty()) {
                View vf = null;
                if (srl != null) {
                    vf = LayoutInflater.from(srl.getContext()).inflate(R.layout.layout_footer_load_over, null);
                } else {
                    // Without a refresh layout, the footer is inflated from the current top
                    // activity.
                    vf = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.layout_footer_load_over, null);
                }
                adapter.addFooterView(vf);
            }
        }
    }

    default void srlFinish(SmartRefreshLayout smartRefreshLayout) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }
}
