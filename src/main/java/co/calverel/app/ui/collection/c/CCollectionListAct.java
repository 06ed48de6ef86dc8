/*
 * Pairs two interfaces: IPCollectionListAct receives the title bar, a RecyclerView with its
 * SmartRefreshLayout and a submit view through initWeight, while IVCollectionListAct adds nothing
 * beyond BaseView.
 */
package co.calverel.app.ui.collection.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface CCollectionListAct {

    interface IPCollectionListAct extends CommonInterface {
        /**
         * tvSubmit, the add button, is passed with the list and its refresh layout.
         */
        void initWeight(TextView tvTitle, ImageView ibBack, TextView tvRightTitle, RecyclerView rv, SmartRefreshLayout srl, TextView tvSubmit);

    }

    interface IVCollectionListAct extends BaseView {

    }
}
