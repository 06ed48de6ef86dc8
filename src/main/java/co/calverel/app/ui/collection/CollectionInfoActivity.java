/*
 * Screen that shows a collection item's information. It binds five title-bar, tab and submit views
 * and hands them all to PCollectionInfo, which drives the screen. The activity itself holds no
 * logic beyond creating the presenter and passing on activity results.
 */
package co.calverel.app.ui.collection;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.c.CCollectionInfo;
import co.calverel.app.ui.collection.p.PCollectionInfo;

import com.google.android.material.tabs.TabLayout;

/**
 * 类描述: 藏品信息
 */
public class CollectionInfoActivity extends BaseActivity<CCollectionInfo.IVCollectionInfo, PCollectionInfo> implements CCollectionInfo.IVCollectionInfo {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The presenter needs this view passed in; every later call on mPresenter depends on this
        // assignment.
        mPresenter = new PCollectionInfo(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // This dereferences mPresenter, so initPresenter must have run first or this throws a
        // NullPointerException.
        mPresenter.initWeight(tvTitle, ibBack, tab, tvSubmit, imgTitleRight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tab_ft_commit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the presenter unchanged, after the base class has seen them.
        mPresenter.onActResult(requestCode, resultCode, data);
    }
}
