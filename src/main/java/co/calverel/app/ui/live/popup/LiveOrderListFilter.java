/*
 * A bottom popup for choosing a date range to filter an order list. The range comes either from
 * the start and end fields, which open a date picker, or from three preset buttons that fill a
 * range ending today and going back 30, 90 or 180 days. Picking a preset highlights it and resets
 * the other two, while opening a picker resets all three. Reset and confirm both write into the
 * caller's filter model in place; confirm then hands it to the listener and closes the popup.
 */
package co.calverel.app.ui.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.calverel.app.R;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.ui.collection.model.OrderListFilerModel;
import co.calverel.app.ui.collection.popup.OrderListFilterListener;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class LiveOrderListFilter extends BottomPopupView {

    /**
     * Supplied by the caller and changed in place, so the caller sees the new dates through the
     * same object it passed in.
     */
    private OrderListFilerModel filer;
    private OrderListFilterListener listener;

    public LiveOrderListFilter(Context context, OrderListFilerModel filer, OrderListFilterListener listener) {
        super(context);
        this.filer = filer;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Preset buttons for 30, 90 and 180 days; every click restyles all three so that at most
        // one looks selected.
        TextView tv_1 = findViewById(R.id.tv_1);
        TextView tv_3 = findViewById(R.id.tv_3);
        TextView tv_6 = findViewById(R.id.tv_6);

        TextView time_start = findViewById(R.id.time_start);
        TextView time_end = findViewById(R.id.time_end);

        // This view is always hidden in this popup.
        findViewById(R.id.textView55).setVisibility(View.GONE);

        // Opening the picker for either date deselects all three presets, since a hand-picked date
        // need not match a preset range.
        time_start.setOnClickListener(v -> {
            HGTimeUtils.getTime(getContext(), time_start, time_start.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            setTextView(tv_1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
        });
        time_end.setOnClickListener(v -> {
            HGTimeUtils.getTime(getContext(), time_end, time_end.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            setTextView(tv_1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
        });

        tv_1.setOnClickListener(v -> {
            setTextView(tv_1, R.drawable.login_bg, R.color.ff2f3133);
            setTextView(tv_3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            // With -30 the start field shows the date 30 days before today and the end field shows
            // today.
            getTime(time_start, time_end, -30 );
        });
        tv_3.setOnClickListener(v -> {
            setTextView(tv_3, R.drawable.login_bg, R.color.ff2f3133);
            setTextView(tv_1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);

            getTime(time_start, time_end, -90 );
        });
        tv_6.setOnClickListener(v -> {
            setTextView(tv_6, R.drawable.login_bg, R.color.ff2f3133);
            setTextView(tv_1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);

            getTime(time_start, time_end, -180 );
        });


        // Reset nulls the model's dates at once rather than on confirm, so they stay null even if
        // the popup is then closed without confirming.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            filer.setStartDate(null);
            filer.setEndDate(null);
            time_start.setText("");
            time_end.setText("");
            setTextView(tv_1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            setTextView(tv_6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
        });


        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The model is only updated when a listener is set; an untouched field gives an empty
            // string, not null. The popup closes in either case.
            if (listener != null) {
                filer.setStartDate(time_start.getText().toString());
                filer.setEndDate(time_end.getText().toString());
                listener.filterListener(filer);
            }
            dismiss();
        });

    }

    /**
     * Takes resource ids, not resolved values; the color id is resolved against the popup's
     * context.
     */
    public void setTextView(TextView tv, int drawableId, int color) {
        tv.setBackgroundResource(drawableId);
        tv.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Start is today moved by the given days, so pass a negative count to go back. With -30, start is
     * 30 days before today and end is today, both formatted as yyyy-MM-dd.
     */
    public void getTime(TextView time_start, TextView time_end , long days ){
        time_start.setText(TimeUtils.date2String(TimeUtils.getDate(new Date(), days, TimeConstants.DAY), "yyyy-MM-dd"));
        time_end.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 70% of the screen height, so a 2000 px screen gives 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated as the popup's content.
        return R.layout.popup_order_list_filter;
    }




}
