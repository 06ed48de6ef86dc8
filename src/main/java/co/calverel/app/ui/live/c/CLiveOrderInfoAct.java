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
         * Reports the address request outcome as a success flag plus message.
         */
        void getReceiverAddress(boolean success, String msg);
    }

}
