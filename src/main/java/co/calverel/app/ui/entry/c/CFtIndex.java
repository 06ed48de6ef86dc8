/*
 * Contract for IndexFt. The view interface adds nothing to BaseView. The presenter interface takes
 * all six of the fragment's bound views in one initWeight call, with the three ConstraintLayouts
 * given in the order alive, property, trade.
 */
package co.calverel.app.ui.entry.c;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import com.google.android.material.tabs.TabLayout;

public interface CFtIndex {

    interface IVFtIndex extends BaseView{

    }

    interface IPFtIndex extends CommonInterface{
        void initWeight(TextView tvTitle, ImageView ibBack, TabLayout tab, ConstraintLayout clAliveStat, ConstraintLayout clPropertyStat, ConstraintLayout clTradeStat);

    }

}
