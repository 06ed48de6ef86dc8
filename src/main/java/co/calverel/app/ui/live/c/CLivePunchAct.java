package co.calverel.app.ui.live.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

public interface CLivePunchAct {
    interface IVLivePunchAct extends BaseView {

    }

    /**
     * Presenter contract for the punch screen.
     */
    interface IPLivePunchAct extends CommonInterface {
        /**
         * Both callbacks report outcome as a success flag plus message.
         */
        void postClockIn(boolean success, String msg);

        void getClockIn(boolean success, String msg);
    }
}
