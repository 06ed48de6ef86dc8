/*
 * Builds and sends one HTTP request through a client of its own. The full constructor stores the
 * method, URL, body sources and callback, then builds both the OkHttpClient and the finished
 * Request at once. execute() enqueues that request, and outcomes go to CallBackUtil. The body is
 * chosen by which fields are non-null: JSON text, form fields, a GET query string or multipart
 * file parts. cancel() reaches only calls of this instance's client and reports each one to the
 * callback before cancelling it. Bodies that carry a single file also report upload progress.
 */
package co.calverel.app.httputil;

import android.net.Uri;
import android.text.TextUtils;

import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.ParamsConst;
import co.calverel.app.httputil.okHttpUtil.OkHttpUtil;
import co.calverel.app.tlgutils.AndroidUtils;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.StrUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestUtil {
    /**
     * Header name sent with the value "true" on every request built here.
     */
    public static final String BUILD_IN = "buildIn";
    private OkHttpClient mOkHttpClient;
    private Request.Builder mRequestBuilder;
    private Request mOkHttpRequest;
    private CallBackUtil mCallBack;
    private String mUrl;

    private String mJsonStr;
    private String mMethodType;
    private File mFile;
    private List<File> mfileList;
    private String mFileType;

    String strJson;
    String string = "";
    private String mfileKey;
    private Map<String, File> mfileMap;
    /**
     * 连接次数
     */
    private int serversLoadTimes = 1;


    /**
     * 最大连接次数
     */
    private int maxLoadTimes = 3;
    private Map<String, String> mParamsMap;
    private Map<String, String> mHeaderMap;

    public RequestUtil() {
    }

    /**
     * @param methodType
     * @param url
     * @param paramsMap
     * @param headerMap
     * @param jsonStr
     * @param callBack
     */
    public RequestUtil(String methodType, String url, Map<String, String> paramsMap, Map<String, String> headerMap, String jsonStr, CallBackUtil callBack) {
        // JSON-or-form constructor. No file fields are set, so getInstance picks the body from the
        // method type.
        this(methodType, url, jsonStr, null, null, null, null, null, paramsMap, headerMap, callBack);
    }
    /**
     * @param methodType
     * @param url
     * @param paramsMap
     * @param fileList
     * @param fileKey
     * @param fileType
     * @param headerMap
     * @param callBack
     */
    public RequestUtil(String methodType, String url, Map<String, String> paramsMap, List<File> fileList, String fileKey, String fileType, Map<String, String> headerMap, CallBackUtil callBack) {
        // Multi-file constructor. The non-null list sends body building to setFile, which always
        // makes a multipart POST whatever methodType says.
        this(methodType, url, null, null, fileList, fileKey, null, fileType, paramsMap, headerMap, callBack);
    }
    /**
     * @param methodType
     * @param url
     * @param paramsMap
     * @param file
     * @param fileKey
     * @param fileType
     * @param headerMap
     * @param callBack
     */
    public RequestUtil(String methodType, String url, Map<String, String> paramsMap, File file, String fileKey, String fileType, Map<String, String> headerMap, CallBackUtil callBack) {
        // Single-file constructor. With paramsMap null the file is the whole body; otherwise it
        // becomes one part of a multipart form.
        this(methodType, url, null, file, null, fileKey, null, fileType, paramsMap, headerMap, callBack);
    }

    /**
     * @param methodType
     * @param url
     * @param jsonStr
     * @param file
     * @param fileList
     * @param fileKey
     * @param fileMap
     * @param fileType
     * @param paramsMap
     * @param headerMap
     * @param callBack
     */
    public RequestUtil(String methodType, String url, String jsonStr, File file, List<File> fileList, String fileKey, Map<String, File> fileMap, String fileType, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        this.mMethodType = methodType;
        // The relative url is appended to the base URL here. For GET, setGetParams later appends
        // the query string to this value.
        this.mUrl = ApiConfig.getBaseUrl() + url;
        this.mJsonStr = jsonStr;
        this.mFile = file;
        this.mfileList = fileList;
        this.mfileKey = fileKey;
        this.mfileMap = fileMap;
        this.mFileType = fileType;
        this.mParamsMap = paramsMap;
        this.mHeaderMap = headerMap;
        this.mCallBack = callBack;
        // Builds the client and Request right away. execute() only sends this prebuilt Request, so
        // it has to follow construction through one of these constructors.
        getInstance();
    }

    /**
     * 创建客户端并构建请求
     */
    private void getInstance() {
        // Two logging interceptors are attached. This one feeds HttpLogger's summarising logger,
        // and the one from getHttpLoggingInterceptor passes each raw line to Logger.i. Both run at
        // BODY level, so request and response bodies are also read for logging.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and read timeouts are each 1,800,000 ms, that is 30 minutes.
        mOkHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(1800000, TimeUnit.MILLISECONDS)
                .readTimeout(1800000, TimeUnit.MILLISECONDS)
                .addInterceptor(getHttpLoggingInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build();
        mRequestBuilder = new Request.Builder();
        // If any file field is set, the body is built by setFile instead, and mMethodType is not
        // consulted.
        if (mFile == null && mfileList == null && mfileMap == null) {
            // Switching on a null mMethodType throws NullPointerException. A value that matches no
            // case adds no body, and Request.Builder then defaults to GET.
            switch (mMethodType) {
                case OkHttpUtil.METHOD_POST:
                    mRequestBuilder.post(getRequestBody());
                    break;
                case OkHttpUtil.METHOD_PUT:
                    mRequestBuilder.put(getRequestBody());
                    break;
                case OkHttpUtil.METHOD_DELETE:
                    mRequestBuilder.delete(getRequestBody());
                    break;
                case OkHttpUtil.METHOD_GET:
                    // Only rewrites mUrl, so it has to run before url(mUrl) below, which reads the
                    // rewritten value.
                    setGetParams();
                    break;
            }
        } else {
            //添加请求参数
            setFile();
        }
        //添加请求连接
        mRequestBuilder.url(mUrl);
        setHeader();
        //设置tag
        mRequestBuilder.tag(mUrl);
        mOkHttpRequest = mRequestBuilder.build();
    }

    /**
     * 获取请求体
     *
     * @return
     */
    private RequestBody getRequestBody() {
        if (!TextUtils.isEmpty(mJsonStr)) {
            // Non-empty JSON text takes priority. The params map is then ignored, and the body is
            // sent as application/json in UTF-8.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonStr);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (mParamsMap != null) {
                for (String key : mParamsMap.keySet()) {
                    if (key != null) {
                        // Null keys are skipped. A null value is still added through
                        // StrUtils.getStr with an "" fallback, and the null is logged.
                        builder.add(key, StrUtils.getStr(mParamsMap.get(key), ""));
                        if (mParamsMap.get(key) == null) {
                            HGLogUtils.e("key===>" + key + ",的值为空");
                        }
                    }
                }
            }
            return builder.build();
        }
    }

    /**
     * 设置get请求参数
     */
    private void setGetParams() {
        if (mParamsMap != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Example: a map holding only the PAGE_NUM key with value 2 ends as
            // mUrl?PAGE_NUM=2&PAGE_SIZE=PAGE_SIZE_10, after the trailing '&' is removed below.
            stringBuilder.append(mUrl).append("?");
            for (String key : mParamsMap.keySet()) {
                // Entries whose key or value fails StrUtils.isNotEmpty are left out. Keys and
                // values that pass are percent-encoded with Uri.encode.
                if (StrUtils.isNotEmpty(key) && StrUtils.isNotEmpty(mParamsMap.get(key))) {
                    stringBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(mParamsMap.get(key))).append("&");
                }
            }
            if (mParamsMap.containsKey(ParamsConst.PAGE_NUM)) {
                if (!mParamsMap.containsKey(ParamsConst.PAGE_SIZE)) {
                    // The default page size is added only when PAGE_NUM is a key and PAGE_SIZE is
                    // not. This holds even if PAGE_NUM's own value was left out above, and this
                    // pair is not encoded.
                    stringBuilder.append(ParamsConst.PAGE_SIZE).append("=").append(ParamsConst.PAGE_SIZE_10).append("&");
                }
            }
            // If nothing was appended, the builder ends with '?' rather than '&' and mUrl keeps
            // its old value. So an empty map leaves the URL unchanged.
            if (stringBuilder.toString().endsWith("&")) {
                mUrl = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            }
        }
    }

    /**
     * 设置请求头
     */
    private void setHeader() {
        // The token is read from AppConfig when the request is built, with "" when none is stored.
        // A value from AndroidUtils.getRandom goes in a second header.
        mRequestBuilder.addHeader("x-auth-token", AppConfig.getInstance().getString("x-auth-token", ""));
        mRequestBuilder.addHeader("x-auth-random", AndroidUtils.getRandom());
        mRequestBuilder.addHeader(BUILD_IN, "true");
    }

    /**
     * 包装请求参数
     */
    private void setFile() {
        // Only one file source is used, checked in the order mFile, mfileList, mfileMap. A single
        // file with params becomes a multipart form; without params the raw file is the whole
        // body.
        if (mFile != null) {
            if (mParamsMap == null) {
                setPostFile();
            } else {
                serPostParamAndFile();
            }
        } else if (mfileList != null) {
            setPostParamAndListFile();
        } else if (mfileMap != null) {
            setPostParamAndMapFile();
        }
    }

    /**
     * 文件map上传
     */
    private void setPostParamAndMapFile() {
        if (mfileMap != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            if (mParamsMap != null) {
                for (String key : mParamsMap.keySet()) {
                    builder.addFormDataPart(key, StrUtils.getStr(mParamsMap.get(key), ""));
                }
            }
            // Each map key becomes the part name, and the file's own name becomes the filename.
            // Every file is sent with the same mFileType, and no progress wrapper is applied here
            // or for the list.
            for (String key : mfileMap.keySet()) {
                builder.addFormDataPart(key, mfileMap.get(key).getName(),
                        RequestBody.create(MediaType.parse(mFileType), mfileMap.get(key)));
            }
            mRequestBuilder.post(builder.build());
        }
    }

    /**
     * 文件集合上传
     */
    private void setPostParamAndListFile() {
        if (mfileList != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            if (mParamsMap != null) {
                for (String key : mParamsMap.keySet()) {
                    builder.addFormDataPart(key, StrUtils.getStr(mParamsMap.get(key), ""));
                }
            }
            for (File file : mfileList) {
                // Every file uses mfileKey as its part name, so the server receives repeated parts
                // under one name.
                builder.addFormDataPart(mfileKey, file.getName(), RequestBody.create(MediaType.parse(mFileType), file));
            }
            mRequestBuilder.post(builder.build());
        }
    }

    /**
     * 参数加单文件上传
     */
    private void serPostParamAndFile() {
        if (mParamsMap != null && mFile != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : mParamsMap.keySet()) {
                builder.addFormDataPart(key, StrUtils.getStr(mParamsMap.get(key), ""));
            }
            builder.addFormDataPart(mfileKey, mFile.getName(), RequestBody.create(MediaType.parse(mFileType), mFile));
            // Wrapped in ProgressRequestBody so that writing the multipart body reports upload
            // progress to mCallBack.
            mRequestBuilder.post(new ProgressRequestBody(builder.build(), mCallBack));
        }
    }

    /**
     * 文件单文件上传
     */
    private void setPostFile() {
        if (mFile != null) {
            // A missing file adds no body, so the request stays a GET to mUrl.
            if (mFile.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(mFileType), mFile);
                mRequestBuilder.post(new ProgressRequestBody(fileBody, mCallBack));
            }
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        try {
            if (mOkHttpClient != null) {
                // Only calls running on this client's dispatcher are reached, not queued ones. A
                // null mCallBack throws here, and the catch below prints it.
                for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                    mCallBack.onError(call, new IOException("主动取消请求..."));
                    call.cancel();
                    HGLogUtils.e("取消了请求:" + call.request().url());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行
     */
    public void execute() {
        // Enqueues the call asynchronously; both callbacks run on an OkHttp worker thread, not the
        // caller's.
        mOkHttpClient.newCall(mOkHttpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e.getCause() != null && e.getCause().equals(SocketTimeoutException.class) && serversLoadTimes < maxLoadTimes) {
                    ++serversLoadTimes;
                    mOkHttpClient.newCall(mOkHttpRequest).equals(this);
                } else if (mCallBack != null && !call.isCanceled()) {
                    // A call ended by cancel() was already reported there.
                    mCallBack.onError(call, e);
                    HGLogUtils.e("请求失败....:" + call.request().url());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mCallBack != null) {
                    // Every HTTP response, including 4xx and 5xx, goes to onSuccess. Checking the
                    // status is left to the callback.
                    mCallBack.onSuccess(call, response);
                    HGLogUtils.e("请求成功....:" + call.request().url());
                }
            }


        });
    }

    /**
     * 日志获取拦截器
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // Each line okhttp3 logs, headers and bodies included, goes to Logger.i with a "Message:"
        // prefix. It therefore prints only while Logger is enabled.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                message -> Logger.i("Message:" + message));
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    /**
     * 自定义RequestBody实现上传进度回调，处理上传文件进度
     */
    private static class ProgressRequestBody extends RequestBody {
        /**
         * The wrapped body. Content type and length are passed through from it unchanged; only
         * writing is intercepted.
         */
        private final RequestBody requestBody;
        private BufferedSink bufferedSink;
        private CallBackUtil callBack;

        public ProgressRequestBody(RequestBody requestBody, CallBackUtil callBack) {
            this.requestBody = requestBody;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Wrapped anew on each call: the logging interceptors write the body to their own
            // buffers before the network write does.
            bufferedSink = Okio.buffer(sink(sink));
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }

        private Sink sink(BufferedSink sink) {
            return new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The length is fetched from the wrapped body on the first write of a pass and
                    // then reused.
                    if (contentLength == 0) {
                        contentLength = ProgressRequestBody.this.contentLength();
                    }
                    bytesWritten += byteCount;
                    // Fraction of the body written so far, so 512 of 2048 bytes gives 0.25. Each
                    // writeTo pass starts counting again from zero, so progress restarts for every
                    // pass.
                    float progress = bytesWritten * 1.0f / contentLength;
                    // Posted through CallBackUtil.mMainHandler with the current values captured,
                    // rather than called directly from the writing thread.
                    CallBackUtil.mMainHandler.post(() -> callBack.onProgress(progress, contentLength));
                }
            };
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }


    }


}
