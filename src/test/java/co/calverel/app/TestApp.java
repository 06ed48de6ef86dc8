package co.calverel.app;

import com.blankj.utilcode.util.Utils;

import co.calverel.app.base.BaseApp;

/**
 * BaseApp as Robolectric starts it. On a device, utilcode's content provider initialises the
 * library on the main thread before Application.onCreate; Robolectric runs no library provider
 * first, so this does that step and then starts BaseApp as usual.
 */
public class TestApp extends BaseApp {
    @Override
    public void onCreate() {
        Utils.init(this);
        super.onCreate();
    }
}
