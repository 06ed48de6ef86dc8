/*
 * One tab of the order list. A host sets the order state, product name and date filter on the
 * fragment before its data is initialised. initData then gives these to POrderListFt and lets it
 * set up the refreshable list. While registered, the fragment also receives every
 * OrderListFilerModel posted on the default EventBus, on the main thread, and passes each one to
 * the presenter to filter.
 */
package co.calverel.app.ui.collection;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.collection.c.OrderListFt;
import co.calverel.app.ui.collection.model.OrderListFilerModel;
import co.calverel.app.ui.collection.p.POrderListFt;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 订单 Tab
 */
public class OrderListFragment extends BaseFragment<OrderListFt.IVOrderListFt, POrderListFt> implements OrderListFt.IVOrderListFt {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * These hold only what the setters were given. They are read once in initData, so changes made
     * later do not reach the presenter.
     */
    private String state, productName;
    /**
     * The order filter in force when this page was created; its dates apply to the first load.
     */
    private OrderListFilerModel filer;

    @Override
    protected void createPresenter() {
        mPresenter = new POrderListFt(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // State and dates are passed before initWeight, so the presenter already holds them when
        // the list is set up.
        mPresenter.setState(state, productName);
        mPresenter.setDates(filer);
        mPresenter.initWeight(rv, srl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_srl_rv;
    }

    @Override
    public void setState(String state, String productName) {
        this.state = state;
        this.productName = productName;
    }

    public void setFilter(OrderListFilerModel filer) {
        this.filer = filer;
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        // EventBus throws if a subscriber registers twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Every registered tab receives the same posted filter, so one post updates all open tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filter(OrderListFilerModel model) {
        mPresenter.filter(model);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        // The check avoids the exception EventBus raises when unregistering a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
