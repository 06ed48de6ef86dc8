package co.calverel.app.popup.util;

import android.content.Context;

public class XPopupUtils {

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
