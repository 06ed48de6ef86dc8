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
         * The full-form overload. The five-argument initWeight below takes only the views
         * ProductInfoActivity_ViewBinding actually binds.
         */
        void initWeight(ImageView ibBack, TextView tvTitle, EditText etName, EditText etSpec, EditText etCount,
                        TextView tvUnit, EditText etPrice, TextView tvPriceUnit, EditText etDeposit, EditText etRemark,
                        EditText etLimit, RecyclerView rvPic, TextView tvStatus, EditText etEdition,
                        TextView tvEditionLabel, RadioButton rbOne, RadioButton rbTwo, RadioButton rbThree,
                        RadioGroup rgType, EditText etSupply, EditText etPhone, TextView tvSupplyLabel,
                        TextView tvDenomLabel, EditText etStartTime, EditText etEndTime, TextView tvStartLabel,
                        TextView tvEndLabel, TextView tvRefundLabel, TextView tvSaveLabel, TextView tvSubscribeLabel,
                        TextView tvWithdrawLabel, TextView tvEndLabel2, Group groupA, CheckBox cbAgree, TextView tvAgree,
                        ImageView imgTitleRight, Group groupB, RecyclerView rvBtn, LinearLayout llBottom);

        /**
         * The root view and the bottom view are passed in separately.
         */
        void findView(View rootView, View bottomView);

        /**
         * save, subscribe, subscriptionEnd, productRefund and withdraw share one shape: an action
         * flag first, then the supply result string.
         */
        void save(boolean isSave, String supplyResult);

        void subscribe(boolean isSubscribe, String supplyResult);

        void subscriptionEnd(boolean isEnd, String supplyResult);

        void productRefund(boolean isFund, String supplyResult);

        void withdraw(boolean isWithdraw, String supplyResult);
        /**
         * Returns the product model the presenter holds.
         */
        GroupProductModel productModel();
        /**
         * Receives the user picked for the supply phone field.
         */
        void selectSupplyPhone(USelectModel uSelectModel);

        void initWeight(ImageView ibBack, TextView tvTitle, ImageView imgTitleRight, RecyclerView rvPic,
                        RecyclerView rvBtn);
    }
}
