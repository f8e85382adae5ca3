// Stand-in for the app's server: the older version's calls (account screens, log in, register, real name, gesture, about, feedback),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
// Replies are JSON: "success" true with the call's data, or false with "msg"; tfApi pages are HTML.
// A logged-in call sends the session that login.html answered as the form parameter "jsessionid".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class OldAccountApi {
    private final AppApi app;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The feedback received through putSuggest.html: suggestion and contact. */
    final List<Map<String, String>> suggestions = new ArrayList<>();

    OldAccountApi(AppApi app) {
        this.app = app;
    }

    /** The user logged in with this session (login.html or register.html), or null. */
    JsonObject user(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** The reply to the older version's call name, or null when the call is not one of these. */
    String call(String name, Map<String, String> p) {
        JsonObject user = user(p.get("jsessionid"));
        switch (name) {
            case "login": return login(p.get("username"), p.get("password"));
            case "exit":
                sessions.remove(p.get("jsessionid"));
                return ok(new JsonObject());
            case "GetVerificationCode": {
                JsonObject o = new JsonObject();
                o.addProperty("mobile", p.get("phone"));
                o.addProperty("type", "1".equals(p.get("callSource")) ? "2" : "1");
                return reply(app.smsCode(o), new JsonObject());
            }
            case "VerificationCode": {
                String code = app.lastSmsCode(p.get("phone"));
                return code != null && code.equals(p.get("code")) ? ok(new JsonObject()) : fail("wrong SMS code");
            }
            case "register": {
                JsonObject o = new JsonObject();
                o.addProperty("mobile", p.get("phone"));
                o.addProperty("smscode", p.get("code"));
                o.addProperty("password", p.get("password"));
                o.addProperty("recommenduserphone", p.getOrDefault("inviteCode", ""));
                String r = "1".equals(p.get("callSource")) ? app.register(o) : app.forgotPassword(o);
                return JsonParser.parseString(r).getAsJsonObject().get("code").getAsInt() == 0
                        ? login(p.get("phone"), p.get("password")) : reply(r, null);
            }
            case "account": {
                if (user == null) {
                    return fail("please log in");
                } else if (p.containsKey("userId") && !p.get("userId").equals(user.get("id").getAsString())) {
                    return fail("no such account");
                }
                JsonObject a = app.account(user);
                JsonObject o = new JsonObject();
                o.add("totalMoney", a.get("total_assets"));
                o.add("usableMoney", a.get("usable_money"));
                o.add("freezeMoney", a.get("frozen_money"));
                o.add("financeMoney", a.get("tender_money"));
                o.add("interestMoney", a.get("cumulative_profit"));
                o.add("assetsHeld", a.get("wait_prinmoney"));
                o.add("dueinInterest", a.get("wait_profit"));
                JsonObject r = new JsonObject();
                r.add("account", o);
                return ok(r);
            }
            case "getUserInfo": {
                if (user == null) {
                    return fail("please log in");
                }
                JsonObject r = new JsonObject();
                r.add("user", userArray(user));
                return ok(r);
            }
            case "toRegister": {
                if (user == null) {
                    return AppApi.page(null, "Please log in");
                } else if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("idNo", "").isEmpty()) {
                    return AppApi.page(null, "Name and ID card number are required");
                }
                JsonObject o = new JsonObject();
                o.addProperty("realname", p.get("name"));
                o.addProperty("cardid", p.get("idNo"));
                return AppApi.page(app.order("realNameAuth", user, o), null);
            }
            case "putSuggest":
                if (p.getOrDefault("suggestion", "").isEmpty()) {
                    return fail("suggestion required");
                }
                suggestions.add(Map.of("suggestion", p.get("suggestion"), "contact", p.getOrDefault("contact", "")));
                return ok(new JsonObject());
            default:
                return null;
        }
    }

    /** The session and the user as the old log-in screen reads them. */
    private String login(String phone, String password) {
        JsonObject u = phone == null ? null : app.user(phone);
        if (u == null || !u.get("password").getAsString().equals(password)) {
            return fail("wrong phone number or password");
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, u);
        JsonObject r = new JsonObject();
        r.addProperty("jsessionid", session);
        r.add("user", userArray(u));
        return ok(r);
    }

    private static JsonArray userArray(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("userId", u.get("id"));
        o.add("userName", u.get("nickname"));
        o.add("userRealname", u.get("realname"));
        o.add("userpassportnum", u.get("cardid"));
        o.add("bankcard", u.get("bankcardno"));
        o.add("bankId", u.get("bankcode"));
        o.addProperty("realStatus", "1".equals(u.get("realstatus").getAsString()) ? "1" : "");
        o.addProperty("isAutoTou", "0");
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** An AppApi envelope as an old reply: its code 0 gives data, else its msg. */
    private static String reply(String envelope, JsonObject data) {
        JsonObject e = JsonParser.parseString(envelope).getAsJsonObject();
        return e.get("code").getAsInt() == 0 ? ok(data) : fail(e.get("msg").getAsString());
    }

    static String ok(JsonObject data) {
        data.addProperty("success", true);
        return data.toString();
    }

    static String fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o.toString();
    }
}
