/*
 * Bottom popup for filtering orders by classification and date range. The grid shows the model's
 * classifications as toggles, and the two date views open date pickers. The three range buttons
 * fill both dates with a 30, 90 or 180 day span ending today and highlight the chosen button.
 * Reset blanks the dates and highlights; confirm writes the start and end text into the model,
 * passes it to the listener and closes. setTextView and getTime are the helpers the button
 * handlers share.
 */
package co.calverel.app.ui.collection.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import co.calverel.app.R;
import co.calverel.app.common.basic.Classification;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.popup.widget.VerticalRecyclerView;
import co.calverel.app.ui.collection.adapter.ClassificationItemGridAdapter;
import co.calverel.app.ui.collection.model.OrderListFilerModel;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Date;

public class OrderListFilter extends BottomPopupView {

    /**
     * Must be non-null: onCreate reads its classifications without a check, and confirm writes the
     * dates into it before handing it to the listener.
     */
    private OrderListFilerModel filer;
    private OrderListFilterListener listener;


    public OrderListFilter(Context context, OrderListFilerModel filer, OrderListFilterListener listener) {
        super(context);
        this.filer = filer;
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        VerticalRecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ClassificationItemGridAdapter gridAdapter = new ClassificationItemGridAdapter();
        rv.setAdapter(gridAdapter);
        // The model's classification list backs the grid, so the toggles below change the flags on
        // the items that list holds.
        gridAdapter.setNewInstance(filer.getClassifications());
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap flips the item's checked flag and redraws only that cell. Several items
                // can be checked at once, and neither close nor reset undoes a flag change.
                Classification model = gridAdapter.getData().get(position);
                model.setmChecked(!model.ismChecked());
                gridAdapter.notifyItemChanged(position);
            }
        });

        TextView tv1 = findViewById(R.id.tv_1);
        TextView tv3 = findViewById(R.id.tv_3);
        TextView tv6 = findViewById(R.id.tv_6);

        TextView timeStart = findViewById(R.id.time_start);
        TextView timeEnd = findViewById(R.id.time_end);
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets this view and its current text with the same yyyy-MM-dd pattern
                // getTime uses, so both ways of setting a date give one format.
                HGTimeUtils.getTime(getContext(), timeStart, timeStart.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HGTimeUtils.getTime(getContext(), timeEnd, timeEnd.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the tapped button with login_bg and dark text and returns the other
                // two to the grey style, so only one shows as selected. It then fills a 30-day
                // range ending today.
                setTextView(tv1, R.drawable.login_bg, R.color.ff2f3133);
                setTextView(tv3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
                setTextView(tv6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);

                getTime(timeStart, timeEnd, -30);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextView(tv3, R.drawable.login_bg, R.color.ff2f3133);
                setTextView(tv1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
                setTextView(tv6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);

                // Same pattern as the 30-day button, with a 90-day span.
                getTime(timeStart, timeEnd, -90);
            }
        });

        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextView(tv6, R.drawable.login_bg, R.color.ff2f3133);
                setTextView(tv1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
                setTextView(tv3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);

                getTime(timeStart, timeEnd, -180);
            }
        });


        // Reset clears the dates and the range choice. The popup stays open and nothing is applied
        // until confirm.
        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStart.setText("");
                timeEnd.setText("");
                setTextView(tv1, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
                setTextView(tv3, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
                setTextView(tv6, R.drawable.bg_solid_ff46494d_100dp, R.color.cc_white);
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the dates are not written back; either way the popup closes.
                // Empty fields are stored as empty strings, and the highlighted range button
                // itself is not saved.
                if (listener != null) {
                    filer.setStartDate(timeStart.getText().toString());
                    filer.setEndDate(timeEnd.getText().toString());
                    listener.filterListener(filer);
                }

                dismiss();
            }
        });
    }

    /**
     * res must be a drawable resource id and color a colour resource id, since color is resolved
     * through ContextCompat.getColor.
     */
    public void setTextView(TextView textView, int res, int color) {
        textView.setBackgroundResource(res);
        textView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * days is the offset from today. For example, -30 × 86,400,000 ms moves the start 30 days before now,
     * and the end is always today.
     */
    public void getTime(TextView start, TextView end, long days) {
        Date date = TimeUtils.getDate(new Date(), days, TimeConstants.DAY);
        start.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
        // The end date comes from a second new Date(), and both dates are formatted to the day.
        // The time of day is therefore dropped, and the range runs from N days ago through today.
        end.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
    }


    @Override
    protected int getMaxHeight() {
        // Same 70% height cap as the collection filter popup.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_order_list_filter;
    }
}
