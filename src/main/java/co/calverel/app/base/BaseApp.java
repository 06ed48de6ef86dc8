/*
 * Application subclass that keeps a static handle to itself and sets the default
 * SmartRefreshLayout header and footer builders when the class loads. On creation it runs the
 * HTTP, swipe-back, logging, QR code and crash-capture setup on an IO thread. Other classes reach
 * the application through getInstance, which returns null until onCreate has run. isLogin decides
 * the login state from the stored auth token.
 */
package co.calverel.app.base;

import android.app.Application;

import co.calverel.app.R;
import co.calverel.app.httputil.HttpProxy;
import co.calverel.app.httputil.okHttpUtil.OkHttpProxy;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.uploadfile.OSSToken;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;

public class BaseApp extends Application {
    //是否重新登录
    public boolean isCanLogin = true;
    private static BaseApp mInstance;
    //正常状态
    public static final int STATUS_NORMAL = 1;
    //回收站
    public static final int STATUS_RECYCLE = -1;
    //OSS上传参数
    public static OSSToken ossToken;
    public static boolean cancelReq;

    static {
        // The static block runs once, when the class loads, so every SmartRefreshLayout built
        // later without its own header or footer gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //设置全局的Header构建器
            layout.setPrimaryColorsId(R.color.color_main_bg, R.color.fff2d9b1);//全局设置主题颜色
            // Both finish calls pass a delay of 30 * 1000 = 30000 ms, that is 30 seconds.
            layout.finishLoadMore(30 * 1000);
            layout.finishRefresh(30 * 1000);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(18);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initByIo so that the getInstance calls inside the background task see this
        // instance.
        mInstance = this;
        initByIo();
    }

    private void initByIo() {
        // The setup steps run in order off the main thread. If one throws, the steps after it are
        // skipped, and the error goes to onFail, which does nothing.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                //配置http请求工具
                HttpProxy.init(new OkHttpProxy());
                //初始化左滑关闭页面
                QMUISwipeBackActivityManager.init(BaseApp.getInstance());
                //logcat 日志开关配置：true 输出  false 不输出
                HGLogUtils.setLogSwitch(false);
                //二维码
                ZXingLibrary.initDisplayOpinion(BaseApp.getInstance());
                //崩溃捕获
                CrashUtils.init(new File(getExternalCacheDir().getPath()), new CrashUtils.OnCrashListener() {
                    @Override
                    public void onCrash(CrashUtils.CrashInfo crashInfo) {
                        // On a crash the handler adds an extra header to the crash info, logs the
                        // info, then relaunches the app.
                        crashInfo.addExtraHead("extraKey", "extraValue");
                        HGLogUtils.e(crashInfo.toString());

                        //注意，启动app
                        AppUtils.relaunchApp();
                    }
                });
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Logged in means a non-empty "x-auth-token" is stored. A missing key falls back to "", so
        // it counts as logged out.
        return !AppConfig.getInstance().getString("x-auth-token", "").equals("");
    }

    /**
     * 获取当前App实例
     *
     * @return
     */
    public static BaseApp getInstance() {
        return mInstance;
    }

    /**
     * 设置登录
     *
     * @param canLogin
     */
    public void setCanLogin(boolean canLogin) {
        isCanLogin = canLogin;
    }
}
