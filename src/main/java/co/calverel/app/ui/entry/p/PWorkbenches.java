/*
 * Wires the workbench fragment's two buttons and opens the live-punch or live-calendar activity
 * for whichever one is clicked.
 */
package co.calverel.app.ui.entry.p;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.ui.entry.c.CWorkbenches;
import co.calverel.app.ui.live.LiveCalendarActivity;
import co.calverel.app.ui.live.LivePunchActivity;

public class PWorkbenches extends BasePresenter<CWorkbenches.IVWorkbenches> implements CWorkbenches.IPWorkbenches, View.OnClickListener {
  private CWorkbenches.IVWorkbenches mView;

  public PWorkbenches(CWorkbenches.IVWorkbenches iv) {
    mView = iv;
  }

  @Override
  public void initWeight(TextView tvLiveCalendar) {
    // The calendar view arrives as an argument while tv_live is looked up in ftView; both share
    // this listener, which tells them apart by id.
    tvLiveCalendar.setOnClickListener(this);
    ftView.findViewById(R.id.tv_live).setOnClickListener(this);
    ((TextView) ftView.findViewById(R.id.tv_title)).setText("工作台");
  }

  @Override
  public void onClick(View view) {
    // Clicks from any other view match no case and do nothing.
    switch (view.getId()) {
      case R.id.tv_live:
        getAct().startActivity(new Intent(getAct(), LivePunchActivity.class));
        break;
      case R.id.tv_live_calendar:
        getAct().startActivity(new Intent(getAct(), LiveCalendarActivity.class));
        break;
    }
  }
}
