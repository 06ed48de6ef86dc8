// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): settings applied to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {

    /**
     * Applies the settings to webView.
     */
    IAgentWebSettings toSetting(WebView webView);
}
