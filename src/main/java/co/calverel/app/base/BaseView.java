/*
 * View interface whose only callback, finishAct, takes JSON and does nothing by default.
 */
package co.calverel.app.base;

public interface BaseView {
    default void finishAct(String json) {
    }
}
