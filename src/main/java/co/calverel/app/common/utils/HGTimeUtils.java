/*
 * Date and time helpers built on Calendar and the utilcode TimeUtils. The pattern constants and
 * six-flag column masks are meant to be passed together to getTime. getTime opens a bottom-sheet
 * picker that parses its preselected text with the given format and writes the chosen date back
 * with that same format. The other helpers find the first or last day of a month, count the days
 * in a month from year and month strings, map weekday labels to positions, and shift dates by one
 * month or year. Every method is static, and only monthSpanDay reads the shared date field.
 */
package co.calverel.app.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.tlgutils.CalUtils;
import co.calverel.app.tlgutils.StrUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * 时间工具类
 *
 */
public class HGTimeUtils {

    /**常用的时间 yyyy */
    public static final String STR_Y = "yyyy";
    /**常用的时间 yyyy-MM */
    public static final String STR_Y_M = "yyyy-MM";
    /**常用的时间 yyyy-MM-dd */
    public static final String STR_Y_M_D = "yyyy-MM-dd";
    /**常用的时间 yyyy-MM-dd HH:mm */
    public static final String STR_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

    /**
     * Pattern down to seconds; it pairs with the all-columns mask true_6 when used in getTime.
     */
    public static final String STR_Y_M_D_H_M_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Time-of-day pattern only, on a 24-hour clock.
     */
    public static final String H_M_SS = "HH:mm:ss";

    /**
     * Created once when the class loads and never reassigned, so monthSpanDay measures from the
     * month that contains this instant.
     */
    public static final Date date = new Date();


    /**年 月 日 时*/
    public static final boolean[] true_4 = {true, true, true, true, false, false};
    /**
     * 年 月 日
     */
    public static final boolean[] true_3 = {true, true, true, false, false, false};

    /**
     * 年 月 日 ＋ 时 分
     */
    public static final boolean[] true_5 = { true, true, true, true, true, false };

    /**
     * Masks are indexed year, month, day, hour, minute, second, in the order
     * TimePickerBuilder.setType reads them; this one shows all six columns.
     */
    public static final boolean[] true_6 = { true, true, true, true, true, true };

    /**年*/
    public static final boolean[] true_1 = {true, false, false, false, false, false};
    /**
     * 年 月
     */
    public static final boolean[] true_2 = {true, true, false, false, false, false};

