/*
 * Pairs the plain web screen's view contract with its presenter contract; it has no bridge
 * messaging. The presenter receives the title, back button, toolbar and container, and its
 * lifecycle and key defaults are no-ops.
 */
package co.calverel.app.ui.web.c;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.calverel.app.base.CommonInterface;

import com.just.agentweb.IAgentWebSettings;

public interface CMWebView {
    public interface IVMWebView {

    }

    public interface IPMWebView extends CommonInterface {
        void initWeight(TextView tvTitle, ImageView ibBack, Toolbar toolbars, LinearLayout linear);


        public default void onDestroy() {

        }

        IAgentWebSettings getSettings();

        void loadUrl();

        public default void onPause() {

        }

        public default void onResume() {

        }

        public default boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }
    }
}
