/*
 * Holds the string keys of the JavaScript bridge: three function names the page can request, the
 * handler name the page calls, and the page function the app answers through.
 */
package co.calverel.app.ui.web.bean;

public class WebConst {
    /**
     * 跳转
     */
    public static final String JUMP = "jump";
    /**
     * 返回
     */
    public static final String GO_BACK = "goBack";
    /**
     * 获取APP token
     */
    public static final String GET_APP_TOKEN = "getAppToken";
    /**
     * Call Name
     */
    public static final String APP_REQUEST = "appRequest";
    public static final String APP_RESPONSE = "appResponse";

}
