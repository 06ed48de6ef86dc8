/*
 * Screen that binds a back button, a title text and a list through annotated fields, then hands
 * all three to a presenter that sets them up. initPresenter must have run before initData, because
 * initData calls the presenter that initPresenter creates.
 */
package co.calverel.app.ui.group;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.group.c.CGroupManageAct;
import co.calverel.app.ui.group.p.PGroupManageAct;

public class GroupManageActivity extends BaseActivity<CGroupManageAct.IVGroupManageAct, PGroupManageAct> implements CGroupManageAct.IVGroupManageAct {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PGroupManageAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The three fields must already be bound here, or the presenter receives nulls.
        mPresenter.initWeight(ibBack, tvTitle, rv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_group_manage;
    }

}
