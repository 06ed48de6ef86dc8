package co.calverel.app.ui.matiss;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.model.SelectedItemCollection;

/**
 * The app's copy of Matisse's media grid fragment; the picker screens use its provider interface.
 */
public class MediaSelectionFragment extends Fragment {

    /**
     * Implemented by the screen hosting the grid: hands over the items picked so far.
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
