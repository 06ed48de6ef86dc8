/*
 * Screen for adding or selecting collection items. It binds a title bar, a RecyclerView inside a
 * SmartRefreshLayout and a submit button, then hands all six views to PCollectionListAct, which
 * drives the list.
 */
package co.calverel.app.ui.collection;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.c.CCollectionListAct;
import co.calverel.app.ui.collection.p.PCollectionListAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类描述: 添加/选择藏品
 */
public class CollectionListActivity extends BaseActivity<CCollectionListAct.IVCollectionListAct, PCollectionListAct> implements CCollectionListAct.IVCollectionListAct {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PCollectionListAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // mPresenter must already be set by initPresenter. The argument order must match the
        // presenter's initWeight parameters.
        mPresenter.initWeight(tvTitle, ibBack, tvRightTitle, rv, srl, tvSubmit);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all six ids bound here, or binding fails.
        return R.layout.act_layout_srl_rv;
    }
}
