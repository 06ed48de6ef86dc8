package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import co.calverel.app.common.adapter.CommonPicAdapter;
import co.calverel.app.common.model.CommonFile;
import co.calverel.app.popup.core.ImageViewerPopupView;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.collection.CollectionInfoActivity;
import co.calverel.app.uploadfile.UploadFileModel;
import co.calverel.server.StubServer;

/** Photo upload from the picture grid of the collection form (J21, issue 6). */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.login(server, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device's media store, holding one photo. */
    public static class DeviceMediaStore extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = 1L; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/jpeg"; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = photo.length(); break;
                    case MediaStore.MediaColumns.DATA: row[i] = photo.getPath(); break;
                    default: row[i] = "1";
                }
            }
            cursor.addRow(row);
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

    /** A noisy JPEG photo, large enough to be compressed. */
    private static void writePhoto(OutputStream out) throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    private static CollectionInfoActivity openForm() {
        // As a row of the collection list opens it.
        CollectionInfoActivity form = Robolectric.buildActivity(CollectionInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionInfoActivity.class).putExtra("id", 11L))
                .setup().get();
        AppDriver.waitFor(() -> "第四套人民币壹角".equals(((EditText) form.findViewById(R.id.ed_name)).getText().toString()));
        return form;
    }

    /** Clicks the clickable view that holds the text. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the grid's add slot and the entry of the bottom sheet. */
    private static void addPicture(RecyclerView grid, String source) {
        AppDriver.idleFor(100);
        CommonPicAdapter adapter = (CommonPicAdapter) grid.getAdapter();
        int slot = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
        grid.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.img_add).performClick();
        AppDriver.idleFor(500);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
        AppDriver.idleFor(500);
    }

    @Test
    public void albumAndCameraPhotosAreUploadedShownAndSaved() throws Exception {
        DeviceMediaStore.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "album.jpg");
        writePhoto(new FileOutputStream(DeviceMediaStore.photo));
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        CollectionInfoActivity form = openForm();
        RecyclerView grid = form.findViewById(R.id.rv_pic);
        CommonPicAdapter pictures = (CommonPicAdapter) grid.getAdapter();

        // Album: the picker lists the media store; one photo is picked and used.
        addPicture(grid, "相册");
        ShadowActivity.IntentForResult pick = shadowOf(form).peekNextStartedActivityForResult();
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        AppDriver.waitFor(() -> findGrid(album).getChildCount() == 1);
        findGrid(album).getChildAt(0).performClick();
        assertTrue(clickText(album.findViewById(android.R.id.content), "使用(1)"));
        assertTrue(album.isFinishing());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        JsonArray objects = server.state().getAsJsonArray("objects");
        AppDriver.waitFor(() -> pictures.getPicCount() == 1 && objects.size() == 1);

        // Camera: the album library's camera screen hands the taken photo back.
        addPicture(grid, "拍照");
        Activity camera = AppDriver.next(form);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertTrue(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The device's camera writes the photo where the album library asked it to.
        Field taken = camera.getClass().getDeclaredField("mCameraFilePath");
        taken.setAccessible(true);
        writePhoto(new FileOutputStream((String) taken.get(camera)));
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AppDriver.waitFor(() -> pictures.getPicCount() == 2 && objects.size() == 2);

        List<String> urls = new ArrayList<>();
        for (CommonFile file : pictures.getData()) {
            urls.add(file.getUrl());
        }
        assertNull(urls.remove(2));
        for (int i = 0; i < 2; i++) {
            String key = objects.get(i).getAsString();
            assertTrue(key.startsWith("calverel-public/"));
            assertTrue(urls.get(i).endsWith(key.substring(key.indexOf('/') + 1)));
            assertTrue(new File(pictures.getData().get(i).getPreviewUrl()).isFile());
        }
        AppDriver.idleFor(100);
        View shown = grid.findViewHolderForAdapterPosition(pictures.getHeaderLayoutCount()).itemView;
        assertEquals(View.VISIBLE, shown.findViewById(R.id.img_pic).getVisibility());
        shown.findViewById(R.id.img_pic).performClick();
        AppDriver.idleFor(500);
        ViewGroup content = form.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageViewerPopupView);
        form.onBackPressed();
        AppDriver.idleFor(500);
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ImageViewerPopupView);

        form.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(form::isFinishing);
        List<String> saved = new ArrayList<>();
        for (JsonElement record : server.state().getAsJsonArray("collections")) {
            if (record.getAsJsonObject().get("id").getAsLong() == 11) {
                for (JsonElement image : record.getAsJsonObject().getAsJsonArray("images")) {
                    saved.add(image.getAsJsonObject().get("url").getAsString());
                }
            }
        }
        assertEquals(urls, saved);
    }

    private static RecyclerView findGrid(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (RecyclerView) root.getChildAt(1);
    }

    @Test
    public void addSlotStaysLastAndLeavesAtTheMaximum() {
        CollectionInfoActivity form = openForm();
        RecyclerView grid = form.findViewById(R.id.rv_pic);
        CommonPicAdapter pictures = (CommonPicAdapter) grid.getAdapter();
        // A failed upload leaves the grid (the add slot alone) as it was.
        UploadFileModel failed = new UploadFileModel();
        failed.setUSuccess(false);
        ViewUtils.addPicData(pictures, failed, 9);
        assertEquals(1, pictures.getData().size());

        List<CommonFile> files = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            CommonFile file = new CommonFile();
            file.setUrl("u" + i);
            file.setTempUrl("http://127.0.0.1/u" + i);
            files.add(file);
        }
        ViewUtils.setAdapter(pictures, files, 9);
        assertEquals(9, pictures.getData().size());
        assertNull(pictures.getData().get(8).getUrl());

        UploadFileModel upload = new UploadFileModel();
        upload.setUrl("u8");
        upload.setUSuccess(true);
        ViewUtils.addPicData(pictures, upload, 9);
        assertEquals(9, pictures.getPicCount());
        assertEquals(9, pictures.getData().size());

        // Deleting from the full grid brings the add slot back, last.
        AppDriver.idleFor(100);
        grid.findViewHolderForAdapterPosition(pictures.getHeaderLayoutCount()).itemView.findViewById(R.id.img_del).performClick();
        assertEquals(8, pictures.getPicCount());
        assertEquals(9, pictures.getData().size());
        assertNull(pictures.getData().get(8).getUrl());
        assertEquals("u8", pictures.getData().get(7).getUrl());
    }
}
