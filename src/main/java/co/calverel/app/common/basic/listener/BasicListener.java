/*
 * Single-method callback that delivers a BasicData value together with a message string.
 */
package co.calverel.app.common.basic.listener;

import co.calverel.app.common.basic.BasicData;

public interface BasicListener
{
    void iBasic(BasicData basicData, String msg);
}
