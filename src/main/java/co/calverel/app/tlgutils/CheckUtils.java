package co.calverel.app.tlgutils;

/**
 * Required-field checks that tell the user what is missing.
 */
public class CheckUtils {

    /**
     * True, with the toast shown, when the value is empty.
     */
    public static boolean valueIsEmpty(String value, String toast) {
        if (StrUtils.empty(value)) {
            Toasts.showToast(toast);
            return true;
        }
        return false;
    }

    /**
     * True when the value is not empty; otherwise shows the toast.
     */
    public static boolean notEmpty(String value, String toast) {
        return !valueIsEmpty(value, toast);
    }
}
