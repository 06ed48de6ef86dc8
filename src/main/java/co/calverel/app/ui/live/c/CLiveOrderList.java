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
        * Reports the order list request outcome as a success flag plus message.
        */
       void clockInOrderList(boolean success, String msg);
    }
}
