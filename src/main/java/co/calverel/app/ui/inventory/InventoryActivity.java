/*
 * Screen for one inventory record, whose logic lives in PInInventoryAct. In a single initData call
 * it hands all the ButterKnife-bound views to the presenter, from the title bar through the source
 * and logistics groups to the button list. Line items come back as CollectionModel events on the
 * main thread, but only while the activity is registered with EventBus.
 */
package co.calverel.app.ui.inventory;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.inventory.c.CInInventoryAct;
import co.calverel.app.ui.inventory.p.PInInventoryAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 入库 / 出库 / 调拨 记录
 */
public class InventoryActivity extends BaseActivity<CInInventoryAct.IVInInventoryAct, PInInventoryAct>
        implements CInInventoryAct.IVInInventoryAct {
    /**
     * ButterKnife fills each field from the id in its annotation. Every binding here is required,
     * so removing or renaming an id in act_inventory without updating the field makes binding
     * fail.
     */
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ed_source)
    EditText edSource;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_scanning)
    ImageView imgScanning;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_kdxd)
    TextView tvKdxd;
    @BindView(R.id.tv_qrdc)
    TextView tvQrdc;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView7)
    TextView textView7;
    /**
     * These are ConstraintLayout Groups, so changing a Group's visibility shows or hides all the
     * views it references together.
     */
    @BindView(R.id.group_source)
    Group groupSource;
    @BindView(R.id.group_logistics)
    Group groupLogistics;
    @BindView(R.id.rv_btn)
    RecyclerView rvBtn;
    @BindView(R.id.tv_call_in_time)
    TextView tvCallInTime;
    @BindView(R.id.tv_call_in_user)
    TextView tvCallInUser;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.ed_logistics_number)
    EditText edLogisticsNumber;
    @BindView(R.id.img_logistics_scan)
    ImageView imgLogisticsScan;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PInInventoryAct(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // InventoryDetailActivity also subscribes to CollectionModel. While both screens are
        // registered, each post reaches both of them, and each presenter's tag check decides
        // whether it uses the model.
        EventBus.getDefault().register(this);
        // The order is the presenter's parameter order.
        mPresenter.initWeight(ibBack, tvTitle, tvWarehouse, tvType, tvUser, tvTime, edSource, edAmount,
                imgAdd, imgScanning, rv, tvCancel, tvKdxd, tvQrdc, tvCommit, tvTypeTitle, textView,
                textView5, textView7, groupSource, groupLogistics, rvBtn, tvCallInTime, tvCallInUser,
                tvLogisticsCompany, edLogisticsNumber, imgLogisticsScan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory;
    }

    /**
     * The line item finished in InventoryDetailActivity; the presenter keeps only items tagged
     * inbound, outbound or retrieval.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItem(CollectionModel model) {
        mPresenter.selectModel(model);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no CollectionModel reaches the presenter once
        // destruction has begun.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
