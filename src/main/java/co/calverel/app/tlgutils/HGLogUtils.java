/*
 * Passes logging calls at each level to utilcode LogUtils: verbose, debug, info, warn, error and
 * assert. Each level has a plain form and a form that takes an explicit tag. setLogSwitch changes
 * the shared LogUtils config, so it also turns on or off the output of direct LogUtils calls.
 */
package co.calverel.app.tlgutils;

import com.blankj.utilcode.util.LogUtils;

/**
 * @Description: 工具类
 */
public class HGLogUtils {

    /**
     * verbose日志
     */
    public static void v(Object... contents) {
        // The varargs array is passed on as a whole, so LogUtils formats every element in one
        // entry.
        LogUtils.v(contents);
    }

    public static void vTag(String tag, Object... contents) {

        LogUtils.vTag(tag, contents);
    }

    /**
     * debug日志
     */
    public static void d(Object... contents) {
        LogUtils.d(contents);
    }

    public static void dTag(String tag, Object... contents) {

        LogUtils.dTag(tag, contents);
    }

    /**
     * info日志
     */
    public static void i(Object... contents) {
        LogUtils.i(contents);
    }

    public static void iTag(String tag, Object... contents) {

        LogUtils.iTag(tag, contents);
    }

    /**
     * warn日志
     */
    public static void w(Object... contents) {
        LogUtils.w(contents);
    }

    public static void wTag(String tag, Object... contents) {

        LogUtils.wTag(tag, contents);
    }

    /**
     * error日志
     */
    public static void e(Object... contents) {
        LogUtils.e(contents);
    }

    public static void eTag(String tag, Object... contents) {

        LogUtils.eTag(tag, contents);
    }

    /**
     * assert日志
     */
    public static void a(Object... contents) {
        LogUtils.a(contents);
    }

    public static void aTag(String tag, Object... contents) {

        LogUtils.aTag(tag, contents);
    }

    /**
     * Sets the global switch; the value stays in force for later log calls until it is set again.
     */
    public static void setLogSwitch(boolean isDebug) {
        LogUtils.getConfig().setLogSwitch(isDebug);
    }
}
