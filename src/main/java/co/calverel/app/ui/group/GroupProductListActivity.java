/*
 * Shows the group product list, with all of its logic in PGroupProductListAct. initData hands the
 * presenter the ButterKnife-bound title bar, list and SmartRefreshLayout, so binding must be done
 * by then. While the screen exists it listens on EventBus for EventGroupProductList and forwards
 * each event to mPresenter.refresh on the main thread.
 */
package co.calverel.app.ui.group;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.group.c.CGroupProductListAct;
import co.calverel.app.ui.group.model.EventGroupProductList;
import co.calverel.app.ui.group.p.PGroupProductListAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 团购产品列表
 */
public class GroupProductListActivity extends BaseActivity<CGroupProductListAct.IVGroupProductListAct, PGroupProductListAct> implements CGroupProductListAct.IVGroupProductListAct {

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
        mPresenter = new PGroupProductListAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registering here and unregistering in onDestroy limits deliveries to the screen's
        // lifetime. A second call to initData would register twice, and EventBus throws when a
        // subscriber is already registered.
        EventBus.getDefault().register(this);
        mPresenter.initWeight(ibBack, tvTitle, tvRightTitle, imgRightTitleLeft, rv, srl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_group_product_list;
    }

    /**
     * Posted after a product is saved, changes state or is refunded; the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventGroupProductList event) {
        mPresenter.refresh(event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
