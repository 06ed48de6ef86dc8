/*
 * ButterKnife binding for CollectionInfoActivity. It finds each of the five annotated views by id
 * under a root view and stores them in the activity's fields. unbind nulls them again, and it may
 * run only once per binding.
 */
package co.calverel.app.ui.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.google.android.material.tabs.TabLayout;

public class CollectionInfoActivity_ViewBinding implements Unbinder {
  private CollectionInfoActivity target;

  public CollectionInfoActivity_ViewBinding(CollectionInfoActivity target) {
    // Searches from the window's decor view, so the content layout must be set before binding or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionInfoActivity_ViewBinding(CollectionInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionInfoActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibBack = null;
    target.tab = null;
    target.tvSubmit = null;
    target.imgTitleRight = null;
  }
}
