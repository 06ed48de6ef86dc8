package co.calverel.app.common.utils;

/**
 * Null-safe fallbacks for boxed Integer; only null takes the default, and zero is returned as is.
 */
public class IntUtils {
    /**
     * 整型转字符串
     *
     * @param value 整型
     * @param defaultStr 默认字符
     * @return
     */
    public static String Int2Str(Integer value, String defaultStr) {
        if (value == null) {
            return defaultStr;
        }
        return String.valueOf(value);
    }


    /**
     * 整型为空时取默认值
     *
     * @param value 整型
     * @param defaultInt 默认整型数字
     * @return
     */
    public static Integer Int2Int(Integer value, Integer defaultInt) {
        if (value == null) {
            return defaultInt;
        }
        return value;
    }


}
