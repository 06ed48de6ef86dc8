/*
 * Grid adapter whose rows are Cursor objects from Matisse. Binding a row turns the cursor's
 * current position into an Item and logs it as JSON through HGLogUtils; no views in the holder are
 * filled.
 */
package co.calverel.app.ui.logistics.adapter;

import android.database.Cursor;

import co.calverel.app.R;
import co.calverel.app.tlgutils.HGLogUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

public class CAdapter extends BaseQuickAdapter<Cursor, BaseViewHolder> {


    private SelectionSpec mSelectionSpec;
    private final SelectedItemCollection mSelectedCollection;

    public CAdapter(SelectedItemCollection mSelectedCollection) {
        super(R.layout.item_rv_grid_pic_upload);
        // The shared SelectionSpec instance is fetched, not copied.
        mSelectionSpec = SelectionSpec.getInstance();
        this.mSelectedCollection = mSelectedCollection;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Cursor cursor) {

        // Item.valueOf reads the row the cursor currently points at, so the cursor must already be
        // positioned on this row.
        Item item = Item.valueOf(cursor);

        // Logs at error level; holder views are left untouched.
        HGLogUtils.e(JSON.toJSONString(item));
    }


}
