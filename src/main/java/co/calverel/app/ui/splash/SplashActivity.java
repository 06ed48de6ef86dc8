package co.calverel.app.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import co.calverel.app.R;
import co.calverel.app.account.UserUtils;
import co.calverel.app.base.ApiConfig;
import co.calverel.app.base.AppConfig;
import co.calverel.app.base.DexCommonInterface;
import co.calverel.app.tlgutils.NetRequestUtil;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.login.LoginActivity;
import co.calverel.app.ui.splash.interfaces.IServicePrivacyListener;
import co.calverel.app.ui.web.WebViewActivity;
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

    private WebViewIntentModel webViewIntentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        // Hides the navigation and status bars for a full-screen splash.
        BarUtils.setNavBarVisibility(SplashActivity.this, false);
        BarUtils.setStatusBarVisibility(SplashActivity.this, false);
        intentMain();
    }

    @Override
    protected void onDestroy() {
        // Lets AppConfig know this activity is going away before the framework teardown runs.
        AppConfig.getInstance().finishActivity(this);
        super.onDestroy();
    }


    @Override
    public void ISure() {

    }

    @Override
    public void IService() {
        // Opens the agreement in WebViewActivity, passing "url" and "title" extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ApiConfig.URL_SERVICE);
        intent.putExtra("title", "服务协议");
        startActivity(intent);
    }

    @Override
    public void IProvacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", ApiConfig.URL_PRIVACY);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    public void ICancle() {
        finish();
    }


    private void intentMain() {
        // Routing waits 1000 ms. The Handler is created on the UI thread, so the callback runs
        // there.
        new Handler().postDelayed(() -> {
            // Logged-in users go to the entry screen and reload basic data and user info. Everyone
            // else goes to login.
            if (AppConfig.getInstance().isLogin()) {
                startActivity(new Intent(this, EntryActivity.class));
                NetRequestUtil.basic(false, "", null);
                UserUtils.getUserInfo(false, null);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Status is set on both paths, just before the splash finishes.
            AppConfig.getInstance().setAppStatus(1);
            finish();
        }, 1000);

    }

}
