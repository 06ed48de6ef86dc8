/*
 * Contract for models that report their own total as a string.
 */
package co.calverel.app.tlgutils.model;

public interface SimpleCal {
    /**
     * 计算总计
     */
    String thisTotal();
}
