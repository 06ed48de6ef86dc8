package co.calverel.app.tlgutils;

import java.math.BigDecimal;

/**
 * Number checks and conversions for text fields.
 */
public class DecimalUtils {

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drops trailing zeros after the decimal point: "12.50" gives "12.5"; not a number gives defText.
     */
    public static String delAfterPointZero(String str, String defText) {
        try {
            return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return defText;
        }
    }

    public static int intNullToDef(Integer value, int def) {
        return value == null ? def : value;
    }
}
