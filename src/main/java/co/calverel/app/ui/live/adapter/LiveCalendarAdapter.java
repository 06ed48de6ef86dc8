/*
 * Binds each day cell of the live calendar list. The text shows the day of the month, the cell
 * background depends on the item's month type and on whether the day is after the shared reference
 * date HGTimeUtils.date, and the text colors mark the selected day and today. convert hands every
 * row to setCalendarColor, which does all of this work. The adapter also holds an optional date
 * that falls back to that same shared reference date.
 */
package co.calverel.app.ui.live.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.ui.live.model.LiveCalendarModel;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

public class LiveCalendarAdapter extends BaseQuickAdapter<LiveCalendarModel, BaseViewHolder> {

    private Date date;


    public LiveCalendarAdapter() {
        super(R.layout.item_rv_live_calendar);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveCalendarModel item) {

        setCalendarColor(item, helper.getView(R.id.tv_calendar), helper.getView(R.id.cl_calendar));

    }

    /**
     * Returns before touching any view when the item or its date is null, so such a cell keeps
     * whatever its recycled holder last showed.
     */
    private void setCalendarColor(LiveCalendarModel item, TextView tvCalendar, ConstraintLayout clCalendar) {
        if (item == null) {
            return;
        }
        if (item.getDate() == null) {
            return;
        }

        tvCalendar.setText(TimeUtils.date2String(item.getDate(), "d"));

        // time span unit: one day in milliseconds
        if (Integer.valueOf(-1).equals(item.getMonthType())) {
            // getTimeSpan subtracts the item date from the reference date, so a span of 0 or more
            // means the day is on or before it. For example, a reference on the 10th and an item
            // on the 12th give -2 and the grey ffcbcbcb background. Types -1 and 1 use fff2f5f8
            // for earlier days, type 0 uses white, and any other type sets no background.
            long lastDay = TimeUtils.getTimeSpan(HGTimeUtils.date, item.getDate(), TimeConstants.DAY);
            if (lastDay >= 0) {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fff2f5f8));
            } else {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ffcbcbcb));
            }
        } else if (Integer.valueOf(0).equals(item.getMonthType())) {
            long lastDay = TimeUtils.getTimeSpan(HGTimeUtils.date, item.getDate(), TimeConstants.DAY);
            if (lastDay >= 0) {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ffcbcbcb));
            }
        } else if (Integer.valueOf(1).equals(item.getMonthType())) {
            long lastDay = TimeUtils.getTimeSpan(HGTimeUtils.date, item.getDate(), TimeConstants.DAY);
            if (lastDay >= 0) {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fff2f5f8));
            } else {
                clCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ffcbcbcb));
            }
        }
        // Selection wins over the today highlight, and both branches set the text color and
        // background, so a recycled cell never keeps the selected look.
        if (BoolUtils.value(item.getSelected())) {
            tvCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_main_color));
        } else {
            if (TimeUtils.isToday(item.getDate())) {
                tvCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.ff3894ff));
            } else {
                tvCalendar.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
            }
            tvCalendar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
    }

    /**
     * Returns the shared HGTimeUtils.date while no date has been set.
     */
    public Date getDate() {
        return date == null ? HGTimeUtils.date : date;
    }

    public void setDate(Date date) {
        this.date = date;
    }


}
