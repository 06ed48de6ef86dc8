/*
 * Click callback for popup list rows that adds the row's QMUIListModel to the usual AdapterView
 * click arguments.
 */
package co.calverel.app.tlgutils.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.evdario.hmyg.model.extra.QMUIListModel;

public interface QMUILItemClick {
    void itemClick(AdapterView<?> parent, View view, int position, long id, QMUIListModel qmuiListModel);
}
