package co.calverel.app.ui.scanning;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import co.calverel.app.R;
import co.calverel.app.base.BaseFragment;
import co.calverel.app.ui.scanning.c.CScanningFt;
import co.calverel.app.ui.scanning.p.PScanningFt;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫: shows the camera preview behind the viewfinder and decodes preview frames one at a time,
 * on a background thread, until a code is found. The AnalyzeCallback gets the decoded text, or a
 * failure when the camera cannot be used or no code was found within SCAN_TIMEOUT_MS.
 */
public class ScanningFragment extends BaseFragment<CScanningFt.IVScanningFt, PScanningFt> implements CScanningFt.IVScanningFt,
        SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final long SCAN_TIMEOUT_MS = 20000;

    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Camera camera;
    private int previewWidth, previewHeight;
    private boolean hasSurface;
    private long scanStart;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanning;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PScanningFt();
    }

    @Override
    protected void initView() {
        super.initView();
        previewView.getHolder().addCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(previewView.getHolder());
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview starts once the surface has its size.
        hasSurface = true;
        if (camera == null && isResumed()) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                // The device has no back-facing camera.
                analyzeFailed();
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // The screen is upright, the camera's sensor lies sideways.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            analyzeFailed();
            return;
        }
        scanStart = SystemClock.uptimeMillis();
        camera.setOneShotPreviewCallback(this);
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * A preview frame in NV21: its first width × height bytes are the luminance the code is read
     * from.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.camera == null || data == null) {
            return;
        }
        int width = previewWidth, height = previewHeight;
        decodeExecutor.execute(() -> {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            String text = decode(source);
            Bitmap frame = text == null ? null : Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            mainHandler.post(() -> onDecoded(frame, text));
        });
    }

    /**
     * @return the text of the code in the frame, or null when none can be read
     */
    private String decode(PlanarYUVLuminanceSource source) {
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return TextUtils.isEmpty(result.getText()) ? null : result.getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(Bitmap frame, String text) {
        // The camera closed meanwhile: the scan this frame belonged to is over.
        if (camera == null) {
            return;
        }
        if (text != null) {
            // Decoding stops here; the next one starts when the screen comes back.
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeSuccess(frame, text);
            }
        } else if (SystemClock.uptimeMillis() - scanStart >= SCAN_TIMEOUT_MS) {
            analyzeFailed();
        } else {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void analyzeFailed() {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
