// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity): records the screen size the scanner works with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    private static volatile DisplayMetrics sDisplayMetrics;

    /**
     * Records the screen's display metrics; called once when the app starts.
     */
    public static void initDisplayOpinion(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        sDisplayMetrics = metrics;
    }

    /**
     * The metrics recorded by initDisplayOpinion, or those of context if it has not run yet.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = sDisplayMetrics;
        return metrics != null ? metrics : context.getResources().getDisplayMetrics();
    }
}
