/*
 * Hands all of its work to PLogisticsOCR: the presenter is made in initPresenter and its widgets
 * set up in initData. Image choices from the picker arrive as EImageSelect events on the main
 * thread and are passed to selectImage, and activity results are passed on the same way. The
 * EventBus registration made in initData lasts until onDestroy, which drops it before the base
 * teardown runs.
 */
package co.calverel.app.ui.logistics;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.imageSelect.bean.EImageSelect;
import co.calverel.app.ui.logistics.c.LogisticsOCR;
import co.calverel.app.ui.logistics.p.PLogisticsOCR;

/**
 * 识别单号: uploads the images picked in ImageSelectActivity and has their logistics numbers
 * recognised.
 */
public class LogisticsOCRActivity extends BaseActivity<LogisticsOCR.IVCLogisticsOCR, PLogisticsOCR> implements LogisticsOCR.IVCLogisticsOCR {

    @Override
    protected int getLayoutId() {
        return R.layout.act_logistics_ocr;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PLogisticsOCR(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered until onDestroy: the picker posts its choice while this screen is stopped.
        EventBus.getDefault().register(this);
        // initWeight runs after registering, so the screen already listens for picker events while
        // its widgets are set up.
        mPresenter.initWeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageSelect(EImageSelect event) {
        mPresenter.selectImage(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter unfiltered, after the base class has seen it.
        mPresenter.onActResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a screen being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
