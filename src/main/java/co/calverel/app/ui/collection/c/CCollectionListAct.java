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
         * tvEmpty is passed with the list and refresh layout for the empty state.
         */
        void initWeight(TextView tvTitle, ImageView ivBack, TextView tvRight, RecyclerView rvList, SmartRefreshLayout smartRefreshLayout, TextView tvEmpty);

    }

    interface IVCollectionListAct extends BaseView {

    }
}
