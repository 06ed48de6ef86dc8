/*
 * Base presenter holding a BaseModel for network calls and weak references to its view and
 * context, so a finished screen is not kept reachable. BaseFragment calls attach, setContext and
 * setFtView after creating it, and calls detachView when the view is destroyed. detachView cancels
 * the model's requests and drops both references. Helpers inflate shared footer and empty layouts,
 * hide fragments in a transaction, check login and build one reusable dialog.
 */
package co.calverel.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;

import co.calverel.app.R;
import co.calverel.app.tlgdialog.CustomDialog;
import co.calverel.app.ui.login.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class BasePresenter<T> {

    protected BaseModel model;//数据处理层
    protected WeakReference<T> mViewRef;//页面绑定
    protected WeakReference<Context> contextRef;//持有Context的弱引用
    protected View ftView;
    protected int pageNum=1;
    protected CustomDialog customDialog;
    protected Unbinder unbinder;//解绑工具

    public BasePresenter() {
        //持有数据处理层
        model = new BaseModel();
    }
    /**
     * 关联视图
     *
     * @param t
     */
    public void attach(T t) {
        // Each call replaces the previous reference.
        mViewRef = new WeakReference<>(t);
    }
    public void setFtView(View ftView) {
        this.ftView = ftView;
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }
    protected Context getContext() {
        // Needs setContext first. Before that call, and after detachView, contextRef is null and
        // this throws NullPointerException.
        return contextRef.get();  //获取对 Context 对象的引用
    }
    public View footView(){
        // Each call inflates a new view with no parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_load_over, null);
    }
    public View emptyView(){
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_data, null);
    }

    /**
     * 隐藏fragmemnt
     *
     * @param fragment
     * @param ft
     */
    public void hideFragment(FragmentTransaction ft, BaseFragment... fragment) {

        // The null check covers an explicit null array, and null entries are skipped.
        if (null != fragment) {
            for (int i = 0; i < fragment.length; i++) {
                if (null != fragment[i])
                    ft.hide(fragment[i]);
            }
        }
    }

    /**
     * 隐藏fragmemnt
     *
     * @param fragment
     * @param ft
     */
    public void hideFragment(FragmentTransaction ft, List<BaseFragment> fragment) {
        if (null != fragment) {
            for (BaseFragment temp : fragment) {
                if (null != temp) {
                    ft.hide(temp);
                }
            }
        }
    }

    protected T getView() {
        // Same precondition as getContext. Call isViewAttached first to avoid a null reference.
        return mViewRef.get();
    }

    protected boolean isLogin(Context context) {
        boolean login = BaseApp.getInstance().isLogin();
        if (!login) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return login;
    }
    /**
     * 判断是否绑定视图接口
     * @return
     */
    public boolean isViewAttached() {
        // False before attach, after detachView, or once the view object has been garbage
        // collected.
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 获取Activity
     * @return
     */
    public Activity getAct(){
        // Throws ClassCastException if the context set through setContext is not an Activity.
        return (Activity) getContext();
    }



    public CustomDialog getCustomDialog(Context context) {
        if (customDialog == null) {
            // Built once with the first context passed in. Later calls return the same dialog and
            // ignore their argument.
            customDialog = new CustomDialog(context);
            customDialog.setCanceledOutside(false);
        }
        return customDialog;
    }
    /**
     * 解除注册
     */
    public void detachView() {
        //用于取消该Model层对应的订阅
        if (this.model != null) {
            this.model.cancel();
        }
        //解除绑定的view
        if (this.mViewRef != null) {
            this.mViewRef.clear();
            this.mViewRef = null;
        }
        //持有Context的弱引用
        if (this.contextRef != null) {
            this.contextRef.clear();
            this.contextRef = null;
        }
        if (unbinder != null) {
            // The unbinder is unbound only if some code has assigned it, since nothing in this
            // class sets it.
            this.unbinder.unbind();
        }
    }
}
