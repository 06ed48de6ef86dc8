/*
 * Launch screen: onCreate shows act_splash with the system bars hidden and schedules intentMain.
 * After a one-second delay it opens EntryActivity and starts the basic and user-info requests for
 * a logged-in user, or opens LoginActivity otherwise, then finishes itself. The service and
 * privacy callbacks open agreement pages in a web view, and ICancle ends the splash early.
 */
package co.calverel.app.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import co.calverel.app.R;
import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.DexCommonInterface;
import co.calverel.app.tlgutils.ActIntentUtils;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.splash.interfaces.IServicePrivacyListener;
import co.calverel.app.ui.web.bean.WebViewIntentModel;

import com.blankj.utilcode.util.BarUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 闪屏页
 */
public class SplashActivity extends RxAppCompatActivity
        implements IServicePrivacyListener, CancelAdapt,
        DexCommonInterface {

    /**
     * Holds the most recent agreement request; each callback replaces it with a fresh model.
     */
    private WebViewIntentModel webViewIntentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        BarUtils.setNavBarVisibility(SplashActivity.this, false);
        BarUtils.setStatusBarVisibility(SplashActivity.this, false);
        intentMain();
    }

    @Override
    protected void onDestroy() {
        // Reports this instance to AppConfig on every exit path, including ICancle and the delayed
        // finish.
        AppConfig.getInstance().finishActivity(this);
        super.onDestroy();
    }


    @Override
    public void ISure() {

    }

    @Override
    public void IService() {
        // Opens the agreement in WebViewActivity, as the login screen does.
        webViewIntentModel = new WebViewIntentModel();
        webViewIntentModel.setTitle("服务协议");
        webViewIntentModel.setUrl(ApiConfig.URL_SERVICE);
        ActIntentUtils.startWebViewAct(this, webViewIntentModel);
    }

    @Override
    public void IProvacy() {
        webViewIntentModel = new WebViewIntentModel();
        webViewIntentModel.setTitle("隐私政策");
        webViewIntentModel.setUrl(ApiConfig.URL_PRIVACY);
        ActIntentUtils.startWebViewAct(this, webViewIntentModel);
    }

    @Override
    public void ICancle() {
        // Finishing here makes the pending delayed task return early at its isFinishing check.
        finish();
    }


    private void intentMain() {
        // A no-argument Handler posts to the looper of the creating thread, here the main thread,
        // so the task can start activities directly.
        new Handler().postDelayed(() -> {
            // Left during the delay (back or cancel): nothing is opened or fetched.
            if (isFinishing()) return;
            if (AppConfig.getInstance().isLogin()) {
                startActivity(new Intent(this, EntryActivity.class));
                // The requests start alongside EntryActivity rather than before it, so the splash
                // never waits on the network.
                NetRequestUtil.basic(false, "", null);
                UserUtils.getUserInfo(false, null);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Set on both branches, just before finishing.
            AppConfig.getInstance().setAppStatus(1);
            finish();
        }, 1000);

    }

}
