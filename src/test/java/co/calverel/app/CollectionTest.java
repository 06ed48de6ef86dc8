/*
 * Drives the collection list and form screens under Robolectric against the test server, checking
 * what the screens show against the server's JSON state and what the server stores after a save.
 * openList and adapter read rows from the list's RecyclerView, and serverNames builds the expected
 * order from the same state. Tests either change that state before opening a screen or read it
 * after a submit. Several counts below assume the four seeded collection records.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import co.calverel.app.ui.collection.CollectionInfoActivity;
import co.calverel.app.ui.collection.CollectionListActivity;
import co.calverel.app.ui.collection.model.CollectionModel;

/** J7 collection list (filter, paging) and J8 collection form (new, edit, required fields). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * JUnit creates a new instance of this class for each test method, so each test gets its own
     * rule object; tests read and change the server's records through state().
     */
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    /** The list as PMangeUtilsFt opens it for 藏品管理, after its first page arrived. */
    private CollectionListActivity openList() {
        CollectionListActivity list = AppDriver.open(CollectionListActivity.class);
        // Waits until the first page is in the adapter, so callers can compare rows without racing
        // the request; the short idle after it lets queued main-looper work run before the caller
        // touches the screen.
        AppDriver.waitFor(() -> !adapter(list).getData().isEmpty());
        AppDriver.idleFor(100);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<CollectionModel, ?> adapter(Activity list) {
        // Assumes the list's R.id.rv RecyclerView holds a BaseQuickAdapter of CollectionModel; the
        // cast is unchecked, so a different element type would only fail later, when an element is
        // read.
        return (BaseQuickAdapter<CollectionModel, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
    }

    private static List<String> names(Activity list) {
        List<String> out = new ArrayList<>();
        // Keeps adapter order, so comparing with serverNames checks order as well as content.
        for (CollectionModel m : adapter(list).getData()) out.add(m.getName());
        return out;
    }

    private List<String> serverNames(String status) {
        List<String> out = new ArrayList<>();
        JsonArray all = server.state().getAsJsonArray("collections");
        // Walks the JSON array from the end, so the newest appended record comes first, which is
        // the order the list must show; for records A, B, C stored in that order and a null status
        // the result is [C, B, A].
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            // A null status keeps every record; otherwise only records whose status string equals
            // it exactly are kept.
            if (status == null || status.equals(c.get("status").getAsString())) out.add(c.get("name").getAsString());
        }
        return out;
    }

    /** Types into a field. */
    private static void set(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    @Test
    public void listShowsServerItemsAndFilterNarrowsThem() {
        CollectionListActivity list = openList();
        assertEquals(serverNames(null), names(list));
        // Checks that the name is rendered inside the list's rows, not only present in the adapter
        // data.
        assertTrue(AppDriver.texts(list.findViewById(R.id.rv)).contains("庚申猴票"));

        // The title's right-hand text opens the filter panel, and the idle gives it time to appear
        // before the state picker is used.
        list.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        AppDriver.pick(list.findViewById(R.id.tv_state), "库存");
        list.findViewById(R.id.tv_sure).performClick();
        // The size 2 must equal the number of seeded records with status inventory, which is what
        // the picked state is checked against next.
        AppDriver.waitFor(() -> adapter(list).getData().size() == 2);
        assertEquals(serverNames("inventory"), names(list));
    }

    /** The refresh layout after its finish animation, ready for the next pull. */
    private static SmartRefreshLayout settled(SmartRefreshLayout srl) {
        // One second of idle lets the previous refresh or load finish; autoLoadMore and
        // autoRefresh return false while the layout is still busy, which the assertTrue calls
        // would report as a failure.
        AppDriver.idleFor(1000);
        return srl;
    }

    @Test
    public void pagesReplaceOnRefreshAppendOnLoadMoreAndStopAtTotal() {
        JsonArray rows = server.state().getAsJsonArray("collections");
        // Appends 21 copies of the first record with ids 1001 to 1021, giving 25 records with the
        // four seeded ones; newest first, page one then runs from 批量藏品21 down to 批量藏品12.
        for (int i = 1; i <= 21; i++) {
            JsonObject c = rows.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", 1000 + i);
            c.addProperty("name", "批量藏品" + i);
            rows.add(c);
        }
        CollectionListActivity list = openList();
        SmartRefreshLayout srl = list.findViewById(R.id.srl);
        // Pages hold ten rows: 10 after opening, 20 after one load, then the third page adds the
        // last 5.
        assertEquals(10, adapter(list).getData().size());

        assertTrue(settled(srl).autoLoadMore());
        AppDriver.waitFor(() -> adapter(list).getData().size() == 20);
        assertEquals(serverNames(null).subList(0, 20), names(list));
        // No footer yet while more records remain on the server.
        assertFalse(adapter(list).hasFooterLayout());

        assertTrue(settled(srl).autoLoadMore());
        AppDriver.waitFor(() -> adapter(list).getData().size() == 25);
        assertEquals(serverNames(null), names(list));
        // Once all 25 are loaded the footer shows and a further load request is refused.
        assertTrue(adapter(list).hasFooterLayout());
        assertFalse(settled(srl).autoLoadMore());

        // A refresh replaces the rows with page one again instead of appending, removes the footer
        // and allows loading more again.
        assertTrue(settled(srl).autoRefresh());
        AppDriver.waitFor(() -> adapter(list).getData().size() == 10);
        assertEquals(serverNames(null).subList(0, 10), names(list));
        assertFalse(adapter(list).hasFooterLayout());
        assertTrue(settled(srl).autoLoadMore());
    }

    @Test
    public void newCollectionFromTheFormIsSavedAndAnEmptyRequiredFieldIsRefused() {
        CollectionListActivity list = openList();
        // The list's submit view opens an empty form for a new record; next returns the activity
        // it started.
        list.findViewById(R.id.tv_submit).performClick();
        CollectionInfoActivity form = AppDriver.next(list);
        // Counted before any submit, so both the refused and the accepted save are measured
        // against it.
        int before = server.state().getAsJsonArray("collections").size();

        set(form, R.id.ed_name, "熊猫银币");
        AppDriver.pick(form.findViewById(R.id.tv_type), "金银币");
        set(form, R.id.ed_count, "3");
        AppDriver.pick(form.findViewById(R.id.tv_unit), "枚");
        AppDriver.pick(form.findViewById(R.id.tv_denomination), "拾元");
        form.findViewById(R.id.tv_submit).performClick();
        // Every required field is filled except 版别, so the save is refused with that toast, the
        // form stays open and nothing reaches the server.
        AppDriver.idleFor(500);
        assertEquals("请选择版别", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.state().getAsJsonArray("collections").size());

        set(form, R.id.ed_edition, "2023版");
        form.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // New records are appended at the end of the server's array, which is why the last element
        // is the saved one.
        JsonArray all = server.state().getAsJsonArray("collections");
        assertEquals(before + 1, all.size());
        JsonObject saved = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("熊猫银币", saved.get("name").getAsString());
        // Picked labels are stored as codes: 金银币 as classification 2, 枚 as mei, 拾元 as 10; count is
        // kept as a string and a new record gets status inventory.
        assertEquals(2, saved.get("classificationId").getAsLong());
        assertEquals("3", saved.get("count").getAsString());
        assertEquals("mei", saved.get("unitType").getAsString());
        assertEquals("10", saved.get("denominationType").getAsString());
        assertEquals("inventory", saved.get("status").getAsString());
    }

    @Test
    public void rowTapOpensTheLoadedRecordAndSavesTheEdit() {
        CollectionListActivity list = openList();
        // Newest first, row 1 is the record with id 13 that is looked up after the save.
        assertEquals("熊猫金币纪念套装", names(list).get(1));
        AppDriver.row(list.findViewById(R.id.rv), 1).performClick();
        CollectionInfoActivity form = AppDriver.next(list);
        EditText count = form.findViewById(R.id.ed_count);
        // The form fills its fields from the server after it opens, so the test waits for the
        // count field before reading any of them.
        AppDriver.waitFor(() -> count.getText().length() > 0);
        assertEquals("熊猫金币纪念套装", ((TextView) form.findViewById(R.id.ed_name)).getText().toString());
        assertEquals("5", count.getText().toString());
        assertEquals("金银币", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("70", ((TextView) form.findViewById(R.id.ed_score)).getText().toString());

        count.setText("4");
        form.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(form::isFinishing);
        JsonObject edited = null;
        // Fields the form left alone, such as crownNumber, must survive the save, and the array
        // size staying at 4 shows the edit updated the record in place.
        for (JsonElement e : server.state().getAsJsonArray("collections"))
            if (e.getAsJsonObject().get("id").getAsLong() == 13) edited = e.getAsJsonObject();
        assertEquals("4", edited.get("count").getAsString());
        assertEquals("PCGS-4400123", edited.get("crownNumber").getAsString());
        assertEquals("review", edited.get("status").getAsString());
        assertEquals(4, server.state().getAsJsonArray("collections").size());
    }
}
