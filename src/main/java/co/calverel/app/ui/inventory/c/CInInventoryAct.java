package co.calverel.app.ui.inventory.c;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.model.CollectionModel;
import co.calverel.app.ui.inventory.model.InventoryModel;

/**
 * Contract pair for the inbound/outbound screen. The view side adds nothing to BaseView.
 */
public interface CInInventoryAct {

  interface IVInInventoryAct extends BaseView {

  }

  interface IPInInventoryAct extends CommonInterface {

    String getBoundType(String outboundType);

    void selectType();

    /**
     * The return type is a boxed Boolean, so unboxing a null result throws.
     */
    Boolean inbound();

    void selectModel(CollectionModel model);

    void confirm(boolean isAdded, String tag);

    void cancel(boolean isAdded, String tag);

    InventoryModel getIModel();

    InventoryModel getConfirmModel();

    void confirmWarehousing(boolean isAdded, String tag);

    void setViewData();

    /**
     * All widgets are passed in one call. Many parameters share a type, so swapped arguments still
     * compile; the caller's order must match the implementation.
     */
    void initWeight(ImageView ivBack, TextView tvTitle, TextView tvSubtitle, TextView tvLabel1,
        TextView tvLabel2, TextView tvLabel3, EditText etContent1, EditText etContent2,
        ImageView ivRightTop, ImageView ivRightMiddle, RecyclerView rvList, TextView tvContent1,
        TextView tvContent2, TextView tvContent3, TextView tvConfirm,
        TextView tvCancel, TextView tvSubmit, TextView tvTitleInUse, TextView tvTitleSaved,
        Group detailContentInbound, Group detailContentOutbound, RecyclerView rvDetail,
        TextView tvSubtotal, TextView tvTotal, TextView tvUnit, EditText etSerialNumber,
        ImageView ivScan);
  }
}
