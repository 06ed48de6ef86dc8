/*
 * Hosts the settings screen: ButterKnife binds the back button, title, toolbar, list and refresh
 * layout, and all behaviour is handed to PSettingAct, which gets this activity as its view.
 */
package co.calverel.app.ui.setting;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.setting.c.CSettingAct;
import co.calverel.app.ui.setting.p.PSettingAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettingActivity extends BaseActivity<CSettingAct.IVSettingAct, PSettingAct> implements CSettingAct.IVSettingAct {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Created here with this activity as its view; initData dereferences mPresenter, so this
        // must have run first.
        mPresenter = new PSettingAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hands over the bound views, so view binding must be complete before this call.
        mPresenter.initWeight(ibBack, tvTitle, toolbars, rv, srl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_layout_srl_rv;
    }
}
