/*
 * Ends the app through utilcode AppUtils.exitApp.
 */
package co.calverel.app.tlgutils;

import com.blankj.utilcode.util.AppUtils;

/**
 * @Description: 工具类
 */
public class HGAppUtils {
    /**
     * 退出程序
     */
    public static void exitApp() {
        AppUtils.exitApp();
    }
}
