/*
 * Tests the group-order list and detail screens against the server's groupOrders records. openTab
 * selects a status tab and returns the RecyclerView of the fragment then visible, once it has
 * rows; each order appears as a header row, its item rows and a summary row. order looks a record
 * up by id in the server state, so tests can check what a refund or a failed load changed there.
 * askRefund drives the detail's title menu and confirmation dialog.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import co.calverel.app.ui.collection.OrderListActivity;
import co.calverel.app.ui.collection.TradeInfoActivity;
import co.calverel.app.ui.collection.model.OrderListModel;

/** J9 group-order list by status tab, J10 order detail and refund. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    /**
     * Throws an AssertionError naming the id when no record matches, so a wrong id fails with a
     * message instead of a null pointer.
     */
    private JsonObject order(long id) {
        for (JsonElement e : server.state().getAsJsonArray("groupOrders"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    /** The list as PMangeUtilsFt opens it for 团购订单, switched to a status tab and loaded. */
    private static RecyclerView openTab(OrderListActivity list, int tab) {
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(tab).select();
        // The idle lets the tab switch take effect; the loop then keeps the last fragment that is
        // not hidden as the tab's page.
        AppDriver.idleFor(100);
        View shown = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown = f.getView();
        RecyclerView rv = shown.findViewById(R.id.rv);
        // Waits for the first rows so callers never read a list that is still loading.
        AppDriver.waitFor(() -> !AppDriver.items(rv).isEmpty());
        return rv;
    }

    @Test
    public void statusTabListsOnlyOrdersOfThatStatus() {
        List<OrderListModel> rows = AppDriver.items(openTab(AppDriver.open(OrderListActivity.class), 2));
        List<Long> ids = new ArrayList<>();
        for (OrderListModel m : rows) {
            // Only header rows carry an order's id and status name; item and summary rows are
            // skipped.
            if (!m.isHeader()) continue;
            ids.add(m.getId());
            assertEquals("待发货", m.getStatusName());
        }
        // Order 32 is the only one in tab 2, and its server status subscribed is shown as 待发货.
        assertEquals(List.of(32L), ids);
        assertEquals("subscribed", order(32).get("status").getAsString());
        // header, one item row, the summary row with the amount paid
        assertEquals(3, rows.size());
        // Row 2 is the summary row of that single order.
        assertEquals("7998", rows.get(2).getItemModel().getTotalAmount());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws java.io.IOException {
        // Adds ten copies of order 31 with ids 40 to 49, so tab 1 holds 11 orders.
        for (int i = 0; i < 10; i++) {
            JsonObject o = order(31).deepCopy();
            o.addProperty("id", 40 + i);
            server.state().getAsJsonArray("groupOrders").add(o);
        }
        OrderListActivity list = AppDriver.open(OrderListActivity.class);
        RecyclerView rv = openTab(list, 1);
        // Page 1 holds 10 of the 11 unpaid orders: a header, an item and a summary row each.
        AppDriver.waitFor(() -> AppDriver.items(rv).size() == 30);
        View shown = (View) rv.getParent();
        while (shown.findViewById(R.id.srl) == null) shown = (View) shown.getParent();
        // The first load-more request fails; at ten orders a page, page 2 holds only the eleventh
        // order, so reaching 33 rows (11 orders times 3) shows the retry asked for page 2 again,
        // since page 3 would add nothing.
        AppDriver.loadMoreFailingOnce(shown.findViewById(R.id.srl), server.port());
        AppDriver.waitFor(() -> AppDriver.items(rv).size() == 33);
    }

    /** 退款 from the title menu of the order detail, then the dialog's button with this text. */
    private static void askRefund(TradeInfoActivity detail, String button) {
        // The title menu must offer exactly one entry, 退款.
        assertEquals(List.of("退款"), AppDriver.chooseFromMenu(detail.findViewById(R.id.img_title_right), "退款"));
        View dialog = detail.findViewById(android.R.id.content);
        assertTrue(AppDriver.texts(dialog).contains("确认退款？"));
        TextView sure = dialog.findViewById(R.id.tv_submit), cancel = dialog.findViewById(R.id.tv_cancel);
        (button.equals(sure.getText().toString()) ? sure : cancel).performClick();
        AppDriver.idleFor(500);
    }

    @Test
    public void refundFromTheOrderDetailChangesTheOrder() {
        OrderListActivity list = AppDriver.open(OrderListActivity.class);
        // Row 1 is the item row under order 32's header in tab 2.
        AppDriver.row(openTab(list, 2), 1).performClick();
        TradeInfoActivity detail = AppDriver.next(list);
        // The detail loads its data after opening, so the test waits until the order number shows.
        AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_info)).contains(order(32).get("number").getAsString()));
        assertTrue(AppDriver.texts(detail.findViewById(R.id.rv_item)).contains("熊猫金币纪念套装团购"));

        askRefund(detail, "确定");
        AppDriver.waitFor(detail::isFinishing);
        assertEquals("退款已申请", ShadowToast.getTextOfLatestToast());
        assertEquals("refunded", order(32).get("status").getAsString());
        assertEquals("已退款", order(32).get("statusName").getAsString());
    }

    @Test
    public void refundCancelledSendsNothingAndAnUnpaidOrderIsRefused() {
        // Opens the detail directly for order 31, passing the id as a long extra.
        TradeInfoActivity detail = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), TradeInfoActivity.class).putExtra("id", 31L));
        AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_info)).contains(order(31).get("number").getAsString()));

        askRefund(detail, "取消");
        // Cancelling shows no toast, and the server record gets no updateTime, so it was left
        // unchanged.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(order(31).has("updateTime"));

        askRefund(detail, "确定");
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refund is refused for this unpaid order: the reason is toasted, the detail stays
        // open and the status stays pendingPayment.
        assertEquals("订单未付款,无需退款", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("pendingPayment", order(31).get("status").getAsString());
    }
}
