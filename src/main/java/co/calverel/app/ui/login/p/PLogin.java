/*
 * Drives the login screen. initWeight stores the widgets, registers this presenter as the click
 * listener and installs the tab listener. Tab position 0 means SMS-code login and position 1 means
 * password login. login checks the input with canLogin, then posts the phone number together with
 * the code or the password as JSON. Either success path ends in loginSuc, which refreshes the
 * basic data and the user info and closes the screen. Every other method reads fields that only
 * initWeight sets, so it must run first.
 */
package co.calverel.app.ui.login.p;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import co.calverel.app.R;
import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.base.Constants;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.ActIntentUtils;
import co.calverel.app.tlgutils.AndroidUtils;
import co.calverel.app.tlgutils.CheckUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.login.c.CLogin;
import co.calverel.app.ui.login.model.Login;
import co.calverel.app.ui.login.model.LoginBean;
import co.calverel.app.ui.login.model.SmsLoginBean;
import co.calverel.app.ui.web.bean.WebViewIntentModel;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

public class PLogin extends BasePresenter<CLogin.IVLogin> implements CLogin.IPLogin, View.OnClickListener {
    private CLogin.IVLogin mView;
    /**
     * These fields are set only in initWeight and stay null until it runs.
     */
    private TabLayout tbChooseLogin;
    private EditText edPhone, edInputPassword, edInputSmsCode;
    private ImageView imgPassShow;
    private Group groupPassword, groupSmsCode;
    private TextView tvLogin, tvSmsCode;
    private CheckBox cbAgree;

    public PLogin(CLogin.IVLogin mView) {
        this.mView = mView;
    }

    @Override
    public void initWeight(TextView tvTitle, ImageView ibBack,
                           TabLayout tbChooseLogin,
                           EditText edPhone, EditText edInputPassword,
                           ImageView imgPassShow,
                           Group groupPassword,
                           EditText edInputSmsCode, TextView tvSmsCode, Group groupSmsCode,
                           TextView tvLogin,
                           TextView tvService, CheckBox cbAgree) {
        this.tbChooseLogin = tbChooseLogin;
        this.edPhone = edPhone;
        this.edInputPassword = edInputPassword;
        this.imgPassShow = imgPassShow;
        this.groupPassword = groupPassword;
        this.cbAgree = cbAgree;
        this.tvLogin = tvLogin;
        this.groupSmsCode = groupSmsCode;
        this.tvSmsCode = tvSmsCode;
        this.edInputSmsCode = edInputSmsCode;
        AndroidUtils.setRandom();
        tvTitle.setText(Constants.getString(R.string.str_account_login));
        ibBack.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvSmsCode.setOnClickListener(this);
        imgPassShow.setOnClickListener(this);
        // Only later tab selections toggle the groups; the initial visibility is whatever the
        // groups already have.
        initTab(tbChooseLogin);
    }

