/*
 * Callback through which a fetched UserInfoModel is handed to a listener.
 */
package co.calverel.app.ui.login.interfaces;

import co.calverel.app.ui.login.model.UserInfoModel;

public interface IUerInfoListener {
    /**
     * 用户信息回调
     *
     * @param userInfoModel 用户对象
     */
    void iUserInfo(UserInfoModel userInfoModel);
}
