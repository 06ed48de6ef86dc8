/*
 * Binds six views of the group product list screen onto the activity's fields and nulls them on
 * unbind. The views run from the title bar widgets to the list and its pull-to-refresh container.
 * All lookups happen in the constructor, so every id must exist in the inflated layout with a
 * matching type, or construction throws.
 */
package co.calverel.app.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupProductListActivity_ViewBinding implements Unbinder {
  private GroupProductListActivity target;

  public GroupProductListActivity_ViewBinding(GroupProductListActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public GroupProductListActivity_ViewBinding(GroupProductListActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.imgRightTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_right_title_left, "field 'imgRightTitleLeft'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupProductListActivity target = this.target;
    // The stored target is cleared before the fields are nulled, so any second unbind reaches this
    // check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.imgRightTitleLeft = null;
    target.rv = null;
    target.srl = null;
  }
}
