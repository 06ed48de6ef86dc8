/*
 * Immutable bundle of a picker Item, the RecyclerView view holder showing it, and a uri string;
 * the constructor sets all three fields and there are no setters.
 */
package co.calverel.app.ui.logistics.bean;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.internal.entity.Item;

public class ItemHolder {
    private Item item;
    private RecyclerView.ViewHolder holder;
    private String uri;

    public ItemHolder(Item item, RecyclerView.ViewHolder holder, String uri) {
        this.item = item;
        this.holder = holder;
        this.uri = uri;
    }

    public Item getItem() {
        return item;
    }

    public String getUri() {
        return uri;
    }

    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }
}
