/*
 * The main screen registers with EventBus in initData and unregisters in onDestroy, passing every
 * EventEntryAct to the presenter on the main thread. initData uses mPresenter to set up the rv
 * list, so it relies on initPresenter having run before it.
 */
package co.calverel.app.ui.entry;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.entry.c.CEntryActivity;
import co.calverel.app.ui.entry.model.EventEntryAct;
import co.calverel.app.ui.entry.p.PCEntryActivity;

/**
 * The main screen: the tab fragments in the container and the bottom tab bar.
 */
public class EntryActivity extends BaseActivity<CEntryActivity.IVEntryActivity, PCEntryActivity>
        implements CEntryActivity.IVEntryActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_entry;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PCEntryActivity(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        RecyclerView rv = findViewById(R.id.rv);
        mPresenter.initWeight(rv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEntry(EventEntryAct event) {
        mPresenter.eventEntry(event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the presenter of a
        // screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
