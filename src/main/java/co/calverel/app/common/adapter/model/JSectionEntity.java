/*
 * Derives each section entity's view type from isHeader(): -99 for headers, -100 for every other
 * entry.
 */
package co.calverel.app.common.adapter.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class JSectionEntity implements SectionEntity {
    protected static final int S_HEADER_ITEM = -99;
    protected static final int S_LIST_ITEM = -100;
    @Override
    public int getItemType() {
        return isHeader() ? S_HEADER_ITEM : S_LIST_ITEM;
    }
}
