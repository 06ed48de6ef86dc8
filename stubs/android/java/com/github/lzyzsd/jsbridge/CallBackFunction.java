// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge): the reply to a page's call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    /**
     * Sends data to the callback the page passed with its call.
     */
    void onCallBack(String data);
}
