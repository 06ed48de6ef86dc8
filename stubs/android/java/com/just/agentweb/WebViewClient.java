// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the WebViewClient base callers extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
