/*
 * Opens SplashActivity under Robolectric, idles through AppDriver, and checks that the splash
 * finishes and hands over to LoginActivity with ed_phone visible, two tabs in tb_choose_login and
 * tv_login shown.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutStartEndsOnLogin() {
        SplashActivity splash = AppDriver.open(SplashActivity.class);
        AppDriver.idleFor(1000);
        Activity next = AppDriver.next(splash);
        // Android sets isFinishing once finish() has been called, so the splash must close itself
        // rather than stay under the login screen.
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals(View.VISIBLE, next.findViewById(R.id.ed_phone).getVisibility());
        assertEquals(2, ((TabLayout) next.findViewById(R.id.tb_choose_login)).getTabCount());
        assertTrue(next.findViewById(R.id.tv_login).isShown());
    }
}
