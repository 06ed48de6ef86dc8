package co.calverel.app.tlgutils;

import java.math.BigDecimal;
import java.util.List;

import co.calverel.app.tlgutils.model.SimpleCal;

/**
 * Arithmetic on decimal strings. A value that is empty or not a number counts as 0.
 */
public class CalUtils {

    private static BigDecimal num(String str) {
        try {
            return new BigDecimal(str.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String str(BigDecimal value) {
        return value.compareTo(BigDecimal.ZERO) == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public static String mul(String a, String b) {
        return str(num(a).multiply(num(b)));
    }

    public static String remainder(String a, String b) {
        return str(num(a).remainder(num(b)));
    }

    /**
     * Sums the totals of the list; an empty list gives defText.
     */
    public static String adds(List<? extends SimpleCal> list, String defText) {
        if (list == null || list.isEmpty()) {
            return defText;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (SimpleCal cal : list) {
            if (cal != null) {
                sum = sum.add(num(cal.thisTotal()));
            }
        }
        return str(sum);
    }
}
