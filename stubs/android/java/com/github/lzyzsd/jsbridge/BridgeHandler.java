// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge): handles a page's call by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     what the page sent (objects arrive as JSON text)
     * @param function answers the page
     */
    void handler(String data, CallBackFunction function);
}
