/*
 * Sets up the home header and a fixed three-tab bar, then keeps one of three statistics panels
 * visible to match the selected tab.
 */
package co.calverel.app.ui.entry.p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.entry.c.CFtIndex;

import com.google.android.material.tabs.TabLayout;

public class PFtIndex extends BasePresenter<CFtIndex.IVFtIndex> implements CFtIndex.IPFtIndex {
  private CFtIndex.IVFtIndex mView;

  public PFtIndex(CFtIndex.IVFtIndex iv) {
    mView = iv;
  }

  @Override
  public void initWeight(TextView tvTitle, ImageView ibBack, TabLayout layout, ConstraintLayout clAliveStat, ConstraintLayout clPropertyStat, ConstraintLayout clTradeStat) {
    tvTitle.setText("首页");
    ibBack.setVisibility(View.GONE);

    layout.setTabMode(TabLayout.MODE_FIXED);

    // Each tab's tag repeats its text because the listener switches on the tag, so these literals
    // must stay identical to the case labels below.
    TabLayout.Tab aliveTab = layout.newTab();
    aliveTab.setText("活跃统计");
    aliveTab.setTag("活跃统计");

    TabLayout.Tab propertyTab = layout.newTab();
    propertyTab.setText("资产统计");
    propertyTab.setTag("资产统计");

    TabLayout.Tab tradeTab = layout.newTab();
    tradeTab.setText("交易统计");
    tradeTab.setTag("交易统计");

    layout.addTab(aliveTab);
    layout.addTab(propertyTab);
    layout.addTab(tradeTab);
    // The listener is added after this selection, so no callback fires for it and the panels keep
    // the visibility set by the layout until the user picks a tab.
    aliveTab.select();

    layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

        Object tag = tab.getTag();
        if (tag == null) {
          return;
        }
        // All three panels are set GONE first so that only one ends visible; for example,
        // selecting the second tab leaves only clPropertyStat shown.
        ViewUtils.setVisibility(View.GONE, clAliveStat, clPropertyStat, clTradeStat);
        switch (String.valueOf(tag)) {
          case "交易统计":
            clTradeStat.setVisibility(View.VISIBLE);
            break;
          case "资产统计":
            clPropertyStat.setVisibility(View.VISIBLE);
            break;
          case "活跃统计":
            clAliveStat.setVisibility(View.VISIBLE);
            break;
        }


      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }



}
