/*
 * Pairs two interfaces. IPOrderList receives the title bar, search box and TabLayout through
 * initWeight, and getFt returns an OrderListFragment for a given FragmentTransaction and tag.
 */
package co.calverel.app.ui.collection.c;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.collection.OrderListFragment;

import com.google.android.material.tabs.TabLayout;

public interface COrderList {

    interface IPOrderList extends CommonInterface {
        void initWeight(ImageView ibBack, TextView tvTitleRight, ImageView imgTitleRight, TextView tvSearch, EditText edContent, TabLayout tab);

        OrderListFragment getFt(FragmentTransaction transaction, String tag);

    }

    interface IVOrderList extends BaseView {

    }
}
