/*
 * Receives a request's outcome: a string on success or failure, or a downloaded file.
 */
package co.calverel.app.httputil;

import java.io.File;

public interface ICallBack {
    void onSuccess(String json);
    void onFail(String json);
    void onDownLoadFile(File file);
}
