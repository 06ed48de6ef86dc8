package co.calverel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.httputil.HttpProxy;
import co.calverel.server.StubServer;

/**
 * Drives the app in Robolectric as Android would: starts screens from the Intents the app sends,
 * and runs the main looper while replies from the stand-in server arrive.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the stand-in server on a free port and points the app at it. */
    public static StubServer startServer() throws java.io.IOException {
        resetStatic(AppConfig.class, "instance");
        StubServer server = StubServer.start(0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        waitForHttpSetup();
        return server;
    }

    /**
     * A logged-in session for the seeded user, as after a login: the token the server knows is
     * stored, and the basic data and user info are fetched as the splash does.
     */
    public static void login(StubServer server, long userId) {
        String token = "test-token-" + userId;
        server.state().getAsJsonObject("tokens").addProperty(token, userId);
        AppConfig.getInstance().setStringApply("x-auth-token", token);
        NetRequestUtil.basic(false, "", null);
        UserUtils.getUserInfo(false, null);
        waitFor(() -> BasicUtils.getBasicData() != null && UserUtils.getUser().getId() != null);
    }

    /** Robolectric keeps static state between the tests of one class; a new app starts without it. */
    public static void resetStatic(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** BaseApp configures the HTTP client on an IO thread; requests need it in place. */
    public static void waitForHttpSetup() {
        waitFor(() -> {
            try {
                Field f = HttpProxy.class.getDeclaredField("mIHttpProcessor");
                f.setAccessible(true);
                return f.get(null) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lets the given time pass on the main looper. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The next screen the activity started, built and resumed from its Intent, or null. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
