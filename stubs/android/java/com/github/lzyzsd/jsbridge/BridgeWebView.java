// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView whose page can call named Java handlers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages call WebViewJavascriptBridge.callHandler(name, data, callback), which BridgeWebViewClient
 * injects; the message reaches the handler registered under name, and its reply reaches callback.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * Hands one page message, {"handlerName", "data", "callbackId"}, to its handler.
     */
    void dispatch(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        BridgeHandler handler = mHandlers.get(json.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = json.optString("callbackId");
        handler.handler(json.optString("data"), data -> reply(callbackId, data));
    }

    private void reply(String callbackId, String data) {
        if (callbackId.isEmpty()) {
            return;
        }
        final String script = "WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                + (data == null ? "null" : JSONObject.quote(data)) + ")";
        mMainHandler.post(() -> evaluateJavascript(script, null));
    }
}
