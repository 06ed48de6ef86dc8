/*
 * Pairs a view contract with no members of its own and a presenter contract that supplies button
 * models and sets up the back button, title and list.
 */
package co.calverel.app.ui.group.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.common.model.BtnListModel;

import java.util.List;

public interface CGroupManageAct {
    interface IVGroupManageAct extends BaseView {

    }

    interface IPGroupManageAct extends CommonInterface {
        List<BtnListModel> btnList();

        void initWeight(ImageView ibBack, TextView tvTitle, RecyclerView rv);
    }
}
