/*
 * Shows a list of button models, each row getting the model's text and an image loaded from its
 * resource id. The row layout is chosen by the caller.
 */
package co.calverel.app.ui.group.adapter;

import co.calverel.app.R;
import co.calverel.app.common.model.BtnListModel;
import co.calverel.app.tlgutils.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class GroupManageAdapter extends BaseQuickAdapter<BtnListModel, BaseViewHolder> {
    public GroupManageAdapter(int layoutResId, List<BtnListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnListModel item) {
        // The layout id given to the constructor decides which view holds textView86, so that
        // layout must contain a text view with this id.
        helper.setText(R.id.textView86, item.getText());
        // The item layout must have imageView43 as an ImageView, or this lookup fails.
        ImageUtils.loadResImage(helper.getView(R.id.imageView43), item.getResId());
    }
}
