/*
 * Fragment that shows inventory records in a single RecyclerView. The list view is passed to
 * PInventoryRecordsFt, which fills it.
 */
package co.calverel.app.ui.collection;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.collection.c.CInventoryRecordsFt;
import co.calverel.app.ui.collection.p.PInventoryRecordsFt;

public class InventoryRecordsFt extends BaseFragment<CInventoryRecordsFt.IVInventoryRecordsFt, PInventoryRecordsFt> implements CInventoryRecordsFt.IVInventoryRecordsFt {
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void createPresenter() {
        mPresenter = new PInventoryRecordsFt(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after createPresenter has set mPresenter; the presenter gets the list only here.
        mPresenter.initWeight(rv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_records;
    }
}
