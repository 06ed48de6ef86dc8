// Stand-in for Matisse's Filter (com.zhihu.matisse.filter): a rule that can refuse a medium the user taps.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Added with SelectionCreator.addFilter; asked before an item joins the selection.
 */
public abstract class Filter {

    /**
     * @return why item cannot be picked (shown to the user), or null when it can
     */
    public abstract IncapableCause filter(Context context, Item item);
}
