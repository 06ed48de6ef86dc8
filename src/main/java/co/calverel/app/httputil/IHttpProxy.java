/*
 * Declares the HTTP calls the app makes, one method per request form: GET, DELETE with or without
 * a body, several kinds of post, PUT with a body, a download, and single or multiple file uploads,
 * plus onDestroy.
 */
package co.calverel.app.httputil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The HTTP client behind HttpProxy; every call answers through its ICallBack.
 */
public interface IHttpProxy {

    void get(String url, Map<String, String> params, ICallBack callBack);

    void delete(String url, Map<String, String> params, ICallBack callBack);

    /**
     * This overload also carries a body string besides the params map.
     */
    void delete(String url, Map<String, String> params, String body, ICallBack callBack);

    void executePost(String url, Map<String, String> params, ICallBack callBack);

    void formPost(String url, Map<String, String> params, ICallBack callBack);

    void formWithJsonStrPost(String url, Map<String, String> params, String body, ICallBack callBack);

    void put(String url, Map<String, String> params, String body, ICallBack callBack);

    void downLoadFile(String url, String destDir, String fileName, ICallBack callBack);

    void uploadFile(String url, String fileName, List<String> filePaths, ICallBack callBack);

    void uploadFile(String url, File file, String fileKey, Map<String, String> params, ICallBack callBack);

    void uploadXLSXFile(String url, File file, String fileKey, Map<String, String> params, ICallBack callBack);

    void uploadMultFile(String url, List<File> files, String fileKey, Map<String, String> params, ICallBack callBack);

    /**
     * The only member without a callback; it starts no request and gets no answer.
     */
    void onDestroy();
}
