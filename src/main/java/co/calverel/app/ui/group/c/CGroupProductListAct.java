/*
 * Declares the view and presenter contracts for the group product list. The presenter receives the
 * title bar widgets, the list and the refresh container, and it can refresh from an event object.
 */
package co.calverel.app.ui.group.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.group.model.EventGroupProductList;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface CGroupProductListAct {
    interface IVGroupProductListAct extends BaseView {

    }

    interface IPGroupProductListAct extends CommonInterface {
        void initWeight(ImageView ibBack, TextView tvTitle, TextView tvRightTitle, ImageView imgRightTitleLeft,
                        RecyclerView rv, SmartRefreshLayout srl);
        void refresh(EventGroupProductList event);
    }
}
