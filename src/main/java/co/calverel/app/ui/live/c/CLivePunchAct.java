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
         * Both take a flag for the loading dialog; postClockIn also takes the live room chosen for
         * a clock-in, or "" for a clock-out.
         */
        void postClockIn(boolean dialogOpen, String liveBroadcast);

        void getClockIn(boolean dialogOpen, String extra);
    }
}
