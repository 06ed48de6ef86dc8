/*
 * Renders each BtnListModel in the settings list by writing its text into the row's R.id.tv view;
 * the row layout is passed to the constructor.
 */
package co.calverel.app.ui.setting.adapter;

import co.calverel.app.R;
import co.calverel.app.common.model.BtnListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SettingAdapter extends BaseQuickAdapter<BtnListModel, BaseViewHolder> {
    public SettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnListModel item) {
        helper.setText(R.id.tv, item.getText());
    }
}
