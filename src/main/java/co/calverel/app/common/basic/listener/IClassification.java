/*
 * Single-method callback that delivers a Classification together with a message string.
 */
package co.calverel.app.common.basic.listener;

import co.calverel.app.common.basic.Classification;

public interface IClassification {

    void iClassification(String msg, Classification classification);
}
