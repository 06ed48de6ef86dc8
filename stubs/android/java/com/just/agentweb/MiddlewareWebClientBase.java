// Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb): used only as a field type by the app.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClient {
}
