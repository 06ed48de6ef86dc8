/*
 * Null-tolerant string helpers that treat null and "" alike through TextUtils.isEmpty and fall
 * back to defaults. Several joiners share one pattern: append each non-empty item followed by a
 * separator, then drop a trailing separator only when it is one character long, and trim the
 * result. Other helpers shorten text, pick the first non-empty value, split on a regex, and set an
 * unread-count badge on a TextView.
 */
package co.calverel.app.tlgutils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.base.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StrUtils {


    /**
     * 有长度条件截取内容
     *
     * @param str
     * @param len
     * @return
     */
    public static String subLenText(String str, int len, String defText) {
        // Text longer than len keeps len - 1 characters plus "...": ("abcdef", 4, d) gives
        // "abc...". When str is longer than len, len must be at least 1, or substring throws.
        String result = defText;
        if (TextUtils.isEmpty(str)) {
            result = defText;
        } else if (str.length() <= len) {
            result = str;
        } else {
            String strSub = str.substring(0, len - 1);
            result = strSub + "...";
        }
        return result;
    }


    /**
     * 是否存状态
     *
     * @param str
     * @param strings
     * @return
     */
    public static boolean multipleOrEqual(String str, String... strings) {
        // Empty str is always false, even when "" is among the candidates.
        if (TextUtils.isEmpty(str) || strings == null || strings.length == 0) {
            return false;
        } else {
            for (String item : strings) {
                if (str.equals(item)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 返回有值的字符串
     *
     * @param realStr
     * @param defautStr
     * @return
     */
    public static String getStr(String realStr, String defautStr) {
        if (!TextUtils.isEmpty(realStr)) {
            return realStr;
        }
        return defautStr;
    }

    /**
     * strOld is returned only when no strings are given; otherwise the strings are joined with
     * nothing between them and nulls counted as "", so ("x", "a", null, "b") gives "ab".
     */
    public static String getArrayStr(String strOld, String... strings) {
        String str = strOld;
        if (strings != null && strings.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                String temp = getStr(strings[i], "");
                builder.append(temp);
            }
            str = builder.toString();
        }
        return str;
    }

    /**
     * 设置text的标签值
     *
     * @param textview
     * @param str
     */
    public static void setTextBadge(TextView textview, String str, TextView ivHotFlag, boolean isHot) {
        // Integer text up to 99 shows in a circle, and text above 99 shows as "99+" on a pill, so
        // "150" becomes "99+". Zero or less hides the badge, non-integer text gets a third
        // background, and empty text hides the badge. The hot flag is set from isHot alone,
        // whatever the text.
        try {
            if (textview != null) {
                if (!TextUtils.isEmpty(str)) {
                    textview.setVisibility(View.VISIBLE);

                    if (DecimalUtils.isInteger(str)) {
                        if (Integer.parseInt(str) <= 99) {
                            textview.setText(str);
                            textview.setBackgroundResource(R.drawable.bg_circle_ff0000);
                        } else {
                            textview.setText("99+");
                            textview.setBackgroundResource(R.drawable.bg_solid_ff0000_100dp);
                        }

                        // For zero or negative counts the text and background are still set before
                        // the view is hidden.
                        if (Integer.parseInt(str) <= 0) {
                            textview.setVisibility(View.GONE);
                        }

                    } else {
                        textview.setText(str);
                        textview.setBackgroundResource(R.drawable.bg_solid_ff0_8px);
                    }
                } else {
                    textview.setVisibility(View.GONE);
                }
            }
            //添加图标体系
            if (ivHotFlag != null) {
                if (isHot) {
                    ivHotFlag.setVisibility(View.VISIBLE);
                } else {
                    ivHotFlag.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the views as far as they got.
            e.printStackTrace();
        }
    }


    public static String trimStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.trim();
    }


    /**
     * Returns the first non-empty of str and strN2, otherwise defText.
     */
    public static String twoStrN2Text(String str, String strN2, String defText) {
        String result = defText;
        if (!TextUtils.isEmpty(str)) {
            result = str;
        } else if (!TextUtils.isEmpty(strN2)) {
            result = strN2;
        } else {
            result = defText;
        }
        return result;
    }


    /**
     * Both present are joined with strSymbol, so ("a", "-", "b", d) gives "a-b"; otherwise
     * whichever is present, else defText.
     */
    public static String twoStrSplicingText(String str, String strSymbol, String strN2, String defText) {
        String result = defText;
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(strN2)) {
            result = str + strSymbol + strN2;
        } else if (!TextUtils.isEmpty(str)) {
            result = str;
        } else if (!TextUtils.isEmpty(strN2)) {
            result = strN2;
        } else {
            result = defText;
        }
        return result;
    }

    public static String subStr(String str, String defText, int begin, int end) {
        // Logs on every call, including calls that return defText.
        HGLogUtils.e("字符串截取");
        if (TextUtils.isEmpty(str)) {
            return defText;
        }
        // When end is past the string length the whole string is returned, ignoring begin. When
        // end is not greater than begin the result is "", not defText. For example ("abcdef", d,
        // 2, 4) gives "cd".
        if (end > begin) {
            if (str.length() < end) {
                return str;
            }
            return str.substring(begin, end);
        } else {
            return "";
        }
    }

    /**
     * symbol is a regex for String.split, so "." or "*" must be escaped first (see syntax).
     * Trailing empty pieces are dropped by split. On success the list comes from Arrays.asList and
     * is fixed-size.
     */
    public static List<String> splitStr(String str, String symbol) {
        List<String> list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(symbol)) {
                return list;
            }
            String[] array = str.split(symbol);
            list = Arrays.asList(array);
        } catch (Exception e) {
            e.printStackTrace();
            HGLogUtils.e("拆分失败.........");
        }

        return list;
    }


    public static boolean isNumber(String str) {
        // ASCII digits only: no sign, decimal point or whitespace, so "12" matches and "-1" or
        // "1.5" do not.
        Pattern pattern = Pattern.compile("^[0-9]+");
        if (TextUtils.isEmpty(str)) return false;
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 字符串拼接
     *
     * @param symbol  符号
     * @param strings 拼接
     * @return
     */
    public static String strSplicingTextS(String symbol, String... strings) {
        // Example: (",", "a", "", "b") builds "a,b," and then drops the last "," to give "a,b". A
        // null or empty symbol joins with tabs, which the final trim strips from the end. A
        // multi-character symbol never equals the last single character, so only trim can shorten
        // it: (", ", "a") gives "a,".
        StringBuilder builder = new StringBuilder();
        if (strings != null && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                String str = strings[i];
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                builder.append(str).append(getStr(symbol, "\t"));
            }
            if (builder.length() > 0) {
                char strLast = builder.charAt(builder.length() - 1);
                if (getStr(symbol, "").equals(String.valueOf(strLast))) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        }
        return builder.toString().trim();
    }


    /**
     * @param symbol 符号分割
     * @param strs   拼接
     * @return
     */
    public static String strDeduplicationStrSplicing(String symbol, String... strs) {
        // Duplicates are dropped with a LinkedHashSet, keeping first-occurrence order, and the
        // rest are joined as strSplicingTextS does: (",", "a", "b", "a") gives "a,b".
        StringBuilder builder = new StringBuilder();
        if (strs != null && strs.length > 0) {
            List<String> list = HGCollectionUtils.newArrayList(strs);
            LinkedHashSet<String> lhash = new LinkedHashSet<String>(list);  //去重
            ArrayList<String> slist = new ArrayList<String>(lhash); //list
            for (int i = 0; i < slist.size(); i++) {
                String str = slist.get(i);
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                builder.append(str).append(getStr(symbol, "\t"));
            }
            if (builder.length() > 0) {
                char strLast = builder.charAt(builder.length() - 1);
                if (getStr(symbol, "").equals(String.valueOf(strLast))) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        }
        return builder.toString().trim();
    }

    /**
     * list 转换为字符串
     *
     * @return
     */
    public static String strListToArray(String symbol, List<String> strs) {
        // Joins the list the same way strSplicingTextS joins varargs, skipping empty entries.
        StringBuilder builder = new StringBuilder();
        if (HGCollectionUtils.isNotEmpty(strs)) {
            for (String str : strs) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                builder.append(str).append(getStr(symbol, "\t"));
            }
            if (builder.length() > 0) {
                char strLast = builder.charAt(builder.length() - 1);
                if (getStr(symbol, "").equals(String.valueOf(strLast))) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        }
        return builder.toString().trim();
    }


    /**
     * 符号转换
     *
     * @param str
     * @return
     */
    public static String syntax(String str) {
        // Escapes "*" and "." for regex use, for example as the symbol for splitStr; str must not
        // be null.
        if (str.equals("*")) {
            return "\\*";
        }
        if (str.equals(".")) {
            return "\\.";
        }
        return str;
    }


    /**
     * 获取拼接内容 ()
     *
     * @param str
     * @param bracketed
     * @param defText
     * @return
     */
    public static String getBracketsTxt(String str, String bracketed, String defText) {
        String result = null;
        // The literal text "null" counts as missing: ("Tom", "admin", d) gives "Tom(admin)", and
        // ("null", "admin", d) gives "admin".
        if (!TextUtils.isEmpty(str) && !"null".equals(str) && !TextUtils.isEmpty(bracketed) && !"null".equals(bracketed)) {
            result = str + "(" + bracketed + ")";
        } else if (!TextUtils.isEmpty(str) && !"null".equals(str)) {
            result = str;
        } else if (!TextUtils.isEmpty(bracketed) && !"null".equals(bracketed)) {
            result = bracketed;
        } else {
            result = StrUtils.getStr(defText, "");
        }

        return result;
    }

    /**
     * 循环拼接字符串
     *
     * @param defText 组件异常返回内容
     * @param symbol
     * @param list    需要拼接的字符串数组
     * @return
     */
    public static String getMuStr(String defText, String symbol, String... list) {
        // Joins the non-empty items with symbol and removes exactly one final character when
        // symbol is non-empty: ("-", ",", "a", "b") builds "a,b," and returns "a,b". If every item
        // is empty and symbol is non-empty, deleteCharAt(-1) throws and the catch returns "".
        String result = defText;
        try {
            if (list == null || list.length <= 0) {
                return result;
            } else {
                StringBuffer buffer = new StringBuffer();
                for (String item : list) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    buffer.append(item).append(getStr(symbol, ""));
                }
                if (!TextUtils.isEmpty(symbol)) {
                    buffer.deleteCharAt(buffer.length() - 1);//去除最后一个符号
                }
                result = buffer.toString();
            }
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public static boolean empty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Uses String.contains, so entries are literal text rather than patterns, and a null entry
     * throws.
     */
    public static boolean containsAny(String string, String... regex) {
        if (empty(string)) {
            return false;
        }

        if (regex == null) {
            return false;
        }
        for (int i = 0; i < regex.length; i++) {
            if (string.contains(regex[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first non-empty value; defText is returned only for no arguments, while
     * all-empty arguments give "".
     */
    public static String getFromArrayStr(String defText, String... str) {
        if (str == null || str.length == 0) {
            return defText;
        }
        for (int i = 0; i < str.length; i++) {
            String temp = str[i];
            if (isNotEmpty(temp)) {
                return temp;
            }
        }
        return "";
    }

    public static String getMoneyStr(String money) {
        // Prefixes the str_renminbi_fuhao string to the amount as formatted by
        // DecimalUtils.delAfterPointZero, with "0" as its second argument.
        return Constants.getString(R.string.str_renminbi_fuhao) + DecimalUtils.delAfterPointZero(money, "0");
    }

    public static String getStrByBool(boolean isCheck) {
        return isCheck ? "1" : "0";
    }
}
