/*
 * Pairs two interfaces: IPCollectionInfo receives the title bar views and a TabLayout through
 * initWeight, while IVCollectionInfo adds nothing beyond BaseView.
 */
package co.calverel.app.ui.collection.c;

import android.widget.ImageView;
import android.widget.TextView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;

import com.google.android.material.tabs.TabLayout;

public interface CCollectionInfo {

    interface IPCollectionInfo extends CommonInterface {
        void initWeight(TextView tvTitle, ImageView ibBack, TabLayout tab, TextView tvSubmit, ImageView imgTitleRight);

    }

    interface IVCollectionInfo extends BaseView {

    }
}
