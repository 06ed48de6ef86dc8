/*
 * Shows an order-list screen: it installs PLiveOrderList as presenter and hands all setup of
 * act_live_order_list to that presenter.
 */
package co.calverel.app.ui.live;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.live.c.CLiveOrderList;
import co.calverel.app.ui.live.p.PLiveOrderList;

public class LiveOrderListActivity extends BaseActivity<CLiveOrderList.IVLiveOrderList, PLiveOrderList>
        implements CLiveOrderList.IVLiveOrderList {
    @Override
    protected void initPresenter() {
        super.initPresenter();
        this.mPresenter = new PLiveOrderList(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // This relies on initPresenter having already assigned mPresenter.
        mPresenter.initWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_live_order_list;
    }
}
