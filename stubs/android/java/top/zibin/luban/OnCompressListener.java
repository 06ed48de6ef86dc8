// Stand-in for Luban's OnCompressListener (top.zibin.luban): per-file results, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /**
     * Before each file is worked on.
     */
    void onStart();

    /**
     * The compressed file, or the original one when it was not compressed.
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
