/*
 * Callbacks for a hint dialog's confirm, cancel and optional dismiss.
 */
package co.calverel.app.tlgutils.listener;

public interface IHintDialogListener {
    void iHintSure(String text);

    void iHintCancel(String text);

    default void iDismiss(String tag) {

    }
}
