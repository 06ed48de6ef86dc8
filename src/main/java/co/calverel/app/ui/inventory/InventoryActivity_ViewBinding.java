/*
 * Connects InventoryActivity's view fields to views in its layout and releases them again. The
 * constructor looks up every id under a root view and assigns the cast result to the matching
 * field. Butterknife's findRequiredViewAsType throws if an id is absent or the view has another
 * type, so each id must exist in the inflated layout. unbind nulls those fields once so the
 * activity stops holding views; the target reference is what marks the binding as live.
 */
package co.calverel.app.ui.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class InventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private InventoryActivity target;

  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when lookup fails.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edSource = Utils.findRequiredViewAsType(source, R.id.ed_source, "field 'edSource'", EditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgScanning = Utils.findRequiredViewAsType(source, R.id.img_scanning, "field 'imgScanning'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvKdxd = Utils.findRequiredViewAsType(source, R.id.tv_kdxd, "field 'tvKdxd'", TextView.class);
    target.tvQrdc = Utils.findRequiredViewAsType(source, R.id.tv_qrdc, "field 'tvQrdc'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    // Group fields wrap ConstraintLayout groups, so one visibility change on a group reaches every
    // view it references.
    target.groupSource = Utils.findRequiredViewAsType(source, R.id.group_source, "field 'groupSource'", Group.class);
    target.groupLogistics = Utils.findRequiredViewAsType(source, R.id.group_logistics, "field 'groupLogistics'", Group.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'rvBtn'", RecyclerView.class);
    target.tvCallInTime = Utils.findRequiredViewAsType(source, R.id.tv_call_in_time, "field 'tvCallInTime'", TextView.class);
    target.tvCallInUser = Utils.findRequiredViewAsType(source, R.id.tv_call_in_user, "field 'tvCallInUser'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.edLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.ed_logistics_number, "field 'edLogisticsNumber'", EditText.class);
    // Last lookup; a failure anywhere above stops construction, leaving earlier fields assigned
    // and later ones untouched.
    target.imgLogisticsScan = Utils.findRequiredViewAsType(source, R.id.img_logistics_scan, "field 'imgLogisticsScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every one of these fields in the activity is null, so view work must not run
    // after unbind.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvWarehouse = null;
    target.tvType = null;
    target.tvUser = null;
    target.tvTime = null;
    target.edSource = null;
    target.edAmount = null;
    target.imgAdd = null;
    target.imgScanning = null;
    target.rv = null;
    target.tvCancel = null;
    target.tvKdxd = null;
    target.tvQrdc = null;
    target.tvCommit = null;
    target.tvTypeTitle = null;
    target.textView = null;
    target.textView5 = null;
    target.textView7 = null;
    target.groupSource = null;
    target.groupLogistics = null;
    target.rvBtn = null;
    target.tvCallInTime = null;
    target.tvCallInUser = null;
    target.tvLogisticsCompany = null;
    target.edLogisticsNumber = null;
    target.imgLogisticsScan = null;
  }
}
