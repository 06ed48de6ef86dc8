/*
 * Binds the six view fields of IndexFt. The constructor looks up each id in the source view and
 * casts it to the field's type, and unbind sets the same fields back to null so the fragment keeps
 * no views afterwards.
 */
package co.calverel.app.ui.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.google.android.material.tabs.TabLayout;

public class IndexFt_ViewBinding implements Unbinder {
  private IndexFt target;

  public IndexFt_ViewBinding(IndexFt target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception whose message includes the quoted field text if
    // the id is missing or the view has another type, so the layout must contain all six ids with
    // these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.clAliveStat = Utils.findRequiredViewAsType(source, R.id.cl_alive_stat, "field 'clAliveStat'", ConstraintLayout.class);
    target.clPropertyStat = Utils.findRequiredViewAsType(source, R.id.cl_property_stat, "field 'clPropertyStat'", ConstraintLayout.class);
    target.clTradeStat = Utils.findRequiredViewAsType(source, R.id.cl_trade_stat, "field 'clTradeStat'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IndexFt target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding object also lets go of the fragment.
    this.target = null;

    target.tvTitle = null;
    target.ibBack = null;
    target.tab = null;
    target.clAliveStat = null;
    target.clPropertyStat = null;
    target.clTradeStat = null;
  }
}
