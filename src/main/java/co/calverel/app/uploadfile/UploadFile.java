/*
 * Lets a screen pick or capture images, compress them with Luban and upload them to Alibaba Cloud
 * OSS, reporting each outcome to an UploadFileListener as an UploadFileModel. The bottom sheet
 * from show or showAllPic sends the user to the camera or to the Matisse picker. The camera photo
 * is compressed and uploaded at once. The picker's result must be passed by the hosting activity
 * to an onActResult overload with the same requestCode. Compression hands each output file to
 * uploadOSS, or straight to the listener in the no-upload variants. The request code selects the
 * bucket and object-key prefix from ImageConfig.paramsList, and a static credential provider,
 * shared by all instances, must be in place before any upload can start.
 */
package co.calverel.app.uploadfile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import co.calverel.app.R;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BaseApp;
import co.calverel.app.httputil.CallBackUtil;
import co.calverel.app.tlgdialog.CustomDialog;
import co.calverel.app.tlgutils.DecimalUtils;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.HGKeyboardUtils;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.tlgutils.PopupUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.uploadfileutil.ImageConfig;
import co.calverel.app.uploadfileutil.UploadFileParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.yanzhenjie.album.Album;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Each instance holds one listener and one progress dialog, and every upload started from that
 * instance reports through both.
 */
public class UploadFile extends BaseUploadFile {
    private Context context;
    private UploadFileListener listener;
    /**
     * Static, so one token fetch serves every instance; it stays null until a fetch returns a
     * token, and uploadOSS refuses to start while it is null.
     */
    private static OSSCredentialProvider credentialProvider;
    private ClientConfiguration conf;
    /**
     * One modal dialog per instance, opened by uploadOSS and closed by its callbacks; uploads
     * running at the same time share it, so the first to finish dismisses it.
     */
    private CustomDialog customDialog;
    /**
     * Only the most recent upload's task is kept; each uploadOSS call overwrites it.
     */
    private OSSAsyncTask task;

    public UploadFile(Context context, UploadFileListener listener) {
        this.context = context;
        this.listener = listener;

        customDialog = new CustomDialog(context);
        // Touching outside cannot dismiss it, so it stays up until an upload callback closes it.
        customDialog.setCanceledOutside(false);

        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The token fetch is asynchronous, so an upload started right after construction can still
        // find credentialProvider null. Only the first instance fetches; later ones reuse the shared provider.
        if (credentialProvider == null) {
            // false fetches without the loading UI that uploadOSS asks for when it has to fetch.
            getOSSFToken(false);
        }
    }

    /**
     * @param fileType      文件类型 .doc .pdf
     * @param requestCode   最后压缩图片上传时候取文件名的前缀，不能为null
     * @param maxSelectable 最大可以选择图片数量
     * @param strings       弹框列表
     */
    public void show(String[] fileType, int requestCode, int maxSelectable, String... strings) {
        // Nothing is shown for a request code of zero or below or with no sheet entries; e.g.
        // show(types, 0, 3, "a") returns at once.
        if (requestCode <= 0 || strings == null || strings.length == 0) {
            return;
        }
        // Entries are shown as given, and a tap is routed by comparing the chosen text with the
        // inherited option constants, so an entry only does something when its text equals one of
        // them exactly.
        PopupUtils.showBottomSheetStr(context, Arrays.asList(strings), new IQMUIBottomSheet() {
            @Override
            public void ISheet(QMUIBottomSheet dialog, View itemView, int position, String value) {
                if (TAKE_PHOTO.equals(value)) {
                    takePhoto(requestCode);
                }

                if (SELECT_PIC.equals(value)) {
                    setSelectPic(requestCode, maxSelectable);
                }

                if (SELECT_FILE.equals(value)) {
                    selectFile(fileType, requestCode);
                }

                // The cancel entry runs nothing here.
                if (CANCEL_CH.equals(value)) {
                }
            }
        });
    }


