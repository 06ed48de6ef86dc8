/*
 * Part of the stand-in for the app's backend, which can't be had: log-in (password or SMS code,
 * the code printed on the console in place of the SMS gateway), user info and user list, basic
 * data, the OSS token and the scan lookup.
 */
package co.calverel.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static co.calverel.server.StubServer.*;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern RECORD_LINK = Pattern.compile(
            "(collection|groupPurchase|groupOrder|inboundOutbound|inventoryAllocation|liveOrder)/(\\d+)");

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.route("POST sms/sendSmsCode", r -> {
            String phone = user(s, r).get("phone").getAsString();
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.db.getAsJsonObject("smsCodes").addProperty(phone, code);
            System.out.println("[stand-in SMS] code for " + phone + ": " + code);
            return null;
        });
        s.route("POST login/sms", r -> {
            JsonObject user = user(s, r);
            String code = required(r.body(), "smsCode", "请输入验证码");
            JsonObject codes = s.db.getAsJsonObject("smsCodes");
            if (!code.equals(str(codes, str(user, "phone")))) throw new Refused("验证码错误");
            codes.remove(str(user, "phone"));
            return login(s, r, user);
        });
        s.route("POST login/pwd", r -> {
            JsonObject user = user(s, r);
            if (!required(r.body(), "password", "请输入密码").equals(str(user, "password"))) throw new Refused("手机号或密码错误");
            return login(s, r, user);
        });
        s.route("GET user/getUserInfo", r -> info(r.user));
        s.route("GET user/getUserList", r -> page(r, filter(s.rows("users"), u ->
                like(str(u, "realName"), r.p("keyword")) || like(str(u, "phone"), r.p("keyword"))).stream().map(u -> {
                    JsonObject o = new JsonObject();
                    o.add("id", u.get("id"));
                    o.add("realName", u.get("realName"));
                    o.add("name", u.get("realName"));
                    o.add("phone", u.get("phone"));
                    return o;
                }).collect(java.util.stream.Collectors.toList())));
        s.route("GET basic", r -> s.db.get("basic"));
        s.route("GET inboundOutbound/getTypes", r -> s.db.get("boundTypes"));
        s.route("GET oss/token", r -> {
            // Lives "ossTokenSeconds" (state, default an hour); "ossTokens" keeps each token's end.
            Instant end = Instant.now().plusSeconds(s.db.has("ossTokenSeconds") ? s.db.get("ossTokenSeconds").getAsLong() : 3600);
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS.stand-in." + r.userId());
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", UUID.randomUUID().toString());
            o.addProperty("expiration", end.truncatedTo(ChronoUnit.SECONDS).toString());
            s.db.getAsJsonObject("ossTokens").addProperty(str(o, "securityToken"), end.getEpochSecond());
            return o;
        });
        s.route("GET basic/informationExtraction", r -> extract(s, r.p("url")));
    }

    /** The seeded user of the phone in the body. */
    private static JsonObject user(StubServer s, Req r) {
        String phone = required(r.body(), "phone", "请输入手机号");
        for (JsonObject u : s.rows("users")) if (phone.equals(str(u, "phone"))) return u;
        throw new Refused("该手机号未注册");
    }

    /** Hands out a new session token in the x-auth-token response header. */
    private static JsonObject login(StubServer s, Req r, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.db.getAsJsonObject("tokens").add(token, user.get("id"));
        r.ex.getResponseHeaders().set("x-auth-token", token);
        JsonObject data = info(user);
        data.add("userInfo", info(user));
        return data;
    }

    /** UserInfoModel: user{id, realName, phone}, roles, workbench, ctrlUnitRole, userDepartment. */
    static JsonObject info(JsonObject u) {
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "realName", "phone"}) user.add(k, u.get(k));
        user.add("nickName", u.get("realName"));
        JsonObject o = new JsonObject();
        o.add("user", user);
        for (String k : new String[]{"roles", "workbench", "ctrlUnitRole", "userDepartment"})
            if (u.has(k)) o.add(k, u.get(k).deepCopy());
        o.addProperty("wechatBound", false);
        o.addProperty("requireWechatBinding", false);
        o.addProperty("isInvalidation", false);
        o.addProperty("currentUnitId", 1);
        o.addProperty("currency", "CNY");
        return o;
    }

    /**
     * What a scanned text points at: a record link (".../collection/12" gives type "collection",
     * value "12"), a collection's crown or external number, a log-in code (type "1"), else "text".
     */
    private static JsonObject extract(StubServer s, String text) {
        if (text == null) throw new Refused("二维码内容为空");
        JsonObject o = new JsonObject();
        Matcher m = RECORD_LINK.matcher(text);
        if (m.find()) {
            o.addProperty("type", m.group(1));
            o.addProperty("value", m.group(2));
            return o;
        }
        for (JsonObject c : s.rows("collections")) {
            if (text.equals(str(c, "crownNumber")) || text.equals(str(c, "externalNumber"))) {
                o.addProperty("type", "collection");
                o.addProperty("value", str(c, "id"));
                return o;
            }
        }
        Matcher login = Pattern.compile("login[=:/](\\w+)").matcher(text);
        boolean isLogin = login.find();
        o.addProperty("type", isLogin ? "1" : "text");
        o.addProperty("value", isLogin ? login.group(1) : text);
        return o;
    }
}
