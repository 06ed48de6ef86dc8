/*
 * Base fragment that pairs its view with a presenter of type T typed on view V. onCreateView
 * inflates the subclass layout once, binds ButterKnife and has the subclass create mPresenter. It
 * then attaches this fragment, the context and the root view to the presenter and calls
 * initListener, initView and initData in that order. onDestroyView unbinds and detaches the
 * presenter. Event hooks follow onAttach and onDetach, and the login helpers read the login state
 * from BaseApp.
 */
package co.calverel.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.calverel.app.ui.login.LoginActivity;

/**
 * The (V) this casts are unchecked, so a subclass that does not implement V is not caught at
 * attach time.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected View view;
    protected Bundle bundle;
    /**
     * 軟件鍵盤管理器
     */
    private InputMethodManager inputMethodManager;

    /**
     * 依赖Activity的上下文
     */
    protected Context mContext;
    protected T mPresenter;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once per fragment instance. Later calls return the cached view,
        // bound again and with the presenter re-attached, as onDestroyView released both, and
        // skip the init steps.
        if (view == null) {
            // Inflated with no parent, so layout params on the layout's root element are not
            // resolved against a container.
            view = View.inflate(getActivity(), getLayoutId(), null);
            mContext = getActivity();
            //绑定ButterKnife
            unbinder = ButterKnife.bind(this, view);
            // createPresenter must assign mPresenter; if it stays null, every presenter step here
            // and in onDestroyView is skipped.
            createPresenter();
            if (mPresenter != null) {
                //关联视图
                mPresenter.attach((V) this);
                mPresenter.setContext(mContext);
                mPresenter.setFtView(view);
            }
            // The init hooks run after the presenter is attached, so they can use it. They run
            // only on the first creation.
            initListener();
            initView();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, view);
            if (mPresenter != null) {
                // setFtView is not repeated because detachView clears only the view and context
                // references, not ftView.
                mPresenter.attach((V) this);
                mPresenter.setContext(mContext);
            }
        }
        return view;
    }

    /**
     * 创建presenter
     */
    protected abstract void createPresenter();

    /**
     * 设置布局
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化一些监听
     */
    protected void initListener() {
    }

    protected void initView() {
    }

    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑ButterKnife
        unbinder.unbind();
        if (mPresenter != null) {
            // 解除订阅，防止内存泄露
            mPresenter.detachView();
        }
    }


    /**
     * 注册通知
     */
    protected void registerEvent() {

    }

    /**
     * 解除注册通知
     */
    protected void unRegisterEvent() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerEvent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unRegisterEvent();
    }


    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        // Needs onCreateView to have run, since mContext is set there. The input manager is looked
        // up once and then reused.
        View focusView = ((Activity) mContext).getCurrentFocus();
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) ((Activity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((focusView != null) && (inputMethodManager != null))
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void startAfterLogin() {
        BaseApp.getInstance().isLogin();
    }

    /**
     * When logged out, this opens LoginActivity and still returns false, so the caller can stop
     * its action.
     */
    protected boolean isLogin() {
        boolean login = BaseApp.getInstance().isLogin();
        if (!login) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        return login;
    }

    /**
     * Same check as isLogin, without opening the login screen.
     */
    protected boolean isLoginNotIntent() {
        return BaseApp.getInstance().isLogin();
    }
}
