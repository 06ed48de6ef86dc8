/*
 * Part of the stand-in for the app's backend, which can't be had: inbound, outbound and transfer
 * records. Confirming one moves the stock that GET inventory lists; a transfer leaves its source
 * warehouse on confirmTransfer and reaches the target on confirmWarehousing.
 */
package co.calverel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static co.calverel.server.StubServer.*;

final class InventoryApi {

    static final Map<String, String> STATUS = Map.of("pending", "待确认", "transferring", "调拨中",
            "completed", "已完成", "cancelled", "已取消");
    private static final String IO = "inboundOutbound", TRANSFER = "inventoryAllocation";

    private InventoryApi() {
    }

    static void register(StubServer s) {
        for (JsonObject rec : s.rows("inventoryRecords")) status(rec, str(rec, "status"));
        for (String base : List.of(IO, TRANSFER)) {
            s.route("GET " + base, r -> page(r, filter(s.rows("inventoryRecords"), rec ->
                    kinds(base, r.p("inbound")).contains(str(rec, "kind")) && like(str(rec, "number"), r.p("number"))
                            && within(str(rec, "inboundOutboundTime"), r.p("startDate"), r.p("endDate"))
                            && is(rec, "inboundOutboundType", r.p("inboundOutboundType")) && is(rec, "status", r.p("status"))
                            && is(rec, "warehouseId", r.p("warehouseId")) && is(rec, "intoWarehouseId", r.p("intoWarehouseId"))
                            && is(rec, "outWarehouseId", r.p("outWarehouseId")))));
            s.route("GET " + base + "/{id}", r -> record(s, base, r.id()));
            s.route("POST " + base, r -> {
                JsonObject b = r.body();
                JsonObject old = lng(b, "id") == null ? null : record(s, base, lng(b, "id"));
                if (old != null && !"pending".equals(str(old, "status"))) throw new Refused("当前状态不可修改");
                save(s, r, base, old);
                return null;
            });
            s.route("POST " + base + "/cancel/{id}", r -> {
                JsonObject rec = record(s, base, r.id());
                if (!"pending".equals(str(rec, "status"))) throw new Refused("当前状态不可取消");
                status(rec, "cancelled");
                return null;
            });
        }
        s.route("POST inboundOutbound/confirm", r -> confirm(s, r, IO));
        s.route("POST inventoryAllocation/confirmTransfer", r -> confirm(s, r, TRANSFER));
        s.route("POST confirmWarehousing/{id}", r -> {
            JsonObject rec = s.need("inventoryRecords", r.id(), "记录不存在");
            if (!"transferring".equals(str(rec, "status"))) throw new Refused("当前状态不可确认入库");
            apply(s, moves(s, rec, true));
            status(rec, "completed");
            if (empty(str(rec, "transferorDate"))) rec.addProperty("transferorDate", now());
            return null;
        });
    }

    /** Record kinds listed under a base path; inbound=true|false picks one side of inboundOutbound. */
    private static Set<String> kinds(String base, String inbound) {
        if (TRANSFER.equals(base)) return Set.of("retrieval");
        return inbound == null ? Set.of("inbound", "outbound") : Set.of("true".equals(inbound) ? "inbound" : "outbound");
    }

    private static JsonObject record(StubServer s, String base, Long id) {
        JsonObject rec = s.find("inventoryRecords", id);
        if (rec == null || !kinds(base, null).contains(str(rec, "kind"))) throw new Refused("记录不存在");
        return rec;
    }

    /** Confirms (and saves) a record: in/out records move stock at once, a transfer takes it out of its source. */
    private static Object confirm(StubServer s, Req r, String base) {
        JsonObject b = r.body();
        JsonObject old = lng(b, "id") == null ? null : record(s, base, lng(b, "id"));
        if (old != null && !"pending".equals(str(old, "status"))) throw new Refused("当前状态不可确认");
        JsonObject view = old == null ? new JsonObject() : old.deepCopy();
        merge(view, b);
        view.addProperty("kind", kind(base, b, old));
        Map<String, BigDecimal> moves = moves(s, view, false);
        JsonObject rec = save(s, r, base, old);
        apply(s, moves);
        status(rec, TRANSFER.equals(base) ? "transferring" : "completed");
        rec.addProperty("confirmTime", now());
        return null;
    }

    private static String kind(String base, JsonObject b, JsonObject old) {
        if (old != null) return str(old, "kind");
        if (TRANSFER.equals(base)) return "retrieval";
        String inbound = str(b, "inbound");
        if (inbound == null) throw new Refused("缺少出入库类型");
        return "true".equals(inbound) ? "inbound" : "outbound";
    }

