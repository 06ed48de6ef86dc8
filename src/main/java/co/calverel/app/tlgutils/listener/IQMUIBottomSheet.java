/*
 * Callbacks for a pick in a QMUIBottomSheet. Both methods default to doing nothing, so an
 * implementer overrides only the string-tag or model variant it uses.
 */
package co.calverel.app.tlgutils.listener;

import android.view.View;

import co.calverel.app.tlgutils.model.BottomSheetBean;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public interface IQMUIBottomSheet {
    default void ISheet(QMUIBottomSheet dialog, View item, int which, String tag) {

    }

    default void ISheetModel(QMUIBottomSheet dialog, View item, int which, BottomSheetBean model) {

    }
}
