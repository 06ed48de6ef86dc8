package co.calverel.app.ui.live.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CLiveOrderInfoAct {
    interface IVLiveOrderInfoAct extends BaseView {

    }

    /**
     * Presenter contract for the live order detail screen.
     */
    interface IPLiveOrderInfoAct extends CommonInterface {
        /**
         * Loads the order's second set of receiver fields, with or without the loading dialog.
         */
        void getReceiverAddress(boolean showLoading, String tag);
    }

}
