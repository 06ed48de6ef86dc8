/*
 * Robolectric tests of the scanning screen, opened from collection 12's form. Frames are built as
 * NV21 byte arrays and pushed through the shadow camera's preview callback. The tests check the
 * result intent, the server lookup's loading dialog and HTTP log, the move to login when logged
 * out, and the failed result after a spell with no code. openScanner gives the preview surface its
 * size before any frame is fed. Each test reads the camera from the scanner fragment's field.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import co.calverel.app.base.AppConfig;
import co.calverel.app.httputil.Logger;
import co.calverel.app.ui.collection.CollectionInfoActivity;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.scanning.ScanningActivity;

/** 扫一扫 (J20): frames of the camera decoded, and the scanned text looked up on the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner as collection 12's form opens it: title-right menu, then 扫一扫. */
    private ScanningActivity openScanner() {
        CollectionInfoActivity form = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), CollectionInfoActivity.class).putExtra("id", 12L));
        AppDriver.idleFor(500);
        AppDriver.chooseFromMenu(form.findViewById(R.id.img_title_right), "扫一扫");
        ScanningActivity scanner = AppDriver.next(form);
        AppDriver.idleFor(100);
        // the preview surface gets its size once laid out on the device
        SurfaceView preview = fragment(scanner).getView().findViewById(R.id.preview_view);
        ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 1080, 1920);
        return scanner;
    }

    private static Fragment fragment(ScanningActivity scanner) {
        // The fragment in the fl container owns the camera and the preview surface that the tests
        // drive.
        return scanner.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    /** A preview frame (NV21, the camera's preview size) of a white page, with a QR code of the text on it when given. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is two thirds of the shorter edge: a 640 by 480 preview gives a side of
        // 320.
        int w = size.width, h = size.height, side = Math.min(w, h) * 2 / 3;
        // NV21 holds a full-size luma plane of w*h bytes followed by interleaved chroma at quarter
        // resolution per channel, which adds w*h/2 bytes.
        byte[] f = new byte[w * h * 3 / 2];
        // Chroma 128 means no colour, and the luma plane is then set to white.
        Arrays.fill(f, (byte) 128);
        Arrays.fill(f, 0, w * h, (byte) 255);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (m.get(x, y)) {
                        // Dark modules set luma to 0, centred on the frame: for 640 by 480 with
                        // side 320, offsets are 80 rows and 160 columns.
                        f[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
                    }
                }
            }
        }
        return f;
    }

    /** The camera keeps delivering the frame until the condition holds (Robolectric's camera keeps a one-shot callback). */
    private static void show(Camera camera, byte[] frame, java.util.function.BooleanSupplier until) {
        // Each poll feeds the frame again, because a single invoke reaches the callback only once.
        AppDriver.waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return until.getAsBoolean();
        });
    }

    @Test
    public void scannedCodeIsLookedUpOnTheServerWhole() throws Exception {
        // the app's HTTP log shows the server's answer, which names the text that arrived
        ReflectionHelpers.setStaticField(Logger.class, "sEnable", true);
        ScanningActivity scanner = openScanner();
        assertEquals("扫一扫", AppDriver.texts(scanner.findViewById(R.id.tv_title)).get(0));
        Camera camera = ReflectionHelpers.getField(fragment(scanner), "camera");
        // The text carries '?', '&' and '#', so the checks show that it arrives whole rather than
        // cut at any of them.
        String url = "https://example.org/a?b=1&c=2#top";
        // The count of dialogs before the scan lets exactly one new dialog be checked below.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(camera).invokePreviewCallback(frame(camera, url));
        // The result intent is set as soon as a frame decodes.
        AppDriver.waitFor(() -> shadowOf(scanner).getResultIntent() != null);

        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(CodeUtils.RESULT_SUCCESS, result.getIntExtra(CodeUtils.RESULT_TYPE, 0));
        assertEquals(url, result.getStringExtra(CodeUtils.RESULT_STRING));
        // the lookup runs under a loading dialog on the scanner, which the server's answer closes
        // (a refused or unknown request would be toasted)
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the scanner itself, not the form below it.
        assertSame(scanner, ((ContextWrapper) loading.getContext()).getBaseContext());
        AppDriver.waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        // The logged answer must hold a JSON "value" field equal to the whole scanned text.
        assertTrue(ShadowLog.getLogsForTag("calverelAPP").stream().anyMatch(l -> l.msg.contains("\"value\":\"" + url + "\"")));
    }

    @Test
    public void codeScannedLoggedOutOpensLoginOnce() throws Exception {
        ScanningActivity scanner = openScanner();
        // Logging out after the scanner opens means only the lookup meets the logged-out state.
        AppConfig.getInstance().logout();
        Camera camera = ReflectionHelpers.getField(fragment(scanner), "camera");
        shadowOf(camera).invokePreviewCallback(frame(camera, "CD87654321"));
        AppDriver.waitFor(() -> shadowOf(scanner).getResultIntent() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would show login opened twice; none is queued.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void framesWithoutACodeReportAFailedScan() throws Exception {
        ScanningActivity scanner = openScanner();
        Camera camera = ReflectionHelpers.getField(fragment(scanner), "camera");
        byte[] blank = frame(camera, null);
        // One second of blank frames must not end the scan.
        long end = System.currentTimeMillis() + 1000;
        show(camera, blank, () -> System.currentTimeMillis() > end);
        assertFalse(scanner.isFinishing());

        // After 20 seconds idle, blank frames end the scan: the result code is OK but the result
        // type is a failure.
        AppDriver.idleFor(20_000);
        show(camera, blank, scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(CodeUtils.RESULT_FAILED, shadowOf(scanner).getResultIntent().getIntExtra(CodeUtils.RESULT_TYPE, 0));
    }
}
