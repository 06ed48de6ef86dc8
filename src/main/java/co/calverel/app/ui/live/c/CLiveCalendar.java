/*
 * Declares the view and presenter contract for the live calendar screen. The view adds nothing to
 * BaseView, while the presenter sets up the screen's widgets and its two lists, moves the calendar
 * to a date and loads the records for a day.
 */
package co.calverel.app.ui.live.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import java.util.Date;

public interface CLiveCalendar {
    interface IVLiveCalendar extends BaseView {

    }

    interface IPLiveCalendar extends CommonInterface {
       void setCalendar(Date date);

        void setPast();

        void initWeight(TextView tvTitle, ImageView ibBack, TextView tvCurrentTime, RecyclerView rvCalendar, RecyclerView rvRecord, ImageView ivPreYear, ImageView ivPreMonth, ImageView ivNextMonth, ImageView ivNextYear);

        /**
         * Loads the records of the given day, with or without the loading indicator.
         */
        void getClockInLiveBroadcastTurnover(boolean show, Date date, String stringDate);
    }

}
