/*
 * Pairs a presenter that posts the two binding requests, each with a caller-supplied URL and
 * header map, with a view that receives the results.
 */
package co.calverel.app.ui.login.c;

import co.calverel.app.base.BaseView;
import co.calverel.app.ui.login.model.LoginBean;

import java.util.Map;

public interface CWxBind {
    interface IPWxBind {
        void getVerification(String link, Map<String, String> headMap);

        void getUserBind(String link, Map<String, String> headMap);
    }

    /**
     * The view side receives only successes: a no-argument signal for a sent code, and the parsed
     * binding result.
     */
    interface IVWxBind extends BaseView {
        /**
         * 获取验证码
         */
        void getVerification();

        /**
         * 获取用户绑定关系信息
         */
        void getUserBindSuccess(LoginBean loginBean);
    }
}
