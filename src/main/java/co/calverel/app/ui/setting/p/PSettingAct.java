/*
 * Drives the settings screen: initWeight configures the bound widgets and fills a SettingAdapter
 * with three rows from listModel, then row clicks arrive in onItemClick. Logout and base-URL
 * switching both post a FINISH_ACT event, open LoginActivity and finish this screen; the switch
 * path goes through a bottom sheet that calls back ISheetModel, then a confirm dialog.
 * settingAdapter is the shared state, so initWeight must run before any click is handled.
 */
package co.calverel.app.ui.setting.p;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.model.BtnExtraKt;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.listener.IHintDialogListener;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.entry.model.EntryActConst;
import co.calverel.app.ui.entry.model.EventEntryAct;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.setting.adapter.SettingAdapter;
import co.calverel.app.ui.setting.c.CSettingAct;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PSettingAct extends BasePresenter<CSettingAct.IVSettingAct> implements CSettingAct.IPSettingAct,
        View.OnClickListener, OnItemClickListener , IQMUIBottomSheet {

    private CSettingAct.IVSettingAct mView;
    private SettingAdapter settingAdapter;
    /**
     * Row values compared in onItemClick; listModel must use these same constants, or a click on
     * that row falls through to default and does nothing.
     */
    private static final String LOGOUT = "退出登录";
    private static final String LOGIN = "登录";
    private static final String CHANGE_BASE_URL = "切换基地址";
    /**
     * Bottom-sheet choices, built on first use and reused for later picks.
     */
    private List<BottomSheetBean> baseUrls;

    public PSettingAct(CSettingAct.IVSettingAct mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(ImageView backView, TextView tvTitle, Toolbar tbs, RecyclerView rv,
                           SmartRefreshLayout srl) {
        backView.setOnClickListener(this);
        tvTitle.setText("设置");
        // The list is fixed, so pull-to-refresh and load-more are both switched off.
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);
        rv.setLayoutManager(new LinearLayoutManager(getAct()));
        settingAdapter = new SettingAdapter(R.layout.item_rv_list_setting);
        rv.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(this);
        settingAdapter.setNewInstance(listModel());
    }

    @Override
    public List<BtnListModel> listModel() {
        List<BtnListModel> list = new ArrayList<>();
        list.add(BtnExtraKt.obj(new BtnListModel(), LOGOUT, LOGOUT, 0, LOGOUT));
        list.add(BtnExtraKt.obj(new BtnListModel(), LOGIN, LOGIN, 0, LOGIN));
        // The longer string adds the base URL current when the list is built; a confirmed switch
        // finishes this activity, so that text never stays on screen after the URL changes.
        list.add(BtnExtraKt.obj(new BtnListModel(), CHANGE_BASE_URL + "\t(当前:" + ApiConfig.getBaseUrl() + ")", CHANGE_BASE_URL
                , 0, CHANGE_BASE_URL));
        return list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            getAct().finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the row from settingAdapter rather than the adapter argument, so initWeight must
        // already have created it.
        BtnListModel model = settingAdapter.getData().get(position);
        if (model == null || model.getValue() == null) return;
        switch (model.getValue()) {
            case LOGOUT:
                // Unlike LOGIN, this path clears the session and finishes settings, so pressing
                // back on the login screen does not return here.
                AppConfig.getInstance().logout();
                EventEntryAct event = new EventEntryAct();
                event.setTag(EntryActConst.FINISH_ACT);
                EventBus.getDefault().post(event);
                getAct().startActivity(new Intent(getAct(), LoginActivity.class));
                getAct().finish();
                break;
            case LOGIN:
                // Opens login on top of settings without clearing the session, so back returns to
                // this screen.
                getAct().startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case CHANGE_BASE_URL:
                // Built only while the cache is empty and reused on later clicks; each entry
                // carries the raw URL separately from its display label.
                if (HGCollectionUtils.isEmpty(baseUrls)) {
                    baseUrls = new ArrayList<>();
                    baseUrls.add(new BottomSheetBean(0, ApiConfig.URL_TEST, "测试(" + ApiConfig.URL_TEST + ")"));
                    baseUrls.add(new BottomSheetBean(1, ApiConfig.URL_ZW, "开发甲(" + ApiConfig.URL_ZW + ")"));
                    baseUrls.add(new BottomSheetBean(1, ApiConfig.URL_TW, "开发乙(" + ApiConfig.URL_TW + ")"));
                    baseUrls.add(new BottomSheetBean(1, ApiConfig.URL_PROD, "正式(" + ApiConfig.URL_PROD + ")"));
                }
                // Passes this as the IQMUIBottomSheet callback, so a pick lands in ISheetModel.
                PopupUtils.showBottomSheetTextTag(getAct(), baseUrls, this);
            default:
                break;
        }
    }


    /**
     * Called with the picked bean; asks for confirmation before changing anything, because a
     * switch ends this screen.
     */
    @Override
    public void ISheetModel(QMUIBottomSheet qmuiBottomSheet, View itemView, int position,
                            BottomSheetBean model) {
        PopupUtils.showDialogDismiss(getAct(), "提示", "切换至:" + model.getTag(),
                "取消", "确定", true, "", new IHintDialogListener() {
            @Override
            public void iHintCancel(String input) {

            }

            @Override
            public void iDismiss(String input) {

            }

            @Override
            public void iHintSure(String input) {
                // Only 确定 switches; 取消 and closing the dialog keep the URL. Picking the URL
                // already in use only shows a toast.
                if (ApiConfig.getBaseUrl().equals(model.getTag())) {
                    Toasts.showToast("请勿重复切换");
                } else {
                    EventEntryAct event = new EventEntryAct();
                    event.setTag(EntryActConst.FINISH_ACT);
                    // Posted before the URL changes, as on logout, but unlike logout the session
                    // is not cleared here.
                    EventBus.getDefault().post(event);
                    // Set before startActivity, so any ApiConfig.getBaseUrl read by the next
                    // screen returns the new value.
                    ApiConfig.setBaseUrl(model.getTag());
                    getAct().startActivity(new Intent(getAct(), LoginActivity.class));
                    getAct().finish();
                }
            }
        });
    }
}
