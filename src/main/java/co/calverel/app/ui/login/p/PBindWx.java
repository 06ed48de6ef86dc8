/*
 * Presenter for the binding flow. Each method posts to the given link with the given headers
 * through the inherited model. On success it forwards the result to the view, but only if the view
 * is still attached. The two view callbacks are mapped to their matching requests one to one.
 */
package co.calverel.app.ui.login.p;

import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.ui.login.c.CWxBind;
import co.calverel.app.ui.login.model.LoginBean;

import java.util.Map;

public class PBindWx extends BasePresenter implements CWxBind.IPWxBind {
    private CWxBind.IVWxBind mView;

    public PBindWx(CWxBind.IVWxBind mView) {
        this.mView = mView;
    }

    @Override
    public void getVerification(String link, Map<String, String> headMap) {
        // The true argument matches the showDialog flag that PLogin passes to the same callback
        // constructor.
        model.post(link, headMap, new HttpCallBack(true) {
            @Override
            public void onSuccess(Object data) {
                // The guard skips the view call when the view has detached while the request was
                // in flight.
                if (isViewAttached()) {
                    mView.getVerification();
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @Override
    public void getUserBind(String link, Map<String, String> headMap) {
        // The type argument makes the callback receive the response already parsed as a LoginBean.
        model.post(link, headMap, new HttpCallBack<LoginBean>(true) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (isViewAttached()) {
                    mView.getUserBindSuccess(loginBean);
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }
}
