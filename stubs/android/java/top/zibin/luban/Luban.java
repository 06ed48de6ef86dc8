// Stand-in for Luban (top.zibin.luban): compresses images to JPEG files in a target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builder chain ending in launch(). Each file is worked on in turn on a background thread: one
 * the filter refuses, or of at most ignoreBy KB, is handed back as it is; any other is decoded
 * scaled down (longest side at most MAX_SIDE pixels), turned upright and written as a JPEG into the
 * target folder. The listener hears about each file on the main thread.
 */
public final class Luban {
    /**
     * Luban picks its sample size from the image's aspect ratio and writes JPEGs at quality 60;
     * this fixed cap and this quality belong to this stub.
     */
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 75;

    private final Context mContext;
    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreBy = 100;
    private String mTargetDir;
    private CompressionPredicate mPredicate;
    private OnCompressListener mCompressListener;
    private OnRenameListener mRenameListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        mPaths.addAll(paths);
        return this;
    }

    /**
     * Files of at most size KB are not compressed.
     */
    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        mPredicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mCompressListener = listener;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        mRenameListener = listener;
        return this;
    }

    public void launch() {
        final List<String> paths = new ArrayList<>(mPaths);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final OnCompressListener listener = mCompressListener;
        new Thread(() -> {
            // An empty list calls no listener method here, whereas Luban reports an error to
            // onError when it has no files.
            for (String path : paths) {
                if (listener != null) {
                    mainHandler.post(listener::onStart);
                }
                try {
                    final File result = compress(path);
                    if (listener != null) {
                        mainHandler.post(() -> listener.onSuccess(result));
                    }
                } catch (Exception | OutOfMemoryError e) {
                    if (listener != null) {
                        mainHandler.post(() -> listener.onError(e));
                    }
                }
            }
        }, "luban").start();
    }

    private File compress(String path) throws IOException {
        if (mPredicate != null && !mPredicate.apply(path)) {
            return new File(path == null ? "" : path);
        }
        File source = new File(path);
        if (!source.isFile()) {
            throw new FileNotFoundException(path);
        }
        if (source.length() <= mIgnoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + path);
        }
        bitmap = upright(bitmap, path);

        // Luban's default folder is a luban_disk_cache folder in the external cache dir, not the
        // internal cache dir used here.
        File dir = TextUtils.isEmpty(mTargetDir) ? mContext.getCacheDir() : new File(mTargetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = mRenameListener == null ? null : mRenameListener.rename(path);
        if (TextUtils.isEmpty(name)) {
            name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        }
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Turns the bitmap by the rotation the file's EXIF data records, since the JPEG written keeps
     * no EXIF data.
     */
    private static Bitmap upright(Bitmap bitmap, String path) {
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
