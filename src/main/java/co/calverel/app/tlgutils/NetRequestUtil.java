/*
 * Sends three GET requests through HttpProxy and delivers each result to a caller's listener. Each
 * request uses an empty parameter map from GetParamUtil. On success, a non-null result is first
 * stored in shared state: BasicUtils, BaseApp.ossToken or BoundTypeUtils. Only then is the
 * listener called, so the listener can already read the stored value. showLoading goes unchanged
 * to the HttpCallBack constructor. basic hands its userTag back to the listener untouched, so one
 * listener can tell calls apart, for example by USER_TAG_LOGIN.
 */
package co.calverel.app.tlgutils;

import co.calverel.app.base.BaseApp;
import co.calverel.app.common.basic.BasicData;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.basic.BoundTypeUtils;
import co.calverel.app.common.basic.listener.BasicListener;
import co.calverel.app.common.basic.listener.BoundTypeListener;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.httputil.HttpProxy;
import co.calverel.app.ui.inventory.model.BoundType;
import co.calverel.app.uploadfile.IOSSToken;
import co.calverel.app.uploadfile.OSSToken;

import java.util.Map;

/**
 * 请求工具类，对请求结果作相关处理
 */
public class NetRequestUtil {
    /**
     * 登录
     */
    public static final String USER_TAG_LOGIN = "login";

    /**
     * 获取base信息
     */
    public static void basic(boolean showLoading, String userTag, BasicListener iBasic) {
        // commonParam() with no pairs gives an empty map and writes an error log on every call.
        Map<String, String> param = GetParamUtil.commonParam();
        HttpProxy.obtain().get("authc/calverel/basic", param, new HttpCallBack<BasicData>(showLoading) {
            // On failure iBasic is called with null, as on a success without data.
            @Override
            public void onFail(String error_code, String reason) {
                if (iBasic != null) {
                    iBasic.iBasic(null, userTag);
                }
            }

            @Override
            public void onSuccess(BasicData basicData) {
                if (basicData != null) {
                    // Stores the data only when it is non-null, so a success without data leaves
                    // earlier basic data in place.
                    BasicUtils.setBasicData(basicData);
                }
                if (iBasic != null) {
                    iBasic.iBasic(basicData, userTag);
                }
            }
        });
    }


    /**
     * 获取token信息
     */
    public static void getOSSToken(boolean showLoading, IOSSToken iOSSToken) {
        Map<String, String> param = GetParamUtil.commonParam();
        HttpProxy.obtain().get("authc/calverel/oss/token", param, new HttpCallBack<OSSToken>(showLoading) {
            @Override
            public void onFail(String error_code, String reason) {
                if (iOSSToken != null) {
                    // The false flag marks failure, so the listener does not need to check the
                    // token for null.
                    iOSSToken.iOSSToken(null, false);
                }

            }

            @Override
            public void onSuccess(OSSToken ossToken) {
                // A success with a null token calls the listener not at all. Only onFail reports
                // the outcome as (null, false), so a caller gets no callback in this case.
                if (ossToken != null) {
                    // A static field, so every later reader across the app sees this token until
                    // it is replaced.
                    BaseApp.ossToken = ossToken;
                    if (iOSSToken != null) {
                        iOSSToken.iOSSToken(ossToken, true);
                    }
                }
            }
        });
    }

    /**
     * 出入库类型
     */
    public static void getTypes(boolean showLoading, String userTag, BoundTypeListener iBoundType) {
        Map<String, String> param = GetParamUtil.commonParam();
        HttpProxy.obtain().get("authc/calverel/inboundOutbound/getTypes", param, new HttpCallBack<BoundType>(showLoading) {
            // As with basic, iBoundType is called with null on failure.
            @Override
            public void onFail(String error_code, String reason) {
                if (iBoundType != null) {
                    iBoundType.iBoundType(null);
                }
            }

            @Override
            public void onSuccess(BoundType boundType) {
                if (boundType != null) {
                    // As in basic, a null result leaves the earlier stored bound types unchanged,
                    // while the listener still receives null.
                    BoundTypeUtils.setBoundType(boundType);
                }
                if (iBoundType != null) {
                    iBoundType.iBoundType(boundType);
                }
            }
        });
    }

}
