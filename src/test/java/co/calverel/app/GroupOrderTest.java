package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import co.calverel.app.ui.collection.OrderListActivity;
import co.calverel.app.ui.collection.TradeInfoActivity;
import co.calverel.app.ui.collection.model.OrderListModel;
import co.calverel.server.StubServer;

/** J9 group-order list by status tab, J10 order detail and refund. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.login(server, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject order(long id) {
        for (JsonElement e : server.state().getAsJsonArray("groupOrders"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new AssertionError("no order " + id);
    }

    /** The list as PMangeUtilsFt opens it for 团购订单, switched to a status tab and loaded. */
    private static RecyclerView openTab(OrderListActivity list, int tab) {
        ((TabLayout) list.findViewById(R.id.tab)).getTabAt(tab).select();
        AppDriver.idleFor(100);
        View shown = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown = f.getView();
        RecyclerView rv = shown.findViewById(R.id.rv);
        AppDriver.waitFor(() -> !adapter(rv).getData().isEmpty());
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<OrderListModel, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<OrderListModel, ?>) rv.getAdapter();
    }

    private static OrderListActivity openList() {
        return Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
    }

    @Test
    public void statusTabListsOnlyOrdersOfThatStatus() {
        OrderListActivity list = openList();
        BaseQuickAdapter<OrderListModel, ?> adapter = adapter(openTab(list, 2));
        List<Long> ids = new ArrayList<>();
        for (OrderListModel m : adapter.getData()) {
            if (!m.isHeader()) continue;
            ids.add(m.getId());
            assertEquals("待发货", m.getStatusName());
        }
        assertEquals(List.of(32L), ids);
        assertEquals("subscribed", order(32).get("status").getAsString());
        // header, one item row, the summary row with the amount paid
        assertEquals(3, adapter.getData().size());
        assertEquals("7998", adapter.getData().get(2).getItemModel().getTotalAmount());
    }

    /** 退款 from the title menu of the order detail, then the dialog's button with this text. */
    private static void askRefund(TradeInfoActivity detail, String button) {
        detail.findViewById(R.id.img_title_right).performClick();
        AppDriver.idleFor(500);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("退款"), AppDriver.texts(menu));
        ListView items = findList(menu);
        items.performItemClick(items.getChildAt(0), 0, 0);
        AppDriver.idleFor(500);
        View dialog = detail.findViewById(android.R.id.content);
        assertTrue(AppDriver.texts(dialog).contains("确认退款？"));
        TextView sure = dialog.findViewById(R.id.tv_submit), cancel = dialog.findViewById(R.id.tv_cancel);
        (button.equals(sure.getText().toString()) ? sure : cancel).performClick();
        AppDriver.idleFor(500);
    }

    @Test
    public void refundFromTheOrderDetailChangesTheOrder() {
        OrderListActivity list = openList();
        RecyclerView rv = openTab(list, 2);
        AppDriver.idleFor(100);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TradeInfoActivity detail = AppDriver.next(list);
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
        TradeInfoActivity detail = Robolectric.buildActivity(TradeInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TradeInfoActivity.class).putExtra("id", 31L)).setup().get();
        AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_info)).contains(order(31).get("number").getAsString()));

        askRefund(detail, "取消");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(order(31).has("updateTime"));

        askRefund(detail, "确定");
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单未付款,无需退款", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("pendingPayment", order(31).get("status").getAsString());
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
