/*
 * Runs the plain web screen. initWeight makes the back button finish the activity and turns the
 * toolbar into a title bar under a transparent status bar. It then reads the JSON intent model,
 * sets the title and loads the page, but only when a model was given. loadUrl clears AgentWeb's
 * disk cache and builds AgentWeb so it asks before opening other apps and intercepts unknown
 * schemes. It then exposes a JSPartnerInteration as "android", whose calls come back here through
 * the JsPartnerInterface methods. The lifecycle and key methods do nothing when no AgentWeb was
 * built.
 */
package co.calverel.app.ui.web.p;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.base.IntentConst;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.web.bean.WebViewIntentModel;
import co.calverel.app.ui.web.c.CMWebView;
import co.calverel.app.ui.web.interfaces.JSPartnerInteration;
import co.calverel.app.ui.web.interfaces.JsPartnerInterface;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;

public class PMWebView extends BasePresenter<CMWebView.IVMWebView> implements CMWebView.IPMWebView, JsPartnerInterface {

    private LinearLayout linear;
    private AgentWeb mAgentWeb;
    private WebViewIntentModel intentModel;
    private CMWebView.IVMWebView mView;

    public PMWebView(CMWebView.IVMWebView view) {
        this.mView = view;
    }

    private Toolbar toolbars;

    @Override
    public void initWeight(TextView tvTitle, ImageView ibBack, Toolbar toolbars, LinearLayout linear) {
        this.linear = linear;
        this.toolbars = toolbars;
        ibBack.setOnClickListener(v -> getAct().finish());
        ImmersionBar.with(getAct()).
                //初始化，状态栏透明
                        titleBar(R.id.toolbars)
                .init();
        // No fallback URL exists here: a missing or empty extra leaves intentModel null, and no
        // page loads.
        String intentModelString = getAct().getIntent().getStringExtra(IntentConst.INTENT_MODEL_STRING);
        if (!TextUtils.isEmpty(intentModelString))
            intentModel = JSON.parseObject(intentModelString, WebViewIntentModel.class);
        if (intentModel != null) {
            tvTitle.setText(StrUtils.getStr(intentModel.getTitle(), ""));
            loadUrl();
        }
    }


    @Override
    public void loadUrl() {
        // Dereferences intentModel, so it requires a parsed model; initWeight calls it only after
        // checking.
        HGLogUtils.e("url=" + intentModel.getUrl());
        // Clears the disk cache before each load.
        AgentWebConfig.clearDiskCache(getAct());
        mAgentWeb = AgentWeb
                .with(getAct())
                .setAgentWebParent(linear, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)//进度条 3
                .setAgentWebWebSettings(getSettings())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)  //打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(intentModel.getUrl());
        HGLogUtils.e("agentWebView............");
        // Registered after go(), so page script reaches it as the global android object, for
        // example android.changeNavColor('#FF0000').
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JSPartnerInteration(this));
    }

    @Override
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers screens opened without a model, where no AgentWeb exists.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        return false;
    }

    @Override
    public void changeNavColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#FF0000" (red) or "#80FF0000". An unparsable
            // string throws, the exception is caught here, and the toolbar keeps its current
            // colour.
            toolbars.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    @Override
    public void action(String data) {

    }

    @Override
    public void onLongClickLisenter(String data) {

    }
}
