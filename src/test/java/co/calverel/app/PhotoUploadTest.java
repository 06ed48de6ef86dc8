/*
 * Robolectric tests of the collection form's picture grid, run against the fake server. One test
 * adds a photo from the Matisse album and one from its camera screen. It checks that each photo
 * reaches storage, is shown, opens the image viewer and is saved when the form is submitted. The
 * other test drives ViewUtils directly to check where the add slot sits and how the nine-picture
 * cap works. The grid's data list holds the pictures followed by one entry with a null url, the
 * add slot, until nine pictures fill it.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

/** Photo upload from the picture grid of the collection form (J21, issue 6). */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    @Before
    public void setUp() {
        // Camera and storage are both granted, because the album and camera paths each check their
        // own permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A noisy JPEG photo, large enough to be compressed. */
    private static void writePhoto(OutputStream out) throws IOException {
        // Random noise compresses poorly, so the 640 by 480 JPEG stays large; seeding the Random
        // with 1 gives the same bytes on each run.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "jpg", out);
        // Closes the caller's stream, so callers pass a new stream and do not close it themselves.
        out.close();
    }

    private static CollectionInfoActivity openForm() {
        // As a row of the collection list opens it.
        CollectionInfoActivity form = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), CollectionInfoActivity.class)
                .putExtra("id", 11L));
        // The name field is filled from record 11's data, so waiting for it means the form, and
        // its grid, have loaded.
        AppDriver.waitFor(() -> "第四套人民币壹角".equals(((EditText) form.findViewById(R.id.ed_name)).getText().toString()));
        return form;
    }

    /** Taps the grid's add slot and the entry of the bottom sheet. */
    private static void addPicture(RecyclerView grid, String source) {
        CommonPicAdapter adapter = (CommonPicAdapter) grid.getAdapter();
        // The add slot is the last data entry, shifted by the header count: with no pictures and
        // no header, slot = 0 + 1 - 1 = 0.
        int slot = adapter.getHeaderLayoutCount() + adapter.getData().size() - 1;
        AppDriver.pick(AppDriver.row(grid, slot).findViewById(R.id.img_add), source);
    }

    @Test
    public void albumAndCameraPhotosAreUploadedShownAndSaved() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "album.jpg");
        writePhoto(new FileOutputStream(photo));
        AppDriver.MediaStoreProvider.install();
        AppDriver.MediaStoreProvider.addImage(1, photo);
        // Storage tokens last a minute, so the upload library asks for a new one before each use.
        server.state().addProperty("ossTokenSeconds", 60);
        CollectionInfoActivity form = openForm();
        RecyclerView grid = form.findViewById(R.id.rv_pic);
        CommonPicAdapter pictures = (CommonPicAdapter) grid.getAdapter();

        // Album: the picker lists the media store; one photo is picked and used.
        addPicture(grid, "相册");
        // Robolectric records the form's startActivityForResult without launching it, so the test
        // opens the picker from that intent itself.
        ShadowActivity.IntentForResult pick = shadowOf(form).peekNextStartedActivityForResult();
        MatisseActivity album = AppDriver.open(pick.intent);
        // The media store holds one image, so the album grid shows exactly one child.
        AppDriver.waitFor(() -> findGrid(album).getChildCount() == 1);
        findGrid(album).getChildAt(0).performClick();
        AppDriver.clickText(album.findViewById(android.R.id.content), "使用(1)");
        assertTrue(album.isFinishing());
        // Hands the picker's result back to the form, as the system would on return.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        JsonArray objects = server.state().getAsJsonArray("objects");
        // Waits for both the grid and the server: one shown picture and one stored object.
        AppDriver.waitFor(() -> pictures.getPicCount() == 1 && objects.size() == 1);
        // The minute has passed: the storage refuses the token the app held.
        for (String token : server.state().getAsJsonObject("ossTokens").keySet()) {
            // Zeroes every recorded token's entry, so the next upload cannot go through with the
            // token the app held.
            server.state().getAsJsonObject("ossTokens").addProperty(token, 0);
        }

        // Camera: the album library's camera screen hands the taken photo back.
        addPicture(grid, "拍照");
        Activity camera = AppDriver.next(form);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertTrue(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The device's camera writes the photo where the album library asked it to.
        Field taken = camera.getClass().getDeclaredField("mCameraFilePath");
        taken.setAccessible(true);
        writePhoto(new FileOutputStream((String) taken.get(camera)));
        // The result intent is empty: the photo is found at the path written above, not in the
        // intent.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AppDriver.waitFor(() -> pictures.getPicCount() == 2 && objects.size() == 2);

        List<String> urls = new ArrayList<>();
        for (CommonFile file : pictures.getData()) {
            urls.add(file.getUrl());
        }
        // Index 2 is the add slot, after the two pictures, and its url is null; removing it leaves
        // the pictures' urls in grid order.
        assertNull(urls.remove(2));
        for (int i = 0; i < 2; i++) {
            String key = objects.get(i).getAsString();
            assertTrue(key.startsWith("calverel-public/"));
            // The bucket prefix is dropped from the key: a key "calverel-public/a/b.jpg" must end
            // the url as "a/b.jpg".
            assertTrue(urls.get(i).endsWith(key.substring(key.indexOf('/') + 1)));
            // The preview url of each picture is a local file that exists.
            assertTrue(new File(pictures.getData().get(i).getPreviewUrl()).isFile());
        }
        // The first picture row sits directly after the headers.
        View shown = AppDriver.row(grid, pictures.getHeaderLayoutCount());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.img_pic).getVisibility());
        shown.findViewById(R.id.img_pic).performClick();
        AppDriver.idleFor(500);
        ViewGroup content = form.findViewById(android.R.id.content);
        // The image viewer is added as the content view's last child, and back removes it again.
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
        // The saved record 11 holds exactly the grid's picture urls, in the same order.
        assertEquals(urls, saved);
    }

    private static RecyclerView findGrid(Activity activity) {
        // Relies on the picker's layout: the second child of the content view's root is the media
        // grid.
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
        // A failed upload is ignored by addPicData, so the grid still holds only the add slot.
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
        // Eight files with a maximum of nine give eight pictures plus the add slot, whose url is
        // null.
        ViewUtils.setAdapter(pictures, files, 9);
        assertEquals(9, pictures.getData().size());
        assertNull(pictures.getData().get(8).getUrl());

        UploadFileModel upload = new UploadFileModel();
        upload.setUrl("u8");
        upload.setUSuccess(true);
        // The ninth picture takes the add slot's place, so the data size stays 9 and no slot is
        // left.
        ViewUtils.addPicData(pictures, upload, 9);
        assertEquals(9, pictures.getPicCount());
        assertEquals(9, pictures.getData().size());

        // Deleting from the full grid brings the add slot back, last.
        AppDriver.row(grid, pictures.getHeaderLayoutCount()).findViewById(R.id.img_del).performClick();
        assertEquals(8, pictures.getPicCount());
        assertEquals(9, pictures.getData().size());
        assertNull(pictures.getData().get(8).getUrl());
        assertEquals("u8", pictures.getData().get(7).getUrl());
    }
}
