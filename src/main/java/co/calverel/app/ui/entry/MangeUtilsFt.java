/*
 * Fragment that shows R.layout.ft_utils and leaves its content setup to a PMangeUtilsFt presenter.
 * initView calls initWeight on mPresenter, so createPresenter must have set it before initView
 * runs.
 */
package co.calverel.app.ui.entry;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.entry.c.CMangeUtilsFt;
import co.calverel.app.ui.entry.p.PMangeUtilsFt;

public class MangeUtilsFt extends BaseFragment<CMangeUtilsFt.IVMangeUtilsFt,PMangeUtilsFt> implements CMangeUtilsFt.IVMangeUtilsFt{
    @Override
    protected int getLayoutId() {
        return R.layout.ft_utils;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PMangeUtilsFt(this);
    }

    @Override
    protected void initView() {
        // The base initView runs before the presenter is asked to build the content.
        super.initView();
        mPresenter.initWeight();
    }
}
