/*
 * Order list screen with a search box and a tab strip. It binds back, title-right text and icon,
 * search button, search field and tabs, with no title text view, and passes them all to POrderList
 * to drive searching and tabs.
 */
package co.calverel.app.ui.collection;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.c.COrderList;
import co.calverel.app.ui.collection.p.POrderList;

import com.google.android.material.tabs.TabLayout;

public class OrderListActivity extends BaseActivity<COrderList.IVOrderList, POrderList> implements COrderList.IVOrderList {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tab)
    TabLayout tab;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new POrderList(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The argument order must match POrderList.initWeight. This needs mPresenter already
        // created by initPresenter.
        mPresenter.initWeight(ibBack, tvTitleRight, imgTitleRight, tvSearch, edContent, tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_list;
    }
}
