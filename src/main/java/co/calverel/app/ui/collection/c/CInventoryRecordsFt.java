/*
 * Pairs two interfaces; only IPInventoryRecordsFt adds a method, initWeight, which receives the
 * records RecyclerView.
 */
package co.calverel.app.ui.collection.c;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CInventoryRecordsFt {

    interface IPInventoryRecordsFt extends CommonInterface {
        void initWeight(RecyclerView rvRecords);

    }

    interface IVInventoryRecordsFt extends BaseView {

    }
}
