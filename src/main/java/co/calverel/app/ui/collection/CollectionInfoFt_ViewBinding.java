/*
 * ButterKnife binding for CollectionInfoFt. It looks up sixteen required views by id under the
 * supplied root view and writes them into the fragment's fields. unbind sets all of them back to
 * null. Only the constructor that takes an explicit root is present, because a fragment's views
 * live under its own root view rather than a window's decor view. Each lookup throws at
 * construction if an id is missing from the layout or has another view type, so the layout and
 * these field types must stay in step.
 */
package co.calverel.app.ui.collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class CollectionInfoFt_ViewBinding implements Unbinder {
  private CollectionInfoFt target;

  public CollectionInfoFt_ViewBinding(CollectionInfoFt target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this lookup fails.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.edCount = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'edCount'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.edEdition = Utils.findRequiredViewAsType(source, R.id.ed_edition, "field 'edEdition'", EditText.class);
    target.edCrownStart = Utils.findRequiredViewAsType(source, R.id.ed_crown_start, "field 'edCrownStart'", EditText.class);
    target.tvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    target.edCrownEnd = Utils.findRequiredViewAsType(source, R.id.ed_crown_end, "field 'edCrownEnd'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvRatingAgency = Utils.findRequiredViewAsType(source, R.id.tv_rating_agency, "field 'tvRatingAgency'", TextView.class);
    target.edScore = Utils.findRequiredViewAsType(source, R.id.ed_score, "field 'edScore'", EditText.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvNumberType = Utils.findRequiredViewAsType(source, R.id.tv_number_type, "field 'tvNumberType'", TextView.class);
    target.tvDenomination = Utils.findRequiredViewAsType(source, R.id.tv_denomination, "field 'tvDenomination'", TextView.class);
    target.imgKeyboard = Utils.findRequiredViewAsType(source, R.id.img_keyboard, "field 'imgKeyboard'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionInfoFt target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may already belong to
    // a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to views from its old view tree.
    target.edName = null;
    target.tvType = null;
    target.edCount = null;
    target.tvUnit = null;
    target.edEdition = null;
    target.edCrownStart = null;
    target.tvAppearance = null;
    target.edRemarks = null;
    target.edCrownEnd = null;
    target.rvPic = null;
    target.tvRatingAgency = null;
    target.edScore = null;
    target.tvProductType = null;
    target.tvNumberType = null;
    target.tvDenomination = null;
    target.imgKeyboard = null;
  }
}
