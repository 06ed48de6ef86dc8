/*
 * Shows one punch entry: clock tag 1 shows the clock-in time under the on-air title, and clock tag
 * 2 shows the clock-out time under the off-air title.
 */
package co.calverel.app.ui.live.adapter;

import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.ui.live.model.PunchSignModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PunchItemAdapter extends BaseQuickAdapter<PunchSignModel, BaseViewHolder> {
    public PunchItemAdapter() {
        super(R.layout.item_rv_punch_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchSignModel item) {
        if (item == null) {
            return;
        }
        TextView tv_punch_time = helper.getView(R.id.tv_punch_time);
        // Clearing first means any other tag leaves the time empty, while the title keeps its
        // previous text. A missing time shows the not-clocked-in placeholder.
        tv_punch_time.setText("");
        if (Integer.valueOf(1).equals(item.getClockTag())) {
            tv_punch_time.setText(StrUtils.getStr(item.getClockInDate(), "未打卡"));
            helper.setText(R.id.tv_punch_title, "上播时间");
        } else if (Integer.valueOf(2).equals(item.getClockTag())) {
            tv_punch_time.setText(StrUtils.getStr(item.getClockOutDate(), "未打卡"));
            helper.setText(R.id.tv_punch_title, "下播时间");
        }
    }
}
