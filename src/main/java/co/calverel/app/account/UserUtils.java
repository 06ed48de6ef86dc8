/*
 * Requests the logged-in user's info from the server and keeps the last non-null reply in a static
 * field, so getUser can hand out the kept user, or an empty User, anywhere without another
 * request.
 */
package co.calverel.app.account;

import java.util.Map;

import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.httputil.HttpProxy;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.ui.login.interfaces.IUerInfoListener;
import co.calverel.app.ui.login.model.User;
import co.calverel.app.ui.login.model.UserInfoModel;

/**
 * Fetches and keeps the logged-in user.
 */
public class UserUtils {
    /**
     * Shared by every caller; a null reply leaves it as it was, so it holds the last user
     * received.
     */
    private static UserInfoModel userInfo;

    /**
     * 获取用户信息
     */
    public static void getUserInfo(boolean showLoading, IUerInfoListener listener) {
        Map<String, String> param = GetParamUtil.commonParam();
        HttpProxy.obtain().get("authc/calverel/user/getUserInfo", param, new HttpCallBack<UserInfoModel>(showLoading) {
            // A failed request neither changes the kept user nor calls the listener.
            @Override
            public void onFail(String code, String msg) {
            }

            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                if (userInfoModel != null) {
                    userInfo = userInfoModel;
                }
                if (listener != null) {
                    listener.iUserInfo(userInfoModel);
                }
            }
        });
    }

    /**
     * The kept user; an empty one until the user info has arrived.
     */
    public static User getUser() {
        return userInfo != null && userInfo.getUser() != null ? userInfo.getUser() : new User();
    }
}
