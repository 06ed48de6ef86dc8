/*
 * Fragment on R.layout.ft_workbenches that creates a PWorkbenches presenter, looks up one TextView
 * itself in initView and passes it to that presenter.
 */
package co.calverel.app.ui.entry;

import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.entry.c.CWorkbenches;
import co.calverel.app.ui.entry.p.PWorkbenches;

public class WorkbenchesFt extends BaseFragment<CWorkbenches.IVWorkbenches,PWorkbenches> implements CWorkbenches.IVWorkbenches {
    @Override
    protected int getLayoutId() {
        return R.layout.ft_workbenches;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PWorkbenches(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Looked up with findViewById instead of @BindView; this returns null if the layout has no
        // tv_live_calendar, and that null would be passed on.
        TextView tvLiveCalendar = view.findViewById(R.id.tv_live_calendar);
        mPresenter.initWeight(tvLiveCalendar);
    }
}
