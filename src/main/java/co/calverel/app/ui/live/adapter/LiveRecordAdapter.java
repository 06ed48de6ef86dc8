/*
 * Shows one live session record per row: the live room, its clock-in to clock-out time range, the
 * turnover and the gross profit, each falling back to empty text when missing.
 */
package co.calverel.app.ui.live.adapter;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.live.model.LiveRecordModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LiveRecordAdapter extends BaseQuickAdapter<LiveRecordModel, BaseViewHolder> {

    private String tag;

    public LiveRecordAdapter() {
        super(R.layout.item_rv_list_live_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveRecordModel bean) {
        if (bean == null) {
            return;
        }
        // A null bean leaves the row untouched. Otherwise, when both times are missing, the range
        // line shows only its separator.
        holder.setText(R.id.tv_live_room, StrUtils.getStr(bean.getLiveBroadcast(), ""));
        // Clock-in and clock-out text are joined with " - ".
        holder.setText(R.id.tv_time, StrUtils.getStr(bean.getClockInDate(), "") + " - " + StrUtils.getStr(bean.getClockOutDate(), ""));

        holder.setText(R.id.tv_amount, StrUtils.getStr(bean.getLiveBroadcastTurnover(), ""));
        holder.setText(R.id.tv_gross_profit, StrUtils.getStr(bean.getLiveBroadcastGrossProfit(), ""));
    }


}
