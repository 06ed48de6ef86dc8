/*
 * Bottom-sheet popup for filtering group products by status text and product name, no taller than
 * 60% of the screen. It shows the values of the model it is given and, on confirm, writes the
 * fields back into that same model and passes it to the listener. Reset only clears the fields;
 * close and confirm both dismiss the sheet.
 */
package co.calverel.app.ui.group.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;

public class GroupProductListFilter extends BottomPopupView {
    private GroupProductFilterListener listener;
    private GroupProductFilterModel filter;
    public GroupProductListFilter(Context context,GroupProductFilterModel filter,GroupProductFilterListener listener) {
        super(context);
        this.filter = filter;
        this.listener = listener;
        // A null filter is replaced so onCreate can read its fields.
        if(filter == null) this.filter = new GroupProductFilterModel();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvStatus = findViewById(R.id.tv_status);
        EditText edName = findViewById(R.id.ed_name);
        // The sheet opens showing the filter in force, so confirming without a change keeps it.
        edName.setText(filter.getProductName());
        tvStatus.setText(filter.getStatus());
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the inputs; the model and the list stay as they are until
                // confirm.
                edName.setText("");
                tvStatus.setText("");
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the model is left untouched and the sheet still closes.
                if(listener != null){
                    filter.setProductName(edName.getText().toString());
                    // Both status name and status get the same text from tvStatus.
                    filter.setStatusName(tvStatus.getText().toString());
                    filter.setStatus(tvStatus.getText().toString());
                    listener.iFilter(filter);
                }
                dismiss();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px tall screen caps the sheet at 1200 px; the cast truncates any
        // fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_group_product_list_filter;
    }
}
