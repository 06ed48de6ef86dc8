/*
 * Lists rows backed by plain strings; convert binds nothing, so each row shows the item layout as
 * inflated.
 */
package co.calverel.app.ui.collection.adapter;

import co.calverel.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TradeRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TradeRecommendAdapter() {
        super(R.layout.item_rv_list_trade_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
