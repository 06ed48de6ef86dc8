package co.calverel.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.io.File;
import java.util.Stack;

/**
 * App-wide settings (SharedPreferences named Constants.HMEG_SP), the session and the stack of open
 * screens.
 */
public class AppConfig {
    private static final String TOKEN = "x-auth-token";
    private static AppConfig instance;
    private final Stack<Activity> activityStack = new Stack<>();
    private int appStatus;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences(Constants.HMEG_SP, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setStringApply(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean isLogin() {
        return BaseApp.getInstance().isLogin();
    }

    /**
     * Ends the session: the stored token is removed.
     */
    public void logout() {
        sp().edit().remove(TOKEN).apply();
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Takes the screen off the stack and finishes it if it is still open.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public String getAppCachePath() {
        File dir = BaseApp.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = BaseApp.getInstance().getCacheDir();
        }
        return dir.getPath();
    }

    /**
     * Counts the button down from seconds, one a second, and gives it back its text at the end.
     */
    public void startTimer(final TextView textView, long seconds) {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        }.start();
    }
}
