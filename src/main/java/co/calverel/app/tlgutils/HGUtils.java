/*
 * Opens the screen described by the intent through utilcode ActivityUtils.startActivity.
 */
package co.calverel.app.tlgutils;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * @Description: 工具类
 */
public class HGUtils {

    /**
     * 跳转界面
     */
    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
