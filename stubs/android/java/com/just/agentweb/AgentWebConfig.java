// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb): app-wide WebView housekeeping.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /**
     * Empties the WebView disk cache, which all WebViews of the app share. Call on the main thread.
     */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
