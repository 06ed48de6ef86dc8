package co.calverel.app.httputil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理类
 */
public class HttpProxy implements IHttpProxy {
    //静态单例对象
    private static HttpProxy instance = null;
    //单例处理器创建保存
    private static IHttpProxy mIHttpProcessor;
    private Map<String, String> mParams = new HashMap<>();//创建存储参数map集合
    /**
     * 私有化构造器
     */
    private HttpProxy() {
    }

    /**
     * 创建单例对象
     *
     * @return
     */
    public static HttpProxy obtain() {
        // Creates the single instance lazily. The null check is repeated inside the lock so that
        // two threads passing the first check create only one instance.
        if (instance == null) {
            //加入同步锁
            synchronized (HttpProxy.class) {
                if (instance == null) {
                    instance = new HttpProxy();
                }
            }

        }
        return instance;
    }

    /**
     * 初始化参数
     */
    public static void init(IHttpProxy iHttpProcessor) {
        // Must be called before any request method. Every method forwards to this static
        // processor, so calling one before init throws a NullPointerException. A later init
        // replaces the processor for every holder of obtain().
        HttpProxy.mIHttpProcessor = iHttpProcessor;
    }



    /**
     * 默认请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void get(String url, Map<String, String> params, ICallBack callBack) {
        // Passes the call straight to the processor and adds no behaviour of its own. The same is
        // true of every method below.
        mIHttpProcessor.get(url, params, callBack);
    }
    /**
     * 默认DELETE请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void delete(String url, Map<String, String> params,ICallBack callBack) {
        mIHttpProcessor.delete(url,params,callBack);
    }
    @Override
    public void delete(String url, Map<String, String> params,String jsonString, ICallBack callBack) {
        // This overload also sends a JSON string along with the params.
        mIHttpProcessor.delete(url,params,jsonString,callBack);
    }
    /**
     * 默认请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void executePost(String url, Map<String, String> params, ICallBack callBack) {
        mIHttpProcessor.executePost(url, params, callBack);
    }

    /**
     * 表单提交
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void formPost(String url, Map<String, String> params, ICallBack callBack) {
        mIHttpProcessor.formPost(url, params, callBack);
    }


    /**
     * 复杂表单提交,有键值对,有json
     *
     * @param url
     * @param params
     * @param jsonStr
     * @param callBack
     */
    @Override
    public void formWithJsonStrPost(String url, Map<String, String> params, String jsonStr, ICallBack callBack) {
        mIHttpProcessor.formWithJsonStrPost(url, params, jsonStr, callBack);
    }

    /**
     * put提交
     *
     * @param url
     * @param params
     * @param json
     * @param callBack
     */
    @Override
    public void put(String url, Map<String, String> params, String json, ICallBack callBack) {
        mIHttpProcessor.put(url, params, json, callBack);
    }


    /**
     * @param url        下载url
     * @param destDir    保存目录
     * @param fileName   文件名
     * @param callBack   回调
     */
    @Override
    public void downLoadFile(String url, String destDir, String fileName, ICallBack callBack) {
        mIHttpProcessor.downLoadFile(url, destDir, fileName, callBack);
    }

    /**
     * @param url        上传url
     * @param fileName   文件名
     * @param urls       文件url
     * @param callBack   回调
     */
    @Override
    public void uploadFile(String url, String fileName, List<String> urls, ICallBack callBack) {
        mIHttpProcessor.uploadFile(url, fileName, urls, callBack);
    }
/**
 *
 * 上传文件
 *
 * */
    @Override
    public void uploadFile(String url, File file, String fileKey,Map<String, String> params, ICallBack callBack) {
        mIHttpProcessor.uploadFile(url, file, fileKey,params, callBack);
    }
    /**
     *
     * 上传文件
     *
     * */
    @Override
    public void uploadXLSXFile(String url, File file, String fileKey,Map<String, String> params, ICallBack callBack) {
        mIHttpProcessor.uploadXLSXFile(url, file, fileKey,params, callBack);
    }
    /**
     * 多文件上传
     */
    @Override
    public void uploadMultFile(String url, List<File> fileList, String fileKey, Map<String, String> params, ICallBack callBack) {
        mIHttpProcessor.uploadMultFile(url, fileList, fileKey, params, callBack);
    }

    /**
     * 取消一切请求
     */
    @Override
    public void onDestroy() {
        // Cancels through the shared processor, so it affects requests from every caller.
        mIHttpProcessor.onDestroy();
    }
}
