/*
 * Shows a bottom-sheet filter for inventory lists. It edits an InventoryListFilterModel in place
 * and gives it to a listener when the user confirms. The model's fromTag decides how the rows are
 * labelled and which pickers open: "inbound" and "outbound" show a warehouse and an in/out type,
 * while "retrieval" shows an out-warehouse, an in-warehouse and a status. Picker callbacks write
 * both the display text and the looked-up id into the model at once. The dates and the number are
 * copied from their views only on confirm. Closing calls no listener, but picker choices already
 * written stay on the caller's model object.
 */
package co.calverel.app.ui.inventory.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import co.calverel.app.R;
import co.calverel.app.common.basic.BasicUtils;
import co.calverel.app.common.basic.BoundTypeUtils;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.popup.core.BottomPopupView;
import co.calverel.app.popup.util.XPopupUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.tlgutils.listener.IQMUIBottomSheet;
import co.calverel.app.tlgutils.model.BottomSheetBean;
import co.calverel.app.ui.collection.popup.InventoryFilterListener;
import co.calverel.app.ui.inventory.model.InventoryListFilterModel;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class InventoryListFilter extends BottomPopupView {
    /**
     * The model is edited directly, so changes show up on the object the caller passed in. When
     * the caller passes null, a fresh model replaces it, so no handler needs its own null check.
     */
    private InventoryListFilterModel filter;
    /**
     * This may be null. Confirm then only dismisses and copies nothing into the model.
     */
    private InventoryFilterListener listener;

    public InventoryListFilter(Context context, InventoryListFilterModel filter, InventoryFilterListener listener) {
        super(context);
        this.filter = filter;
        this.listener = listener;
        if(filter==null){
            this.filter = new InventoryListFilterModel();
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // All rows are filled from the model here, so reopening the popup with the same model
        // shows the earlier choices.
        TextView tvInventory = findViewById(R.id.tv_inventory);
        TextView tvType = findViewById(R.id.tv_type);
        TextView tvTimeStart = findViewById(R.id.tv_time_start);
        TextView tvTimeEnd = findViewById(R.id.tv_time_end);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvInventoryTitle = findViewById(R.id.textView52);
        TextView tvTypeTitle = findViewById(R.id.textView15);
        TextView tvTimeTitle = findViewById(R.id.textView66);
        TextView tvState = findViewById(R.id.textView85);
        TextView tvStateName = findViewById(R.id.tv_status);
        // The status row starts hidden and only "retrieval" shows it. For any other fromTag,
        // including null, the titles keep their layout text and a click on the type row does
        // nothing.
        ViewUtils.setVisibility(View.GONE,tvState,tvStateName);
        // The constant string is compared against the tag, so a null fromTag falls through every
        // branch instead of throwing.
        if("inbound".equals(filter.getFromTag())){
            tvInventoryTitle.setText("仓库");
            tvInventory.setText(StrUtils.getStr(filter.getWarehouse(),""));
            tvTypeTitle.setText("入库类型");
            tvType.setText(StrUtils.getStr(filter.getInboundOutboundTypeText(),""));
            tvTimeTitle.setText("入库日期");
        }else if("outbound".equals(filter.getFromTag())){
            tvInventoryTitle.setText("仓库");
            tvInventory.setText(StrUtils.getStr(filter.getWarehouse(),""));
            tvTypeTitle.setText("出库类型");
            tvType.setText(StrUtils.getStr(filter.getInboundOutboundTypeText(),""));
            tvTimeTitle.setText("出库日期");
        }else if("retrieval".equals(filter.getFromTag())){
            ViewUtils.setVisibility(View.VISIBLE,tvState,tvStateName);
            tvInventoryTitle.setText("调出仓库");
            tvInventory.setText(StrUtils.getStr(filter.getOutWarehouse(),""));
            tvTypeTitle.setText("调入仓库");
            tvType.setText(StrUtils.getStr(filter.getIntoWarehouse(),""));
            tvStateName.setText(StrUtils.getStr(filter.getStatusName(),""));
            tvTimeTitle.setText("调出日期");
        }
        // The date and number rows are shared by all three modes.
        tvTimeStart.setText(StrUtils.getStr(filter.getStartDate(),""));
        tvTimeEnd.setText(StrUtils.getStr(filter.getEndDate(),""));
        tvNumber.setText(StrUtils.getStr(filter.getNumber(),""));
        tvInventory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a warehouse writes into the model immediately, not on confirm.
                BasicUtils.getWarehouseText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvInventory.setText(bean.getText());
                        // fromTag is read when the item is picked. In "retrieval" mode the choice
                        // fills the out-warehouse pair, and the plain warehouse fields are left
                        // alone.
                        if("retrieval".equals(filter.getFromTag())){
                            filter.setOutWarehouse(bean.getText());
                            // The id is looked up from the display text, so the sheet's text must
                            // match a name that getWarehouseId knows.
                            filter.setOutWarehouseId(BasicUtils.getWarehouseId(bean.getText()));
                        }else{
                            filter.setWarehouseId(BasicUtils.getWarehouseId(bean.getText()));
                            filter.setWarehouse(bean.getText());
                        }
                    }
                });
            }
        });
        // The type row stores both the looked-up code and the display text, so the label can be
        // restored when the popup reopens. In "retrieval" mode this row is a second warehouse
        // picker for the in-warehouse fields.
        tvType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("inbound".equals(filter.getFromTag())){
                    BoundTypeUtils.getInboundTypeText(getContext(), "", new IQMUIBottomSheet() {
                        @Override
                        public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                            tvType.setText(bean.getText());
                            // The stored code is derived from the chosen label through the inbound
                            // lookup, and the label itself is kept alongside it.
                            filter.setInboundOutboundType(BoundTypeUtils.getInboundTypeValue(bean.getText()));
                            filter.setInboundOutboundTypeText(bean.getText());
                        }
                    });
                }else if("outbound".equals(filter.getFromTag())){
                    BoundTypeUtils.getOutboundTypeText(getContext(), "", new IQMUIBottomSheet() {
                        @Override
                        public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                            tvType.setText(bean.getText());
                            // Outbound uses its own lookup, but the result goes into the same
                            // shared type fields as inbound.
                            filter.setInboundOutboundType(BoundTypeUtils.getOutboundTypeValue(bean.getText()));
                            filter.setInboundOutboundTypeText(bean.getText());
                        }
                    });
                }else if("retrieval".equals(filter.getFromTag())){
                    BasicUtils.getWarehouseText(getContext(), "", new IQMUIBottomSheet() {
                        @Override
                        public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                            tvType.setText(bean.getText());
                            filter.setIntoWarehouseId(BasicUtils.getWarehouseId(bean.getText()));
                            filter.setIntoWarehouse(bean.getText());
                        }
                    });
                }

            }
        });
        tvTimeStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date lives only in the view's text until confirm copies it into the model as
                // the start date.
                HGTimeUtils.getTime(getContext(), tvTimeStart, tvTimeStart.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            }
        });
        tvTimeEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date works the same way; nothing here checks that it falls after the
                // start date.
                HGTimeUtils.getTime(getContext(), tvTimeEnd, tvTimeEnd.getText().toString(), "yyyy-MM-dd", 4, 0, "", HGTimeUtils.true_3);
            }
        });
        // This handler is attached in every mode, but the row can only be tapped when "retrieval"
        // has made it visible.
        tvStateName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicUtils.getStateText(getContext(), "", new IQMUIBottomSheet() {
                    @Override
                    public void ISheetModel(QMUIBottomSheet dialog, View itemView, int position, BottomSheetBean bean) {
                        tvStateName.setText(bean.getText());
                        filter.setStatusName(bean.getText());
                        // The status code is looked up from the chosen display name.
                        filter.setStatus(BasicUtils.getState(bean.getText()));
                    }
                });
            }
        });
        // Clears the warehouse, type, date, number and status rows on screen, and resets the
        // model's fields through filter.reset() plus the transfer warehouse names it keeps.
        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInventory.setText("");
                tvType.setText("");
                tvTimeStart.setText("");
                tvTimeEnd.setText("");
                tvNumber.setText("");
                tvStateName.setText("");
                filter.reset();
                filter.setIntoWarehouse(null);
                filter.setOutWarehouse(null);
            }
        });
        // Confirm first copies the date and number texts into the model, then notifies the
        // listener. The number row has no picker, so its current text is copied as it stands.
        findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the texts are not copied, but choices from the pickers are
                // already in the model.
                if(listener!=null){
                    filter.setStartDate(tvTimeStart.getText().toString());
                    filter.setEndDate(tvTimeEnd.getText().toString());
                    filter.setNumber(tvNumber.getText().toString());
                    listener.iFilter(filter);
                }
                // The popup dismisses whether or not a listener exists.
                dismiss();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not roll back picker choices already written to the model.
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The popup height is capped at 70% of the screen. For example, a 2000 px screen gives a
        // maximum of 1400 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must provide every id looked up in onCreate, or findViewById returns null
        // and the setup fails.
        return R.layout.popup_inventory_list_filter;
    }
}
