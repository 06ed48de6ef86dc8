package co.calverel.app.ui.live.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import java.util.Date;

/**
 * View and presenter contracts for the live calendar screen.
 */
public interface CLiveCalendar {
    interface IVLiveCalendar extends BaseView {

    }

    interface IPLiveCalendar extends CommonInterface {
       void setCalendar(Date date);

        void setPast();

        void initWeight(TextView tvMonth, ImageView btnCalendarPrev, TextView txtToday, RecyclerView rvCalendar, RecyclerView rvWeek, ImageView btnCalendarNext, ImageView btnCalendarBack, ImageView btnCalendarToday, ImageView btnCalendarPast);

        /**
         * Receives the turnover request outcome as a success flag, a date and a message.
         */
        void getClockInLiveBroadcastTurnover(boolean success, Date getmSeclDate, String msg);
    }

}
