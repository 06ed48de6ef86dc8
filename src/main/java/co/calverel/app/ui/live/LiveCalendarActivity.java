/*
 * Shows a calendar screen whose behaviour lives in PLiveCalendar. The activity only creates the
 * presenter and, during data setup, passes it the screen's views.
 */
package co.calverel.app.ui.live;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.live.c.CLiveCalendar;
import co.calverel.app.ui.live.p.PLiveCalendar;

public class LiveCalendarActivity extends BaseActivity<CLiveCalendar.IVLiveCalendar,PLiveCalendar>
        implements CLiveCalendar.IVLiveCalendar{
    @Override
    protected void initPresenter() {
        super.initPresenter();
        // initData dereferences mPresenter, so this assignment has to happen before initData runs.
        this.mPresenter = new PLiveCalendar(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ImageView ib_back = findViewById(R.id.ib_back);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_current_time = findViewById(R.id.tv_current_time);
        RecyclerView rv_calendar = findViewById(R.id.rv_calendar);
        RecyclerView rv_record = findViewById(R.id.rv_record);
        ImageView img_pre_year = findViewById(R.id.img_pre_year);
        ImageView img_pre_month = findViewById(R.id.img_pre_month);
        ImageView img_next_month = findViewById(R.id.img_next_month);
        ImageView img_next_year = findViewById(R.id.img_next_year);
        // The arguments must follow initWeight's parameter order: title, back button, current-time
        // label, the calendar and record lists, then the arrows as previous year, previous month,
        // next month and next year.
        mPresenter.initWeight(tv_title,ib_back,tv_current_time,rv_calendar,rv_record,img_pre_year,img_pre_month,img_next_month,img_next_year);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id read in initData.
        return R.layout.act_live_calendar;
    }
}
