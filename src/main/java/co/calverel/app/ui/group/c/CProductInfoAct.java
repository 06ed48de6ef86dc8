/*
 * Declares the contracts between the product info screen and its presenter. The presenter has two
 * setup overloads: one takes the full set of form fields, pickers, radio buttons and buttons, and
 * the other takes only the title bar and two lists. It also offers actions that take a loading
 * flag and a string, a getter for the product model, and a hook that receives a picked user model
 * for the supply phone.
 */
package co.calverel.app.ui.group.c;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.group.model.GroupProductModel;
import co.calverel.app.ui.userselect.model.USelectModel;

public interface CProductInfoAct {
    interface IVProductInfoAct extends BaseView {

    }

    interface IPProductInfoAct extends CommonInterface {

        /**
         * This overload takes thirty-nine widgets in a fixed order. Many neighbours share a type,
         * such as the EditText and TextView runs, so swapping two of them still compiles, and
         * callers must keep the declared order.
         */
        void initWeight(ImageView ibBack, TextView tvTitle, EditText edName, EditText edNumber, EditText edCount,
                        TextView tvUnit, EditText edEdition, TextView tvDenomination, EditText edProductDesc, EditText edCrownStart,
                        EditText edCrownEnd, RecyclerView rvPic, TextView tvPurUnit, EditText edPurCount,
                        TextView tvPurLevel, RadioButton gbNoLimit, RadioButton gbByLevel, RadioButton gbByRecommend,
                        RadioGroup rg, EditText edRecommend, EditText edPurPrice, TextView tvPurEndDate,
                        TextView tvPayEndDate, EditText edInAdvanceAmount, EditText edServiceRate, TextView tvSupplyPhone,
                        TextView tvPayDate, TextView tvClassification, TextView tvMore, TextView tvFinish,
                        TextView tvOnLine, TextView tvSubmit, Group groupWarehouse, CheckBox swPlatformHosting, TextView tvWarehouse,
                        ImageView imgTitleRight, Group groupRecommend, RecyclerView rvBtn, LinearLayout lineaBottom);

        /**
         * The header view and the footer view are passed in separately.
         */
        void findView(View headerView, View footView);

        /**
         * save, subscribe, subscriptionEnd, productRefund and withdraw share one shape: a loading
         * flag first, then an extra string.
         */
        void save(boolean loadingStatus, String extra);

        void subscribe(boolean loadingStatus, String extra);

        void subscriptionEnd(boolean isLoading, String extra);

        void productRefund(boolean isLoading, String extra);

        void withdraw(boolean loadingStatus, String extra);
        GroupProductModel productModel();
        void selectSupplyPhone(USelectModel uSelectModel);

        /**
         * These five parameters match, in type and order, the five views
         * ProductInfoActivity_ViewBinding fills, so the activity can pass its bound fields
         * straight in.
         */
        void initWeight(ImageView ibBack, TextView tvTitle, ImageView imgTitleRight, RecyclerView rvPic,
                        RecyclerView rvBtn);
    }
}
