/*
 * Fragment that shows R.layout.ft_index and hands its title, back button, tab strip and three stat
 * containers to a PFtIndex presenter. IndexFt_ViewBinding fills the @BindView fields,
 * createPresenter sets mPresenter, and initData then uses both, so it needs the presenter created
 * and the views bound beforehand.
 */
package co.calverel.app.ui.entry;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.entry.c.CFtIndex;
import co.calverel.app.ui.entry.p.PFtIndex;

import com.google.android.material.tabs.TabLayout;

public class IndexFt extends BaseFragment<CFtIndex.IVFtIndex, PFtIndex> implements CFtIndex.IVFtIndex {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.cl_alive_stat)
    ConstraintLayout clAliveStat;
    @BindView(R.id.cl_property_stat)
    ConstraintLayout clPropertyStat;
    @BindView(R.id.cl_trade_stat)
    ConstraintLayout clTradeStat;
    @Override
    protected int getLayoutId() {
        return R.layout.ft_index;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PFtIndex(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The three ConstraintLayouts share one type, so mixing up their order would still compile
        // but give the presenter the wrong container.
        mPresenter.initWeight(tvTitle,ibBack,tab,clAliveStat,clPropertyStat,clTradeStat);
    }


}
