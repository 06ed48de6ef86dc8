/*
 * ButterKnife binding that sets the fragment's rv field to the view with id rv, failing if that
 * view is absent or not a RecyclerView, and clears the field again on unbind.
 */
package co.calverel.app.ui.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class InventoryRecordsFt_ViewBinding implements Unbinder {
  private InventoryRecordsFt target;

  public InventoryRecordsFt_ViewBinding(InventoryRecordsFt target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InventoryRecordsFt target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
