/*
 * Bottom popup for editing collection-list filter criteria. onCreate loads the model's name,
 * product type, classification, rating agency and status name into an edit field and four text
 * views. Each text view opens a BasicUtils bottom sheet and shows the chosen text, and reset
 * blanks all five views. Confirm copies the view texts back into the model, derives the status
 * value from the status text, passes the model to the listener and closes. The close icon just
 * dismisses. Height is capped at 70% of the screen.
 */
package co.calverel.app.ui.collection.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.collection.model.CollectionListFilterModel;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class CollectionListFilter extends BottomPopupView {


    /**
     * Model shown on open and written back on confirm. The same object goes to the listener, so
     * the caller's instance changes in place.
     */
    private CollectionListFilterModel filter;
    private CollectionListFilterListener listener;


    public CollectionListFilter(Context context, CollectionListFilterModel filter, CollectionListFilterListener listener) {
        super(context);
        this.filter = filter;
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        EditText edName = findViewById(R.id.ed_name);

        TextView tvType = findViewById(R.id.tv_type);
        TextView tvClass = findViewById(R.id.tv_class);
        TextView tvRatingAgency = findViewById(R.id.tv_pcjg);
        TextView tvState = findViewById(R.id.tv_state);

        // A null model is replaced with an empty one, so the reads below and the writes on confirm
        // have a target; the listener then receives this new object.
        if (filter == null) filter = new CollectionListFilterModel();
        //赋值
        edName.setText(StrUtils.getStr(filter.getName(), ""));
        tvType.setText(StrUtils.getStr(filter.getProductType(), ""));
        tvClass.setText(StrUtils.getStr(filter.getClassification(), ""));
        tvRatingAgency.setText(StrUtils.getStr(filter.getRatingAgency(), ""));
        tvState.setText(StrUtils.getStr(filter.getStatusName(), ""));


        // Each picker opens a BasicUtils bottom sheet and copies only the chosen text into its
        // view. Nothing reaches the model until confirm.
        tvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasicUtils.getClassificationText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean model) {
                        tvClass.setText(model.getText());
                    }
                });
            }
        });

        tvRatingAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasicUtils.getRatingAgencyText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean model) {
                        tvRatingAgency.setText(model.getText());
                    }
                });
            }
        });

        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasicUtils.getStateText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean model) {
                        tvState.setText(model.getText());
                    }
                });
            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasicUtils.getProductTypeText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean model) {
                        tvType.setText(model.getText());
                    }
                });
            }
        });

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset clears the views only; the model keeps its old values unless confirm is
                // pressed afterwards.
                edName.setText("");
                tvType.setText("");
                tvClass.setText("");
                tvRatingAgency.setText("");
                tvState.setText("");
            }
        });

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the model is left unchanged and the popup just closes.
                if (listener != null) {
                    filter.setClassification(tvClass.getText().toString());
                    filter.setName(edName.getText().toString());
                    // The status is derived from the displayed state text through
                    // BasicUtils.getState. The text itself is kept as statusName so the next open
                    // can show it.
                    filter.setStatus(BasicUtils.getState(tvState.getText().toString()));
                    filter.setStatusName(tvState.getText().toString());
                    filter.setRatingAgency(tvRatingAgency.getText().toString());
                    filter.setProductType(tvType.getText().toString());
                    listener.filterListener(filter);
                }

                dismiss();
            }
        });

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 70% of screen height; for example a 2000 px screen gives 1400 px, and
        // the cast drops any fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_collection_list_filter;
    }
}
