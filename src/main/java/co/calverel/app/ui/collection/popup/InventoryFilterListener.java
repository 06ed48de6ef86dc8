/*
 * Callback that hands over an InventoryListFilterModel as the chosen filter.
 */
package co.calverel.app.ui.collection.popup;

import co.calverel.app.ui.inventory.model.InventoryListFilterModel;

public interface InventoryFilterListener {

    void iFilter(InventoryListFilterModel filter);
}
