/*
 * Presents a month calendar of selectable days together with a list of live-broadcast records
 * fetched for the chosen day. initWeight registers click listeners, then after a 50 ms delay
 * creates both adapters, loads records for HGTimeUtils.date and lays out that month through
 * setCalendar. setCalendar rewrites 42 reused grid cells with previous, current and next month
 * dates and then calls setPast, which decides which cells respond to taps. A tapped day reloads
 * records through getClockInLiveBroadcastTurnover, and a tapped record opens
 * LiveOrderListActivity. calendarAdapter, recordAdapter and tvCurrentTime are shared by every
 * method and stay null until the delayed setup has run.
 */
package co.calverel.app.ui.live.p;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.BoolUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.ui.live.LiveOrderListActivity;
import co.calverel.app.ui.live.adapter.LiveCalendarAdapter;
import co.calverel.app.ui.live.adapter.LiveRecordAdapter;
import co.calverel.app.ui.live.c.CLiveCalendar;
import co.calverel.app.ui.live.model.JumpLiveOrderAct;
import co.calverel.app.ui.live.model.LiveCalendarModel;
import co.calverel.app.ui.live.model.LiveRecordModel;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Date;
import java.util.List;

public class PLiveCalendar extends BasePresenter<CLiveCalendar.IVLiveCalendar> implements CLiveCalendar.IPLiveCalendar, OnItemClickListener, View.OnClickListener {

    public PLiveCalendar(CLiveCalendar.IVLiveCalendar mView) {
        this.mView = mView;
    }

    private LiveCalendarAdapter calendarAdapter;
    /**
     * Stored only inside the delayed runnable; setCalendar and onItemClick write the shown year
     * and month into it.
     */
    private TextView tvCurrentTime;
    private LiveRecordAdapter recordAdapter;
    private CLiveCalendar.IVLiveCalendar mView;

    @Override
    public void initWeight(TextView tvTitle,
                           ImageView ibBack,
                           TextView tvCurrentTime,
                           RecyclerView rvCalendar,
                           RecyclerView rvRecord,
                           ImageView ivPreYear,
                           ImageView ivPreMonth,
                           ImageView ivNextMonth,
                           ImageView ivNextYear) {
        ivNextYear.setOnClickListener(this);
        ivPreYear.setOnClickListener(this);
        ivPreMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvTitle.setText("直播日历");

        // Setup is posted 50 ms later on the UI thread. A setCalendar call or arrow tap that comes
        // before it reaches a null calendarAdapter and throws NullPointerException.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                calendarAdapter = new LiveCalendarAdapter();
                rvCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
                rvCalendar.setAdapter(calendarAdapter);
                calendarAdapter.setOnItemClickListener(PLiveCalendar.this);

                View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_live_calendar, null);
                calendarAdapter.setHeaderView(footView);

                // 6 行 x 7 列的日历格子
                for (int i = 0; i < 42; i++) {
                    // These 42 models are added once. setCalendar only overwrites them by index
                    // and never adds or removes any, so every month layout must fit in indices 0
                    // to 41.
                    calendarAdapter.addData(new LiveCalendarModel());
                }

                PLiveCalendar.this.tvCurrentTime = tvCurrentTime;


