package co.calverel.app.ui.entry.p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.entry.c.CFtIndex;

import com.google.android.material.tabs.TabLayout;

/**
 * Presenter for the home tab. It sets the header and switches between three statistics panels
 * through a TabLayout.
 */
public class PFtIndex extends BasePresenter<CFtIndex.IVFtIndex> implements CFtIndex.IPFtIndex {
  private CFtIndex.IVFtIndex mView;

  public PFtIndex(CFtIndex.IVFtIndex iv) {
    mView = iv;
  }

  @Override
  public void initWeight(TextView tv_title, ImageView iv_add, TabLayout layout, ConstraintLayout clAliveStat, ConstraintLayout clPropertyStat, ConstraintLayout clTradeStat) {
    tv_title.setText("首页");
    iv_add.setVisibility(View.GONE);

    layout.setTabMode(TabLayout.MODE_FIXED);

    TabLayout.Tab tab = layout.newTab();
    tab.setText("活跃统计");
    // The tag repeats the text and is what onTabSelected switches on. Renaming a tab means
    // changing both the tag and the matching case.
    tab.setTag("活跃统计");

    TabLayout.Tab tab2 = layout.newTab();
    tab2.setText("资产统计");
    tab2.setTag("资产统计");

    TabLayout.Tab tab3 = layout.newTab();
    tab3.setText("交易统计");
    tab3.setTag("交易统计");

    layout.addTab(tab);
    layout.addTab(tab2);
    layout.addTab(tab3);
    // The listener is added after this selection, so it does not run for it. Which panel shows
    // first depends on the layout's initial visibility.
    tab.select();

    layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab t) {

        Object tag = t.getTag();
        if (tag == null) {
          return;
        }
        // Hide all three panels, then show the one for the tag. A tag with no matching case leaves
        // all three hidden.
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
      public void onTabUnselected(TabLayout.Tab t) {

      }

      // Reselecting does nothing, since its panel is already visible.
      @Override
      public void onTabReselected(TabLayout.Tab t) {

      }
    });
  }



}
