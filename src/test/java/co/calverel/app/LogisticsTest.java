/*
 * Robolectric tests for the logistics-number screen, run against the fake server rule. Waybill
 * photos are written into a fake media store, chosen in the in-app picker and used. The tests then
 * read the server state's "recognised" and "objects" arrays to prove each image was stored and its
 * number read. The missed-order check screen's rows are decoded with ZXing, proving that every
 * drawn QR code and barcode carries the number shown beside it. Each test reaches the OCR screen
 * through openOcr, which keeps the controller that tearDown destroys.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import co.calverel.app.base.BaseApp;
import co.calverel.app.ui.imageSelect.ImageSelectActivity;
import co.calverel.app.ui.imageSelect.adapter.ImageSelectAdapter;
import co.calverel.app.ui.imageSelect.bean.ImageItem;
import co.calverel.app.ui.logistics.CheckLogisticsNumberActivity;
import co.calverel.app.ui.logistics.LogisticsOCRActivity;
import co.calverel.app.ui.logistics.adapter.CheckLogisticsNumberAdapter;
import co.calverel.app.ui.logistics.bean.CheckNumber;

/** Logistics numbers: images picked, uploaded and recognised (J18), and the missed-order check (J19). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi") // a phone's screen: the codes are drawn to its width
public class LogisticsTest {
    /**
     * Starts a fresh server per test with user 1 logged in; its state() JSON is both seeded by the
     * tests and inspected for what the app sent.
     */
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);
    private Application app;
    /**
     * Set only by openOcr and destroyed in tearDown, so every test must open the screen through
     * openOcr.
     */
    private ActivityController<LogisticsOCRActivity> ocrScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the screens' storage permission checks pass without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed before photo() runs, because addImage registers files in this provider.
        AppDriver.MediaStoreProvider.install();
    }

    @After
    public void tearDown() {
        // the screen subscribes to the picker's choice until it is destroyed
        ocrScreen.destroy();
    }

    /** 识别单号 as the manage grid opens it (no extras). */
    private LogisticsOCRActivity openOcr() {
        ocrScreen = AppDriver.controller(new Intent(app, LogisticsOCRActivity.class));
        return ocrScreen.get();
    }

    /** The text of the code in the image, read as the given format. */
    private static String decode(Bitmap b, BarcodeFormat format) throws Exception {
        // getPixels fills a row-major ARGB array whose stride is the width; RGBLuminanceSource
        // turns it into luminance and HybridBinarizer thresholds it to black and white.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // The POSSIBLE_FORMATS hint limits the reader to one format, so a QR check cannot pass on
        // the barcode image or the reverse; an image without a readable code throws and fails the
        // test.
        return new MultiFormatReader().decode(bits, Map.of(DecodeHintType.POSSIBLE_FORMATS, List.of(format))).getText();
    }

    /** Width over height of the picture a row shows (Glide sets it from its own thread), 0 while none. */
    private static float shownAspect(View row) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView65)).getDrawable();
        // Assumes the row's drawable is a BitmapDrawable; a 300 by 300 QR bitmap gives 1, and a
        // 600 by 200 barcode gives 3.
        return d == null ? 0 : (float) d.getBitmap().getWidth() / d.getBitmap().getHeight();
    }

    /** A waybill photo in the media store whose JPEG comment segment holds the number. */
    private void photo(long id, String number) throws Exception {
        // One file per id in the app's files directory, so two photos never overwrite each other.
        File f = new File(app.getFilesDir(), "waybill" + id + ".jpg");
        // ISO-8859-1 maps each character to one byte, so the length below counts characters.
        byte[] text = ("waybill " + number).getBytes(StandardCharsets.ISO_8859_1);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The segment's two-byte length counts its own two bytes, hence text.length + 2:
            // "waybill YT1234567890001" is 23 bytes, giving 25. Its high byte is written as 0, so
            // the text must stay under 254 bytes.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xfe, 0, (byte) (text.length + 2)});
            out.write(text);
            out.write(new byte[]{(byte) 0xff, (byte) 0xd9});
        }
        // The id becomes the image's content URI's last path segment, which
        // useWithNothingSelectedIsRefused looks for as "2".
        AppDriver.MediaStoreProvider.addImage(id, f);
    }

    /** The picker as the OCR screen's 添加图片 opens it, with the media store's images loaded. */
    private ImageSelectActivity openPicker(LogisticsOCRActivity ocr) {
        ocr.findViewById(R.id.tv_add_pic).performClick();
        ImageSelectActivity pick = AppDriver.next(ocr);
        RecyclerView grid = pick.findViewById(R.id.rv);
        // Waits until the grid lists every image in the provider; the short idle that follows lets
        // the row views bind before tests click into them.
        AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == AppDriver.MediaStoreProvider.IMAGES.size());
        AppDriver.idleFor(100);
        return pick;
    }

    private List<String> recognised() {
        List<String> out = new ArrayList<>();
        // Each recognised entry is an object holding at least a "number" string.
        for (JsonElement e : server.state().getAsJsonArray("recognised")) {
            out.add(e.getAsJsonObject().get("number").getAsString());
        }
        return out;
    }

    @Test
    public void twoPickedImagesAreUploadedRecognisedAndInTheHistory() throws Exception {
        photo(1, "YT1234567890001");
        photo(2, "YT1234567890002");
        LogisticsOCRActivity ocr = openOcr();
        // the screen fetches the storage credentials as it opens; an upload without them is dropped
        AppDriver.waitFor(() -> BaseApp.ossToken != null);
        ImageSelectActivity pick = openPicker(ocr);
        RecyclerView grid = pick.findViewById(R.id.rv);
        // Selects the first two grid rows through their index badge, which turns the use button's
        // label into a count.
        grid.getChildAt(0).findViewById(R.id.select_index).performClick();
        grid.getChildAt(1).findViewById(R.id.select_index).performClick();
        assertEquals("使用(2)", AppDriver.texts(pick.findViewById(R.id.tv_use)).get(0));
        pick.findViewById(R.id.tv_use).performClick();
        // Finishing shows the picker has handed the selection back to the OCR screen.
        assertTrue(pick.isFinishing());

        // Waits for the second number and for the history button; the first number is checked only
        // after that.
        AppDriver.waitFor(() -> recognised().contains("YT1234567890002") && ocr.findViewById(R.id.history_upload).isShown());
        assertTrue(recognised().contains("YT1234567890001"));
        JsonArray objects = server.state().getAsJsonArray("objects");
        // One stored object per picked image, with keys under the logistics certification path.
        assertEquals(2, objects.size());
        assertTrue(objects.get(0).getAsString().contains("/certification/logistics/"));

        ocr.findViewById(R.id.history_upload).performClick();
        AppDriver.idleFor(500);
        // The history sheet is drawn inside the activity's content view, so its texts are
        // collected from there.
        View sheet = ocr.findViewById(android.R.id.content);
        List<String> shown = AppDriver.texts(sheet);
        assertTrue(shown.contains("历史上传"));
        // Each uploaded image gives one row with a success label and an upload-time line.
        assertEquals(2, shown.stream().filter("识别成功"::equals).count());
        assertEquals(2, shown.stream().filter(t -> t.startsWith("上传时间:")).count());
    }

    @Test
    public void useWithNothingSelectedIsRefused() throws Exception {
        photo(1, "YT1234567890001");
        LogisticsOCRActivity ocr = openOcr();
        ImageSelectActivity pick = openPicker(ocr);
        // a photo saved while the picker is open: the loader delivers the album again
        photo(2, "YT1234567890002");
        // Feeds the picker a fresh cursor over all media-store images, as its loader would after a
        // new photo.
        pick.onAlbumMediaLoad(app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null));
        RecyclerView grid = pick.findViewById(R.id.rv);
        AppDriver.waitFor(() -> AppDriver.<ImageItem>items(grid).stream().anyMatch(i -> i.getContentUri().getLastPathSegment().equals("2")));
        AppDriver.idleFor(100);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The adapter's static imageList must grow with the grid, not keep the first load's single
        // image.
        assertEquals(2, ImageSelectAdapter.imageList.size());
        pick.findViewById(R.id.tv_use).performClick();
        // With no image selected, the use button only toasts; the picker stays open and nothing is
        // uploaded even after half a second.
        assertEquals("请选图片", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        AppDriver.idleFor(500);
        assertEquals(0, server.state().getAsJsonArray("objects").size());
    }

    @Test
    public void missedOrderNumbersShowAsQrCodesAndSwitchToBarcodes() throws Exception {
        JsonObject extra = new JsonObject();
        extra.addProperty("number", "JD0012345678901");
        extra.addProperty("key", "calverel-private/certification/logistics/extra.jpg");
        // Seeded before the screen opens, so the check screen lists it together with the server's
        // own entry, two orders in all.
        server.state().getAsJsonArray("recognised").add(extra);
        LogisticsOCRActivity ocr = openOcr();
        ocr.findViewById(R.id.checkLogistics_number).performClick();
        // The check screen starts asynchronously after the tap, so the test waits until an intent
        // has been started.
        AppDriver.waitFor(() -> shadowOf(ocr).peekNextStartedActivity() != null);
        CheckLogisticsNumberActivity check = AppDriver.next(ocr);
        AppDriver.idleFor(500);
        List<String> shown = AppDriver.texts(check.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("漏单检测", "共2单", "切换条形码", "第1单", "第2单")));
        RecyclerView rows = check.findViewById(R.id.rv);
        CheckLogisticsNumberAdapter codes = (CheckLogisticsNumberAdapter) rows.getAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // getChildAdapterPosition maps each attached row view back to its item in the adapter.
            CheckNumber item = codes.getItem(rows.getChildAdapterPosition(row));
            numbers.add(AppDriver.texts(row.findViewById(R.id.number)).get(0));
            assertEquals(numbers.get(i), decode(item.getBitmap(), BarcodeFormat.QR_CODE));
            // Each item holds both a QR bitmap and a Code 128 bitmap, and both must decode to the
            // row's shown number.
            assertEquals(numbers.get(i), decode(item.getBarCode(), BarcodeFormat.CODE_128));
            // While in QR mode, the row shows the square QR bitmap.
            AppDriver.waitFor(() -> shownAspect(row) == 1f);
        }
        // Rows follow the server's order, the seeded number first.
        assertEquals(List.of("JD0012345678901", "ZT7500000000099"), numbers);

        check.findViewById(R.id.tv_use_code).performClick();
        AppDriver.idleFor(500);
        // The toggle's label flips, and every row then shows the wide barcode, whose aspect is
        // above 2.
        assertEquals("切换二维码", AppDriver.texts(check.findViewById(R.id.tv_use_code)).get(0));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            AppDriver.waitFor(() -> shownAspect(row) > 2f);
        }
    }
}
