/*
 * Attaches a vertical LinearLayoutManager and a new InventoryRecordsAdapter to the given list;
 * this presenter requests no data and loads nothing into the adapter.
 */
package co.calverel.app.ui.collection.p;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.ui.collection.adapter.InventoryRecordsAdapter;
import co.calverel.app.ui.collection.c.CInventoryRecordsFt;

public class PInventoryRecordsFt extends BasePresenter<CInventoryRecordsFt.IVInventoryRecordsFt> implements CInventoryRecordsFt.IPInventoryRecordsFt {
    private InventoryRecordsAdapter recordsAdapter;
    private CInventoryRecordsFt.IVInventoryRecordsFt mView;

    public PInventoryRecordsFt(CInventoryRecordsFt.IVInventoryRecordsFt mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(RecyclerView list) {
        // recordsAdapter stays null until initWeight runs, so initWeight must come before any use
        // of it.
        recordsAdapter = new InventoryRecordsAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(recordsAdapter);
    }
}
