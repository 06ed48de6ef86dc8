package co.calverel.app.tlgutils;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * @Description: 工具类
 */
public class HGPermission {

    /**
     * 一般权限请求
     *
     * @param listener   权限回调
     * @param showToast  权限未通过时是否提示
     * @param deniedNotice 权限未通过提示
     * @param permission 请求权限
     */
    public static void simpleCallback(final PermissionLis.SimpleCallback listener, final boolean showToast, final String deniedNotice, String... permission) {
        // Nothing is requested until request() runs, so the callback is attached before that.
        PermissionUtils permissions = PermissionUtils.permission(permission);
        permissions.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // A null listener is allowed; the grant is then not reported.
                if (listener != null) {
                    listener.onGranted();
                }
            }

            @Override
            public void onDenied() {
                // The toast appears before the listener runs, even when the listener is null. An
                // empty deniedNotice falls back to the default message.
                if (showToast) {
                    if (!TextUtils.isEmpty(deniedNotice)) {
                        Toasts.showToast(deniedNotice);
                    } else {
                        Toasts.showToast("获取权限失败，请在设置中开启");
                    }
                }
                if (listener != null) {
                    listener.onDenied();
                }
            }
        }).request();

    }

}
