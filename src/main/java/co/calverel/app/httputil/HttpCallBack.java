/*
 * Base callback for HTTP requests. It parses the raw response into a BaseBean envelope and, by
 * status code, routes it to the subclass's typed onSuccess, to onFail, or to a logout that opens
 * the login screen. With loading enabled, the constructor shows a dialog on the top activity, and
 * onSuccess, onFail(message) and onDownLoadFile each hide it first. The Result type is read at
 * runtime from the subclass's generic superclass, so typed data only arrives when the subclass
 * names its type argument.
 */
package co.calverel.app.httputil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import co.calverel.app.base.AppConfig;
import co.calverel.app.base.BaseApp;
import co.calverel.app.base.BaseBean;
import co.calverel.app.base.Constants;
import co.calverel.app.tlgdialog.CustomDialog;
import co.calverel.app.tlgutils.HGLogUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.ui.login.LoginActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract  class HttpCallBack<Result> implements ICallBack {
    private CustomDialog customDialog;
    private Activity activity;
    public HttpCallBack(boolean isShowLoading) {
        if(isShowLoading){
            if(customDialog==null)
            {
                activity = ActivityUtils.getTopActivity();
                HGLogUtils.e("top activity===>" + activity);
                // The dialog is created only while the top activity is alive; otherwise the
                // request runs without one, and hideProgress has nothing to dismiss.
                if (!activity.isDestroyed()) {
                    customDialog=new CustomDialog(activity);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();
                }
            }

        }
    }

    @Override
    public void onDownLoadFile(File file) {
        hideProgress();
        onFile(file);
    }

    public void onFile(File file) {
    }
    @Override
    public void onSuccess(String result) {
        try {
            hideProgress();


            BaseBean baseBean = null;
            try {
                HGLogUtils.i("result=" + result);
                baseBean = JsonUtil.parseJsonWithGson(result, BaseBean.class);
                // An empty body, an unparsable body, or a null envelope failing at getMsg all land
                // in the catch and go to onFail before the code switch is reached.
                HGLogUtils.i(baseBean.getMsg() + "363");

            } catch (Exception e) {
                e.printStackTrace();
                onFail("数据解析异常");
                HGLogUtils.e("数据解析异常");
                return;
            }
            switch (baseBean.getCode()) {
                case Constants.CODE_SUCCESS_1:
                case Constants.CODE_SUCCESS_200:
                    // The body is parsed a second time as BaseBean of the declared type argument,
                    // so data is deserialized into Result.
                    Type type = getClass().getGenericSuperclass();
                    if (type instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) type;
                        // 得到泛型里的class类型对象
                        Type resultType = parameterizedType.getActualTypeArguments()[0];
                        Type beanType = new ParameterizedTypeImpl(BaseBean.class, new Type[]{resultType});

                        BaseBean resultBean = JsonUtil.createGson().fromJson(result, beanType);

                        // With no data, the server message is toasted unless it is empty or the
                        // default success text, and onSuccess still runs with null.
                        if (baseBean.getData() == null) {
                            //无数据时候处理
                            if(resultBean.getMsg()!=null&&!resultBean.getMsg().equals("操作成功")&&!resultBean.getMsg().equals("")){
                                Toasts.showToast(resultBean.getMsg());
                            }

                        }
                        onSuccess((Result) resultBean.getData());
                    } else {
                        // Without a resolvable type argument, the envelope's msg string is passed
                        // on as the Result.
                        BaseBean resultBean = JsonUtil.createGson().fromJson(result, BaseBean.class);

                        onSuccess((Result) resultBean.getMsg());
                    }

                    break;

                case Constants.CODE_TOKEN_INVALID_400: // token失效
                case Constants.CODE_TOKEN_INVALID_401: // token失效
                    Toasts.showToast(baseBean.getMsg());
                    if (AppConfig.getInstance().currentActivity() != null) {
                        AppConfig.getInstance().logout();
                        // Turning isCanLogin off before launching keeps several expired-token
                        // responses from opening the login screen more than once.
                        if(!(AppConfig.getInstance().currentActivity() instanceof LoginActivity) && BaseApp.getInstance().isCanLogin) {
                            BaseApp.getInstance().setCanLogin(false);
                            AppConfig.getInstance().currentActivity().startActivity(new Intent(AppConfig.getInstance().currentActivity(), LoginActivity.class));
                        }
                    }
                    break;

                case Constants.CODE_FAIL_0:
                    onFail(baseBean.getCode() + "", baseBean.getMsg());
                    Toasts.showToast(baseBean.getMsg());
                    break;

                // Codes handled here only show a toast, as 400 and 401 do, and neither onSuccess
                // nor onFail is called.
                default:
                    Toasts.showToast(baseBean.getMsg());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onFail(String code, String msg);

    @Override
    public void onFail(String message) {
        hideProgress();
        HGLogUtils.e(message);
        // Passes a null code, so subclasses can tell these failures apart from server failure
        // codes, which arrive as strings.
        onFail(null, message);
    }


    public abstract void onSuccess(Result results) throws JSONException;

    public void hideProgress() {
        if (customDialog!=null) {
            if(customDialog.isShowing()){
                // The dialog's context wraps the activity it was built with, and dismissing is
                // skipped once that activity is finishing or destroyed.
                Context baseContext = ((ContextWrapper) customDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        customDialog.dismiss();
                    }
                } else {
                    customDialog.dismiss();
                }
            }

            // The field is cleared even when the dialog was not dismissed, so any later call does
            // nothing.
            customDialog = null;
        }
    }
}
