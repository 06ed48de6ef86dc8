/*
 * Contract for the entry activity. The view interface adds nothing to BaseView. The presenter sets
 * up the tab RecyclerView, switches fragments by a tag string, supplies the EntryTabModel list and
 * handles EventEntryAct events.
 */
package co.calverel.app.ui.entry.c;

import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.base.BaseView;
import co.calverel.app.base.CommonInterface;
import co.calverel.app.ui.entry.model.EntryTabModel;
import co.calverel.app.ui.entry.model.EventEntryAct;

import java.util.List;

public interface CEntryActivity {

    interface IVEntryActivity extends BaseView {

    }

    interface IPEntryActivity extends CommonInterface {
        void initWeight(RecyclerView rv);
        void switchFragment(String fragmentTag);
        List<EntryTabModel> btnList();
        void eventEntry(EventEntryAct event);
    }

}
