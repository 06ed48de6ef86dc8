/*
 * Callback that receives the OrderListFilerModel when OrderListFilter is confirmed.
 */
package co.calverel.app.ui.collection.popup;

import co.calverel.app.ui.collection.model.OrderListFilerModel;

public interface OrderListFilterListener {

    void filterListener(OrderListFilerModel filer);
}
