/*
 * Butter Knife binder that fills ScanningActivity's tvTitle and ibBack from the layout and clears
 * them again on unbind.
 */
package co.calverel.app.ui.scanning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  private ScanningActivity target;

  public ScanningActivity_ViewBinding(ScanningActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanningActivity_ViewBinding(ScanningActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanningActivity target = this.target;
    // Unbinding works once: target is nulled here, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibBack = null;
  }
}
