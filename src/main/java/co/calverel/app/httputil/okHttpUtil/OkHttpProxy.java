/*
 * Implements IHttpProxy by passing each request to a static OkHttpUtil helper and adapting the
 * CallBackUtil result to the caller's ICallBack. A response body arrives as onSuccess, and a
 * downloaded file arrives as onDownLoadFile. A failure on a call that was not canceled becomes
 * onFail. For most request types the message comes from RxException.handleException, but the
 * upload methods pass the raw exception message. Canceled calls stay silent except in formPost.
 * onDestroy hands cancellation to OkHttpUtil.cancel, which acts on the requests that OkHttpUtil
 * tracks.
 */
package co.calverel.app.httputil.okHttpUtil;

import android.text.TextUtils;

import co.calverel.app.httputil.CallBackUtil;
import co.calverel.app.httputil.ICallBack;
import co.calverel.app.httputil.IHttpProxy;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.Toasts;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OkHttpProxy implements IHttpProxy {

    @Override
    public void executePost(String url, Map<String, String> params, final ICallBack callBack) {
    }

    @Override
    public void get(String url, Map<String, String> params, final ICallBack callBack) {
        // Sends a GET with the params map, no header map and no body.
        OkHttpUtil.okHttpGet(url, params, null,null, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A canceled call produces no callback at all, so the caller receives neither
                // onSuccess nor onFail.
                if (!call.isCanceled()) {
                    // handleException picks a message by exception type. Most types give a
                    // localized string from the app resources, and only an IllegalStateException
                    // keeps its own message.
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void delete(String url, Map<String, String> params, ICallBack callBack) {
        // Uses the same DELETE helper as the overload below, with a null body.
        OkHttpUtil.okHttpDelete(url, params,null, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void delete(String url, Map<String, String> params,String body, ICallBack callBack) {
        OkHttpUtil.okHttpDelete(url, params,body, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void formPost(String url, Map<String, String> params, final ICallBack callBack) {
        // Sends a POST carrying only the params map and a null body.
        OkHttpUtil.okHttpPost(url, params,null, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                } else {
                    callBack.onFail("request is canceled...");
                    HGLogUtils.e("request is canceled...");
                }

            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void formWithJsonStrPost(String url, Map<String, String> params, String body, final ICallBack callBack) {
        // A null or empty url shows a toast and returns before any request is made, so callBack is
        // never invoked.
        if (TextUtils.isEmpty(url)) {
            Toasts.showToast("请求地址为空");
            return;
        }
        OkHttpUtil.okHttpPost(url, params,body, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void put(String url, Map<String, String> params, String body, final ICallBack callBack) {
        // As in formWithJsonStrPost, an empty url shows a toast and returns without calling
        // callBack.
        if (TextUtils.isEmpty(url)) {
            Toasts.showToast("请求地址为空");
            return;
        }
        // Passes a null header map. OkHttpUtil does not track PUT requests, so onDestroy cannot
        // cancel this call.
        OkHttpUtil.okHttpPut(url, params, null, body, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        });
    }


    @Override
    public void downLoadFile(String url, final String destDir, final String fileName, final ICallBack callBack) {
        // destDir and fileName go to the CallBackFile constructor, and onResponse receives the
        // resulting File. The download is not tracked for cancellation either.
        OkHttpUtil.okHttpDownLoad(url, null, new CallBackUtil.CallBackFile(destDir, fileName) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    String message = RxException.handleException(e).getMessage();
                    callBack.onFail(message);
                }
            }

            @Override
            public void onResponse(File response) {
                callBack.onDownLoadFile(response);
            }
        });
    }

    @Override
    public void uploadFile(String url, File file, String fileKey, Map<String, String> params, final ICallBack callback) {
        // The MIME type is always image/jpeg, whatever file is passed in.
        OkHttpUtil.okHttpUpLoadFile(url, file,fileKey, "image/jpeg", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    // Upload failures skip RxException, so the message is the exception's own
                    // text, and getMessage() may return null.
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void uploadXLSXFile(String url, File file, String fileKey, Map<String, String> params, final ICallBack callback) {
        // Same flow as uploadFile, with the MIME type fixed to the xlsx spreadsheet type.
        OkHttpUtil.okHttpUpLoadFile(url, file,fileKey, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void uploadFile(String url,String filename, List<String> filePaths, ICallBack back) {

    }

    @Override
    public void uploadMultFile(String url, final List<File> files,final String fileKey, final Map<String, String> params, final ICallBack callback) {
        OkHttpUtil.okHttpUploadListFile(url, params,files,fileKey, "image/*", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!call.isCanceled()) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Requests are only canceled if BaseApp.cancelReq is set, but the tracked list is cleared
        // either way.
        OkHttpUtil.cancel();
    }


}
