/*
 * Declares the contract between the login screen and its presenter. The view hands its widgets
 * over once through initWeight, and the presenter then checks the input and runs either SMS-code
 * or password login with it.
 */
package co.calverel.app.ui.login.c;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import com.google.android.material.tabs.TabLayout;

public interface CLogin {
    interface IPLogin extends CommonInterface {
        /**
         * Implementations store these widgets and the other methods read them, so this has to be
         * called before any of them.
         */
        void initWeight(TextView tvTitle, ImageView ibBack,
                        TabLayout tbChooseLogin,
                        EditText edPhone, EditText edInputPassword,
                        ImageView imgPassShow,
                        Group groupPassword,
                        EditText edInputSmsCode, TextView tvSmsCode, Group groupSmsCode,
                        TextView tvLogin,
                        TextView tvService, CheckBox cbAgree);

        /**
         * Switches the password field between hidden and visible text and updates the toggle icon
         * to match.
         */
        void showOrHide();

        boolean canGetSms();

        boolean canLogin();

        void login();

        void getSmsCode(boolean showDialog, String str);

        void loginByCode(boolean showDialog, String str);

        void loginByPassword(boolean showDialog, String str);

        void loginSuc(String str);
    }

    interface IVLogin extends BaseView {
    }
}
