/*
 * Part of the stand-in for the app's backend, which can't be had: a small in-memory server on
 * 127.0.0.1 (JDK HttpServer + Gson) that answers the app's authc/calverel/ endpoints and stands
 * in for the OSS object store. Its state is seeded from stubs/server/seed.json.
 */
package co.calverel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

    static final String PREFIX = "/authc/calverel/";
    /** Paths answered without a session token. */
    static final Set<String> OPEN = Set.of("sms/sendSmsCode", "login/sms", "login/pwd");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject db;
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private long lastId;

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{day([+-]\\d+)?}").matcher(seed);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(sb);
        return new StubServer(port, JsonParser.parseString(sb.toString()).getAsJsonObject());
    }

    private StubServer(int port, JsonObject seed) throws IOException {
        db = seed;
        for (String k : List.of("tokens", "smsCodes", "ossTokens")) if (!db.has(k)) db.add(k, new JsonObject());
        for (String k : List.of("users", "collections", "stock", "groupProducts", "groupOrders", "inventoryRecords",
                "clockIns", "liveOrders", "recognised", "objects")) if (!db.has(k)) db.add(k, new JsonArray());
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement x : e.getValue().getAsJsonArray())
                if (x.isJsonObject() && x.getAsJsonObject().has("id")) lastId = Math.max(lastId, x.getAsJsonObject().get("id").getAsLong());
        }
        AccountApi.register(this);
        GoodsApi.register(this);
        InventoryApi.register(this);
        LiveApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The live state (seed plus every change); tests read it, and may add tokens under "tokens". */
    public JsonObject state() {
        return db;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    void route(String key, Function<Req, Object> handler) {
        routes.put(key, handler);
    }

    synchronized long newId() {
        return ++lastId;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX)) app(ex, path.substring(PREFIX.length()));
            else if (path.startsWith("/pages/")) page(ex, path.substring(7));
            else oss(ex, path.substring(1));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void app(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex, path);
        String key = ex.getRequestMethod() + " " + path.replaceAll("(^|/)(\\d+|null)(?=/|$)", "$1{id}");
        Function<Req, Object> h = routes.get(key);
        JsonObject env;
        if (h == null) {
            send(ex, 404, "application/json", GSON.toJson(envelope(404, "接口不存在: " + key, null)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (this) {
            String token = ex.getRequestHeaders().getFirst("x-auth-token");
            JsonElement uid = token == null ? null : db.getAsJsonObject("tokens").get(token);
            r.user = uid == null ? null : find("users", uid.getAsLong());
            if (r.user == null && !OPEN.contains(path)) {
                env = envelope(401, "登录已失效,请重新登录", null);
            } else {
                try {
                    Object data = h.apply(r);
                    env = envelope(200, "操作成功", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (Refused e) {
                    env = envelope(0, e.getMessage(), null);
                }
            }
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** The agreement pages that ApiConfig.URL_SERVICE and URL_PRIVACY name. */
    private void page(HttpExchange ex, String name) throws IOException {
        String title = name.startsWith("service") ? "服务协议" : name.startsWith("privacy") ? "隐私政策" : null;
        if (title == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>本页面由测试服务器提供。</p></body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return o;
    }

    /**
     * OSS stand-in, path style: PUT/GET/HEAD /bucket/key. Signatures are not checked; a PUT needs
     * a security token that oss/token handed out and that has not expired.
     */
    private void oss(HttpExchange ex, String name) throws IOException {
        String m = ex.getRequestMethod();
        if ("PUT".equals(m) && name.indexOf('/') > 0) {
            byte[] b = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                Long end = lng(db.getAsJsonObject("ossTokens"), String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")));
                if (end == null || System.currentTimeMillis() / 1000 >= end) {
                    String code = end == null ? "InvalidSecurityToken" : "SecurityTokenExpired";
                    // The error body holds only Code and Message, while OSS error responses also
                    // carry RequestId and HostId elements.
                    send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                            + "</Code><Message>" + code + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Only the bytes are kept: the Content-Type and any x-oss-meta-* headers sent with
                // the PUT are dropped, whereas OSS stores them with the object and returns them on
                // GET and HEAD.
                if (objects.put(name, b) == null) db.getAsJsonArray("objects").add(name);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(b).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        // Any method other than PUT, GET or HEAD gets an empty 405 here, so a DELETE leaves the
        // object in place, unlike OSS, which deletes it. A PUT on a bare bucket name with no key
        // also ends here, where OSS would treat it as a bucket request.
        if (!"GET".equals(m) && !"HEAD".equals(m)) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] b;
        synchronized (this) {
            b = objects.get(name);
        }
        if (b == null) {
            // A missing object gets a bare 404 on GET as well as on HEAD, where OSS answers a GET
            // with a NoSuchKey XML error body.
            ex.sendResponseHeaders(404, -1);
            return;
        }
        // The type is guessed from the object name, not taken from the upload, so it can differ
        // from what OSS would return for the same object.
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) type = "application/octet-stream";
        ex.getResponseHeaders().set("ETag", "\"" + md5(b).toUpperCase() + "\"");
        if ("HEAD".equals(m)) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            // A Range header is ignored and the whole object is always sent, unlike OSS, which
            // answers a Range GET with 206 and only the requested bytes.
            send(ex, 200, type, b);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- OSS lookups used by the API handlers ----

    /** The stored "bucket/key" for a full URL, a "bucket/key" or a bare key; null when never uploaded. */
    synchronized String findObject(String urlOrKey) {
        if (urlOrKey == null || urlOrKey.isEmpty()) return null;
        String k = urlOrKey;
        int scheme = k.indexOf("://");
        if (scheme >= 0) {
            int slash = k.indexOf('/', scheme + 3);
            k = slash < 0 ? "" : k.substring(slash + 1);
        }
        int q = k.indexOf('?');
        if (q >= 0) k = k.substring(0, q);
        k = decode(k.startsWith("/") ? k.substring(1) : k);
        if (objects.containsKey(k)) return k;
        for (String name : objects.keySet()) if (name.endsWith("/" + k)) return name;
        return null;
    }

    synchronized byte[] object(String name) {
        return objects.get(name);
    }

    /** Sets tempUrl of each image to where the stand-in serves it. */
    JsonObject withImages(JsonObject rec) {
        if (rec.has("images") && rec.get("images").isJsonArray()) {
            for (JsonElement e : rec.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject();
                String url = str(img, "url");
                if (url == null) continue;
                String found = findObject(url);
                img.addProperty("tempUrl", found != null ? "http://127.0.0.1:" + port() + "/" + found
                        : url.contains("://") ? url : "http://127.0.0.1:" + port() + "/calverel-public/" + url);
            }
        }
        return rec;
    }

    // ---- state helpers shared by the handlers ----

    /** The records of one kind, newest first. */
    List<JsonObject> rows(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(kind)) l.add(e.getAsJsonObject());
        Collections.reverse(l);
        return l;
    }

    JsonObject find(String kind, Long id) {
        if (id == null) return null;
        for (JsonElement e : db.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) return o;
        }
        return null;
    }

    JsonObject need(String kind, Long id, String msg) {
        JsonObject o = find(kind, id);
        if (o == null) throw new Refused(msg);
        return o;
    }

    JsonObject add(String kind, JsonObject o) {
        o.addProperty("id", newId());
        db.getAsJsonArray(kind).add(o);
        return o;
    }

    /** A list page {list,total,pageNum}, echoing pageNum and honouring pageSize. */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int num = Math.max(1, r.num("pageNum", 1)), size = Math.max(1, r.num("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        o.addProperty("pageNum", num);
        o.addProperty("pageSize", size);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String required(JsonObject o, String k, String msg) {
        String v = str(o, k);
        if (empty(v)) throw new Refused(msg);
        return v.trim();
    }

    /** True when the filter is unset or the field contains it. */
    static boolean like(String value, String filter) {
        return empty(filter) || (value != null && value.contains(filter.trim()));
    }

    /** True when the filter is unset or equals the field. */
    static boolean is(JsonObject o, String k, String filter) {
        return empty(filter) || filter.trim().equals(str(o, k));
    }

    /** Date-time range check on text dates; a bare yyyy-MM-dd bound covers its whole day. */
    static boolean within(String value, String from, String to) {
        if (empty(from) && empty(to)) return true;
        if (value == null) return false;
        if (!empty(from) && value.compareTo(from.trim()) < 0) return false;
        return empty(to) || value.substring(0, Math.min(value.length(), to.trim().length())).compareTo(to.trim()) <= 0;
    }

    static BigDecimal dec(String s) {
        try {
            return empty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Copies the fields of src onto target, except the ones the server owns. */
    static void merge(JsonObject target, JsonObject src, String... owned) {
        Set<String> skip = Set.of(owned);
        for (Map.Entry<String, JsonElement> e : src.entrySet())
            if (!skip.contains(e.getKey()) && !e.getValue().isJsonNull()) target.add(e.getKey(), e.getValue().deepCopy());
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A percent-encoded query, form or path part, decoded as UTF-8. */
    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A refused request: answered with code 0 and the message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg);
        }
    }

    /** One app request: path below the prefix, query or form values, JSON body, the signed-in user. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new HashMap<>();
        JsonElement json;
        JsonObject user;

        Req(HttpExchange ex, String path) throws IOException {
            this.ex = ex;
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    json = null;
                }
            } else {
                parse(text);
            }
        }

        private void parse(String s) {
            if (empty(s)) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }

        /** A query or form value, null when absent or blank. */
        String p(String name) {
            String v = params.get(name);
            return empty(v) ? null : v.trim();
        }

        int num(String name, int def) {
            try {
                return p(name) == null ? def : Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject body() {
            if (json == null || !json.isJsonObject()) throw new Refused("请求数据格式错误");
            return json.getAsJsonObject();
        }

        /** The id in the last path segment. */
        long id() {
            try {
                return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            } catch (NumberFormatException e) {
                throw new Refused("id无效");
            }
        }

        long userId() {
            return user.get("id").getAsLong();
        }
    }

    static List<JsonObject> filter(List<JsonObject> rows, java.util.function.Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }
}
