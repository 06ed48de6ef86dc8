/*
 * Hosts a page in an AgentWeb built around a BridgeWebView and answers the page's bridge requests.
 * initWeight reads the launch intent's JSON model and falls back to a default URL when there is
 * none. loadUrl then creates the bridge view, registers this presenter as the appRequest handler
 * and builds AgentWeb inside the given container. Requests arrive in handler and are dispatched by
 * funcName. Replies leave through callJS, which calls the page's appResponse function. The
 * lifecycle and key methods use mAgentWeb without a null check, so they assume loadUrl has already
 * run.
 */
package co.calverel.app.ui.web.p;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.tlgutils.AndroidUtils;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.web.bean.H5MSG;
import co.calverel.app.ui.web.bean.H5MSGData;
import co.calverel.app.ui.web.bean.WebConst;
import co.calverel.app.ui.web.bean.WebViewIntentModel;
import co.calverel.app.ui.web.c.CH5WebView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class PH5WebView extends BasePresenter<CH5WebView.IVH5WebView> implements CH5WebView.IPH5WebView, BridgeHandler {
    private CH5WebView.IVH5WebView mView;

    public PH5WebView(CH5WebView.IVH5WebView view) {
        this.mView = view;
    }

    private WebViewIntentModel intentModel;
    /**
     * Is one reused envelope for outgoing messages; each callJS overwrites its funcName and data.
     */
    private H5MSG h5MSG;
    private BridgeWebView mBridgeWebView;
    protected AgentWeb mAgentWeb;
    private LinearLayout linear;
    private Button btnTest;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;

    /**
     * Only logs progress and titles; the super calls keep AgentWeb's default chrome behaviour.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            HGLogUtils.e("加载中......" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            HGLogUtils.e("网页title====>  title:" + title);
        }
    };

    @Override
    public void initWeight(LinearLayout linear, Button btnTest) {
        this.linear = linear;
        this.btnTest = btnTest;
        // The extra holds a WebViewIntentModel as JSON; when it is missing or empty, intentModel
        // stays null until the fallback below.
        String intentModelString = getAct().getIntent().getStringExtra("IntentModelString");
        h5MSG = new H5MSG();
        if (!TextUtils.isEmpty(intentModelString))
            intentModel = JSON.parseObject(intentModelString, WebViewIntentModel.class);
        // Covers both a missing extra and JSON that parses to null, so loadUrl always has a model
        // with a URL.
        if (intentModel == null) {
            intentModel = new WebViewIntentModel();
            intentModel.setUrl("http://192.168.1.8:8088/");
        }
        if (intentModel != null) {
            loadUrl();
        }
    }

    @Override
    public void loadUrl() {
        // A new bridge view is made on each call. Registering this presenter under appRequest
        // routes the page's appRequest calls into handler.
        mBridgeWebView = new BridgeWebView(getAct());
        mBridgeWebView.registerHandler(WebConst.APP_REQUEST, this);

        // setWebView makes AgentWeb wrap the bridge view instead of creating its own. The
        // WebViewClient comes from getWebViewClient, which must run after mBridgeWebView is
        // assigned above. go loads the model's URL.
        mAgentWeb = AgentWeb.with(getAct())//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ，那么第二参数需要传入 RelativeLayout.LayoutParams
                .setAgentWebParent(linear // 使用 RecyclerView 作为AgentWeb使用容器的时候，那么 LayoutParams 请传入 RecycleView.LayoutParams
                        , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))// 传入AgentWeb的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator(-1, 2) // 使用默认进度条
                .setAgentWebWebSettings(getSettings())//设置WebSettings
                .setWebViewClient(getWebViewClient())//自定义WebViewClient客户端
                .setWebChromeClient(mWebChromeClient)//WebChromeClient客户端
                .setWebView(mBridgeWebView)
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(intentModel.getUrl())//WebView载入该url地址
        ;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        HGLogUtils.e("JS call app==>" + data);
        if (!TextUtils.isEmpty(data)) {
            H5MSG request = JSON.parseObject(data, H5MSG.class);
            String funcName = StrUtils.getStr(request.getFuncName(), "");
            switch (funcName) {//方法名称
                case WebConst.JUMP://跳转
                    jump(request, "");
                    break;
                case WebConst.GO_BACK://返回
                    // goBack closes the activity instead of stepping back through web history.
                    getAct().finish();
                    break;
                case WebConst.GET_APP_TOKEN://获取APP token
                    // Only a page of the backend's own host, loaded over https, gets the token.
                    Uri page = Uri.parse(StrUtils.getStr(mBridgeWebView.getUrl(), ""));
                    if (!"https".equals(page.getScheme()) || !TextUtils.equals(page.getHost(), Uri.parse(ApiConfig.getBaseUrl()).getHost()))
                        break;
                    // The reply carries the stored x-auth-token value (empty when none is stored)
                    // plus a value from AndroidUtils.getRandom. It uses getAppToken as both
                    // function name and callback name.
                    H5MSGData h5MSGData = new H5MSGData();
                    h5MSGData.setToken(AppConfig.getInstance().getString("x-auth-token", ""));
                    h5MSGData.setRandom(AndroidUtils.getRandom());
                    callJS(h5MSGData, WebConst.GET_APP_TOKEN, WebConst.GET_APP_TOKEN);
                    break;
            }
        }

    }

    @Override
    public void jump(H5MSG h5MSG, String serverUrl) {
        // A null message does nothing.
        if (h5MSG == null) return;
        String url = StrUtils.getStr(h5MSG.getUrl(), "");
        switch (url) {
        }
    }

    @Override
    public void callJS(H5MSGData data, String funcName, String callbackName) {
        // Guards against callJS running before initWeight has created the envelope.
        if (h5MSG == null) h5MSG = new H5MSG();
        h5MSG.setFuncName(funcName);
        h5MSG.setData(data);
        // The whole envelope is serialized, so for getAppToken the page receives JSON whose
        // funcName is getAppToken and whose data holds the token and the random value.
        String callData = JSON.toJSONString(h5MSG);
        // The payload carries the auth token, so only the function name is logged
        HGLogUtils.e("开始呼叫JS==>" + funcName);
        // quickCallJs calls the page's appResponse function with callData as its single argument.
        mAgentWeb.getJsAccessEntrace().quickCallJs(WebConst.APP_RESPONSE, callData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means AgentWeb consumed the key, for example by going back in web history. False
        // lets the activity handle it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onDestroy() {
        // The web cache is cleared before AgentWeb's destroy step runs.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public IAgentWebSettings getSettings() {
        // Keeps AgentWeb's default settings. The override stores the AgentWeb in the settings
        // object's own field, not in this presenter's mAgentWeb.
        return new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }

    private WebViewClient getWebViewClient() {
        return new /**
         * 只有mBridgeWebView实例才能这样处理
         */
                WebViewClient() {
                    // Built when getWebViewClient is called, which is inside loadUrl after
                    // mBridgeWebView is set. Built earlier, it would wrap a null view.
                    BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The older overload returns the bridge client's verdict directly.
                        return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The bridge client checks each URL first. If it handles the URL as a
                        // bridge message, loading stops; otherwise AgentWeb's default decides.
                        if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString()))
                            return true;
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                        super.onPageStarted(webView, url, bitmap);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after AgentWeb's own handling so the bridge can prepare its script
                        // side on every finished page.
                        mBridgeWebViewClient.onPageFinished(view, url);
                    }


                };
    }

    @Override
    public void startPartner() {

    }
}
