/*
 * Fills LoginActivity's thirteen view fields by looking up each id in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup fails when a view is missing or has the wrong type, and the field description string
 * names the field in that failure. unbind works once; a second call throws because the target has
 * already been cleared.
 */
package co.calverel.app.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.calverel.app.R;

import com.google.android.material.tabs.TabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted text only names the field for the failure message; the lookup itself uses the id
    // and class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.tbChooseLogin = Utils.findRequiredViewAsType(source, R.id.tb_choose_login, "field 'tbChooseLogin'", TabLayout.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edInputPassword = Utils.findRequiredViewAsType(source, R.id.ed_input_password, "field 'edInputPassword'", EditText.class);
    target.imgPassShow = Utils.findRequiredViewAsType(source, R.id.img_pass_show, "field 'imgPassShow'", ImageView.class);
    target.groupPassword = Utils.findRequiredViewAsType(source, R.id.group_password, "field 'groupPassword'", Group.class);
    target.edInputSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_input_sms_code, "field 'edInputSmsCode'", EditText.class);
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.groupSmsCode = Utils.findRequiredViewAsType(source, R.id.group_sms_code, "field 'groupSmsCode'", Group.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing the target first is what lets a repeated unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity holds no references to its views after unbinding.
    target.tvTitle = null;
    target.ibBack = null;
    target.tbChooseLogin = null;
    target.edPhone = null;
    target.edInputPassword = null;
    target.imgPassShow = null;
    target.groupPassword = null;
    target.edInputSmsCode = null;
    target.tvSmsCode = null;
    target.groupSmsCode = null;
    target.tvLogin = null;
    target.tvService = null;
    target.cbAgree = null;
  }
}
