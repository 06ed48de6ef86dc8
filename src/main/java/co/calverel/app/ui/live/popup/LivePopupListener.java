/*
 * Callback that receives a LivePunchPopupModel when the live popup is confirmed.
 */
package co.calverel.app.ui.live.popup;

public interface  LivePopupListener {

    //完成
    void iListener( LivePunchPopupModel model);

}