    @Override
    public void initTab(TabLayout layout) {
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the SMS-code group and hides the password group, and position 1
                // does the reverse. canLogin and login read the selected position with the same
                // meaning.
                switch (tab.getPosition()) {
                    case 0:
                        groupPassword.setVisibility(View.GONE);
                        groupSmsCode.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        groupPassword.setVisibility(View.VISIBLE);
                        groupSmsCode.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        switch (v.getId()) {
            case R.id.ib_back:
                getAct().finish();
                break;
            case R.id.img_clear_phone:
                edPhone.setText("");
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_service:
                // Opens the service agreement page at ApiConfig.URL_SERVICE in the in-app web
                // view.
                WebViewIntentModel model = new WebViewIntentModel();
                model.setTitle("服务协议");
                model.setUrl(ApiConfig.URL_SERVICE);
                ActIntentUtils.startWebViewAct(getContext(), model);
                break;
            case R.id.img_pass_show:
                showOrHide();
                break;
            case R.id.tv_sms_code:
                // The code request is sent only after canGetSms has accepted the phone field.
                if (canGetSms()) {
                    getSmsCode(true, "");
                }
                break;
        }
    }

    @Override
    public void showOrHide() {
        // The cursor position is saved so it can be put back after the input type changes.
        int index = edInputPassword.getSelectionStart();

        // Only the exact hidden-password type switches to visible. Any other type, including the
        // visible variant, becomes hidden, so a field that starts with some other type turns
        // hidden on its first tap.
        if (edInputPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            edInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgPassShow.setImageResource(R.mipmap.icon_yincang);
        } else {
            edInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgPassShow.setImageResource(R.mipmap.icon_xianshi);
        }
        edInputPassword.setSelection(index);
    }


    @Override
    public boolean canGetSms() {
        // Checks only that the trimmed phone text is non-empty; the string is the message handed
        // to CheckUtils.
        return CheckUtils.notEmpty(edPhone.getText().toString().trim(), "请输入正确的手机号");
    }

    @Override
    public boolean canLogin() {
        // valueIsEmpty returns true for an empty value, so each failed check returns false. For
        // example, a phone typed as three spaces trims to "" and fails before the tab is looked
        // at. After that, tab 0 requires the code and any other tab requires the password.
        if (CheckUtils.valueIsEmpty(edPhone.getText().toString().trim(), "请输入正确的手机号")
        ) {
            return false;
        }
        if (tbChooseLogin.getSelectedTabPosition() == 0) {
            if (CheckUtils.valueIsEmpty(edInputSmsCode.getText().toString().trim(), "请输入验证码")) {
                return false;
            }
        } else {
            if (CheckUtils.valueIsEmpty(edInputPassword.getText().toString().trim(), "请输入密码")
            ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void login() {
        // Running this validation first stops a request from being posted with an empty phone or
        // an empty credential.
        if (!canLogin()) {
            return;
        }
        if (tbChooseLogin.getSelectedTabPosition() == 0) {
            loginByCode(true, "");
        } else {
            loginByPassword(true, "");
        }
    }


    @Override
    public void getSmsCode(boolean showDialog, String str) {
        Login login = new Login();
        // The body is this Login object serialized to JSON by fastjson.
        login.setPhone(edPhone.getText().toString());

        model.post("authc/calverel/sms/sendSmsCode", null, JSON.toJSONString(login), new HttpCallBack<Object>(showDialog) {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()) {
                    Toasts.showToast("发送成功");
                    // Starts AppConfig's timer on the send-code button with the value 60, and only
                    // after a successful send while the view is attached.
                    AppConfig.getInstance().startTimer(tvSmsCode, 60L);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (isViewAttached()) {

                }
            }
        });
    }

    @Override
    public void loginByCode(boolean showDialog, String str) {
        Login login = new Login();
        login.setPhone(edPhone.getText().toString());
        login.setSmsCode(edInputSmsCode.getText().toString());

        model.post("authc/calverel/login/sms", null, JSON.toJSONString(login), new HttpCallBack<SmsLoginBean>(showDialog) {
            @Override
            public void onSuccess(SmsLoginBean data) {
                // The payload is not read; loginSuc does all the follow-up work and checks the
                // view itself.
                loginSuc("");
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    @Override
    public void loginByPassword(boolean showDialog, String str) {
        try {
            Login login = new Login();
            login.setPhone(edPhone.getText().toString());
            login.setPassword(edInputPassword.getText().toString());

            // The success payload is parsed as a LoginBean here, whereas SMS-code login uses
            // SmsLoginBean; both are ignored.
            model.post("authc/calverel/login/pwd", null, JSON.toJSONString(login), new HttpCallBack<LoginBean>(showDialog) {
                @Override
                public void onSuccess(LoginBean data) {
                    loginSuc("");
                }

                @Override
                public void onFail(String code, String msg) {
                }
            });
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loginSuc(String str) {
        // A result that arrives after the view has detached does nothing.
        if (isViewAttached()) {
            // Fetches the basic data and the user info, then closes the login screen.
            NetRequestUtil.basic(false, "", null);
            UserUtils.getUserInfo(false, null);
            getAct().finish();
            // When ActivityUtils reports no top activity after finish, EntryActivity is started
            // from this activity's context.
            if (ActivityUtils.getTopActivity()==null) {
                getAct().startActivity(new Intent(getContext(), EntryActivity.class));
            }
        }
    }
}
