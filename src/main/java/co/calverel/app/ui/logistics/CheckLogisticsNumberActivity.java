/*
 * Screen that shows layout act_check_logistics, creates a PCheckLogisticsNumber bound to itself as
 * the view, and asks it to initWeight during data setup.
 */
package co.calverel.app.ui.logistics;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.logistics.c.CCheckLogisticsNumber;
import co.calverel.app.ui.logistics.p.PCheckLogisticsNumber;

public class CheckLogisticsNumberActivity extends BaseActivity<CCheckLogisticsNumber.IVCheckLogisticsNumber, PCheckLogisticsNumber> implements CCheckLogisticsNumber.IVCheckLogisticsNumber {


    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Set here so that initData can call mPresenter without a null check.
        mPresenter = new PCheckLogisticsNumber(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on mPresenter having been assigned in initPresenter before this runs.
        mPresenter.initWeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_check_logistics;
    }
}
