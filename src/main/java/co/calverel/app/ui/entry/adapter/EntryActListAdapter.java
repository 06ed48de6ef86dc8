/*
 * RecyclerView adapter that inflates item_rv_list_entry_act for each EntryActListModel and writes
 * the item's title into the tv view.
 */
package co.calverel.app.ui.entry.adapter;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.entry.model.EntryActListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EntryActListAdapter extends BaseQuickAdapter<EntryActListModel, BaseViewHolder> {

    public EntryActListAdapter() {
        super(R.layout.item_rv_list_entry_act);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryActListModel item) {
        // A null item leaves the recycled row as it was, so it can still show a previous item's
        // title.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv, StrUtils.getStr(item.getTitle(), ""));
    }
}
