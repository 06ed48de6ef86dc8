/*
 * Shows a punch screen: it installs PLivePunchAct as presenter and leaves all work on
 * act_live_punch to that presenter.
 */
package co.calverel.app.ui.live;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.live.c.CLivePunchAct;
import co.calverel.app.ui.live.p.PLivePunchAct;

public class LivePunchActivity extends BaseActivity<CLivePunchAct.IVLivePunchAct, PLivePunchAct>
        implements CLivePunchAct.IVLivePunchAct {
    @Override
    protected void initPresenter() {
        super.initPresenter();
        this.mPresenter = new PLivePunchAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // No views are passed in, so initWeight receives nothing from the activity.
        mPresenter.initWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_punch;
    }
}
