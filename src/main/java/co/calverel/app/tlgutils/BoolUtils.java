package co.calverel.app.tlgutils;

/**
 * Reads nullable flags: null counts as the default.
 */
public class BoolUtils {

    public static boolean value(Boolean value) {
        return value(value, false);
    }

    public static boolean value(Boolean value, boolean def) {
        return value == null ? def : value;
    }
}
