// Stand-in for Matisse's MediaStoreCompat (com.zhihu.matisse.internal.utils): holds the camera-capture settings of a screen.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * Only construction and the capture strategy are used; the picker offers no camera shot.
 */
public class MediaStoreCompat {
    private final Activity mActivity;
    private CaptureStrategy mCaptureStrategy;

    public MediaStoreCompat(Activity activity) {
        mActivity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }
}
