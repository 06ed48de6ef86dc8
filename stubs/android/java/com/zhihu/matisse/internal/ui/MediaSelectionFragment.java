// Stand-in for Matisse's MediaSelectionFragment (com.zhihu.matisse.internal.ui): the picker's media grid fragment.
package com.zhihu.matisse.internal.ui;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.model.SelectedItemCollection;

/**
 * The media grid fragment of a picker screen; the screens use its provider interface.
 */
public class MediaSelectionFragment extends Fragment {

    /**
     * Implemented by the screen hosting the grid: hands over the items picked so far.
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
