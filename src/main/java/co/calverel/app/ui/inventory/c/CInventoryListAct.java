/*
 * Declares the view and presenter contract for the inventory record list. The presenter receives
 * the back button, titles, list RecyclerView and SmartRefreshLayout through initWeight, and
 * exposes a Boolean inbound() flag.
 */
package co.calverel.app.ui.inventory.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface CInventoryListAct {

  interface IVInventoryListAct extends BaseView {

  }

  interface IPInventoryListAct extends CommonInterface {

    Boolean inbound();

    void initWeight(ImageView ivBack, TextView tvTitle, TextView tvRightTitle,
        ImageView ivRightTitleLeft, RecyclerView rvList,
        SmartRefreshLayout refreshLayout);
  }
}
