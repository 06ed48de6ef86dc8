/*
 * Part of the stand-in for the app's backend, which can't be had: collections and the stock
 * list, group-purchase products with their life cycle, and group orders with refunds.
 */
package co.calverel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static co.calverel.server.StubServer.*;

final class GoodsApi {

    static final Map<String, String> COLLECTION_STATUS = Map.of("inventory", "库存", "sold", "已售", "review", "评级");
    static final Map<String, String> PRODUCT_STATUS = Map.of("draft", "草稿", "subscribing", "认购中",
            "withdrawn", "已下架", "subscriptionEnd", "认购结束", "refunded", "已退款");
    static final Map<String, String> ORDER_STATUS = Map.of("pendingPayment", "待付款", "subscribed", "待发货",
            "shipped", "待收货", "evaluated", "待评价", "refunded", "已退款", "cancelled", "已取消");
    private static final Set<String> EDITABLE = Set.of("draft", "withdrawn");

    private GoodsApi() {
    }

    static void register(StubServer s) {
        for (JsonObject c : s.rows("collections")) c.addProperty("statusName", COLLECTION_STATUS.get(str(c, "status")));
        for (JsonObject p : s.rows("groupProducts")) productStatus(p, str(p, "status"));
        for (JsonObject o : s.rows("groupOrders")) o.addProperty("statusName", ORDER_STATUS.get(str(o, "status")));

        s.route("GET basic/collection", r -> page(r, filter(s.rows("collections"), c -> collectionFilter(r, c))));
        s.route("GET basic/collection/{id}", r -> s.withImages(s.need("collections", r.id(), "藏品不存在").deepCopy()));
        s.route("POST basic/collection", r -> {
            JsonObject b = r.body();
            required(b, "name", "请输入藏品名称");
            required(b, "classification", "请选择藏品分类");
            required(b, "count", "请输入藏品数量");
            required(b, "unit", "请选择单位");
            JsonObject c;
            if (lng(b, "id") == null) {
                c = s.add("collections", new JsonObject());
                c.addProperty("status", "inventory");
                c.addProperty("createTime", now());
            } else {
                c = s.need("collections", lng(b, "id"), "藏品不存在");
            }
            merge(c, b, "id", "statusName", "fromTag", "createTime");
            c.addProperty("statusName", COLLECTION_STATUS.get(str(c, "status")));
            c.addProperty("updateTime", now());
            return null;
        });
        s.route("GET inventory", r -> page(r, filter(stockRows(s), c -> collectionFilter(r, c))));

        s.route("GET groupPurchase", r -> page(r, filter(s.rows("groupProducts"), p ->
                (is(p, "status", r.p("status")) || is(p, "statusName", r.p("status")))
                        && like(str(p, "productName"), r.p("productName"))).stream().map(p -> product(s, p))
                .collect(java.util.stream.Collectors.toList())));
        s.route("GET groupPurchase/{id}", r -> s.withImages(product(s, s.need("groupProducts", r.id(), "产品不存在"))));
        s.route("POST groupPurchase", r -> {
            saveProduct(s, r);
            return null;
        });
        s.route("POST groupPurchase/subscribe", r -> {
            productStatus(saveProduct(s, r), "subscribing");
            return null;
        });
        s.route("POST groupPurchase/withdraw/{id}", r -> move(s, r, "subscribing", "withdrawn", "当前状态不可下架"));
        s.route("POST groupPurchase/subscriptionEnd/{id}", r -> move(s, r, "subscribing", "subscriptionEnd", "当前状态不可结束认购"));
        s.route("POST groupPurchase/productRefund/{id}", r -> {
            JsonObject p = s.need("groupProducts", r.id(), "产品不存在");
            if (!Set.of("subscribing", "subscriptionEnd").contains(str(p, "status"))) throw new Refused("当前状态不可退款");
            productStatus(p, "refunded");
            for (JsonObject o : s.rows("groupOrders")) {
                if (!Objects.equals(lng(p, "id"), lng(o, "productId"))) continue;
                String st = str(o, "status");
                if ("refunded".equals(st) || "cancelled".equals(st)) continue;
                orderStatus(o, "pendingPayment".equals(st) ? "cancelled" : "refunded");
            }
            return null;
        });

        s.route("GET groupOrder/getGroupOrderList", r -> page(r, filter(s.rows("groupOrders"), o ->
                is(o, "status", r.p("status")) && within(str(o, "createTime"), r.p("startDate"), r.p("endDate"))
                        && (empty(r.p("productName")) || items(o).stream().anyMatch(i -> like(str(i, "productName"), r.p("productName")))))));
        s.route("GET groupOrder/{id}", r -> s.need("groupOrders", r.id(), "订单不存在"));
        s.route("POST groupOrder/orderRefund/{id}", r -> {
            JsonObject o = s.need("groupOrders", r.id(), "订单不存在");
            String st = str(o, "status");
            if ("refunded".equals(st)) throw new Refused("订单已退款");
            if ("pendingPayment".equals(st) || "cancelled".equals(st)) throw new Refused("订单未付款,无需退款");
            orderStatus(o, "refunded");
            return null;
        });
    }

