/*
 * Base of OkHttp callbacks: a subclass turns the response into T off the main thread, and the
 * result, or any error, is posted to the main thread through a shared handler. CallBackString
 * reads the body as text; CallBackFile writes it to a file and posts progress for each chunk.
 */
package co.calverel.app.httputil;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import co.calverel.app.base.AppConfig;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives OkHttp's raw results on its worker thread, reads them there and hands them to the main
 * thread. A reply that carries a session token in its "x-auth-token" header stores it.
 */
public abstract class CallBackUtil<T> {
    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void onProgress(float progress, long total) {
    }

    public void onSuccess(final Call call, Response response) {
        try {
            // The token is stored before parsing, so it is kept even if parsing then fails.
            String token = response.header("x-auth-token");
            if (!TextUtils.isEmpty(token)) {
                AppConfig.getInstance().setStringApply("x-auth-token", token);
            }
            final T result = onParseResponse(call, response);
            mMainHandler.post(() -> onResponse(result));
        } catch (Exception e) {
            // A parse or write failure is reported as onFailure on the main thread, like a network
            // error.
            onError(call, e);
        } finally {
            // The response is closed here after parsing, so onParseResponse must read all of the
            // body it needs before returning.
            response.close();
        }
    }

    public void onError(final Call call, final Exception e) {
        mMainHandler.post(() -> onFailure(call, e));
    }

    protected abstract T onParseResponse(Call call, Response response) throws Exception;

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        protected String onParseResponse(Call call, Response response) throws Exception {
            return response.body().string();
        }
    }

    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String destDir;
        private final String fileName;

        public CallBackFile(String destDir, String fileName) {
            this.destDir = destDir;
            this.fileName = fileName;
        }

        @Override
        protected File onParseResponse(Call call, Response response) throws Exception {
            File dir = new File(destDir);
            dir.mkdirs();
            File file = new File(dir, fileName);
            // contentLength is -1 when the server gives no length, so total may be -1 in the
            // progress posts.
            long total = response.body().contentLength();
            long written = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    written += len;
                    // One progress post per read: a 20000-byte body read in full 8192-byte chunks
                    // posts 8192, 16384, then 20000.
                    mMainHandler.post(new CallBackFileProgressTask(this, written, total));
                }
            }
            return file;
        }

        public void onParseResponseProgress(long bytesWritten, long contentLength) {
        }
    }
}
