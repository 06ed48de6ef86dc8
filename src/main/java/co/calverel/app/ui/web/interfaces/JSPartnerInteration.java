/*
 * Is the object exposed to page script. Each method marked @JavascriptInterface forwards its
 * string unchanged to the JsPartnerInterface given at construction. On Android, page script can
 * reach only the methods that carry this annotation.
 */
package co.calverel.app.ui.web.interfaces;

import android.webkit.JavascriptInterface;

public class JSPartnerInteration {

    private JsPartnerInterface jsPartnerInterface;
    public JSPartnerInteration(JsPartnerInterface jsPartnerInterface) {
        this.jsPartnerInterface = jsPartnerInterface;
    }

    @JavascriptInterface
    public void actionNow(String data) {
        jsPartnerInterface.action(data);
    }

    @JavascriptInterface
    public void onLongClickLisenter(String data) {
        jsPartnerInterface.onLongClickLisenter(data);
    }

    /**
     * 改变顶部导航条颜色
     * @param color
     */
    @JavascriptInterface
    public void changeNavColor(String color) {
        jsPartnerInterface.changeNavColor(color);
    }

}
