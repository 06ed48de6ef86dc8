/*
 * A login screen whose thirteen bound views are all handed to a PLogin presenter in initData, so
 * the screen's behavior lives in the presenter rather than here. initData relies on mPresenter
 * having already been set by initPresenter. When the screen is destroyed it sets the app-wide
 * can-login flag back to true.
 */
package co.calverel.app.ui.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.base.BaseApp;
import co.calverel.app.interfaces.ICancelSureListener;
import co.calverel.app.ui.login.c.CLogin;
import co.calverel.app.ui.login.p.PLogin;

import com.google.android.material.tabs.TabLayout;

public class LoginActivity extends BaseActivity<CLogin.IVLogin, PLogin>
        implements CLogin.IVLogin, ICancelSureListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tb_choose_login)
    TabLayout tbChooseLogin;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_input_password)
    EditText edInputPassword;
    @BindView(R.id.img_pass_show)
    ImageView imgPassShow;
    @BindView(R.id.group_password)
    Group groupPassword;
    @BindView(R.id.ed_input_sms_code)
    EditText edInputSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.group_sms_code)
    Group groupSmsCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view.
        mPresenter = new PLogin(this);
    }

    @Override
    protected void initData() {
        mPresenter.initWeight(tvTitle, ibBack, tbChooseLogin, edPhone, edInputPassword, imgPassShow,
                groupPassword, edInputSmsCode, tvSmsCode, groupSmsCode, tvLogin, tvService, cbAgree);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_tablog;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so the flag is already true before the base class tears the
        // screen down.
        BaseApp.getInstance().setCanLogin(true);
        super.onDestroy();
    }
}
