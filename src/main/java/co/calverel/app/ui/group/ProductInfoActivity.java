/*
 * Product info screen whose logic lives in PProductInfoAct. initData hands the presenter the bound
 * title bar and the picture and button lists. The presenter also receives the results of
 * activities started from here and the supplier chosen elsewhere. USelectModel events arrive on
 * the main thread only between registration in initData and onDestroy.
 */
package co.calverel.app.ui.group;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.group.c.CProductInfoAct;
import co.calverel.app.ui.group.p.PProductInfoAct;
import co.calverel.app.ui.userselect.model.USelectModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 产品信息 (new product without the long "id" extra, otherwise that product)
 */
public class ProductInfoActivity extends BaseActivity<CProductInfoAct.IVProductInfoAct, PProductInfoAct> implements CProductInfoAct.IVProductInfoAct {

    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_title_right)
    ImageView imgTitleRight;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_btn)
    RecyclerView rvBtn;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PProductInfoAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        mPresenter.initWeight(ibBack, tvTitle, imgTitleRight, rvPic, rvBtn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_product_info;
    }

    /**
     * The supplier picked in UserSelectActivity comes back on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSupplyPhone(USelectModel model) {
        mPresenter.selectSupplyPhone(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the base class sees the result. The presenter then gets every
        // request code, including ones it did not start, and has to filter them itself.
        mPresenter.onActResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps a late supplier pick from reaching the presenter once the
        // screen is going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
