/*
 * Shared constants: the preference file name and keys, server response codes, an Intent key, and
 * the permissions for taking pictures. Two helpers resolve string resources through the
 * application instance.
 */
package co.calverel.app.base;

import android.Manifest;

import co.calverel.app.R;

public class Constants {
    public static final String UPLOAD_HISTORY = "uploadHistory";

    public static final String HMEG_SP = "WetekLogistic";//配置文件名称
    public static final String CALVEREL = "calverel";
    public static final String STR_CALVEREL = "calverel";
    public static final String ISFIRSTOPENAPP = "isFirstOpenApp";
    //code标识
    public static final int CODE_SUCCESS_1 = 1;
    public static final int CODE_FAIL_0 = 0;
    public static final int CODE_SUCCESS_200 = 200;
    public static final int CODE_TOKEN_INVALID_400 = 400;
    public static final int CODE_TOKEN_INVALID_401 = 401;

    //不同类型的Intent传输参数key值
    public static final String STR_INTENT_MODEL_STRING = "IntentModelString";

    /**
     * Works only after BaseApp.onCreate; before that, getInstance returns null and this throws
     * NullPointerException.
     */
    public static String getString(int id) {
        return BaseApp.getInstance().getString(id);
    }

    public static String getSymbol() {
        return BaseApp.getInstance().getString(R.string.str_renminbi_fuhao);
    }

    /**
     * The permission set for taking pictures: camera, plus read and write access to external
     * storage.
     */
    public static final String[] PERMISSION_TAKE_PICTURE = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String VIDEO = "video";

}
