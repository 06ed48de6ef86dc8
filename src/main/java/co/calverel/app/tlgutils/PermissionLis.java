package co.calverel.app.tlgutils;

import java.util.List;

/**
 * These are the app's own callback types, so callers need not use utilcode's PermissionUtils
 * interfaces.
 */
public interface PermissionLis {
    /**
     * 基础版权限回调、简单回调
     * 允许则回调 onGranted()，拒绝则回调 onDenied()
     */
    interface SimpleCallback {
        void onGranted();

        /**
         * When called from HGPermission.simpleCallback, this runs after any denial toast has been
         * shown.
         */
        void onDenied();
    }

    /**
     * 中级版权限回调
     * 设置回调，允许授权一些授权（所有授权、部分允许等等）
     */
    interface FullCallback {
        /**
         * 当用户允许了所有的权限时回调。
         *
         * @param granted 通过的权限。
         */
        void onGranted(List<String> granted);

        /**
         * 当用户拒绝了某个或所有权限时回调。
         *
         * @param deniedForever 永久拒绝的权限。
         * @param denied        拒绝的权限。
         */
        void onDenied(List<String> deniedForever, List<String> denied);
    }

    /**
     * 高级版权限回调
     * 它允许您在退出应用程序时处理一些权限
     */
    interface SingleCallback {
        /**
         * 当我们使用 callback（或 onceCallback）时才有效
         * 当用户已经授予所有权限或我们处于 Android 的低版本时，才会出现回调。
         *
         * @param isAllGranted  是否允许了所有的权限。
         * @param granted       通过的权限。
         * @param deniedForever 永久拒绝的权限。
         * @param denied        拒绝的权限。
         */
        void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied);
    }

}
