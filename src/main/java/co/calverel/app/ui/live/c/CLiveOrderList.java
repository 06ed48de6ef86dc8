package co.calverel.app.ui.live.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CLiveOrderList {
    interface IVLiveOrderList extends BaseView {

    }

    /**
     * Presenter contract for the live order list.
     */
    interface IPLiveOrderList extends CommonInterface {
        int headCount();

       /**
        * Loads the current page of orders, with or without the loading dialog.
        */
       void clockInOrderList(boolean dialogOpen, String extra);
    }
}
