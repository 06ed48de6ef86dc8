package co.calverel.app.tlgutils;

import com.blankj.utilcode.util.PathUtils;

/**
 * @Description: 工具类
 */
public class HGFileUtils {
    /**
     * APP 外部存储路径
     * /storage/emulated/0/Android/data/package/cache
     *
     * @return 外部缓存目录路径
     */
    public static String appCacheUrl() {
        // This is the app-specific external cache, which the system removes when the app is
        // uninstalled.
        return PathUtils.getExternalAppCachePath();
    }
}