                recordAdapter = new LiveRecordAdapter();
                rvRecord.setLayoutManager(new LinearLayoutManager(getAct()));
                rvRecord.setAdapter(recordAdapter);
                recordAdapter.setFooterView(footView());
                recordAdapter.setOnItemClickListener(PLiveCalendar.this);
                // Records and grid both start from the shared HGTimeUtils.date.
                getClockInLiveBroadcastTurnover(true, HGTimeUtils.date, "");
                setCalendar(HGTimeUtils.date);
            }
        }, 50);


    }

    @Override
    public void setCalendar(Date date) {
        // The adapter keeps this date; the arrow buttons in onClick shift from it.
        calendarAdapter.setDate(date);
        String year = TimeUtils.date2String(date, "yyyy");
        String month = TimeUtils.date2String(date, "MM");
        tvCurrentTime.setText(year + "年" + month + "月");
        Date monthFirstDay = HGTimeUtils.getMonthFirstDay(date);
        // The loops below use this value as the grid index of the 1st, derived from the Chinese
        // weekday name of the month's first day.
        int monthFirstDayWeekIndex = HGTimeUtils.getWeekDayPosition(TimeUtils.getChineseWeek(monthFirstDay));
        // 用上个月的日期填充本月第一天之前的格子
        int indexLoop = 1;
        // Walks backward from the cell before the 1st. If the 1st is at index 3, cells 2, 1 and 0
        // get the 1st minus 1, 2 and 3 days, so index 0 holds the earliest date.
        int positionLoop = monthFirstDayWeekIndex - 1;
        while (positionLoop >= 0) {
            LiveCalendarModel model = calendarAdapter.getData().get(positionLoop);
            model.setDate(TimeUtils.getDate(monthFirstDay, -indexLoop, TimeConstants.DAY));
            // monthType is -1 for previous-month cells, 0 for the shown month and 1 for the next
            // month. monthSpanDay is what setPast reads.
            model.setMonthType(-1);
            model.setMonthSpanDay(HGTimeUtils.monthSpanDay(model.getDate()));
            positionLoop--;
            indexLoop++;
        }
        int month_days = HGTimeUtils.monthDays(year, month);
        int monthCurrentIndex = 0;
        // Current-month days start at positionLoop + 1, the index of the 1st. With the 1st at
        // index 3 and 30 days, cells 3 to 32 are filled and positionLoop ends at 32, the month's
        // last day.
        positionLoop = monthFirstDayWeekIndex - 1;
        while (monthCurrentIndex < month_days) {
            LiveCalendarModel model = calendarAdapter.getData().get(positionLoop + 1);
            model.setDate(TimeUtils.getDate(monthFirstDay, monthCurrentIndex, TimeConstants.DAY));
            model.setMonthType(0);
            model.setMonthSpanDay(HGTimeUtils.monthSpanDay(model.getDate()));
            monthCurrentIndex++;
            positionLoop++;
        }

        // 用下个月的日期填充本月最后一天之后的格子
        LiveCalendarModel monthLastCheckModel = calendarAdapter.getData().get(positionLoop);
        // nextTotel counts the cells after the last day. In the example above, 42 - 32 - 1 = 9, so
        // cells 33 to 41 get the last day plus 1 through 9 days.
        if (monthLastCheckModel.getDate() != null) {
            int nextMonthCurrentIndex = 1;
            int nextTotel = calendarAdapter.getData().size() - positionLoop - 1;
            while (nextTotel > 0) {
                LiveCalendarModel model = calendarAdapter.getData().get(positionLoop + 1);
                model.setDate(TimeUtils.getDate(monthLastCheckModel.getDate(), nextMonthCurrentIndex, TimeConstants.DAY));
                model.setMonthType(1);
                model.setMonthSpanDay(HGTimeUtils.monthSpanDay(model.getDate()));
                positionLoop++;
                nextMonthCurrentIndex++;
                nextTotel--;
            }
        }
        calendarAdapter.notifyDataSetChanged();
        // Reusing cells keeps old flags, so setPast runs after every relayout; it also clears any
        // selection.
        setPast();

    }

    @Override
    public void setPast() {
        // Each cell is judged by monthSpanDay. Null skips the cell, a positive value marks it
        // past, and a negative value marks it not past. Zero falls to a day-level comparison with
        // HGTimeUtils.date.
        for (LiveCalendarModel model : calendarAdapter.getData()) {
            model.setSelected(false);
            if (model.getMonthSpanDay() == null) {
                continue;
            } else if (model.getMonthSpanDay() > 0) {
                model.setPast(true);
                continue;
            } else if (model.getMonthSpanDay() < 0) {
                model.setPast(false);
            } else {
                if (model.getDate() == null) {
                    continue;
                }
                // getTimeSpan returns HGTimeUtils.date minus the cell date in whole days. A cell
                // on or before that date gives 0 or more and counts as past, so the same day is
                // tappable.
                long dateSpanDay = TimeUtils.getTimeSpan(HGTimeUtils.date, model.getDate(), TimeConstants.DAY);
                model.setPast(dateSpanDay >= 0);
                continue;
            }
        }
        calendarAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // One listener serves both adapters, and the adapter's class picks the branch.
        if (adapter instanceof LiveCalendarAdapter) {
            LiveCalendarModel info = calendarAdapter.getData().get(position);
            if (info == null) {
                return;
            }

            // Only cells that setPast marked past react. A null flag is read through
            // BoolUtils.value.
            if (!BoolUtils.value(info.getPast())) {
                return;
            }

            // Selection is exclusive: every cell is cleared before the tapped one is set.
            for (LiveCalendarModel model : calendarAdapter.getData()) {
                model.setSelected(false);
            }

            info.setSelected(true);
            calendarAdapter.notifyDataSetChanged();

            // The date check runs after highlighting, so a dateless cell can still show as
            // selected but loads nothing.
            if (info.getDate() == null) {
                return;
            }
            String year = TimeUtils.date2String(info.getDate(), "yyyy");
            String month = TimeUtils.date2String(info.getDate(), "MM");
            // The header follows the tapped day, which may lie in the previous or next month,
            // while the grid and the adapter date stay on the shown month.
            tvCurrentTime.setText(year + "年" + month + "月");
            getClockInLiveBroadcastTurnover(true, info.getDate(), "");
        } else if (adapter instanceof LiveRecordAdapter) {
            LiveRecordModel record = recordAdapter.getData().get(position);

            // The record's clock-in and clock-out dates, liveBroadcast and userId are copied into
            // JumpLiveOrderAct. The model is then serialised with fastjson into the
            // "intentModelString" extra.
            JumpLiveOrderAct actModel = new JumpLiveOrderAct();
            actModel.setFormDate(record.getClockInDate());
            actModel.setToDate(record.getClockOutDate());
            actModel.setLiveBroadcast(record.getLiveBroadcast());
            actModel.setUserId(record.getUserId());
            getAct().startActivity(new Intent(getAct(), LiveOrderListActivity.class).putExtra("intentModelString",
                    JSON.toJSONString(actModel)));
        }
    }

    @Override
    public void getClockInLiveBroadcastTurnover(boolean show, Date date, String stringDate) {
        if (date == null) {
            return;
        }
        // The day is sent as yyyy-MM-dd text in the startDate parameter, merged with
        // GetParamUtil's common parameters.
        String realDate = TimeUtils.date2String(date, "yyyy-MM-dd");
        model.get("authc/calverel/clockIn/getClockInLiveBroadcastTurnover",
                GetParamUtil.commonParam(new Pair<String, Object>("startDate", realDate)),
                new HttpCallBack<List<LiveRecordModel>>(show) {
            @Override
            public void onSuccess(List<LiveRecordModel> liveCalendarRecords) {
                // The reply arrives later, so the list is touched only while the view is still
                // attached.
                if (PLiveCalendar.this.isViewAttached()) {
                    recordAdapter.setList(liveCalendarRecords);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // The previous day's records must not stand for the newly picked day.
                if (PLiveCalendar.this.isViewAttached()) {
                    recordAdapter.setList(null);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each arrow shifts the date last given to setCalendar, so repeated taps add up month by
        // month or year by year. Tapping a day does not move this base date.
        switch (v.getId()) {
            case R.id.img_pre_month:
                setCalendar(HGTimeUtils.prevMonth(calendarAdapter.getDate()));
                break;
            case R.id.img_next_month:
                setCalendar(HGTimeUtils.nextMonth(calendarAdapter.getDate()));
                break;
            case R.id.img_pre_year:
                setCalendar(HGTimeUtils.prevYear(calendarAdapter.getDate()));
                break;
            case R.id.img_next_year:
                setCalendar(HGTimeUtils.nextYear(calendarAdapter.getDate()));
                break;
            case R.id.ib_back:
                // Back closes the hosting activity directly.
                getAct().finish();
                break;

            default:
                break;

        }
    }
}
