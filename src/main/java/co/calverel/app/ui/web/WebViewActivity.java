/*
 * Thin screen around PMWebView. The presenter gets the title, back button, toolbar and layout in
 * initData, and is told of pause, resume and destroy before the base class handles each. Key
 * presses go to the presenter first, and only those it does not consume reach the default
 * handling. Agree, not agree and back all simply finish the screen.
 */
package co.calverel.app.ui.web;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import co.calverel.app.R;
import co.calverel.app.base.BaseActivity;
import co.calverel.app.ui.web.c.CMWebView;
import co.calverel.app.ui.web.p.PMWebView;

/**
 * Shows a web page with its title; the page and title come in the intent's model.
 */
public class WebViewActivity extends BaseActivity<CMWebView.IVMWebView, PMWebView> implements CMWebView.IVMWebView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_not_agree)
    TextView tvNotAgree;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.line_web)
    LinearLayout lineWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.act_web_view;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new PMWebView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.initWeight(tvTitle, ibBack, toolbars, linear);
    }

    @OnClick({R.id.tv_agree, R.id.tv_not_agree, R.id.ib_back})
    public void onViewClicked(View view) {
        // Which of the three ids was tapped is not checked; each one ends the screen the same way.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: when the presenter returns true, super.onKeyDown is skipped, so a key it
        // handles does not also reach the activity.
        return mPresenter.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mPresenter.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs first, while the activity is not yet destroyed.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
