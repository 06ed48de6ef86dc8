/*
 * Checks login by password and by SMS code against a server with no session, reading the result
 * from AppConfig. Each test builds LoginActivity, selects tab 0 for SMS or tab 1 for password, and
 * types a phone number before acting. Success means the login screen finishes, the main screen
 * starts and basic data loads. Failure means the screen stays open with no session stored.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.calverel.app.base.AppConfig;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Unlike the other tests, this server starts with nobody logged in.
     */
    @Rule
    public final AppDriver.Server server = AppDriver.server();

    private LoginActivity login(int tab, String phone) {
        // setup() runs the activity through create, start and resume, so its views are ready to
        // fill.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tb_choose_login)).getTabAt(tab).select();
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        return login;
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMainScreen() {
        LoginActivity login = login(1, "13800000001");
        ((EditText) login.findViewById(R.id.ed_input_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.waitFor(login::isFinishing);
        assertTrue(AppConfig.getInstance().isLogin());
        assertEquals(EntryActivity.class, AppDriver.next(login).getClass());
        // The main screen goes on to load basic data, which the test waits for.
        AppDriver.waitFor(() -> BasicUtils.getBasicData() != null);
    }

    @Test
    public void smsLoginWithTheSentCode() {
        LoginActivity login = login(0, "13800000002");
        login.findViewById(R.id.tv_sms_code).performClick();
        // The server keeps each sent code under its phone number, and the test reads the code back
        // from there.
        JsonObject codes = server.state().getAsJsonObject("smsCodes");
        AppDriver.waitFor(() -> codes.has("13800000002"));
        // While the countdown runs, the button's text ends in "s" and the button is disabled.
        AppDriver.waitFor(() -> login.<android.widget.TextView>findViewById(R.id.tv_sms_code).getText().toString().endsWith("s"));
        assertFalse(login.findViewById(R.id.tv_sms_code).isEnabled());
        ((EditText) login.findViewById(R.id.ed_input_sms_code)).setText(codes.get("13800000002").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.waitFor(login::isFinishing);
        assertTrue(AppConfig.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        LoginActivity login = login(1, "13800000001");
        ((EditText) login.findViewById(R.id.ed_input_password)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        // Any toast means the server answered. After that the screen must stay open and no session
        // must be stored.
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.getInstance().isLogin());
    }
}
