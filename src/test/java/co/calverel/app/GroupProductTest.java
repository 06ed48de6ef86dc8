/*
 * Drives the group-buy product screens end to end under Robolectric against AppDriver's test
 * server, with user 1 logged in. Each test reaches the product list through the manage grid's 团购产品
 * entry. From there it works either the list's filter sheet or the product form. The form's fields
 * sit in the header and footer of the picture list's adapter. Results are checked on screen and in
 * the server's groupProducts JSON, where products are matched by productName. Helpers pause with
 * idleFor before reading views, because rows, form fields and buttons only appear after posted
 * work has run.
 */
package co.calverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import co.calverel.app.ui.group.GroupManageActivity;
import co.calverel.app.ui.group.GroupProductListActivity;
import co.calverel.app.ui.group.ProductInfoActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough for every row and the whole form to be laid out
public class GroupProductTest {
    /**
     * A new server for each test, so every test starts from the same seeded groupProducts and a
     * session for user 1.
     */
    @Rule
    public final AppDriver.Server server = AppDriver.serverLoggedInAs(1);

    /** The product list as the manage grid's 团购产品 opens it, after its first page arrived. */
    private GroupProductListActivity openList() {
        GroupManageActivity manage = AppDriver.open(GroupManageActivity.class);
        AppDriver.clickText(manage.findViewById(R.id.rv), "团购产品");
        GroupProductListActivity list = AppDriver.next(manage);
        // Waits until the list shows one row per server product, so callers see the whole first
        // page and not a list that is still empty.
        AppDriver.waitFor(() -> rows(list).size() == server.state().getAsJsonArray("groupProducts").size());
        return list;
    }

