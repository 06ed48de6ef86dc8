/*
 * Part of the stand-in for the app's backend, which can't be had: live clock-in and clock-out,
 * the turnover of each clock-in, the live orders made during it, and the logistics-number OCR,
 * which cannot read images: it recognises an image only when its object was uploaded to the OSS
 * stand-in, takes a number written in the text of its JPEG comment segment or else one derived
 * from its bytes, and lists numbers that match no order as missed orders.
 */
package co.calverel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static co.calverel.server.StubServer.*;

final class LiveApi {

    private static final Pattern NUMBER = Pattern.compile("[A-Z]{0,4}\\d{10,20}");

    private LiveApi() {
    }

    static void register(StubServer s) {
        s.route("GET clockIn", r -> open(s, r.userId()));
        s.route("POST clockIn", r -> {
            JsonObject b = r.body(), open = open(s, r.userId());
            if ("1".equals(str(b, "clockOut"))) {
                if (open == null) throw new Refused("尚未上播打卡");
                open.addProperty("clockOut", "1");
                // The posted record is saved as sent: its dates, else the time of the request.
                open.addProperty("clockInDate", sent(b, "clockInDate", str(open, "clockInDate")));
                open.addProperty("clockOutDate", sent(b, "clockOutDate", now()));
            } else {
                if (open != null) throw new Refused("已上播打卡,请先下播打卡");
                String room = required(b, "liveBroadcast", "请选择直播间");
                JsonObject c = s.add("clockIns", new JsonObject());
                c.add("userId", r.user.get("id"));
                c.addProperty("liveBroadcast", room);
                c.addProperty("clockIn", "1");
                c.addProperty("clockInDate", sent(b, "clockInDate", now()));
            }
            return null;
        });
        s.route("GET clockIn/getClockInLiveBroadcastTurnover", r -> {
            String day = r.p("startDate");
            if (day == null) throw new Refused("请选择日期");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("clockIns")) {
                JsonObject c = e.getAsJsonObject();
                if (!within(str(c, "clockInDate"), day, day)) continue;
                BigDecimal turnover = BigDecimal.ZERO, profit = BigDecimal.ZERO;
                for (JsonObject o : s.rows("liveOrders")) {
                    if (!is(o, "liveBroadcast", str(c, "liveBroadcast"))
                            || !within(str(o, "orderDate"), str(c, "clockInDate"), str(c, "clockOutDate"))) continue;
                    turnover = turnover.add(dec(str(o, "buyerPaidAmount")));
                    profit = profit.add(dec(str(o, "grossProfit")));
                }
                JsonObject rec = c.deepCopy();
                rec.addProperty("liveBroadcastTurnover", turnover.toPlainString());
                rec.addProperty("liveBroadcastGrossProfit", profit.toPlainString());
                list.add(rec);
            }
            return list;
        });
        s.route("GET jushuitan/getClockInOrderList", r -> page(r, filter(s.rows("liveOrders"), o ->
                is(o, "liveBroadcast", r.p("liveBroadcast")) && within(str(o, "orderDate"), r.p("fromDate"), r.p("toDate"))
                        && found(o, r.p("searchKey")))
                .stream().map(LiveApi::masked).collect(java.util.stream.Collectors.toList())));
        s.route("GET jushuitan/detail", r -> {
            try {
                return masked(s.need("liveOrders", Long.valueOf(r.p("id")), "订单不存在"));
            } catch (NumberFormatException e) {
                throw new Refused("订单不存在");
            }
        });
        s.route("GET jushuitan/getReceiverAddress/{id}", r -> {
            JsonObject o = s.need("liveOrders", r.id(), "订单不存在"), a = new JsonObject();
            for (String k : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) a.addProperty(k, str(o, k));
            return a;
        });
        s.route("GET jushuitan/checkLogisticsNumber", r -> {
            Set<String> ordered = new HashSet<>(), missed = new LinkedHashSet<>();
            for (JsonObject o : s.rows("liveOrders")) ordered.add(str(o, "logisticsNumber"));
            for (JsonObject n : s.rows("recognised")) if (!ordered.contains(str(n, "number"))) missed.add(str(n, "number"));
            JsonArray list = new JsonArray();
            missed.forEach(list::add);
            return list;
        });
        s.route("POST jushuitan/imageTextRecognition", r -> {
            if (r.json == null || !r.json.isJsonArray()) throw new Refused("请求数据格式错误");
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject img = e.getAsJsonObject().deepCopy();
                String name = s.findObject(str(img, "url"));
                img.addProperty("remarks", name == null ? "0" : "1");
                if (name != null) img.addProperty("logisticsNumber", recognise(s, name));
                out.add(img);
            }
            return out;
        });
    }

    /** Search over the order number, buyer, logistics number and item names. */
    private static boolean found(JsonObject o, String key) {
        if (empty(key)) return true;
        for (String k : new String[]{"outerPayId", "shopBuyerId", "logisticsNumber", "receiverName"})
            if (like(str(o, k), key)) return true;
        return GoodsApi.items(o).stream().anyMatch(i -> like(str(i, "name"), key));
    }

    /** A date the app sent, or def when it sent none. */
    private static String sent(JsonObject b, String k, String def) {
        return empty(str(b, k)) ? def : str(b, k).trim();
    }

    /** The user's clock-in that has no clock-out yet, or null. */
    private static JsonObject open(StubServer s, long userId) {
        for (JsonObject c : s.rows("clockIns"))
            if (is(c, "userId", String.valueOf(userId)) && !"1".equals(str(c, "clockOut"))) return c;
        return null;
    }

    /** The number recognised in an uploaded object, recorded once per object. */
    private static String recognise(StubServer s, String name) {
        for (JsonObject n : s.rows("recognised")) if (name.equals(str(n, "key"))) return str(n, "number");
        byte[] b = s.object(name);
        Matcher m = NUMBER.matcher(comment(b));
        String number = m.find() ? m.group()
                : "YT" + String.format("%013d", new BigInteger(md5(b), 16).mod(BigInteger.TEN.pow(13)));
        JsonObject n = new JsonObject();
        n.addProperty("number", number);
        n.addProperty("key", name);
        n.addProperty("time", now());
        s.db.getAsJsonArray("recognised").add(n);
        return number;
    }

    /** The text of a JPEG's comment segments (marker FF FE) before its image data; "" when it has none. */
    private static String comment(byte[] b) {
        StringBuilder text = new StringBuilder();
        for (int i = 2; i + 4 <= b.length && (b[i] & 0xff) == 0xff && (b[i + 1] & 0xff) != 0xda; ) {
            int len = (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
            if ((b[i + 1] & 0xff) == 0xfe) text.append(new String(b, i + 4, Math.min(len - 2, b.length - i - 4), StandardCharsets.ISO_8859_1));
            i += 2 + len;
        }
        return text.toString();
    }

    /** An order as listed: receiver masked, each item carrying its order id as parentId. */
    private static JsonObject masked(JsonObject o) {
        JsonObject v = o.deepCopy();
        String name = str(o, "receiverName"), phone = str(o, "receiverPhone"), addr = str(o, "receiverAddress");
        if (name != null) v.addProperty("receiverName", name.charAt(0) + "*".repeat(Math.max(1, name.length() - 1)));
        if (phone != null && phone.length() > 7) v.addProperty("receiverPhone", phone.substring(0, 3) + "****" + phone.substring(7));
        if (addr != null) v.addProperty("receiverAddress", addr.substring(0, Math.min(6, addr.length())) + "****");
        for (JsonObject i : GoodsApi.items(v)) i.add("parentId", o.get("id"));
        return v;
    }
}
