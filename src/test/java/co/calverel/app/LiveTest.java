/*
 * Covers the live-broadcast features as user 2: clocking in and out for a room, the live
 * calendar's records for a day, and the live order list with search, detail and paging. Screens
 * are reached from the 工作台 tab of the main screen. The order list can also be opened directly with
 * an intentModelString JSON that names room, user and time window. Some tests edit the server's
 * clockIns and liveOrders arrays before acting, to set up a conflict or extra pages. Times are
 * compared as strings in the app's date format, and yesterday is derived from HGTimeUtils.date.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import co.calverel.app.common.utils.HGTimeUtils;
import co.calverel.app.ui.entry.EntryActivity;
import co.calverel.app.ui.live.LiveCalendarActivity;
import co.calverel.app.ui.live.LiveOrderInfoActivity;
import co.calverel.app.ui.live.LiveOrderListActivity;
import co.calverel.app.ui.live.LivePunchActivity;
import co.calverel.app.ui.live.model.LiveCalendarModel;

/** A tall screen, so that whole lists are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LiveTest {
    /**
     * Room names as the server seeds them. Only ROOM_1 has a broadcast yesterday with orders.
     */
    private static final String ROOM_1 = "天禄直播一号间";
    private static final String ROOM_2 = "天禄直播二号间";

    /**
     * User 2 owns the seeded clock-ins and live orders these tests expect.
     */
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(2);

    @Test
    public void clockInForARoomThenClockOut() {
        LivePunchActivity punch = fromWorkbench(R.id.tv_live);
        // With no open clock-in, img_punch opens a sheet for choosing the room.
        punch.findViewById(R.id.img_punch).performClick();
        AppDriver.idleFor(500);
        View popup = punch.findViewById(android.R.id.content);
        AppDriver.pick(popup.findViewById(R.id.tv_live_broadcast), ROOM_2);
        assertEquals(ROOM_2, text(popup, R.id.tv_live_broadcast));
        popup.findViewById(R.id.tv_sure).performClick();
        // After a successful clock-in, the punch label switches to 下播打卡.
        AppDriver.waitFor(() -> "下播打卡".equals(text(punch, R.id.tv_punch)));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // A new clock-in is appended, so it is the last element of clockIns.
        JsonObject clock = last(server.state().getAsJsonArray("clockIns"));
        assertEquals(2, clock.get("userId").getAsLong());
        assertEquals(ROOM_2, clock.get("liveBroadcast").getAsString());
        String in = clock.get("clockInDate").getAsString();
        AppDriver.idleFor(100);
        List<String> cells = AppDriver.texts(punch.findViewById(R.id.rv_punch_item));
        // The punch grid pairs each label with its time and shows 未打卡 until the clock-out is made.
        assertEquals(List.of("上播时间", in, "下播时间", "未打卡"), cells);

        // The clock-out comes at a later second than the clock-in.
        AppDriver.waitFor(() -> {
            // Loops until the current time string differs from the clock-in time, so that the
            // clock-out time sorts after it.
            AppDriver.idleFor(200);
            return !in.equals(TimeUtils.getNowString());
        });
        // The second tap clocks out directly, with no room sheet, and closes the screen.
        punch.findViewById(R.id.img_punch).performClick();
        AppDriver.waitFor(punch::isFinishing);
        // The same clock-in object is updated in place. Comparing the strings works because
        // TimeUtils's default format is fixed-width and year-first.
        assertEquals("1", clock.get("clockOut").getAsString());
        assertEquals(in, clock.get("clockInDate").getAsString());
        String out = clock.get("clockOutDate").getAsString();
        assertTrue(out.compareTo(in) > 0);

        // Today's record in the live calendar shows both times.
        LiveCalendarActivity calendar = fromWorkbench(R.id.tv_live_calendar);
        RecyclerView records = calendar.findViewById(R.id.rv_record);
        AppDriver.waitFor(() -> AppDriver.texts(records).contains(ROOM_2));
        // The record shows the pair as "in - out" on one line.
        assertTrue(AppDriver.texts(records).contains(in + " - " + out));
    }

    @Test
    public void clockInWithoutARoomIsRefused() {
        LivePunchActivity punch = fromWorkbench(R.id.tv_live);
        // tv_punch opens the same room sheet as img_punch.
        punch.findViewById(R.id.tv_punch).performClick();
        AppDriver.idleFor(500);
        View content = punch.findViewById(android.R.id.content);
        content.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        assertEquals("请选择直播间", ShadowToast.getTextOfLatestToast());
        // The refused sheet stays open, and no clock-in is added to the two seeded ones.
        assertNotNull(content.findViewById(R.id.tv_live_broadcast));
        assertEquals(2, server.state().getAsJsonArray("clockIns").size());
        assertEquals("上播打卡", text(punch, R.id.tv_punch));
    }

    @Test
    public void clockInRefusedByTheServerLeavesTheScreenToClockIn() {
        LivePunchActivity punch = fromWorkbench(R.id.tv_live);
        // Meanwhile the same user clocked in on another device.
        JsonObject other = new JsonObject();
        // This open clock-in for user 2 in ROOM_1 goes straight into the server state, so the
        // server refuses the new clock-in.
        other.addProperty("userId", 2);
        other.addProperty("liveBroadcast", ROOM_1);
        other.addProperty("clockIn", "1");
        other.addProperty("clockInDate", TimeUtils.getNowString());
        server.state().getAsJsonArray("clockIns").add(other);
        punch.findViewById(R.id.img_punch).performClick();
        AppDriver.idleFor(500);
        View content = punch.findViewById(android.R.id.content);
        AppDriver.pick(content.findViewById(R.id.tv_live_broadcast), ROOM_2);
        content.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitFor(() -> "已上播打卡,请先下播打卡".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.idleFor(500);

        // The screen does not treat the refused attempt as a clock-in. Tapping again must bring
        // back the room sheet rather than clock out and finish, and the other record must stay
        // open.
        punch.findViewById(R.id.img_punch).performClick();
        AppDriver.waitFor(() -> content.findViewById(R.id.tv_live_broadcast) != null || punch.isFinishing());
        assertFalse(punch.isFinishing());
        assertFalse(other.has("clockOut"));
    }

    @Test
    public void calendarDayListsItsRecordsAndOpensTheirOrders() {
        LiveCalendarActivity calendar = fromWorkbench(R.id.tv_live_calendar);
        AppDriver.idleFor(100);
        String yesterday = TimeUtils.date2String(TimeUtils.getDate(HGTimeUtils.date, -1, 86400000), "yyyy-MM-dd");
        RecyclerView grid = calendar.findViewById(R.id.rv_calendar);
        int cell = dayCell(grid, yesterday);
        // Yesterday lies in the previous month when today is the first of the month, so the
        // previous month is shown and searched again.
        if (cell < 0) {
            calendar.findViewById(R.id.img_pre_month).performClick();
            cell = dayCell(grid, yesterday);
        }
        AppDriver.row(grid, cell + 1).performClick();
        RecyclerView records = calendar.findViewById(R.id.rv_record);
        AppDriver.waitFor(() -> AppDriver.texts(records).contains(ROOM_1));
        List<String> shown = AppDriver.texts(records);
        // Room 1's record shows yesterday's 19:00 to 22:00 window and the figures 4308 and 580.
        // Room 2 has no record on that day.
        assertTrue(shown.contains(yesterday + " 19:00:00 - " + yesterday + " 22:00:00"));
        assertTrue(shown.contains("4308"));
        assertTrue(shown.contains("580"));
        assertFalse(shown.contains(ROOM_2));

        // Tapping a record opens the orders inside its window, so the seeded 庚申猴票 order is left
        // out.
        AppDriver.row(records, 0).performClick();
        LiveOrderListActivity list = AppDriver.next(calendar);
        RecyclerView rows = list.findViewById(R.id.rv);
        AppDriver.waitFor(() -> AppDriver.texts(rows).contains("熊猫金币纪念套装"));
        assertTrue(AppDriver.texts(rows).contains("第四套人民币壹角"));
        assertFalse(AppDriver.texts(rows).contains("庚申猴票"));
    }

    @Test
    public void searchNarrowsLiveOrdersAndDetailRevealsAddress() {
        // Opens the list directly, with the same argument a room 1 record from yesterday would
        // pass.
        LiveOrderListActivity list = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), LiveOrderListActivity.class)
                .putExtra("intentModelString", roomOneYesterday()));
        RecyclerView rows = list.findViewById(R.id.rv);
        AppDriver.waitFor(() -> AppDriver.texts(rows).contains("第三套人民币伍角"));
        assertTrue(AppDriver.texts(rows).contains("第四套人民币壹角"));

        ((EditText) list.findViewById(R.id.ed_content)).setText("熊猫");
        list.findViewById(R.id.tv_search).performClick();
        // Search narrows by order. The matching order still lists its other item, 第三套人民币伍角, while
        // 第四套人民币壹角 disappears.
        AppDriver.waitFor(() -> !AppDriver.texts(rows).contains("第四套人民币壹角"));
        AppDriver.idleFor(100);
        List<String> shown = AppDriver.texts(rows);
        assertTrue(shown.contains("熊猫金币纪念套装"));
        assertTrue(shown.contains("第三套人民币伍角"));
        assertTrue(shown.contains("待发货"));

        AppDriver.row(rows, 0).performClick();
        LiveOrderInfoActivity info = AppDriver.next(list);
        // The first shown row matches liveOrders element 1, whose outerPayId the detail screen
        // must show.
        JsonObject order = server.state().getAsJsonArray("liveOrders").get(1).getAsJsonObject();
        AppDriver.waitFor(() -> order.get("outerPayId").getAsString().equals(text(info, R.id.tv_number)));
        String address = order.get("receiverAddress").getAsString();
        // The receiver address is hidden until img_receiver_address is tapped.
        assertNotEquals(address, text(info, R.id.tv_receiver_address));
        info.findViewById(R.id.img_receiver_address).performClick();
        AppDriver.waitFor(() -> address.equals(text(info, R.id.tv_receiver_address)));
        assertEquals(order.get("receiverName").getAsString(), text(info, R.id.tv_receiver_name));
        assertEquals(order.get("receiverPhone").getAsString(), text(info, R.id.tv_receiver_phone));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws java.io.IOException {
        JsonArray orders = server.state().getAsJsonArray("liveOrders");
        // Nine copies of order 0, with ids 70 to 78, bring room 1's window to 12 orders.
        for (int i = 0; i < 9; i++) {
            JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
            o.addProperty("id", 70 + i);
            orders.add(o);
        }
        LiveOrderListActivity list = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), LiveOrderListActivity.class)
                .putExtra("intentModelString", roomOneYesterday()));
        RecyclerView rows = list.findViewById(R.id.rv);
        // Page 1 holds the 10 earliest of the 12 orders, one item row each.
        AppDriver.waitFor(() -> AppDriver.items(rows).size() == 10);
        // The first load-more request fails before it is retried. Reaching 13 items shows page 2
        // was appended exactly once, while a skipped page would leave 10.
        AppDriver.loadMoreFailingOnce(list.findViewById(R.id.srl), server.port());
        AppDriver.waitFor(() -> AppDriver.items(rows).size() == 13);
    }

    /** The list screen's argument for room 1's broadcast yesterday. */
    private static String roomOneYesterday() {
        // The window runs from 19:00 to 22:00 yesterday for ROOM_1 and user 2, the same data the
        // seeded calendar record shows.
        String day = TimeUtils.date2String(TimeUtils.getDate(HGTimeUtils.date, -1, 86400000), "yyyy-MM-dd");
        return "{\"formDate\":\"" + day + " 19:00:00\",\"liveBroadcast\":\"" + ROOM_1
                + "\",\"toDate\":\"" + day + " 22:00:00\",\"userId\":2}";
    }

    /** Opens the main screen, picks the 工作台 tab and taps the entry with the given id. */
    private static <A extends Activity> A fromWorkbench(int entry) {
        EntryActivity main = AppDriver.open(EntryActivity.class);
        // Row 2 of the main screen's bottom list is the 工作台 tab.
        AppDriver.row(main.findViewById(R.id.rv), 2).performClick();
        AppDriver.idleFor(100);
        main.findViewById(entry).performClick();
        A next = AppDriver.next(main);
        AppDriver.idleFor(100);
        return next;
    }

    /** The grid index of the calendar cell showing the day, or -1. */
    private static int dayCell(RecyclerView grid, String day) {
        // Each grid item is a LiveCalendarModel. Cells whose date is null are skipped.
        List<LiveCalendarModel> cells = AppDriver.items(grid);
        for (int i = 0; i < cells.size(); i++) {
            Date d = cells.get(i).getDate();
            if (d != null && day.equals(TimeUtils.date2String(d, "yyyy-MM-dd"))) return i;
        }
        return -1;
    }

    private static String text(Object root, int id) {
        // Accepts either an activity or a view as the root for the lookup.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static JsonObject last(JsonArray rows) {
        // Throws on an empty array, so callers use it only after an element has been added.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
