// Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb): used only as a field type by the app.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
