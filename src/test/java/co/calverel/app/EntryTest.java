package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
import co.calverel.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void clickRow(RecyclerView rv, int position) {
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Clicks the clickable view that holds the text starting with the given prefix. */
    private static void clickText(View root, String prefix) {
        // A dialog's window gets no layout pass of its own here: lay it out as the screen would.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        AppDriver.waitFor(() -> find(root, prefix) != null);
        View view = find(root, prefix);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idleFor(500);
    }

    private static View find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private EntryActivity loggedInMain() {
        AppDriver.login(server, 1);
        return Robolectric.buildActivity(EntryActivity.class).setup().get();
    }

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
        clickRow(entry.findViewById(R.id.rv), 3);
        Fragment manage = tabs(entry).get(3);
        clickRow(manage.getView().findViewById(R.id.rv), 13);
        return AppDriver.next(entry);
    }

    @Test
    public void loggedInStartOpensMainScreenAndFetchesData() {
        server.state().getAsJsonObject("tokens").addProperty("start-token", 1);
        AppConfig.getInstance().setStringApply("x-auth-token", "start-token");
        AppDriver.resetStatic(UserUtils.class, "userInfo");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.idleFor(1000);
        assertEquals(EntryActivity.class, AppDriver.next(splash).getClass());
        AppDriver.waitFor(() -> BasicUtils.getBasicData() != null && UserUtils.getUser().getId() != null);
        assertEquals("王经理", UserUtils.getUser().getRealName());
    }

    @Test
    public void tabBarSwitchesFragmentsAndWorkbenchOpensItsScreens() {
        EntryActivity entry = loggedInMain();
        List<Fragment> tabs = tabs(entry);
        assertEquals(5, tabs.size());
        assertFalse(tabs.get(0).isHidden());
        clickRow(entry.findViewById(R.id.rv), 1);
        AppDriver.idleFor(100);
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(1) instanceof MessageFt && !tabs.get(1).isHidden());
        clickRow(entry.findViewById(R.id.rv), 2);
        tabs.get(2).getView().findViewById(R.id.tv_live).performClick();
        assertEquals(LivePunchActivity.class, AppDriver.next(entry).getClass());
    }

    @Test
    public void logoutFromSettingsEndsSessionAndClosesMainScreen() {
        EntryActivity entry = loggedInMain();
        SettingActivity settings = openSettings(entry);
        clickRow(settings.findViewById(R.id.rv), 0);
        AppDriver.idleFor(100);
        assertFalse(AppConfig.getInstance().isLogin());
        assertTrue(entry.isFinishing());
        assertEquals(LoginActivity.class, AppDriver.next(settings).getClass());
    }

    @Test
    public void baseUrlSwitchesOnlyOnConfirm() {
        String before = ApiConfig.getBaseUrl();
        SettingActivity settings = openSettings(loggedInMain());
        for (String button : new String[]{"取消", "确定"}) {
            clickRow(settings.findViewById(R.id.rv), 2);
            Dialog sheet = ShadowDialog.getLatestDialog();
            clickText(sheet.getWindow().getDecorView(), "测试(");
            clickText(settings.findViewById(android.R.id.content), button);
            if (button.equals("取消")) {
                assertEquals(before, ApiConfig.getBaseUrl());
                assertNull(shadowOf(settings).getNextStartedActivity());
            }
        }
        assertEquals(ApiConfig.URL_TEST, ApiConfig.getBaseUrl());
        assertEquals(LoginActivity.class, AppDriver.next(settings).getClass());
    }

    @Test
    public void agreementOpensFromLoginAsWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_service).performClick();
        WebViewActivity web = AppDriver.next(login);
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView page = find(web.findViewById(R.id.linear));
        assertEquals(ApiConfig.URL_SERVICE, shadowOf(page).getLastLoadedUrl());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void unauthorisedRepliesLogOutAndOpenLoginOnce() {
        AppConfig.getInstance().setStringApply("x-auth-token", "expired");
        FragmentActivity screen = Robolectric.buildActivity(EntryActivity.class).setup().get();
        UserUtils.getUserInfo(false, null);
        UserUtils.getUserInfo(false, null);
        AppDriver.waitFor(() -> !AppConfig.getInstance().isLogin());
        AppDriver.idleFor(500);
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
