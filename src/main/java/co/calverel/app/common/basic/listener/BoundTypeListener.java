/*
 * Single-method callback that hands a chosen BoundType back to its caller.
 */
package co.calverel.app.common.basic.listener;

import co.calverel.app.ui.inventory.model.BoundType;

public interface BoundTypeListener {

    void iBoundType(BoundType boundType);
}
