package co.calverel.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import co.calverel.app.popup.core.BasePopupView;
import co.calverel.app.popup.core.ImageViewerPopupView;
import co.calverel.app.popup.enums.PopupAnimation;
import co.calverel.app.popup.interfaces.OnSrcViewUpdateListener;
import co.calverel.app.popup.interfaces.XPopupCallback;
import co.calverel.app.popup.util.SmartGlideImageLoader;

import java.util.List;

/**
 * Entry point: new XPopup.Builder(context)...asCustom(popup).show().
 */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private boolean touchThrough;
        private PopupAnimation popupAnimation;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Dim the screen behind the popup; on by default. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Popups are always views inside the activity rather than separate windows, so either
         * value gives the same popup.
         */
        public Builder isViewMode(boolean isViewMode) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Let touches outside the content reach the activity instead of dismissing the popup. */
        public Builder isTouchThrough(boolean touchThrough) {
            this.touchThrough = touchThrough;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView.setOptions(hasShadowBg, touchThrough, popupAnimation, callback);
        }

        /**
         * Full-screen viewer of urls, opened at currentPosition. The viewer opens without a
         * transition from srcView, so the placeholder it would leave there (isShowPlaceHolder,
         * placeholderColor, placeholderStroke, placeholderRadius) is not drawn.
         *
         * @param isShowIndicator shows "n/total" under the image
         */
        public BasePopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                           boolean isInfinite, boolean isShowPlaceHolder,
                                           int placeholderColor, int placeholderStroke, int placeholderRadius,
                                           boolean isShowIndicator, int bgColor,
                                           OnSrcViewUpdateListener srcViewUpdateListener,
                                           SmartGlideImageLoader imageLoader,
                                           View.OnLongClickListener longClickListener) {
            return asCustom(new ImageViewerPopupView(context, urls, currentPosition, isInfinite, isShowIndicator,
                    bgColor, srcViewUpdateListener, imageLoader, longClickListener));
        }
    }
}
