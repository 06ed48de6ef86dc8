package co.calverel.app.interfaces;

/**
 * Answers of a cancel/confirm prompt; each answer does nothing unless overridden.
 */
public interface ICancelSureListener {
    default void iCancel() {
    }

    default void iSure() {
    }
}
