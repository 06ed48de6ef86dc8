/*
 * Pairs the H5 page screen's view contract with its presenter contract. The presenter owns the web
 * view and the bridge messaging. Its lifecycle defaults do nothing, and its onKeyDown default
 * returns false, leaving the key to the activity.
 */
package co.calverel.app.ui.web.c;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.web.bean.H5MSG;
import co.calverel.app.ui.web.bean.H5MSGData;

import com.just.agentweb.IAgentWebSettings;

public interface CH5WebView {
    public interface IVH5WebView extends BaseView {

    }

    public interface IPH5WebView extends CommonInterface {
        void initWeight(LinearLayout linear, Button btnTest);

        void loadUrl();

        void startPartner();

        public default boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

        public default void onPause() {

        }

        public default void onResume() {

        }

        public default void onDestroy() {

        }

        IAgentWebSettings getSettings();

        /**
         * Sends data to the page under funcName; callbackName names the reply.
         */
        void callJS(H5MSGData h5MSGData, String funcName, String callbackName);

        void jump(H5MSG h5MSG, String serverUrl);
    }
}
