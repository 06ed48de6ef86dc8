/*
 * Adds a back-press callback that takes JSON, empty by default.
 */
package co.calverel.app.base;

public interface CommonInterface extends DexCommonInterface{
    /**
     * 返回键点击回调
     */
    default void onBackPressed(String json) {
    }
}
