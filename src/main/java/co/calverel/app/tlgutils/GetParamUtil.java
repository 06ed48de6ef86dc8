/*
 * Builds request parameter maps of string keys and values for network calls. Each public builder
 * fills a new HashMap and passes it through getSignParam, which changes nothing, so callers get
 * the map that was just filled. The two commonParam overloads keep the same rules for varargs and
 * lists: they drop unusable pairs, turn values into strings and log each entry they keep through
 * HGLogUtils.
 */
package co.calverel.app.tlgutils;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetParamUtil {
    /**
     * A new map for each builder call, so a map obtained from an earlier call keeps its values.
     */
    private static Map<String, String> initParamMap() {
        return new HashMap<>();
    }

    /**
     * Holds a single "phone" entry; a null phone is stored as a null value, because HashMap allows
     * null values.
     */
    public static Map<String, String> getSmsCode(String phone) {
        Map<String, String> paramMap = initParamMap();
        paramMap.put("phone", phone);
        return getSignParam(paramMap, false);
    }

    /**
     * Puts the three bind fields under fixed keys. No argument is checked, so null values reach
     * the map.
     */
    public static Map<String, String> bindWx(String wxUserKey, String phone, String smsCode) {
        Map<String, String> paramMap = initParamMap();
        paramMap.put("wxUserKey", wxUserKey);
        paramMap.put("phone", phone);
        paramMap.put("smsCode", smsCode);
        return getSignParam(paramMap, false);
    }

    /**
     * 通用请求参数封装
     */
    @SafeVarargs
    public static Map<String, String> commonParam(Pair<String, Object>... pairs) {
        Map<String, String> paramMap = initParamMap();
        if (pairs != null && pairs.length > 0) {
            for (int i = 0; i < pairs.length; i++) {
                Pair<String, Object> p = pairs[i];
                // Skips a null pair, an empty key or a null value. For example, ("page", 2), ("",
                // "x") and ("size", null) give only {"page"="2"}.
                if (p == null || TextUtils.isEmpty(p.first) || p.second == null) {
                    continue;
                }
                // A repeated key overwrites the earlier value, so the last pair with that key
                // wins.
                paramMap.put(p.first, String.valueOf(p.second));
                HGLogUtils.i(p.first + "-->" + p.second);
            }
        } else {
            // Calling with no pairs returns an empty map.
            HGLogUtils.e("none params ----------->");
        }
        // The false flag has no effect, since getSignParam never reads it.
        return getSignParam(paramMap, false);
    }

    /**
     * 通用请求参数封装
     */
    public static Map<String, String> commonParam(List<Pair<String, Object>> pairs) {
        Map<String, String> paramMap = initParamMap();
        // A null list and an empty list both take the else branch.
        if (pairs != null && !pairs.isEmpty()) {
            for (int i = 0; i < pairs.size(); i++) {
                Pair<String, Object> p = pairs.get(i);
                if (p == null || TextUtils.isEmpty(p.first) || p.second == null) {
                    continue;
                }
                paramMap.put(p.first, String.valueOf(p.second));
                HGLogUtils.i(p.first + "-->" + p.second);
            }
        } else {
            HGLogUtils.e("none params ----------->");
        }
        return getSignParam(paramMap, false);
    }


    // 不做签名，原样返回参数
    private static Map<String, String> getSignParam(Map<String, String> paramMap, boolean isSite) {
        // Returns the argument itself.
        return paramMap;
    }
}
