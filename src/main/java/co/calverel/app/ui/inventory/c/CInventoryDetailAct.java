/*
 * Declares the view and presenter contract for editing a single inventory line item. The presenter
 * gets the screen's widgets through initWeight, takes a chosen CollectionModel through selectModel
 * and offers saveModel as its save action.
 */
package co.calverel.app.ui.inventory.c;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.model.CollectionModel;

public interface CInventoryDetailAct {

  interface IVInventoryDetailAct extends BaseView {

  }

  interface IPInventoryDetailAct extends CommonInterface {

    void saveModel();

    void selectModel(CollectionModel model);

    void initWeight(ImageView ivBack, TextView tvTitle, TextView tvPriceTitle, TextView tvUnitSuffix,
        TextView tvUnit, TextView tvName, EditText edCount, EditText edPrice,
        TextView tvClass, TextView tvCrown, TextView tvRemarks, TextView tvSure,
        EditText edNumber, ImageView imgAdd);
  }
}
