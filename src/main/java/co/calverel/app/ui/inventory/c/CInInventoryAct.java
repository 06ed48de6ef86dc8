/*
 * Declares the view and presenter contract for the inbound/outbound entry screen. The view side
 * adds nothing to BaseView. The presenter receives the screen's widgets through initWeight and
 * exposes getIModel and getConfirmModel. Its confirm, cancel and confirmWarehousing actions each
 * take a loading flag and an extra string.
 */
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

public interface CInInventoryAct {

  interface IVInInventoryAct extends BaseView {

  }

  interface IPInInventoryAct extends CommonInterface {

    String getBoundType(String type);

    void selectType();

    Boolean inbound();

    void selectModel(CollectionModel model);

    void confirm(boolean loading, String extra);

    void cancel(boolean loading, String extra);

    InventoryModel getIModel();

    InventoryModel getConfirmModel();

    void confirmWarehousing(boolean loading, String extra);

    void setViewData();

    /**
     * Hands the presenter every widget it works on. These include two Group views, for the source
     * fields and the logistics fields, and a second RecyclerView, rvBtn, besides the main list.
     */
    void initWeight(ImageView ibBack, TextView tvTitle, TextView tvWarehouse, TextView tvType,
        TextView tvUser, TextView tvTime, EditText edSource, EditText edAmount,
        ImageView imgAdd, ImageView imgScanning, RecyclerView rv, TextView tvCancel,
        TextView tvKdxd, TextView tvQrdc, TextView tvCommit,
        TextView tvTypeTitle, TextView textView, TextView textView5, TextView textView7,
        Group groupSource, Group groupLogistics, RecyclerView rvBtn,
        TextView tvCallInTime, TextView tvCallInUser, TextView tvLogisticsCompany, EditText edLogisticsNumber,
        ImageView imgLogisticsScan);
  }
}
