package co.calverel.app.tlgutils;

import com.blankj.utilcode.util.RegexUtils;

/**
 * @Description: 工具类
 */
public class HGRegexUtils {
    /**
     * Return whether input matches a simplified Chinese regex.
     *
     * @param input The input.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isZh(final CharSequence input) {
        // Matches only simplified Chinese characters; null or empty input gives false.
        return RegexUtils.isZh(input);
    }


}