    private static JsonObject save(StubServer s, Req r, String base, JsonObject old) {
        JsonObject b = r.body();
        required(b, "warehouse", TRANSFER.equals(base) ? "请选择调出仓库" : "请选择仓库");
        JsonObject rec = old;
        if (rec == null) {
            String kind = kind(base, b, null);
            rec = s.add("inventoryRecords", new JsonObject());
            rec.addProperty("kind", kind);
            rec.addProperty("number", ("inbound".equals(kind) ? "RK" : "outbound".equals(kind) ? "CK" : "DB")
                    + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + rec.get("id").getAsLong());
            rec.addProperty("createTime", now());
            status(rec, "pending");
        }
        merge(rec, b, "id", "kind", "number", "status", "statusName", "btnList", "createTime");
        if (empty(str(rec, "operatorName"))) {
            rec.add("operatorId", r.user.get("id"));
            rec.add("operatorName", r.user.get("realName"));
        }
        if (empty(str(rec, "totalAmount"))) {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject i : GoodsApi.items(rec))
                total = total.add(dec(str(i, "inboundOutboundCount")).multiply(dec(str(i, "inboundOutboundPrice"))));
            rec.addProperty("totalAmount", total.toPlainString());
        }
        rec.addProperty("updateTime", now());
        return rec;
    }

    /**
     * The stock changes a record makes, keyed "collectionId:warehouseId"; refuses when an item is
     * incomplete or a warehouse would run short. receive = the target side of a transfer.
     */
    private static Map<String, BigDecimal> moves(StubServer s, JsonObject rec, boolean receive) {
        List<JsonObject> items = GoodsApi.items(rec);
        if (items.isEmpty()) throw new Refused("请添加库存明细");
        String kind = str(rec, "kind");
        Long wid = lng(rec, "warehouseId");
        if ("retrieval".equals(kind)) {
            Long out = lng(rec, "outWarehouseId"), into = lng(rec, "intoWarehouseId");
            if (out == null || into == null) throw new Refused("请选择调出和调入仓库");
            if (out.equals(into)) throw new Refused("调出与调入仓库不能相同");
            wid = receive ? into : out;
        } else if (wid == null) {
            throw new Refused("请选择仓库");
        }
        Map<String, BigDecimal> moves = new LinkedHashMap<>();
        for (JsonObject i : items) {
            BigDecimal q = dec(str(i, "inboundOutboundCount"));
            if (q.signum() <= 0) throw new Refused("请填写数量: " + str(i, "name"));
            Long cid = lng(i, "collectionId"), w = wid;
            if ("outbound".equals(kind)) {
                // an outbound item names a stock batch (picked from the stock list, whose ids are batch ids)
                JsonObject batch = s.find("stock", lng(i, "collectionInventoryId"));
                if (batch == null) batch = s.find("stock", cid);
                if (batch != null) {
                    cid = lng(batch, "collectionId");
                    w = lng(batch, "warehouseId");
                }
            }
            if (s.find("collections", cid) == null) throw new Refused("藏品不存在: " + str(i, "name"));
            moves.merge(cid + ":" + w, "inbound".equals(kind) || receive ? q : q.negate(), BigDecimal::add);
        }
        for (Map.Entry<String, BigDecimal> m : moves.entrySet()) {
            if (dec(str(batch(s, m.getKey()), "count")).add(m.getValue()).signum() < 0)
                throw new Refused("库存不足: " + str(s.find("collections", Long.valueOf(m.getKey().split(":")[0])), "name"));
        }
        return moves;
    }

    private static void apply(StubServer s, Map<String, BigDecimal> moves) {
        for (Map.Entry<String, BigDecimal> m : moves.entrySet()) {
            JsonObject b = batch(s, m.getKey());
            if (b == null) {
                String[] k = m.getKey().split(":");
                b = s.add("stock", new JsonObject());
                b.addProperty("collectionId", Long.valueOf(k[0]));
                b.addProperty("warehouseId", Long.valueOf(k[1]));
                for (com.google.gson.JsonElement w : s.db.getAsJsonObject("basic").getAsJsonArray("warehouse"))
                    if (k[1].equals(str(w.getAsJsonObject(), "id"))) b.add("warehouse", w.getAsJsonObject().get("warehouse"));
            }
            b.addProperty("count", dec(str(b, "count")).add(m.getValue()).toPlainString());
        }
    }

    private static JsonObject batch(StubServer s, String key) {
        for (JsonObject b : s.rows("stock"))
            if (key.equals(str(b, "collectionId") + ":" + str(b, "warehouseId"))) return b;
        return null;
    }

    /** Sets a record's status, its name and the actions (btnList) it offers. */
    private static void status(JsonObject rec, String status) {
        rec.addProperty("status", status);
        rec.addProperty("statusName", STATUS.get(status));
        rec.add("btnList", "pending".equals(status) ? strings("submit", "confirm", "cancel")
                : "transferring".equals(status) ? strings("warehousing") : new JsonArray());
    }
}
