/*
 * Holds one process-wide random UUID string that stays the same until setRandom replaces it, and
 * copies text to the clipboard through the application instance.
 */
package co.calverel.app.tlgutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.UUID;

import co.calverel.app.base.BaseApp;

/**
 * Clipboard and the random value sent with each request.
 */
public class AndroidUtils {
    /**
     * The value is created when the class loads, so getRandom never returns null, even before
     * setRandom is first called.
     */
    private static String random = UUID.randomUUID().toString();

    public static String getRandom() {
        return random;
    }

    public static void setRandom() {
        random = UUID.randomUUID().toString();
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        Toasts.showToast("已复制");
    }
}
