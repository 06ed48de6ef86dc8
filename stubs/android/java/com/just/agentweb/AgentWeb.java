// Stand-in for AgentWeb (com.just.agentweb): puts a WebView with a progress line into a parent view and drives it.
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * Built with AgentWeb.with(activity)…createAgentWeb().ready().go(url): the WebView (the caller's
 * or a new one) sits in a FrameLayout under a thin progress line, and that frame is added to the
 * given parent.
 */
public class AgentWeb {
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF3894FF;

    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final IAgentWebSettings mSettings;
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        mSettings = builder.mSettings;
        mWebView = builder.mWebView != null ? builder.mWebView : new WebView(activity);
        mFrame = new FrameLayout(activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View indicator = new View(activity);
        indicator.setBackgroundColor(builder.mIndicatorColor == -1 ? DEFAULT_INDICATOR_COLOR : builder.mIndicatorColor);
        int height = (int) (builder.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density);
        mFrame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        indicator.setVisibility(builder.mIndicatorHeightDp > 0 ? View.VISIBLE : View.GONE);

        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient
                : new DefaultWebClient(activity, builder.mOpenOtherPageWays, builder.mInterceptUnknownUrl));
        WebChromeClient chromeClient = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        if (builder.mIndicatorHeightDp > 0) {
            chromeClient.bindIndicator(indicator);
        }
        mWebView.setWebChromeClient(chromeClient);
        builder.mParent.addView(mFrame, builder.mIndex, builder.mLayoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /**
     * Back goes back in the page history while there is one.
     *
     * @return true when the key was used
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    private void applySettings() {
        if (mSettings != null) {
            mSettings.toSetting(mWebView);
            if (mSettings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) mSettings).bindAgentWebSupport(this);
            }
        }
    }

    /**
     * Collects the parent, indicator, settings and clients of an AgentWeb.
     */
    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private int mIndex = -1;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = -1;
        private int mIndicatorHeightDp;
        private IAgentWebSettings mSettings;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private WebView mWebView;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }

        /**
         * @param index place among the parent's children, -1 for last
         */
        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * @param color  colour of the progress line, -1 for the default
         * @param height its height in dp
         */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            mIndicatorColor = color;
            mIndicatorHeightDp = height;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        /**
         * How links to other apps are opened; applies when no WebViewClient is set.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /**
         * Keeps links of non-http schemes out of the WebView; applies when no WebViewClient is set.
         */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * An AgentWeb whose settings are applied by ready() and whose page is loaded by go().
     */
    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean mReady;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!mReady) {
                mReady = true;
                mAgentWeb.applySettings();
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }

    /**
     * Java objects the page's JavaScript can call.
     */
    public final class JsInterfaceHolder {
        private JsInterfaceHolder() {
        }

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * Calls the page's JavaScript functions.
     */
    public final class JsAccessEntrace {
        private JsAccessEntrace() {
        }

        /**
         * Calls the page's global function method with the params as string arguments.
         */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
            }
            js.append(')');
            final String script = js.toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mWebView.evaluateJavascript(script, null);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> mWebView.evaluateJavascript(script, null));
            }
        }
    }

    /**
     * Passes the screen's lifecycle on to the WebView.
     */
    public final class WebLifeCycle {
        private WebLifeCycle() {
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mFrame.getParent();
            if (parent != null) {
                parent.removeView(mFrame);
            }
            mWebView.destroy();
        }
    }
}
