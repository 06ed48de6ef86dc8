package co.calverel.app.popup.interfaces;

import co.calverel.app.popup.core.BasePopupView;

/**
 * Lifecycle of a popup shown through XPopup.Builder.setPopupCallback.
 */
public interface XPopupCallback {
    /** Once, after the layout is built and onCreate has run. */
    void onCreated(BasePopupView popupView);

    /** Every time, just before the popup is added to the screen. */
    void beforeShow(BasePopupView popupView);

    /** After the enter animation has finished. */
    void onShow(BasePopupView popupView);

    /** After the popup has left the screen. */
    void onDismiss(BasePopupView popupView);

    /** When dismissing starts, before the exit animation. */
    void beforeDismiss(BasePopupView popupView);

    /** Back was pressed while showing; true keeps the popup open. */
    boolean onBackPressed(BasePopupView popupView);

    /** Not reported by these popups: they do not follow the soft keyboard. */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    /** Not reported by these popups: they cannot be dragged. */
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** A tap outside the content, just before it dismisses the popup. */
    void onClickOutside(BasePopupView popupView);
}
