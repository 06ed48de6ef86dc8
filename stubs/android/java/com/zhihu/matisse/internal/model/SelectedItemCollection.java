// Stand-in for Matisse's SelectedItemCollection (com.zhihu.matisse.internal.model): the items picked so far.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked items in pick order, bounded by SelectionSpec.maxSelectable and its filters.
 */
public class SelectedItemCollection {
    private final Context mContext;
    private final List<Item> mItems = new ArrayList<>();

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public boolean add(Item item) {
        return !mItems.contains(item) && mItems.add(item);
    }

    public boolean remove(Item item) {
        return mItems.remove(item);
    }

    public int count() {
        return mItems.size();
    }

    /**
     * 1-based place of item in the pick order, or 0 when it is not picked.
     */
    public int checkedNumOf(Item item) {
        return mItems.indexOf(item) + 1;
    }

    /**
     * @return why item cannot be added now, or null when it can
     */
    public IncapableCause isAcceptable(Item item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (mItems.size() >= spec.maxSelectable) {
            return new IncapableCause("最多只能选择" + spec.maxSelectable + "张");
        }
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(mContext, item);
                if (cause != null) {
                    return cause;
                }
            }
        }
        return null;
    }

    public List<Uri> asListOfUri() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }

    /**
     * File paths of the picked items; an item whose path cannot be resolved is left out.
     */
    public List<String> asListOfString() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) {
            String path = PathUtils.getPath(mContext, item.getContentUri());
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
