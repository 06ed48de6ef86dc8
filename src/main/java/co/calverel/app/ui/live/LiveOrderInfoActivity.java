/*
 * Shows an order-info screen: it installs PLiveOrderInfoAct as presenter and leaves all screen
 * setup to that presenter's initWeight.
 */
package co.calverel.app.ui.live;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.live.c.CLiveOrderInfoAct;
import co.calverel.app.ui.live.p.PLiveOrderInfoAct;

public class LiveOrderInfoActivity extends BaseActivity<CLiveOrderInfoAct.IVLiveOrderInfoAct, PLiveOrderInfoAct>
        implements CLiveOrderInfoAct.IVLiveOrderInfoAct {
    @Override
    protected void initPresenter() {
        super.initPresenter();
        this.mPresenter = new PLiveOrderInfoAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Unlike the calendar screen, no views are passed here, so initWeight gets nothing from
        // the activity.
        mPresenter.initWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_order_info;
    }
}
