package co.calverel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BaseApp;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.httputil.HttpProxy;
import co.calverel.app.uploadfile.UploadFile;
import co.calverel.server.StubServer;

/**
 * Drives the app in Robolectric as Android would: starts screens from the Intents the app sends,
 * and runs the main looper while replies from the stand-in server arrive.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * The stand-in server of each test, as a JUnit rule: started before the test (the seeded user
     * logged in, where one is given) and stopped after it.
     */
    public static final class Server extends ExternalResource {
        private final Long userId;
        private StubServer server;

        private Server(Long userId) {
            this.userId = userId;
        }

        @Override
        protected void before() throws java.io.IOException {
            server = startServer();
            if (userId != null) {
                login(userId);
            }
        }

        @Override
        protected void after() {
            server.stop();
        }

        public JsonObject state() {
            return server.state();
        }

        public int port() {
            return server.port();
        }

        /** A logged-in session for the seeded user, as AppDriver.login gives. */
        public void login(long userId) {
            AppDriver.login(server, userId);
        }
    }

    /** The stand-in server for each test, no one logged in. */
    public static Server server() {
        return new Server(null);
    }

    /** The stand-in server for each test, with the seeded user logged in. */
    public static Server serverLoggedInAs(long userId) {
        return new Server(userId);
    }

    /** Starts the stand-in server on a free port and points the app at it. */
    public static StubServer startServer() throws java.io.IOException {
        resetStatic(AppConfig.class, "instance");
        resetStatic(UploadFile.class, "credentialProvider");
        resetStatic(BaseApp.class, "ossToken");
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

    /**
     * Asks the list for its next page once while nothing answers (a port just freed), then once
     * more with the app pointed back at the server.
     */
    public static void loadMoreFailingOnce(com.scwang.smartrefresh.layout.SmartRefreshLayout srl, int serverPort) throws java.io.IOException {
        int closed;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ApiConfig.setBaseUrl("http://127.0.0.1:" + closed + "/");
        idleFor(1000);
        if (!srl.autoLoadMore()) throw new AssertionError("no load more");
        waitFor(() -> {
            idleFor(500);
            return srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
        ApiConfig.setBaseUrl("http://127.0.0.1:" + serverPort + "/");
        idleFor(1000);
        if (!srl.autoLoadMore()) throw new AssertionError("no load more");
    }

    /** Lets the given time pass on the main looper. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The next screen the activity started, built and resumed from its Intent, or null. */
    public static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : open(intent);
    }

    /** The screen, built and resumed from the plain Intent that its callers send. */
    public static <A extends Activity> A open(Class<A> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the Intent names, built and resumed. */
    public static <A extends Activity> A open(Intent intent) {
        return AppDriver.<A>controller(intent).get();
    }

    /** The screen the Intent names, built and resumed, with its controller to end it as Android does. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> controller(Intent intent) {
        try {
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item view at the adapter position of the list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The items of the list's BaseQuickAdapter. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Clicks the shown view with the text (or a text that starts with it), once it is there, or
     * its nearest ancestor that takes clicks; then lets a popup it opens come up.
     */
    public static void clickText(View root, String text) {
        try {
            waitFor(() -> findText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(500);
    }

    /** The shown TextView under the view with the text (or a text that starts with it), or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under the view, depth first, or null. */
    public static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findView(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the opener and then, in the bottom sheet it brings up, the entry with the text. */
    public static void pick(View opener, String text) {
        opener.performClick();
        idleFor(500);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the opener and then, in the popup menu it shows, the item with the text; returns the menu's items. */
    public static List<String> chooseFromMenu(View opener, String item) {
        opener.performClick();
        idleFor(500);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = findView(menu, ListView.class);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        int position = items.indexOf(item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idleFor(500);
        return items;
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

    /**
     * The device's media store as far as the pickers read it: the images added since install(),
     * all of them or the one of an id uri, each with the columns the query asks for.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private static final List<String> COLUMNS = List.of(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA);
        static final List<Object[]> IMAGES = new ArrayList<>();

        /** Makes an empty media store the device's. */
        public static void install() {
            IMAGES.clear();
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        /** Adds the JPEG file, taken by the camera, as the image with the id. */
        public static void addImage(long id, File file) {
            IMAGES.add(new Object[]{id, "image/jpeg", file.length(), "camera", "Camera", file.getPath()});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            boolean oneImage = uri.getLastPathSegment().matches("\\d+");
            for (Object[] image : IMAGES) {
                if (oneImage && !image[0].equals(ContentUris.parseId(uri))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int column = COLUMNS.indexOf(columns[i]);
                    row[i] = column < 0 ? null : image[column];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
