/*
 * Price-trend fragment that only supplies its layout and creates PPriceTrendFt. It binds no views
 * and overrides no data setup.
 */
package co.calverel.app.ui.collection;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.collection.c.CPriceTrendFt;
import co.calverel.app.ui.collection.p.PPriceTrendFt;

public class PriceTrendFt extends BaseFragment<CPriceTrendFt.IVPriceTrendFt, PPriceTrendFt> implements CPriceTrendFt.IVPriceTrendFt {
    @Override
    protected void createPresenter() {
        mPresenter = new PPriceTrendFt(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_trend;
    }
}
