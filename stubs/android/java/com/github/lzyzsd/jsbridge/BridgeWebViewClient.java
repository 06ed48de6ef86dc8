// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge): carries page messages to BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Injects the page side of the bridge when a page has loaded, and catches the bridge's message
 * links (MESSAGE_PREFIX + encoded JSON) before they would be loaded.
 */
public class BridgeWebViewClient extends WebViewClient {
    static final String MESSAGE_PREFIX = "jsbridge://message/";

    /**
     * Defines window.WebViewJavascriptBridge (callHandler, _reply) and fires
     * "WebViewJavascriptBridgeReady" on the document. Each message is sent by pointing a new
     * hidden iframe at a message link.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "function send(msg){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_PREFIX + "'+encodeURIComponent(JSON.stringify(msg));"
            + "document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "send({handlerName:name,data:(typeof data==='string'?data:JSON.stringify(data)),callbackId:id});},"
            + "_reply:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);})();";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith(MESSAGE_PREFIX)) {
            return false;
        }
        mWebView.dispatch(Uri.decode(url.substring(MESSAGE_PREFIX.length())));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
