package co.calverel.app.ui.matiss;

import android.app.Activity;

/**
 * The app's entry to the album picker: starts a selection from an activity, like Matisse.from.
 */
public final class Matisse {

    private Matisse() {
    }

    public static com.zhihu.matisse.Matisse from(Activity activity) {
        return com.zhihu.matisse.Matisse.from(activity);
    }
}
