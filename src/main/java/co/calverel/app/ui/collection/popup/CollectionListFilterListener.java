/*
 * Callback that receives the CollectionListFilterModel when CollectionListFilter is confirmed.
 */
package co.calverel.app.ui.collection.popup;

import co.calverel.app.ui.collection.model.CollectionListFilterModel;

public interface CollectionListFilterListener {

    void filterListener(CollectionListFilterModel filter);
}