    /** The product names the list shows. */
    private static List<String> rows(GroupProductListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // Lets pending layout run, so that freshly bound rows are already children when they are
        // read.
        AppDriver.idleFor(100);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, which is why the class asks for a screen 1600dp tall.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.textView89);
            // Children without the name view are skipped. Each entry joins name and status with
            // one space, as in "第四套人民币壹角整刀 草稿".
            if (name != null) names.add(name.getText() + " " + rv.getChildAt(i).<TextView>findViewById(R.id.tv).getText());
        }
        return names;
    }

    /** The product form once its fields are in place (they are added 10 ms after start). */
    private static ProductInfoActivity form(Activity from) {
        ProductInfoActivity form = AppDriver.next(from);
        // Gives the form's delayed field setup time to run before any field is looked up.
        AppDriver.idleFor(100);
        return form;
    }

    /**
     * Looks in the adapter's header layout first and then its footer. It returns null when neither
     * holds the id, and set or text would then fail on the cast result.
     */
    private static View field(ProductInfoActivity form, int id) {
        BaseQuickAdapter<?, ?> pics = (BaseQuickAdapter<?, ?>) form.<RecyclerView>findViewById(R.id.rv_pic).getAdapter();
        View v = pics.getHeaderLayout().findViewById(id);
        return v != null ? v : pics.getFooterLayout().findViewById(id);
    }

    private static void set(ProductInfoActivity form, int id, String text) {
        ((TextView) field(form, id)).setText(text);
    }

    private static String text(ProductInfoActivity form, int id) {
        return ((TextView) field(form, id)).getText().toString();
    }

    private static List<String> buttons(ProductInfoActivity form) {
        // Pauses so the action buttons reflect the product's latest status before they are read.
        AppDriver.idleFor(100);
        return AppDriver.texts(form.findViewById(R.id.rv_btn));
    }

    /** Fills every required field but the supplier; pickers get a value they offer. */
    private static void fillAllButSupplier(ProductInfoActivity form, String name) {
        set(form, R.id.ed_name, name);
        set(form, R.id.ed_number, "TG0100");
        set(form, R.id.tv_classification, "纸币");
        set(form, R.id.ed_count, "50");
        set(form, R.id.tv_unit, "张\t");
        set(form, R.id.ed_edition, "第四套");
        set(form, R.id.tv_denomination, "壹元");
        set(form, R.id.tv_warehouse, "北京分仓");
        set(form, R.id.tv_pur_unit, "张\t");
        set(form, R.id.ed_pur_price, "66");
        set(form, R.id.tv_pur_end_date, "2030-01-10 20:00");
        set(form, R.id.tv_pay_end_date, "2030-01-12 20:00");
    }

    /**
     * Searches linearly by productName and returns null when nothing matches. The object returned
     * is the element held in the server state itself, so later server-side changes show through
     * it.
     */
    private JsonObject product(String name) {
        for (JsonElement e : server.state().getAsJsonArray("groupProducts")) {
            if (name.equals(e.getAsJsonObject().get("productName").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listShowsServerProductsAndFilterNarrowsThem() {
        // The seeded product must appear with status 认购中 before any filter is applied.
        GroupProductListActivity list = openList();
        assertTrue(rows(list).contains("熊猫金币纪念套装团购 认购中"));

        // tv_right_title opens the filter sheet. Its views are then found under the activity's
        // content root once the pause has let it show.
        list.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        View popup = list.findViewById(android.R.id.content);
        ((TextView) popup.findViewById(R.id.ed_name)).setText("人民币");
        ((TextView) popup.findViewById(R.id.tv_status)).setText("草稿");
        popup.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        // Name 人民币 together with status 草稿 must leave exactly one seeded product.
        AppDriver.waitFor(() -> rows(list).size() == 1);
        assertEquals(List.of("第四套人民币壹角整刀 草稿"), rows(list));
        // Reopened, the sheet shows the filter in force, and confirming it unchanged keeps it.
        list.findViewById(R.id.tv_right_title).performClick();
        AppDriver.idleFor(500);
        View again = list.findViewById(android.R.id.content);
        assertEquals("人民币", ((TextView) again.findViewById(R.id.ed_name)).getText().toString());
        again.findViewById(R.id.tv_sure).performClick();
        AppDriver.idleFor(500);
        assertEquals(List.of("第四套人民币壹角整刀 草稿"), rows(list));

        // A row opens its product in the form, filled from the server, with the actions it offers.
        AppDriver.clickText(list.findViewById(R.id.rv), "第四套人民币壹角整刀");
        // Opening a draft from the list loads it from the server. A draft offers exactly 提交 and
        // 上架.
        ProductInfoActivity form = form(list);
        AppDriver.waitFor(() -> text(form, R.id.ed_name).equals("第四套人民币壹角整刀"));
        assertEquals("上海总仓", text(form, R.id.tv_warehouse));
        assertEquals(List.of("提交", "上架"), buttons(form));
    }

    @Test
    public void newProductIsSavedPutOnSaleAndWithdrawn() {
        GroupProductListActivity list = openList();
        // img_right_title_left is the add entry. A new, empty form offers only 提交.
        list.findViewById(R.id.img_right_title_left).performClick();
        ProductInfoActivity form = form(list);
        assertEquals(List.of("提交"), buttons(form));
        fillAllButSupplier(form, "熊猫银币团购");

        // The supplier field opens a user list as a picker. Choosing a user finishes that screen
        // and writes "name(phone)" back into the field.
        field(form, R.id.tv_supply_phone).performClick();
        Activity users = AppDriver.next(form);
        AppDriver.clickText(users.findViewById(R.id.rv), "赵供应");
        AppDriver.waitFor(users::isFinishing);
        assertEquals("赵供应(13900000003)", text(form, R.id.tv_supply_phone));

        AppDriver.clickText(form.findViewById(R.id.rv_btn), "提交");
        AppDriver.waitFor(form::isFinishing);
        // The saved product is looked up by the name typed in, since the server assigns the rest.
        JsonObject saved = product("熊猫银币团购");
        assertNotNull(saved);
        assertEquals("draft", saved.get("status").getAsString());
        // Supplier id 3 and the phone come from the picked user. Warehouse id 2 is what the server
        // stored for the typed 北京分仓.
        assertEquals(3, saved.get("supplierId").getAsLong());
        assertEquals(2, saved.get("warehouseId").getAsLong());
        assertEquals("13900000003", saved.get("supplierPhone").getAsString());
        // fillAllButSupplier never sets a minimum quantity, and it is saved as an empty string
        // rather than left out.
        assertEquals("", saved.get("minimumQuantity").getAsString());
        // The list hears EventGroupProductList and reloads with the new product.
        AppDriver.waitFor(() -> rows(list).contains("熊猫银币团购 草稿"));

        AppDriver.clickText(list.findViewById(R.id.rv), "熊猫银币团购");
        ProductInfoActivity edit = form(list);
        // Reopening the draft reloads it, so the test waits for the buttons the draft status
        // offers.
        AppDriver.waitFor(() -> buttons(edit).equals(List.of("提交", "上架")));
        AppDriver.clickText(edit.findViewById(R.id.rv_btn), "上架");
        // After 上架 the form stays open and shows the on-sale actions. Because saved is the
        // server's own object, its status can be read without looking it up again.
        AppDriver.waitFor(() -> buttons(edit).equals(List.of("下架", "结束认购")));
        assertEquals("subscribing", saved.get("status").getAsString());

        AppDriver.clickText(edit.findViewById(R.id.rv_btn), "下架");
        // 下架 first shows a confirmation dialog, and its tv_submit confirms. On success the form
        // finishes.
        edit.findViewById(android.R.id.content).findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("withdrawn", saved.get("status").getAsString());
        // The withdrawn status appears on the list as 已下架 once the list has reloaded.
        AppDriver.waitFor(() -> rows(list).contains("熊猫银币团购 已下架"));
    }

    @Test
    public void requiredFieldLeftEmptyIsRefusedWithItsMessage() {
        GroupProductListActivity list = openList();
        list.findViewById(R.id.img_right_title_left).performClick();
        ProductInfoActivity form = form(list);
        // Counted before any submit, so a refused submit can be shown to add nothing.
        int before = server.state().getAsJsonArray("groupProducts").size();

        // With every field empty, the product name is the check reported.
        AppDriver.clickText(form.findViewById(R.id.rv_btn), "提交");
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());

        // Everything but the supplier is filled, so the supplier check is the one left to fail.
        fillAllButSupplier(form, "空供应商产品");
        AppDriver.clickText(form.findViewById(R.id.rv_btn), "提交");
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().getAsJsonArray("groupProducts").size());
        assertFalse(form.isFinishing());
    }
}
