/*
 * Screen with a title bar and a pull-to-refresh RecyclerView; its behavior is delegated to
 * PInventoryListAct, which receives the bound views.
 */
package co.calverel.app.ui.inventory;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.inventory.c.CInventoryListAct;
import co.calverel.app.ui.inventory.p.PInventoryListAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryListActivity extends BaseActivity<CInventoryListAct.IVInventoryListAct, PInventoryListAct>
        implements CInventoryListAct.IVInventoryListAct {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.img_right_title_left)
    ImageView imgRightTitleLeft;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Must be set here because initData calls mPresenter directly and would throw on null.
        mPresenter = new PInventoryListAct(this);
    }
    @Override
    protected void initData() {
        super.initData();
        // Passes the bound views so the presenter, not the activity, sets them up.
        mPresenter.initWeight(ibBack, tvTitle, tvRightTitle,imgRightTitleLeft, rv, srl);
    }

    @Override
    protected int getLayoutId() {
        // Generic title-plus-refresh-list layout; its ids must match every @BindView above.
        return R.layout.act_layout_srl_rv;
    }
}
