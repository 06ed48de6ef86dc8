/*
 * Assigns InventoryListActivity's six @BindView fields from its layout and nulls them on unbind;
 * each lookup throws if the id is missing or of another type.
 */
package co.calverel.app.ui.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryListActivity_ViewBinding implements Unbinder {
  private InventoryListActivity target;

  public InventoryListActivity_ViewBinding(InventoryListActivity target) {
    // Defaults the search root to the decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryListActivity_ViewBinding(InventoryListActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.imgRightTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_right_title_left, "field 'imgRightTitleLeft'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // srl must be a SmartRefreshLayout in the layout, or the type check fails here.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InventoryListActivity target = this.target;
    // Guards against a repeat unbind, which is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views so the activity no longer references them after this point.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.imgRightTitleLeft = null;
    target.rv = null;
    target.srl = null;
  }
}
