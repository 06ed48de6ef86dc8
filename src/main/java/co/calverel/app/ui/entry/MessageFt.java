/*
 * Fragment that only supplies R.layout.ft_message; createPresenter is left empty, so no presenter
 * is set up here.
 */
package co.calverel.app.ui.entry;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;

public class MessageFt extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.ft_message;
    }

    @Override
    protected void createPresenter() {

    }
}