    /**
     * Same sheet as show, except that the picture entry goes to setSelectAllPic with the given
     * cap.
     */
    public void showAllPic(String[] fileType, int requestCode, int maxSelectable, String... strings) {
        if (requestCode <= 0 || strings == null || strings.length == 0) {
            return;
        }
        PopupUtils.showBottomSheetStr(context, Arrays.asList(strings), new IQMUIBottomSheet() {
            @Override
            public void ISheet(QMUIBottomSheet dialog, View itemView, int position, String value) {
                if (TAKE_PHOTO.equals(value)) {
                    takePhoto(requestCode);
                }

                if (SELECT_PIC.equals(value)) {
                    setSelectAllPic(requestCode,maxSelectable);
                }

                if (SELECT_FILE.equals(value)) {
                    selectFile(fileType, requestCode);
                }

                if (CANCEL_CH.equals(value)) {
                }
            }
        });
    }

    /**
     * 跳转相机拍照页面
     *
     * @param requestCode
     */
    public void takePhoto(int requestCode) {
        // 拍照存储权限
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The photo goes through uploadFile with compression on and an empty tag, so the
                // listener later gets the uploaded result, not the raw camera path.
                Album.camera(context)
                        .image()
                        .onResult(path -> uploadFile(true, path, requestCode, ""))
                        .onCancel(result -> {
                        })
                        .start();
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    /**
     * 只拍照
     *
     * @param requestCode
     */
    public void onlyTakePhoto(int requestCode) {
        // 拍照存储权限
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Album.camera(context)
                        .image()
                        .onResult(path -> {
                            // The raw camera file reaches the listener directly, with no
                            // compression, no upload and no tag, yet flagged onlyCompress like the
                            // results of compressPicNotUpload, so a listener handles both the same
                            // way.
                            if (listener != null) {
                                UploadFileModel model = new UploadFileModel();
                                model.setRequestCode(requestCode);
                                model.setFilePath(path);
                                model.setFileName(FileUtils.getFileName(path));
                                model.setOnlyCompress(true);
                                listener.iUploadListener(model);
                            }
                        })
                        .onCancel(result -> {
                        })
                        .start();
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    /**
     * 选择图片
     *
     * @param requestCode
     * @param maxSelectable 最大可以选择图片数量
     */
    public void setSelectPic(int requestCode, int maxSelectable) {
        // Values of zero or below become 1; e.g. -2 gives 1 and 4 stays 4.
        maxSelectable = maxSelectable <= 0 ? 1 : maxSelectable;
        // An effectively final copy is needed because the anonymous callback captures it.
        int finalMaxSelectable = maxSelectable;
        // 存储权限
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The picker starts from the current top activity, so that activity's
                // onActivityResult receives requestCode and must forward the intent to
                // onActResult. Capture is off, so the capture strategy only matters if it is
                // switched on. 5 * 1024 * 1024 is 5 MiB in bytes, passed to GifSizeFilter with the
                // 320 x 320 values.
                Matisse.from(ActivityUtils.getTopActivity())
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "co.calverel.app.fileprovider", AppConfig.getInstance().getAppCachePath()))
                        .maxSelectable(finalMaxSelectable)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                        })
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse)
                        .originalEnable(true)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> {
                        })
                        .forResult(requestCode);
            }

            @Override
            public void onDenied() {
                // Unlike the camera methods, a denied storage permission here shows a toast.
                Toasts.showToast("请开启存储权限");
            }
        }).request();
    }


    /**
     * 选择图片
     *
     * @param requestCode
     * @param maxSelectable 最大可以选择图片数量
     */
    public void setSelectAllPic(int requestCode, int maxSelectable) {
        // The body matches setSelectPic line for line; only the method name and the sheet that
        // calls it differ.
        maxSelectable = maxSelectable <= 0 ? 1 : maxSelectable;
        int finalMaxSelectable = maxSelectable;
        // 存储权限
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Same picker setup as setSelectPic, so the result is again delivered to the top
                // activity under requestCode.
                Matisse.from(ActivityUtils.getTopActivity())
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "co.calverel.app.fileprovider", AppConfig.getInstance().getAppCachePath()))
                        .maxSelectable(finalMaxSelectable)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                        })
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse)
                        .originalEnable(true)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> {
                        })
                        .forResult(requestCode);
            }

            @Override
            public void onDenied() {
                Toasts.showToast("请开启存储权限");
            }
        }).request();
    }

    /**
     * 选择图片,不限制选了多少个
     *
     * @param requestCode
     */
    public void setSelectAllPic(int requestCode) {
        // 存储权限
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The 100000 cap makes the selection effectively unbounded.
                Matisse.from(ActivityUtils.getTopActivity())
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, "co.calverel.app.fileprovider", AppConfig.getInstance().getAppCachePath()))
                        .maxSelectable(100000)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> {
                        })
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse)
                        .originalEnable(true)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> {
                        })
                        .forResult(requestCode);
            }

            @Override
            public void onDenied() {
                Toasts.showToast("请开启存储权限");
            }
        }).request();
    }

    /**
     * 选择文件
     *
     * @param requestCode
     */
    public void selectFile(String[] fileType, int requestCode) {
        if (fileType != null && fileType.length != 0 && requestCode < 0) {
        }
    }

    /**
     * 压缩图片并上传OSS
     *
     * @param paths
     * @param requestCode
     */
    public void compressPic(List<String> paths, int requestCode, String tag) {
        // A null or empty list is logged and ignored; the listener is not called.
        if (HGCollectionUtils.isEmpty(paths)) {
            HGLogUtils.e("压缩图片集合为空>>>>>>>>>>>>>>>>>>>");
            return;
        }
        // ignoreBy(1) means only files under 1 KB are passed through without recompression.
        // Outputs go into the app cache directory, and uploadOSS reads them from there.
        Luban.with(context)
                .load(paths)
                .ignoreBy(1)
                .setTargetDir(AppConfig.getInstance().getAppCachePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths are kept out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // Luban reports each file separately, so N input paths lead to N independent
                    // uploads and N listener calls.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadOSS(file.getPath(), requestCode, tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace();
                        // A compression error only shows a toast; the listener gets no callback
                        // for that file.
                        Toasts.showToast("图片压缩失败");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {

                        // Compressed copies are named HMEG_ plus the current time in milliseconds
                        // plus .jpg; the OSS object key is built separately by getPrefixPath.
                        return "HMEG_" + System.currentTimeMillis() + ".jpg";
                    }
                }).launch();
    }

    /**
     * 压缩图片不上传OSS
     *
     * @param paths
     * @param requestCode
     */
    public void compressPicNotUpload(List<String> paths, int requestCode, String tag) {
        if (HGCollectionUtils.isEmpty(paths)) {
            HGLogUtils.e("压缩图片集合为空>>>>>>>>>>>>>>>>>>>");
            return;
        }
        // Same compression settings as compressPic, but each result goes to the listener instead
        // of OSS.
        Luban.with(context)
                .load(paths)
                .ignoreBy(1)
                .setTargetDir(AppConfig.getInstance().getAppCachePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    // A missing output file produces no callback at all.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (FileUtils.isFile(file)) {
                            if (listener != null) {
                                UploadFileModel model = new UploadFileModel();
                                model.setRequestCode(requestCode);
                                model.setTag(tag);
                                model.setFilePath(file.getPath());
                                model.setFileName(FileUtils.getFileName(file));
                                model.setOnlyCompress(true);
                                listener.iUploadListener(model);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace();
                        Toasts.showToast("图片压缩失败!");
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {

                        // A random UUID with its dashes removed gives 32 hex characters, so names
                        // look like HMEG_ + 32 hex + .jpg.
                        return "HMEG_" + UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
                    }
                }).launch();
    }

    /**
     * Single-path entry point. The compress flag decides whether the compressed cache copy or the
     * original file is uploaded.
     */
    public void uploadFile(boolean compress, String path, int requestCode, String tag) {
        if (compress) {
            // Wrapped in a one-element list so a single path reuses the batch compressor.
            compressPic(HGCollectionUtils.newArrayList(path), requestCode, tag);
        } else {
            // The file is uploaded as it is, and its own extension becomes the key suffix.
            uploadOSS(path, requestCode, tag);
        }
    }

    /**
     * 上传OSS
     *
     * @param filePath
     * @param requestCode
     */
    public void uploadOSS(String filePath, int requestCode, String tag) {
        // Without credentials the upload is dropped, not queued: a token fetch with loading UI
        // starts, the user is told to retry, and the listener gets no failure callback.
        if (credentialProvider == null) {
            getOSSFToken(true);
            Toasts.showToast("Token为空,请稍后重试");
            return;
        }
        // The keyboard is hidden before the modal dialog covers the screen.
        HGKeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        showDialog();

        OSSAuthProvider ossAuthProvider = new OSSAuthProvider(BaseApp.ossToken);
        String endpoint = ApiConfig.getOssEndpoint();
        String suffix = FileUtils.getFileExtension(filePath);
        // A new client per upload, built on the shared static provider and on the timeouts and
        // retry limits set in the constructor.
        OSS oss = new OSSClient(BaseApp.getInstance(), endpoint, credentialProvider, conf);
        // For a prefix p and suffix jpg this yields p + "H" + 32 hex + "A.jpg". An unmatched
        // request code gives an empty key here and an empty bucket from getBucketName.
        String objectName = getPrefixPath(requestCode, suffix);
        String bucketName = getBucketName(requestCode);
        LogUtils.e("objectName=" + objectName);
        LogUtils.e("bucketName=" + bucketName);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);
        // Progress is only logged; nothing is shown to the user.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                HGLogUtils.d("正在上传..... currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Both branches post to the main handler before they touch the listener, dialog, toast or
        // EventBus, so that work runs on the main thread.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                HGLogUtils.d("request....." + JSON.toJSONString(request));
                HGLogUtils.d("RequestId......" + JSON.toJSONString(request));
                CallBackUtil.mMainHandler.post(() -> {
                    if (listener != null) {
                        UploadFileModel model = new UploadFileModel();
                        model.setRequestCode(requestCode);
                        model.setObjectName(request.getObjectKey());
                        // 公共读的bucket返回完整地址，其他只返回objectKey
                        if (ImageConfig.OSS_UPLOAD_URL_BUCKET_HMEG.equals(bucketName)) {
                            model.setUrl("https://oss-public.example/" + request.getObjectKey());
                        } else {
                            model.setUrl(request.getObjectKey());
                        }
                        model.setFileName(FileUtils.getFileName(request.getUploadFilePath()));
                        // previewUrl holds the local path of the file that was uploaded, not a
                        // remote address.
                        model.setPreviewUrl(request.getUploadFilePath());
                        // The content type comes from the extension read from filePath before the
                        // upload.
                        model.setContentType(ImageConfig.getFileExtensionType(suffix));
                        model.setTag(tag);
                        model.setUSuccess(true);
                        listener.iUploadListener(model);
                    }
                    // The dialog closes only after the listener has run.
                    UploadFile.this.closeDialog();

                    // The object key is also posted on EventBus after the listener call, so
                    // subscribers get it whether or not a listener was set.
                    UploadOSSPath uploadOSSPath = new UploadOSSPath();
                    uploadOSSPath.setOssName(objectName);
                    EventBus.getDefault().post(uploadOSSPath);
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure result carries only the request code, the tag and the false flag, with
                // no key or URL.
                CallBackUtil.mMainHandler.post(() -> {
                    UploadFile.this.closeDialog();
                    Toasts.showToast("上传失败");
                    if (listener != null) {
                        UploadFileModel model = new UploadFileModel();
                        model.setRequestCode(requestCode);
                        model.setTag(tag);
                        model.setUSuccess(false);
                        listener.iUploadListener(model);
                    }
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    HGLogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    HGLogUtils.e("RequestId" + serviceException.getRequestId());
                    HGLogUtils.e("HostId" + serviceException.getHostId());
                    HGLogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * Only upload false with compress true does anything: each picked path is compressed and
     * handed to the listener without upload, with an empty tag. Every other flag combination ends
     * with no call.
     */
    public void onActResult(int requestCode, int resultCode, Intent data, boolean compress, boolean upload) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (HGCollectionUtils.isNotEmpty(paths)) {
                if (!upload) {
                    if (compress) {
                        compressPicNotUpload(paths, requestCode, "");
                    }
                }
            }
        }
    }


    public void onActResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a missing intent is ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (HGCollectionUtils.isNotEmpty(paths)) {
                // Each picked path is compressed and then uploaded, with an empty tag.
                compressPic(paths, requestCode, "");
            }

            // Independently of the picker result, a "paths" string-list extra is read and only its
            // first entry is uploaded, uncompressed; both branches can run for one intent.
            List<String> extraPaths = data.getStringArrayListExtra("paths");
            if (HGCollectionUtils.isNotEmpty(extraPaths)) {
                uploadOSS(extraPaths.get(0), requestCode, "");
            }
        }
    }

    private String getPrefixPath(int requestCode, String suffix) {
        // Linear scan in which the first entry with a matching request code wins; an entry whose
        // request code is null is read as -100000 and so matches only that value.
        for (UploadFileParams params : ImageConfig.paramsList) {
            int reqCode = DecimalUtils.intNullToDef(params.getRequestCode(), -100000);
            if (requestCode == reqCode) {
                return params.getPrefixPath() + "H" + UUID.randomUUID().toString().replaceAll("-", "") + "A." + suffix;
            }
        }
        // Empty when no entry matches, which leaves the object key as an empty string.
        return "";
    }

    private String getBucketName(int requestCode) {
        for (UploadFileParams params : ImageConfig.paramsList) {
            int reqCode = DecimalUtils.intNullToDef(params.getRequestCode(), -100000);
            if (requestCode == reqCode) {
                return params.getBucket();
            }
        }
        return "";
    }

    /**
     * Returns code unchanged, or -1020304 when it is null, so callers always get a non-null
     * Integer.
     */
    public static Integer reqCode(Integer code) {
        if (code == null) {
            code = -1020304;
        }
        return code;
    }


    /**
     * No counting is done, so calling it again for a second upload just shows the same dialog.
     */
    public void showDialog() {
        if (customDialog != null) {
            customDialog.show();
        }
    }

    /**
     * The isShowing check keeps a later completion from dismissing a dialog that is already
     * closed.
     */
    private void closeDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }


    /**
     * 获取OSS临时授权Token
     */
    private static void getOSSFToken(boolean showLoading) {
        // A null token leaves credentialProvider null, so the next uploadOSS fetches again. Once set, the provider
        // hands out the fetched token; the SDK asks it again only when the token it holds is about
        // to expire, and a new token is then fetched on the main thread and waited for on the
        // SDK's.
        NetRequestUtil.getOSSToken(showLoading, new IOSSToken() {
            // The success flag is not read; only a non-null token builds a provider, and a later
            // fetch replaces the old provider with a new one.
            @Override
            public void iOSSToken(OSSToken token, boolean success) {
                if (token != null) {
                    // The provider ignores the token passed to this callback and builds each
                    // answer from BaseApp.ossToken.
                    credentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            // With no cached token, as on the SDK's first request,
                            // BaseApp.ossToken is returned as it is, without a new fetch.
                            if (getCachedToken() != null) {
                                CountDownLatch fetched = new CountDownLatch(1);
                                CallBackUtil.mMainHandler.post(() -> NetRequestUtil.getOSSToken(false, (newToken, success) -> fetched.countDown()));
                                try {
                                    // The await result is not checked: after 15 seconds without a
                                    // callback the method goes on and returns whatever
                                    // BaseApp.ossToken holds.
                                    fetched.await(15, TimeUnit.SECONDS);
                                } catch (InterruptedException e) {
                                    // An interruption is turned into the ClientException this
                                    // method declares.
                                    throw new ClientException(e);
                                }
                            }
                            OSSToken current = BaseApp.ossToken;
                            // The four fields are read from BaseApp.ossToken as they stand at this
                            // moment.
                            return new OSSFederationToken(
                                    current.getAccessKeyId(),
                                    current.getAccessKeySecret(),
                                    current.getSecurityToken(),
                                    current.getExpiration());
                        }
                    };
                }
            }
        });
    }


}