    /**
     * 日期时间选择器
     *
     * @param mContext 调用接口的事实对象
     * @param format 传入需要的日期格式 STR_Y_M_D
     */
    public static void getTime(Context mContext, final TextView textView, final String time, final String format,
                               final int start, final int end, String title, final boolean[] columns) {
        // All three calendars start at now. A non-positive start or end therefore bounds the
        // picker range at the present moment, and calendar becomes the preselected value.
        Calendar calendar=Calendar.getInstance();
        Calendar startDate=Calendar.getInstance();
        if (start > 0){
            // Only year, month and day change, and the current time of day is kept; with start 10
            // the range opens on January 1 ten years back.
            startDate.set(calendar.get(Calendar.YEAR)-start,Calendar.JANUARY, 1);
        }
        Calendar endDate=Calendar.getInstance();
        if (end > 0){
            // With end 5 the range closes on January 1 five years ahead; with end 0 nothing later
            // than now can be picked.
            endDate.set(calendar.get(Calendar.YEAR)+end,Calendar.JANUARY, 1);
        }
        // Preselects time when it parses with the caller's format; otherwise today is preselected.
        Date d = StrUtils.empty(time) ? null : TimeUtils.string2Date(time, format);
        if (d != null){
            calendar.setTime(d);

            if (startDate.compareTo(calendar) > 0){
                calendar.setTime(d);
            }
        }

        // The chosen Date is formatted with the same pattern used to parse time, so the TextView
        // text can be fed back into the next call as time.
        TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                    String stime = TimeUtils.date2String(date, format);
                    if(textView!=null){
                        textView.setText(stime);
                    }
                } })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                }).setType(columns)
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setItemVisibleCount(7)
                .setLineSpacingMultiplier(4.0f)
                .isAlphaGradient(true)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_main_color))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_666))
                .build();
        // The container is stretched to full width and pinned to the bottom, so the picker appears
        // as a bottom sheet with a light dim behind it.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }

    /**
     * Returns true only when the text parses with the library's default pattern; empty input and
     * parse exceptions both give false.
     */
    public static boolean isDate(String time){
        if(StrUtils.empty(time)){
            return false;
        }
        try{
            Date d = TimeUtils.string2Date(time);
            return d != null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取月初
     * @param date 日期
     * @return 月初日期
     */
    public static Date getMonthFirstDay(Date date){
        // A null date yields the current moment rather than the first day of any month.
        if(date == null){
            return new Date();
        }
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天
        // Only the day of the month changes, so hour, minute, second and millisecond come from the
        // input.
        return cal.getTime();
    }

    /**
     * 获取月末
     * @param date 日期
     * @return 月末日期
     */
    public static Date getMonthLastDay(Date date){
        if(date == null){
            return new Date();
        }
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        /*使用当月的最大天数来设置日*/
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        // The time of day is kept, so 10:30 on April 5th returns 10:30 on April 30th, not the end
        // of that day.
        return cal.getTime();
    }

    public static int getWeekDayPosition(String weekDay) {
        // Empty input and any unrecognized label both give 0, the same as 周一, so callers cannot
        // tell them apart.
        if (StrUtils.empty(weekDay)) {
            return 0;
        }

        int index = 0;
        // Positions count from Monday as 0 through Sunday as 6.
        switch (weekDay) {
            case "周一":
                index = 0;
                break;
            case "周二":
                index = 1;
                break;
            case "周三":
                index = 2;
                break;
            case "周四":
                index = 3;
                break;
            case "周五":
                index = 4;
                break;
            case "周六":
                index = 5;
                break;
            case "周日":
                index = 6;
                break;
        }
        return index;
    }

    /***
     * 方法描述：根据输入的年、月获取指定月份的天数
     * @param month 01月 02月....
     * @param year 1年   2019年
     * @return
     */
    public static int monthDays(String year, String month) {
        // A missing year or month falls back to 30 days.
        if (StrUtils.empty(year) || StrUtils.empty(month)) {
            return 30;
        }

        int days = 30;
        // Months must be two-digit strings: "1" or "13" match no case and return the default 30.
        switch (month) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                days = 31;
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                days = 30;
                break;
            case "02":
                days = 28;
                // February has 29 days in leap years: divisible by 4, but not by 100 unless by 400,
                // e.g. "2024" and "2000" give 29, "2023" and "1900" give 28.
                if (CalUtils.remainder(year, "4").equals("0") && (!CalUtils.remainder(year, "100").equals("0") || CalUtils.remainder(year, "400").equals("0"))) {
                    days = 29;
                }
                break;
        }
        return days;
    }


    /**
     * 方法描述：计算当前月初与指定日期月初的间距 以天为单位
     *
     * @param date1 时间
     * @return 返回的时间间距天
     */
    public static Long monthSpanDay(Date date1) {
        if (date1 == null) {
            return null;
        }
        // Both ends are moved to day 1 of their months, each keeping its time of day, and the span
        // comes back in days. A date in March and a date1 in May with equal times of day are 61
        // days apart.
        return TimeUtils.getTimeSpan(HGTimeUtils.getMonthFirstDay(date), HGTimeUtils.getMonthFirstDay(date1), TimeConstants.DAY);
    }

    /**
     * 获取当前日期的上一年
     *
     * @param date
     * @return
     */
    public static Date prevYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day when the target month is shorter, so February 29th moves to
        // February 28th of the previous year.
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * 获取当前日期的上一月
     *
     * @param date
     * @return
     */
    public static Date prevMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // March 31st becomes the last day of February, 28 or 29, instead of spilling into March;
        // the time of day is unchanged.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * 获取当前日期的下一月
     *
     * @param date
     * @return
     */
    public static Date nextMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // January 31st becomes February 28th or 29th, clamped the same way as in prevMonth.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 获取当前日期的下一年
     *
     * @param date
     * @return
     */
    public static Date nextYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // February 29th becomes February 28th of the next year.
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }
}
