/*
 * Shows a long toast centred on screen using the BaseApp instance; null text shows nothing, but
 * empty text still shows.
 */
package co.calverel.app.tlgutils;

import android.view.Gravity;
import android.widget.Toast;

import co.calverel.app.base.BaseApp;

/**
 * Toast工具类
 */
public class Toasts {

    public static void showToast(String str) {
        if (str != null) {
            Toast toast = Toast.makeText(BaseApp.getInstance(), str, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
