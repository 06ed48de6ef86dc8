/*
 * Callback through which uploads and compressions report each result.
 */
package co.calverel.app.uploadfile;

public interface UploadFileListener {
    void iUploadListener(UploadFileModel model);
}
