/*
 * Binds seven views of a TradeInfoActivity layout to the activity's fields and clears them on
 * unbind. The one-argument constructor searches under the window's decor view, the two-argument
 * one under any given root. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if
 * the id is absent or the view has another type.
 */
package co.calverel.app.ui.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class TradeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only from binding until unbind; null afterwards marks the binding as cleared.
   */
  private TradeInfoActivity target;

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeInfoActivity_ViewBinding(TradeInfoActivity target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(view, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    target.rvItem = Utils.findRequiredViewAsType(view, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(view, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(view, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradeInfoActivity target = this.target;
    // A second unbind stops here with an exception rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibBack = null;
    target.tvRightTitle = null;
    target.imgTitleRight = null;
    target.rvItem = null;
    target.rvInfo = null;
    target.rvRecommend = null;
  }
}
