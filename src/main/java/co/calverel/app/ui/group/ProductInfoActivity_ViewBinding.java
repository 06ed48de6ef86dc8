/*
 * Binds five views of the product info screen onto the activity and clears them on unbind. They
 * are the back button, the title, a right title image and two lists. Each lookup fails fast when
 * the view is absent or has another class.
 */
package co.calverel.app.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  private ProductInfoActivity target;

  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    // Searching from the decor view means the content layout must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'rvBtn'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    // A repeat unbind throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.imgTitleRight = null;
    target.rvPic = null;
    target.rvBtn = null;
  }
}
