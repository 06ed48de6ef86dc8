/*
 * Contract pairing the settings presenter with its view: the presenter wires the screen's widgets
 * in initWeight and supplies the row models from listModel, while the view needs nothing beyond
 * BaseView.
 */
package co.calverel.app.ui.setting.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.common.model.BtnListModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface CSettingAct {
    interface IPSettingAct extends CommonInterface{
        void initWeight(ImageView backView, TextView tvTitle, Toolbar tbs, RecyclerView rv,
                        SmartRefreshLayout srl);

        List<BtnListModel> listModel();
    }
    interface IVSettingAct extends BaseView{}
}
