/*
 * Assigns InventoryDetailActivity's view fields from its layout and clears them on unbind, under
 * the same rules as the other bindings. Every id must be present with the declared type or
 * construction throws, and unbind may run only once.
 */
package co.calverel.app.ui.inventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  private InventoryDetailActivity target;

  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target, View source) {
    this.target = target;

    // Fields are filled in source order; an exception from a missing id leaves the ones before it
    // set.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    target.textView76 = Utils.findRequiredViewAsType(source, R.id.textView76, "field 'textView76'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // edCount, edPrice and edNumber are EditTexts, the editable fields here; the other text fields
    // are TextViews.
    target.edCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'edCount'", EditText.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvCrown = Utils.findRequiredViewAsType(source, R.id.tv_crown, "field 'tvCrown'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryDetailActivity target = this.target;
    // A null target means unbind already ran; a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fourteen fields the constructor assigned.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvPriceTitle = null;
    target.textView76 = null;
    target.tvUnit = null;
    target.tvName = null;
    target.edCount = null;
    target.edPrice = null;
    target.tvClass = null;
    target.tvCrown = null;
    target.tvRemarks = null;
    target.tvSure = null;
    target.edNumber = null;
    target.imgAdd = null;
  }
}
