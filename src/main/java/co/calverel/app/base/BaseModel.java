package co.calverel.app.base;

import co.calverel.app.httputil.HttpProxy;
import co.calverel.app.httputil.ICallBack;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Thin wrapper: every call forwards to the HttpProxy obtained once in the constructor.
 */
public class BaseModel {

    private HttpProxy httpProxy;

    public BaseModel() {
        // BaseApp runs HttpProxy.init on an IO thread, and this obtains the proxy at construction.
        httpProxy = HttpProxy.obtain();
    }

    /**
     * 普通表单上传
     *
     * @param url      地址
     * @param iCallBack
     */
    public void post(String url, Map<String, String> params, ICallBack iCallBack) {
        httpProxy.formPost(url, params, iCallBack);
    }
    /**
     * Overload that sends a JSON string body; a non-empty body is sent instead of the form params.
     */
    public void post(String url, Map<String, String> params,String json, ICallBack iCallBack) {
        httpProxy.formWithJsonStrPost(url, params, json,iCallBack);
    }
    public void put(String url, Map<String, String> params,String json, ICallBack iCallBack) {
        httpProxy.put(url, params, json,iCallBack);
    }

    /**
     * 单图上传
     *
     * @param url      地址
     * @param params
     * @param fileKey
     * @param file
     * @param iCallBack
     */

    public void postImg(String url, Map<String, String> params, String fileKey, File file, ICallBack iCallBack) {
        // Argument order differs here: this method takes fileKey then file, while the proxy takes
        // file then fileKey.
        httpProxy.uploadFile(url, file, fileKey, params, iCallBack);
    }


    /**
     * 多图上传
     *
     * @param url
     * @param params
     * @param fileKey
     * @param list
     * @param iCallBack
     */
    public void postMuitImg(String url, Map<String, String> params, String fileKey, List<File> list, ICallBack iCallBack) {
        httpProxy.uploadMultFile(url, list, fileKey, params, iCallBack);
    }

    /**
     * 上传execl文件
     * @param url
     * @param params
     * @param fileKey
     * @param file
     * @param iCallBack
     */
    public void postXLSXFile(String url, Map<String, String> params, String fileKey, File file, ICallBack iCallBack) {
        httpProxy.uploadXLSXFile(url, file, fileKey, params, iCallBack);
    }
    /**
     * 普通get网络请求
     *
     * @param url       地址
     * @param iCallBack
     */

    public void get(String url, Map<String, String> params, ICallBack iCallBack) {
        httpProxy.get(url, params, iCallBack);
    }

    /**
     * 普通delete网络请求
     * 当你发送DELETE请求时，你正在请求删除一个 URL 资源。
     *
     * @param url       地址
     * @param iCallBack
     */
    public void delete(String url, Map<String, String> params, ICallBack iCallBack) {
        httpProxy.delete(url, params, iCallBack);
    }
    /**
     * DELETE with a JSON body, unlike the params-only overload above.
     */
    public void delete(String url, Map<String, String> params,String json, ICallBack iCallBack) {
        httpProxy.delete(url, params, json,iCallBack);
    }
    /**
     * 文件下载
     *
     * @param url       下载路径
     * @param iCallBack 回调
     */
    public void downLoadFile(String url, String filePath, String fileName, ICallBack iCallBack) {
        httpProxy.downLoadFile(url, filePath, fileName, iCallBack);
    }

    /**
     * 取消所有订阅
     */
    public void cancel() {
        // Called from BasePresenter.detachView when the view is destroyed.
        httpProxy.onDestroy();
    }
}
