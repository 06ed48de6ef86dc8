/*
 * Edit screen for one line item of an inventory record, driven by PInventoryDetailAct. initData
 * gives the presenter the bound title bar, the count, price and number fields, the class and
 * remark texts and the confirm button. Rows picked in another list come back as CollectionModel
 * events on the main thread, between registration in initData and onDestroy.
 */
package co.calverel.app.ui.inventory;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.inventory.c.CInventoryDetailAct;
import co.calverel.app.ui.inventory.p.PInventoryDetailAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 库存明细 (one line item of a record)
 */
public class InventoryDetailActivity extends BaseActivity<CInventoryDetailAct.IVInventoryDetailAct, PInventoryDetailAct>
        implements CInventoryDetailAct.IVInventoryDetailAct {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.textView76)
    TextView textView76;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_count)
    EditText edCount;
    @BindView(R.id.ed_price)
    EditText edPrice;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_crown)
    TextView tvCrown;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PInventoryDetailAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // The presenter receives the views by position, so swapping two views of the same type
        // still compiles but wires each one to the wrong role.
        mPresenter.initWeight(ibBack, tvTitle, tvPriceTitle, textView76, tvUnit, tvName, edCount, edPrice,
                tvClass, tvCrown, tvRemarks, tvSure, edNumber, imgAdd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_detail;
    }

    /**
     * The row picked in CollectionListActivity; the presenter keeps only picks tagged inboundList,
     * outboundList or retrievalList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPick(CollectionModel model) {
        mPresenter.selectModel(model);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps picks posted during teardown away from the
        // presenter.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
