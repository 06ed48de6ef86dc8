/*
 * Declares two interfaces that both get and set a CollectionModel and receive activity results, so
 * either side can hold or hand over the model. IPCollectionInfoFt also takes the form's input
 * views.
 */
package co.calverel.app.ui.collection.c;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.model.CollectionModel;

public interface CCollectionInfoFt {

    interface IPCollectionInfoFt extends CommonInterface {
        CollectionModel getModel();

        void setCollectionModel(CollectionModel model);

        /**
         * The sixteen views are passed by position. Several neighbouring parameters share the
         * EditText or TextView type, so a swapped argument would still compile.
         */
        void initWeight(EditText edName, TextView tvType, EditText edCount, TextView tvUnit,
                        EditText edEdition, EditText edCrownStart, TextView tvAppearance, EditText edRemarks,
                        EditText edCrownEnd, RecyclerView rvPic, TextView tvRatingAgency, EditText edScore, TextView tvProductType,
                        TextView tvNumberType, TextView tvDenomination, ImageView imgKeyboard);

        /**
         * 设置活动结果
         */
        @Override
        void onActResult(int requestCode, int resultCode, Intent data);
    }

    interface IVCollectionInfoFt extends BaseView {
        /**
         * 获取数据模型
         */
        CollectionModel getModel();

        /**
         * 设置收藏品Model
         */
        void setCollectionModel(CollectionModel model);

        /**
         * 设置活动结果
         */
        void onActResult(int requestCode, int resultCode, Intent data);
    }
}
