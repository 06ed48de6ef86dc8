/*
 * Covers the app's entry flows under Robolectric: a splash start with a stored token that reaches
 * the main screen, the bottom tab bar and its fragments, logout and base-URL switching from
 * settings, the service agreement page, and unauthorised replies. loggedInMain logs user 1 in
 * through the rule before opening the main screen. openSettings reaches settings through the tab
 * bar and the management tab's list. AppDriver.next returns the activity a given one started, and
 * the tests use it to follow each navigation step.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.entry.MessageFt;
import co.calverel.app.ui.live.LivePunchActivity;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.setting.SettingActivity;
import co.calverel.app.ui.splash.SplashActivity;
import co.calverel.app.ui.web.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    @Rule
    public final AppDriver.Server server = AppDriver.server();

    private EntryActivity loggedInMain() {
        server.login(1);
        return AppDriver.open(EntryActivity.class);
    }

    /**
     * Keeps only BaseFragment instances in fragment-manager order, so index i is the fragment
     * behind tab-bar row i; any other fragments the manager holds are skipped.
     */
    private static List<Fragment> tabs(FragmentActivity activity) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    private SettingActivity openSettings(EntryActivity entry) {
        // Row 3 of the tab bar shows the fourth tab, and row 13 of that tab's list opens settings.
        AppDriver.row(entry.findViewById(R.id.rv), 3).performClick();
        Fragment manage = tabs(entry).get(3);
        AppDriver.row(manage.getView().findViewById(R.id.rv), 13).performClick();
        return AppDriver.next(entry);
    }

    @Test
    public void loggedInStartOpensMainScreenAndFetchesData() {
        // Registers start-token for user 1 on the server and stores it as the app's token;
        // clearing the static userInfo makes the user come from the server reply, not from a value
        // left in that field.
        server.state().getAsJsonObject("tokens").addProperty("start-token", 1);
        AppConfig.getInstance().setStringApply("x-auth-token", "start-token");
        AppDriver.resetStatic(UserUtils.class, "userInfo");
        SplashActivity splash = AppDriver.open(SplashActivity.class);
        // Idles one second so the splash can start its next screen.
        AppDriver.idleFor(1000);
        assertEquals(EntryActivity.class, AppDriver.next(splash).getClass());
        // Both values arrive after the main screen opens, so the test waits for the basic data and
        // a user id before checking the name the server returned.
        AppDriver.waitFor(() -> BasicUtils.getBasicData() != null && UserUtils.getUser().getId() != null);
        assertEquals("王经理", UserUtils.getUser().getRealName());
    }

    @Test
    public void tabBarSwitchesFragmentsAndWorkbenchOpensItsScreens() {
        EntryActivity entry = loggedInMain();
        List<Fragment> tabs = tabs(entry);
        // Five tabs, with the first shown at start; selecting row 1 hides it and shows the message
        // fragment.
        assertEquals(5, tabs.size());
        assertFalse(tabs.get(0).isHidden());
        AppDriver.row(entry.findViewById(R.id.rv), 1).performClick();
        AppDriver.idleFor(100);
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(1) instanceof MessageFt && !tabs.get(1).isHidden());
        AppDriver.row(entry.findViewById(R.id.rv), 2).performClick();
        tabs.get(2).getView().findViewById(R.id.tv_live).performClick();
        assertEquals(LivePunchActivity.class, AppDriver.next(entry).getClass());
    }

    @Test
    public void logoutFromSettingsEndsSessionAndClosesMainScreen() {
        EntryActivity entry = loggedInMain();
        SettingActivity settings = openSettings(entry);
        // Row 0 of settings logs out: the login flag is cleared, the main screen finishes and
        // settings starts the login screen.
        AppDriver.row(settings.findViewById(R.id.rv), 0).performClick();
        AppDriver.idleFor(100);
        assertFalse(AppConfig.getInstance().isLogin());
        assertTrue(entry.isFinishing());
        assertEquals(LoginActivity.class, AppDriver.next(settings).getClass());
    }

    @Test
    public void baseUrlSwitchesOnlyOnConfirm() {
        String before = ApiConfig.getBaseUrl();
        SettingActivity settings = openSettings(loggedInMain());
        // Cancel runs first and must leave the base URL unchanged and start nothing; confirm then
        // switches to the test URL and restarts at login.
        for (String button : new String[]{"取消", "确定"}) {
            AppDriver.pick(AppDriver.row(settings.findViewById(R.id.rv), 2), "测试(");
            AppDriver.clickText(settings.findViewById(android.R.id.content), button);
            if (button.equals("取消")) {
                assertEquals(before, ApiConfig.getBaseUrl());
                assertNull(shadowOf(settings).getNextStartedActivity());
            }
        }
        assertEquals(ApiConfig.URL_TEST, ApiConfig.getBaseUrl());
        assertEquals(LoginActivity.class, AppDriver.next(settings).getClass());
    }

    @Test
    public void agreementOpensFromLoginAndSplashAsWebPage() {
        LoginActivity login = AppDriver.open(LoginActivity.class);
        login.findViewById(R.id.tv_service).performClick();
        SplashActivity splash = AppDriver.open(SplashActivity.class);
        // The splash's agreement entry is called directly rather than through a view.
        splash.IService();
        // Each opener must have started its own web screen titled 服务协议, with the service URL
        // loaded into the WebView found under R.id.linear.
        for (Activity opener : new Activity[]{login, splash}) {
            WebViewActivity web = AppDriver.next(opener);
            assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            WebView page = AppDriver.findView(web.findViewById(R.id.linear), WebView.class);
            assertEquals(ApiConfig.URL_SERVICE, shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void webPageOpenedWithoutModelResumesTakesBackAndCloses() {
        ActivityController<WebViewActivity> web = AppDriver.controller(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        // Started with no extras; there are no assertions, so the test passes only if back
        // handling and the pause, stop and destroy steps run without throwing.
        web.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.pause().stop().destroy();
    }

    @Test
    public void unauthorisedRepliesLogOutAndOpenLoginOnce() {
        // The token expired is never added to the server's tokens here, so requests made with it
        // get unauthorised replies.
        AppConfig.getInstance().setStringApply("x-auth-token", "expired");
        FragmentActivity screen = AppDriver.open(EntryActivity.class);
        // Two extra user-info requests add to the requests the main screen makes itself, giving
        // several unauthorised replies.
        UserUtils.getUserInfo(false, null);
        UserUtils.getUserInfo(false, null);
        AppDriver.waitFor(() -> !AppConfig.getInstance().isLogin());
        AppDriver.idleFor(500);
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        // A second empty result shows that only one login screen was started despite several
        // unauthorised replies.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
