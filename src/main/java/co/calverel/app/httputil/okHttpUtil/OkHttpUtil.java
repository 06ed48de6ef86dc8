/*
 * Static front over RequestUtil. Each helper builds a RequestUtil from an HTTP method, url,
 * parameter map, optional header map and either a body string or files, then calls execute. POST,
 * GET, DELETE and upload requests are also stored in a shared static list so that cancel can reach
 * them. PUT and download requests are not stored. cancel cancels the stored requests only while
 * BaseApp.cancelReq is true, resets that flag, and empties the list in every case.
 */
package co.calverel.app.httputil.okHttpUtil;

import co.calverel.app.base.BaseApp;
import co.calverel.app.httputil.CallBackUtil;
import co.calverel.app.httputil.RequestUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OkHttpUtil {
    /**
     * Requests started through the tracked helpers, in start order. This list is read and emptied
     * only by cancel.
     */
    private static List<RequestUtil> requestUtilList = new ArrayList<>();

    /**
     * 常规POST请求
     */
    public static void okHttpPost(String url, String body, CallBackUtil callBackUtil) {
        // Delegates with a null parameter map, so only the body string is sent.
        okHttpPost(url, null,body, callBackUtil);
    }

    /**
     * 常规POST请求
     */
    public static void okHttpPost(String url, Map<String, String> map,String body, CallBackUtil callBackUtil) {
        // Fixes the method to POST and the headers to null. The six-argument overload takes any
        // method string despite its name.
        okHttpPost(url, METHOD_POST, map,null, body, callBackUtil);
    }

    /**
     * 常规PUT请求
     */
    public static void okHttpPut(String url, String body, CallBackUtil callBackUtil) {
        okHttpPut(url, null, null,body, callBackUtil);
    }

    /**
     * 常规POST请求(Json请求时使用，直接在body里传Json字符串)
     */
    public static void okHttpPost(String url, String method, Map<String, String> map, Map<String,String> headerMap, String body, CallBackUtil callBackUtil) {
        RequestUtil requestUtil = new RequestUtil(method, url, map,headerMap, body, callBackUtil);
        // The request is started before it is added to the list, so it is already running by the
        // time cancel can see it.
        requestUtil.execute();
        requestUtilList.add(requestUtil);
    }

    /**
     * 常规PUT请求(Json请求时使用，直接在body里传Json字符串)
     */
    public static void okHttpPut(String url, Map<String, String> map,Map<String,String> headerMap, String body, CallBackUtil callBackUtil) {
        RequestUtil requestUtil = new RequestUtil(METHOD_PUT, url, map,headerMap,body,callBackUtil);
        // This request is never added to requestUtilList, so cancel() cannot reach a PUT.
        requestUtil.execute();
    }

    /**
     * 常规GET请求
     */
    public static void okHttpGet(String url, Map<String, String> map,Map<String, String> headerMap, String body, CallBackUtil callBackUtil) {
        RequestUtil requestUtil = new RequestUtil(METHOD_GET, url, map ,headerMap,body, callBackUtil);
        requestUtil.execute();
        requestUtilList.add(requestUtil);
    }


    /**
     * 常规DELET请求
     */
    public static void okHttpDelete(String url, Map<String, String> map, String body, CallBackUtil callBackUtil) {
        // Delegates with a null header map.
        okHttpDelete(url,map,null,body,callBackUtil);
    }
    /**
     * 常规DELET请求
     */
    public static void okHttpDelete(String url, Map<String, String> map, Map<String, String> headerMap, String body, CallBackUtil callBackUtil) {
        RequestUtil requestUtil = new RequestUtil(METHOD_DELETE, url, map, headerMap, body,callBackUtil);
        requestUtil.execute();
        requestUtilList.add(requestUtil);
    }


    /**
     * 常规GET请求
     */
    public static void okHttpDownLoadFile(String url, Map<String,String> params,String body, CallBackUtil callBackUtil) {
        // The params argument is ignored. Only url and body reach the request.
        okHttpDownLoad(url,body,callBackUtil);
    }


    public static void okHttpDownLoad(String url, String body, CallBackUtil callBackUtil) {
        // A GET with no parameters or headers, and it is not tracked for cancel.
        RequestUtil requestUtil = new RequestUtil(METHOD_GET, url, null, null,body,callBackUtil);
        requestUtil.execute();
    }


    /**
    * 文件上传
    */
    public static void okHttpUpLoadFile(String url, File file,String key, String fileType, Map<String, String> map, CallBackUtil callBackUtil) {
        okHttpUpLoadFile(url,file,key,fileType,map,null,callBackUtil);
    }

    /**
    * 文件上传
    */
    public static void okHttpUpLoadFile(String url, File file,String key, String fileType, Map<String, String> map,Map<String,String> headerMap, CallBackUtil callBackUtil) {
        // Uses the file constructor of RequestUtil. The key names the upload field and fileType is
        // its MIME type.
        RequestUtil requestUtil = new RequestUtil(METHOD_POST, url, map,file,key,fileType,headerMap, callBackUtil);
        requestUtil.execute();
        requestUtilList.add(requestUtil);
    }

    /**
     * 图片上传
     */
    public static void okHttpUploadListFile(String url, Map<String, String> map, List<File> files, String key, String fileType, CallBackUtil callBackUtil) {
        // The public entry point. It passes a null header map to the private overload.
        okHttpUploadListFile(url,map,files,key,fileType,null,callBackUtil);
    }


    /**
     * 图片上传
     */
    private static void okHttpUploadListFile(String url, Map<String, String> map, List<File> files, String key, String fileType, Map<String,String> headerMap,CallBackUtil callBackUtil) {
        RequestUtil requestUtil = new RequestUtil(METHOD_POST, url, map,files,key,fileType,headerMap,callBackUtil);
        requestUtil.execute();
        requestUtilList.add(requestUtil);
    }

    /**
     * 取消request
     */
    public static void cancel() {
        // Cancellation happens only when the app-wide flag is set. The flag is reset afterwards,
        // so each later cancel needs it set again.
        if (BaseApp.cancelReq ) {
            for (RequestUtil requestUtil : requestUtilList
                    ) {
                requestUtil.cancel();
            }
            BaseApp.cancelReq = false;
        }
        // The list is emptied even when nothing was canceled, so requests started earlier can no
        // longer be reached by a later cancel.
        requestUtilList.clear();
    }

    /**
     * Method names passed as the first argument to RequestUtil.
     */
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_PUT = "PUT";


}