    private static boolean collectionFilter(Req r, JsonObject c) {
        return like(str(c, "name"), r.p("name")) && is(c, "status", r.p("status"))
                && is(c, "classification", r.p("classification")) && is(c, "productType", r.p("productType"))
                && is(c, "ratingAgency", r.p("ratingAgency"));
    }

    /** Stock batches with something left, as collection rows: id is the batch id, count what is in stock. */
    static List<JsonObject> stockRows(StubServer s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.rows("stock")) {
            JsonObject c = s.find("collections", lng(b, "collectionId"));
            if (c == null || dec(str(b, "count")).signum() <= 0) continue;
            JsonObject row = c.deepCopy();
            row.add("id", b.get("id"));
            row.add("collectionId", c.get("id"));
            row.add("collectionInventoryId", b.get("id"));
            row.add("count", b.get("count"));
            row.addProperty("warehouseId", str(b, "warehouseId"));
            row.add("warehouse", b.get("warehouse"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject saveProduct(StubServer s, Req r) {
        JsonObject b = r.body();
        required(b, "productName", "请输入产品名称");
        JsonObject p;
        if (lng(b, "id") == null) {
            p = s.add("groupProducts", new JsonObject());
            productStatus(p, "draft");
            p.addProperty("createTime", now());
        } else {
            p = s.need("groupProducts", lng(b, "id"), "产品不存在");
            if (!EDITABLE.contains(str(p, "status"))) throw new Refused("当前状态不可修改");
        }
        merge(p, b, "id", "status", "statusName", "btnList", "salesVolumes", "warehouseName", "createTime");
        JsonObject supplier = s.find("users", lng(p, "supplierId"));
        for (JsonObject u : s.rows("users")) if (supplier == null && is(u, "phone", str(p, "supplierPhone"))) supplier = u;
        if (supplier != null) {
            p.add("supplierId", supplier.get("id"));
            p.add("supplierName", supplier.get("realName"));
        }
        p.addProperty("updateTime", now());
        return p;
    }

    private static Object move(StubServer s, Req r, String from, String to, String refusal) {
        JsonObject p = s.need("groupProducts", r.id(), "产品不存在");
        if (!from.equals(str(p, "status"))) throw new Refused(refusal);
        productStatus(p, to);
        return null;
    }

    /** Sets a product's status, its name and the actions (btnList) it offers. */
    private static void productStatus(JsonObject p, String status) {
        p.addProperty("status", status);
        p.addProperty("statusName", PRODUCT_STATUS.get(status));
        p.add("btnList", EDITABLE.contains(status) ? strings("submit", "subscribe")
                : "subscribing".equals(status) ? strings("withdraw", "subscriptionEnd") : new JsonArray());
    }

    /** A product as read: salesVolumes counts what its live orders bought; the form reads the warehouse as warehouseName. */
    private static JsonObject product(StubServer s, JsonObject p) {
        BigDecimal sold = BigDecimal.ZERO;
        for (JsonObject o : s.rows("groupOrders")) {
            if (!Objects.equals(lng(p, "id"), lng(o, "productId")) || Set.of("refunded", "cancelled").contains(str(o, "status"))) continue;
            for (JsonObject i : items(o)) sold = sold.add(dec(str(i, "count")));
        }
        JsonObject v = p.deepCopy();
        v.addProperty("salesVolumes", sold.toPlainString());
        v.add("warehouseName", p.get("warehouse"));
        return v;
    }

    private static void orderStatus(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("statusName", ORDER_STATUS.get(status));
        o.addProperty("updateTime", now());
    }

    static List<JsonObject> items(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has("items") && o.get("items").isJsonArray())
            for (JsonElement e : o.getAsJsonArray("items")) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }
}
