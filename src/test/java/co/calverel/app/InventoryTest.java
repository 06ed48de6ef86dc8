/*
 * Exercises the inbound, outbound and transfer record screens under Robolectric, with the test
 * server logged in as user 1. The lists are reached from the 管理 tab of the main screen, whose
 * visible fragment holds a grid of buttons. New records are built in InventoryActivity. Line items
 * are added through a chain of an item screen and a collection picker, run by ActivityControllers
 * so that finished screens can be destroyed. Outcomes are checked in the server's inventoryRecords
 * and stock arrays, where each count is stored as a string per collection and warehouse.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import co.calverel.app.common.basic.BoundTypeUtils;
import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.inventory.InventoryActivity;
import co.calverel.app.ui.inventory.InventoryListActivity;

@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    /** Opens a record list from its button on the management tab, once its first page is shown. */
    private InventoryListActivity openList(String button) {
        EntryActivity entry = AppDriver.open(EntryActivity.class);
        AppDriver.clickText(entry.findViewById(R.id.rv), "管理");
        // The button grid is in whichever fragment is visible after the tab click.
        // findFirst().get() throws if no fragment is visible.
        RecyclerView grid = entry.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible()).findFirst().get().getView().findViewById(R.id.rv);
        AppDriver.clickText(grid, button);
        InventoryListActivity list = AppDriver.next(entry);
        // More than zero rows means the first page has arrived. A list with no seeded records
        // would never get past this wait.
        AppDriver.waitFor(() -> rows(list) > 0);
        return list;
    }

    private static int rows(Activity act) {
        // Counts the adapter's items, not the laid-out children, so rows off screen are counted
        // too.
        return AppDriver.items(act.findViewById(R.id.rv)).size();
    }

    private static String shown(Activity act) {
        // Joins every text in the list with |, so assertions look for substrings anywhere among
        // the rows.
        return String.join("|", AppDriver.texts(act.findViewById(R.id.rv)));
    }

    private List<JsonObject> records() {
        List<JsonObject> l = new java.util.ArrayList<>();
        // Copies references to the server's objects, so the returned list still reflects later
        // status changes.
        for (JsonElement e : server.state().getAsJsonArray("inventoryRecords")) l.add(e.getAsJsonObject());
        return l;
    }

    /** What the server holds of a collection in a warehouse. */
    private String stock(long collectionId, long warehouseId) {
        // Returns the count of the first entry matching both ids, or null when that collection has
        // no stock entry in that warehouse.
        for (JsonElement e : server.state().getAsJsonArray("stock")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("collectionId").getAsLong() == collectionId && b.get("warehouseId").getAsLong() == warehouseId)
                return b.get("count").getAsString();
        }
        return null;
    }

    @Test
    public void eachKindListsItsOwnRecordsAndTheFilterNarrowsThem() {
        InventoryListActivity in = openList("入库管理");
        assertEquals("入库记录", ((TextView) in.findViewById(R.id.tv_title)).getText().toString());
        // Two seeded inbound records, one in each warehouse.
        assertEquals(2, rows(in));
        String inRows = shown(in);
        assertTrue(inRows, inRows.contains("北京分仓") && inRows.contains("上海总仓") && inRows.contains("采购入库"));

        in.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        View popup = in.findViewById(android.R.id.content);
        // Picking 北京分仓 as the warehouse and confirming must drop the 上海总仓 record.
        AppDriver.pick(popup.findViewById(R.id.tv_inventory), "北京分仓");
        popup.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> rows(in) == 1);
        String narrowed = shown(in);
        assertTrue(narrowed, narrowed.contains("北京分仓") && !narrowed.contains("上海总仓"));

        // Each button opens its own list of that kind. Outbound holds a single 销售出库 record.
        InventoryListActivity out = openList("出库管理");
        assertEquals(1, rows(out));
        assertTrue(shown(out).contains("销售出库"));

        InventoryListActivity transfer = openList("库存调拨");
        assertEquals("库存调拨", ((TextView) transfer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, rows(transfer));
        String tRows = shown(transfer);
        // Yesterday is HGTimeUtils.date moved back one unit of 86400000 ms and formatted as the
        // list shows dates. The seeded transfer is dated yesterday at 09:00:00 and is still
        // awaiting confirmation.
        String yesterday = TimeUtils.date2String(TimeUtils.getDate(HGTimeUtils.date, -1, 86400000), "yyyy-MM-dd");
        assertTrue(tRows, tRows.contains("上海总仓") && tRows.contains("北京分仓")
                && tRows.contains(yesterday + " 09:00:00") && tRows.contains("待确认"));
        // Filtered by the target warehouse, then, after a reset, by the source warehouse.
        transfer.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        // In the transfer filter, tv_type is the target warehouse. The seeded transfer runs from
        // 上海总仓 to 北京分仓, so filtering by target 上海总仓 leaves no rows.
        AppDriver.pick(transfer.findViewById(android.R.id.content).findViewById(R.id.tv_type), "上海总仓");
        transfer.findViewById(android.R.id.content).findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> rows(transfer) == 0);
        transfer.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        View tPopup = transfer.findViewById(android.R.id.content);
        // The reopened sheet keeps the target filter. Resetting it first matters: otherwise target
        // and source would both be 上海总仓 and nothing would match.
        assertEquals("上海总仓", ((TextView) tPopup.findViewById(R.id.tv_type)).getText().toString());
        tPopup.findViewById(R.id.tv_reset).performClick();
        AppDriver.pick(tPopup.findViewById(R.id.tv_inventory), "上海总仓");
        tPopup.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        AppDriver.waitFor(() -> rows(transfer) == 1);
    }

    /** The record screen the list's add button opens, with the type list loaded. */
    private InventoryActivity newRecord(InventoryListActivity list) {
        list.findViewById(R.id.img_right_title_left).performClick();
        InventoryActivity rec = AppDriver.next(list);
        // Waits for the inbound type list to load, since picking 采购入库 needs it.
        AppDriver.waitFor(() -> BoundTypeUtils.getInboundTypeValue("采购入库") != null);
        return rec;
    }

    /**
     * The screen the activity started, with its controller: a screen that finishes is destroyed
     * as Android does, so it stops receiving EventBus posts.
     */
    private static ActivityController<Activity> open(Activity from) {
        // Wraps the intent of the screen that was just started, so the test drives that screen's
        // lifecycle itself.
        return AppDriver.controller(shadowOf(from).getNextStartedActivity());
    }

    private static void closed(ActivityController<Activity> screen) {
        // The screen must already be finishing on its own. The controller then runs it through
        // pause, stop and destroy in that order.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Adds a line item as the app chains it: item screen, collection list as picker, back. */
    private static void addItem(InventoryActivity rec, String name, String count, String price) {
        // img_add starts the item screen. Its tv_name starts the collection list, which acts as
        // the picker.
        rec.findViewById(R.id.img_add).performClick();
        ActivityController<Activity> item = open(rec);
        item.get().findViewById(R.id.tv_name).performClick();
        ActivityController<Activity> picker = open(item.get());
        // Waits for the picker's collections to load before tapping one by name.
        AppDriver.waitFor(() -> rows(picker.get()) > 0);
        AppDriver.clickText(picker.get().findViewById(R.id.rv), name);
        closed(picker);
        // The picked name must arrive back in the item screen before count and price are entered.
        assertEquals(name, ((TextView) item.get().findViewById(R.id.tv_name)).getText().toString());
        ((EditText) item.get().findViewById(R.id.ed_count)).setText(count);
        ((EditText) item.get().findViewById(R.id.ed_price)).setText(price);
        // tv_sure hands the item back to the record and finishes the item screen.
        item.get().findViewById(R.id.tv_sure).performClick();
        closed(item);
    }

    @Test
    public void inboundRecordWithTwoItemsSavedAndConfirmedAddsToStock() {
        InventoryListActivity list = openList("入库管理");
        InventoryActivity rec = newRecord(list);
        AppDriver.pick(rec.findViewById(R.id.tv_warehouse), "上海总仓");
        // On an inbound record, tv_type holds the inbound type rather than a second warehouse.
        AppDriver.pick(rec.findViewById(R.id.tv_type), "采购入库");
        addItem(rec, "第三套人民币伍角", "3", "10");
        addItem(rec, "熊猫金币纪念套装", "2", "20");
        assertEquals(2, rows(rec));
        // The amount is the sum of count times price: 3×10 + 2×20 = 70.
        assertEquals("70", ((EditText) rec.findViewById(R.id.ed_amount)).getText().toString());
        AppDriver.clickText(rec.findViewById(R.id.rv_btn), "提交");
        AppDriver.waitFor(rec::isFinishing);
        // Saving only stores a pending record. Stock stays as seeded: collection 12 holds 20 in
        // warehouse 1, and collection 13 has no entry there.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> all = records();
        JsonObject saved = all.get(all.size() - 1);
        assertEquals("inbound", saved.get("kind").getAsString());
        assertEquals("pending", saved.get("status").getAsString());
        assertEquals(2, saved.getAsJsonArray("items").size());
        assertEquals("20", stock(12, 1));
        assertEquals(null, stock(13, 1));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.srl)).autoRefresh();
        AppDriver.idleFor(2000);
        AppDriver.waitFor(() -> rows(list) == 3);
        AppDriver.row(list.findViewById(R.id.rv), 0).performClick();
        InventoryActivity opened = AppDriver.next(list);
        // A pending record offers 确认 once it has loaded.
        AppDriver.waitFor(() -> AppDriver.findText(opened.findViewById(R.id.rv_btn), "确认") != null);
        assertEquals("上海总仓", ((TextView) opened.findViewById(R.id.tv_warehouse)).getText().toString());
        assertEquals(2, rows(opened));
        AppDriver.clickText(opened.findViewById(R.id.rv_btn), "确认");
        // Confirming applies the items to stock: 20 + 3 = 23 for collection 12, and collection 13
        // gets a new entry of 2.
        AppDriver.waitFor(() -> "completed".equals(saved.get("status").getAsString()));
        assertEquals("23", stock(12, 1));
        assertEquals("2", stock(13, 1));
        // A completed record hides its action buttons.
        AppDriver.waitFor(() -> opened.findViewById(R.id.rv_btn).getVisibility() == View.GONE);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferRecordSavesItsReceiverAndLogistics() {
        InventoryActivity rec = newRecord(openList("库存调拨"));
        AppDriver.pick(rec.findViewById(R.id.tv_warehouse), "上海总仓");
        // On a transfer, tv_type holds the receiving warehouse.
        AppDriver.pick(rec.findViewById(R.id.tv_type), "北京分仓");
        ((EditText) rec.findViewById(R.id.tv_call_in_user)).setText("李仓管");
        ((EditText) rec.findViewById(R.id.tv_logistics_company)).setText("顺丰速运");
        ((EditText) rec.findViewById(R.id.ed_logistics_number)).setText("SF1234567890");
        AppDriver.clickText(rec.findViewById(R.id.rv_btn), "提交");
        AppDriver.waitFor(rec::isFinishing);
        List<JsonObject> all = records();
        JsonObject saved = all.get(all.size() - 1);
        // A transfer is stored with kind "retrieval", and the receiving warehouse is saved as
        // intoWarehouseId 2.
        assertEquals("retrieval", saved.get("kind").getAsString());
        assertEquals(2, saved.get("intoWarehouseId").getAsLong());
        assertEquals("李仓管", saved.get("transferorPersonName").getAsString());
        assertEquals("顺丰速运", saved.get("logisticsCompany").getAsString());
        assertEquals("SF1234567890", saved.get("logisticsNumber").getAsString());
    }

    @Test
    public void recordWithoutWarehouseOrDateIsRefused() {
        InventoryActivity rec = newRecord(openList("入库管理"));
        int before = records().size();
        AppDriver.clickText(rec.findViewById(R.id.rv_btn), "提交");
        // With nothing chosen, the warehouse is the first check to fail.
        assertEquals("请选择所在仓库", ShadowToast.getTextOfLatestToast());
        AppDriver.pick(rec.findViewById(R.id.tv_warehouse), "上海总仓");
        AppDriver.pick(rec.findViewById(R.id.tv_type), "采购入库");
        ((TextView) rec.findViewById(R.id.tv_time)).setText("");
        AppDriver.clickText(rec.findViewById(R.id.rv_btn), "提交");
        assertEquals("请选择入库日期", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.isFinishing());
        assertEquals(before, records().size());
    }
}
