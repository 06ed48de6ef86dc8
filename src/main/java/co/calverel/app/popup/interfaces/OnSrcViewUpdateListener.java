package co.calverel.app.popup.interfaces;

import co.calverel.app.popup.core.ImageViewerPopupView;

/**
 * Told which image the viewer shows whenever the page changes.
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
