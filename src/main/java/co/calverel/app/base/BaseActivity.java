/*
 * Base screen that registers itself in AppConfig's screen stack, sets its layout, binds views,
 * attaches an optional presenter and then loads data, undoing the stack entry, binding and
 * presenter on destroy.
 */
package co.calverel.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen base of the MVP pairs, mirroring BaseFragment: layout, view binding, presenter, data.
 * The activity casts itself to V when attaching.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends FragmentActivity {
    protected T mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().addActivity(this);
        // The layout must be set before binding, since binding looks its views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attach((V) this);
            mPresenter.setContext(this);
        }
        // Runs last, so a subclass can use its bound views and attached presenter here.
        initData();
    }

    protected abstract int getLayoutId();

    protected void initPresenter() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        AppConfig.getInstance().finishActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
