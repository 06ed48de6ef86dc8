/*
 * Contract for WorkbenchesFt. Both nested interfaces extend BaseView, and the presenter one
 * declares initWeight for the tv_live_calendar TextView.
 */
package co.calverel.app.ui.entry.c;

import android.widget.TextView;

import co.calverel.app.base.BaseView;

public interface CWorkbenches {

    interface IVWorkbenches extends BaseView{

    }
    interface IPWorkbenches extends BaseView{
        void initWeight(TextView tvLiveCalendar);
    }
}
