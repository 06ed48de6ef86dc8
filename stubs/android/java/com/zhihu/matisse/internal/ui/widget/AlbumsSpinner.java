// Stand-in for Matisse's AlbumsSpinner (com.zhihu.matisse.internal.ui.widget): the album drop-down of a picker screen.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * Only construction is used: the app builds one and never shows it.
 */
public class AlbumsSpinner {
    private final ListPopupWindow mListPopupWindow;

    public AlbumsSpinner(Context context) {
        mListPopupWindow = new ListPopupWindow(context);
        mListPopupWindow.setModal(true);
    }
}
