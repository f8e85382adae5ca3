// Stand-in for the app's server: the newer version's calls (/app/api/<name>.do, api/ApiClient),
// with the sign check, the reply envelope {code,count,msg,token,tag,list,sign} (code 0 = success),
// and the state they work on (users, tokens, SMS codes, orders of the payment pages).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Every call reads and changes the one JSON tree passed in, and the calls share state through it:
 * login stores a token that later calls look up, and the page calls (tender, charge and the rest)
 * only record an order, whose money or account change happens later in pay.
 */
class AppApi {
    /** Each call's own params (besides deviceid, appsource, token), as ApiClient sends them; a null one is absent from the JSON but signed as "null". */
    private static final Map<String, List<String>> PARAMS = new HashMap<>();
    /** Calls that need no token. */
    private static final Set<String> OPEN = Set.of("login", "register", "forgotpwd", "getVerificationCode", "getIndexBorrow",
            "getBorrowList", "getBorrowDetail", "getTransDetail", "borrowTenders", "getLcsList", "getLcsInfo", "checkVersion", "feedback");
    /** Calls whose reply is a payment page (HTML), not the envelope. */
    static final Set<String> PAGES = Set.of("tender", "charge", "withdraw", "realNameAuth", "bindCard");
    /** The feedback received through feedback.do: title and content of each. */
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    /**
     * Ten minutes in milliseconds; smsOk refuses any code issued longer ago than this.
     */
    private static final long SMS_LIFETIME = 10 * 60 * 1000;

    static {
        // Each space-separated entry is "name:param,param"; an entry that ends in ":" (as
        // getIndexBorrow:) declares a call with no params of its own.
        for (String s : ("checkVersion:ostype,channel,appversion feedback:title,content getMineMessage:page,size updateMineMessage:id "
                + "getRedpackList:page,count getIndexBorrow: getBorrowList:type,page,sortby,sortvalue,count getBorrowDetail:borrowid "
                + "getTransDetail:borrowid,transferid borrowTenders:borrowid,page,count getTenderList:type,page,count "
                + "getTransList:type,page,count transfer:type,borrowid,tenderid tender:id,money,redpacks trades:page,count "
                + "profitList:type,page,count charge:money withdraw:money register:mobile,smscode,password,recommenduserphone "
                + "forgotpwd:mobile,smscode,password login:username,password getVerificationCode:mobile,type logout: getAccount: "
                + "getUserInfo: bindEmail:email takeAddress:address,type realNameAuth:realname,cardid bindCard: "
                + "updatePassword:oldpwd,newpwd updateUserInfo:lcsid,headbytes inviteList:page,count getLcsList:page,count "
                + "getLcsInfo:lcsid chooseLcs:id getLcsTalks:page,count talkToLcs:content getInviteUrl:").split(" ")) {
            // The -1 limit keeps the trailing empty field, so "logout:" splits into ["logout", ""]
            // and kv[1] always exists.
            String[] kv = s.split(":", -1);
            // An empty list rather than [""], so signOk never treats a blank name as an absent
            // param.
            PARAMS.put(kv[0], kv[1].isEmpty() ? List.of() : Arrays.asList(kv[1].split(",")));
        }
    }

    /**
     * Users, products, transfers, managers and version, all read and changed in place by the
     * calls.
     */
    final JsonObject data;
    private final String baseUrl;
    /**
     * Uploaded head images keyed "head-<user id>", matching the URL stored in the user's head
     * field; a new upload replaces the old one.
     */
    final Map<String, byte[]> heads = new HashMap<>();
    /**
     * Token to the user object it acts as; only logout removes one, so the tokens of several
     * logins can all be valid at once.
     */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /**
     * The latest code per phone with its type and issue time; a new request for the same phone
     * replaces the older code.
     */
    private final Map<String, JsonObject> sms = new HashMap<>();
    /**
     * Unpaid orders by orderid; pay removes one only once it has been applied.
     */
    final Map<String, JsonObject> orders = new HashMap<>();
    private final Random random = new Random();
    /**
     * The orderid of the latest order made, so a caller can pay it without reading the HTML page.
     */
    String lastOrderId;
    /**
     * One counter serves both orderid suffixes and new tender ids, so no number is given out
     * twice.
     */
    private int nextId = 100000;

    AppApi(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /**
     * The checks run in a fixed order: known call, then sign, then token; page calls get each
     * refusal as an HTML page, the rest as an envelope with code -1.
     */
    String call(String name, JsonObject p) {
        boolean html = PAGES.contains(name);
        // PARAMS doubles as the list of known calls, so an unlisted name is refused before any
        // sign check.
        if (p == null || !PARAMS.containsKey(name)) {
            return html ? page(null, "Bad request") : fail("bad request");
        }
        if (!signOk(name, p)) {
            return html ? page(null, "Bad sign") : fail("bad sign");
        }
        // s gives "" for a missing token, and no token is ever "", so a request without one leaves
        // user null.
        JsonObject user = tokens.get(s(p, "token"));
        // Beyond this check user is non-null for every call outside OPEN; the OPEN calls below
        // never read user.
        if (user == null && !OPEN.contains(name)) {
            return html ? page(null, "Please log in") : fail("please log in");
        }
        switch (name) {
            case "getVerificationCode": return smsCode(p);
            case "register": return register(p);
            case "login": return login(p);
            case "forgotpwd": return forgotPassword(p);
            case "logout":
                tokens.remove(s(p, "token"));
                return ok(new JsonArray());
            case "updatePassword":
                if (!s(p, "oldpwd").equals(s(user, "password"))) {
                    return fail("wrong old password");
                }
                user.addProperty("password", s(p, "newpwd"));
                return ok(new JsonArray());
            case "getAccount": return ok(one(account(user)));
            case "getUserInfo": return ok(one(userInfo(user)));
            case "bindEmail":
                user.addProperty("email", s(p, "email"));
                return ok(new JsonArray());
            case "takeAddress":
                user.addProperty("address", s(p, "address"));
                return ok(new JsonArray());
            case "updateUserInfo":
                if (p.has("headbytes")) {
                    // The MIME decoder skips line breaks inside the base64 text; the URL is built
                    // from the user id, so each user has one head image.
                    heads.put("head-" + s(user, "id"), Base64.getMimeDecoder().decode(s(p, "headbytes")));
                    user.addProperty("head", baseUrl + "/images/head-" + s(user, "id") + ".png");
                } else {
                    user.addProperty("lcsid", s(p, "lcsid"));
                }
                return ok(new JsonArray());
            case "feedback":
                feedbacks.add(Map.of("title", s(p, "title"), "content", s(p, "content")));
                return ok(new JsonArray());
            case "checkVersion": return ok(one(data.getAsJsonObject("version")));
            case "getIndexBorrow":
                for (JsonElement e : data.getAsJsonArray("products")) {
                    // The first product with status 2 wins; i parses the status, so a missing or
                    // non-numeric one counts as 0 and is passed over.
                    if (i(e, "status") == 2) {
                        return ok(one(product(e.getAsJsonObject())));
                    }
                }
                // Code 110 with an empty list, not the -1 that fail gives.
                return env(110, "no product", "", new JsonArray(), 0);
            case "getBorrowList": return borrowList(p);
            case "getBorrowDetail": {
                JsonObject product = find(data.getAsJsonArray("products"), "id", s(p, "borrowid"));
                return product == null ? fail("no such product") : ok(one(product(product)));
            }
            case "getTransDetail": {
                JsonObject transfer = find(data.getAsJsonArray("transfers"), "transferid", s(p, "transferid"));
                return transfer == null ? fail("no such transfer") : ok(one(transfer));
            }
            case "borrowTenders": {
                JsonObject product = find(data.getAsJsonArray("products"), "id", s(p, "borrowid"));
                return product == null ? fail("no such product") : page(product.getAsJsonArray("records"), p, "count");
            }
            case "getTenderList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("tenders")) {
                    // The two equals results must agree: status "7" tenders are listed for type
                    // "1", all others for any other type; e.g. status "2" with type "0" gives
                    // false == false, so it is listed.
                    if (s(e, "status").equals("7") == s(p, "type").equals("1")) {
                        list.add(e);
                    }
                }
                return page(list, p, "count");
            }
            case "getTransList": return transferList(user, p);
            case "transfer": return transfer(user, p);
            case "trades": return page(user.getAsJsonArray("trades"), p, "count");
            case "profitList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("profits")) {
                    if (s(e, "type").equals(s(p, "type"))) {
                        list.add(e);
                    }
                }
                return page(list, p, "count");
            }
            case "getRedpackList": return page(user.getAsJsonArray("redpacks"), p, "count");
            case "getMineMessage": return page(user.getAsJsonArray("messages"), p, "size");
            case "updateMineMessage": {
                // find compares as text, so a message id stored as the number 5 matches the param
                // "5".
                JsonObject message = find(user.getAsJsonArray("messages"), "id", s(p, "id"));
                if (message == null) {
                    return fail("no such message");
                }
                // Only status 0 counts as unread in userInfo, so this drops the unread count by
                // one.
                message.addProperty("status", 1);
                return ok(new JsonArray());
            }
            case "inviteList": return page(user.getAsJsonArray("invitees"), p, "count");
            case "getInviteUrl": {
                JsonObject o = new JsonObject();
                o.addProperty("inviteurl", s(user, "inviteurl"));
                return ok(one(o));
            }
            case "getLcsList": return page(data.getAsJsonArray("managers"), p, "count");
            case "getLcsInfo": {
                JsonObject lcs = find(data.getAsJsonArray("managers"), "id", s(p, "lcsid"));
                return lcs == null ? fail("no such manager") : ok(one(lcs));
            }
            case "chooseLcs":
                if (find(data.getAsJsonArray("managers"), "id", s(p, "id")) == null) {
                    return fail("no such manager");
                }
                user.addProperty("lcsid", s(p, "id"));
                return ok(new JsonArray());
            case "getLcsTalks": return talks(user, p);
            case "talkToLcs": {
                JsonObject talk = new JsonObject();
                talk.addProperty("islcs", false);
                talk.addProperty("content", s(p, "content"));
                // The first 16 characters keep "yyyy-MM-dd HH:mm" and drop the seconds.
                talk.addProperty("sendtime", now().substring(0, 16));
                // Added at the end, which is where talks reads page 1 from.
                user.getAsJsonArray("talks").add(talk);
                return ok(new JsonArray());
            }
            case "tender": {
                String error = tenderError(user, p);
                // A failing check gives an error page and no order; a passing one only records the
                // order, and pay runs tenderError again before moving any money.
                return error != null ? page(null, error) : page(order("tender", user, p), null);
            }
            case "charge":
            case "withdraw":
            case "bindCard":
                return page(order(name, user, p), null);
            case "realNameAuth":
                // Only realNameAuth checks its params here; charge, withdraw and bindCard always
                // get an order, and pay checks the amounts.
                return s(p, "realname").isEmpty() || s(p, "cardid").isEmpty() ? page(null, "Name and ID card number are required") : page(order(name, user, p), null);
            default: return fail("unknown call");
        }
    }

    // ---- accounts

    String lastSmsCode(String phone) {
        JsonObject code = sms.get(phone);
        return code == null ? null : s(code, "code");
    }

    JsonObject user(String phone) {
        return find(data.getAsJsonArray("users"), "phone", phone);
    }

    /**
     * Type "2" is for registering and needs an unknown phone; any other type needs a registered
     * one, and forgotpwd later accepts only type "1". The phone must be 1 followed by ten digits.
     */
    String smsCode(JsonObject p) {
        String phone = s(p, "mobile");
        boolean known = user(phone) != null;
        if (!phone.matches("1\\d{10}")) {
            return fail("invalid phone number");
        } else if (s(p, "type").equals("2") && known) {
            return fail("phone number already registered");
        } else if (!s(p, "type").equals("2") && !known) {
            return fail("phone number not registered");
        }
        JsonObject code = new JsonObject();
        // %04d pads with zeros, so 42 becomes "0042"; codes run from 0000 to 9999.
        code.addProperty("code", String.format("%04d", random.nextInt(10000)));
        code.addProperty("type", s(p, "type"));
        code.addProperty("time", System.currentTimeMillis());
        sms.put(phone, code);
        // The code reaches the caller only through this log line and lastSmsCode.
        System.out.println("[stand-in server] SMS code for " + phone + ": " + s(code, "code"));
        return ok(new JsonArray());
    }

    /** True if the code was issued to the phone for this type and is fresh; a matching code is used up. */
    private boolean smsOk(String phone, String type, String code) {
        JsonObject issued = sms.get(phone);
        // The stored type must match too, so a code asked for with type "2" cannot pass forgotpwd,
        // which checks type "1".
        if (issued == null || !s(issued, "type").equals(type) || !s(issued, "code").equals(code)
                || System.currentTimeMillis() - issued.get("time").getAsLong() > SMS_LIFETIME) {
            return false;
        }
        // Removed only on a match, so each code works once while a wrong try leaves it usable.
        sms.remove(phone);
        return true;
    }

    String register(JsonObject p) {
        String phone = s(p, "mobile");
        String referrer = s(p, "recommenduserphone");
        // Looked up before the checks so an unknown referrer can be refused below; an empty
        // referrer means none was given.
        JsonObject inviter = referrer.isEmpty() ? null : user(referrer);
        if (user(phone) != null) {
            return fail("phone number already registered");
        } else if (!smsOk(phone, "2", s(p, "smscode"))) {
            return fail("wrong or expired SMS code");
        } else if (s(p, "password").isEmpty()) {
            return fail("password required");
        } else if (!referrer.isEmpty() && inviter == null) {
            return fail("referrer not found");
        }
        // The first user is the template for head image and invite link, so the users array must
        // not be empty.
        JsonObject demo = data.getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject u = new JsonObject();
        // The id is the count plus one: with three users, the new one gets 4. Users are never
        // removed here, so ids do not repeat.
        u.addProperty("id", data.getAsJsonArray("users").size() + 1);
        u.addProperty("phone", phone);
        u.addProperty("password", s(p, "password"));
        u.addProperty("nickname", phone);
        u.addProperty("head", s(demo, "head"));
        for (String k : new String[] {"lcsid", "address", "email", "realname", "cardid", "bankcardno", "bankcode"}) {
            u.addProperty(k, "");
        }
        u.addProperty("realstatus", "0");
        u.addProperty("bankstatus", "0");
        u.addProperty("usable_money", 0);
        u.addProperty("frozen_money", 0);
        // The template's link with the template's phone swapped for the new one; a link that does
        // not contain that phone is copied unchanged.
        u.addProperty("inviteurl", s(demo, "inviteurl").replace(s(demo, "phone"), phone));
        for (String k : new String[] {"tenders", "redpacks", "messages", "trades", "invitees", "profits", "talks"}) {
            u.add(k, new JsonArray());
        }
        data.getAsJsonArray("users").add(u);
        if (inviter != null) {
            JsonObject invitee = new JsonObject();
            invitee.addProperty("phone", mask(phone));
            invitee.addProperty("realstatus", 0);
            invitee.addProperty("istender", 0);
            inviter.getAsJsonArray("invitees").add(invitee);
        }
        return ok(new JsonArray());
    }

    private String login(JsonObject p) {
        JsonObject u = user(s(p, "username"));
        if (u == null || !s(u, "password").equals(s(p, "password"))) {
            return fail("wrong phone number or password");
        }
        // 32 hex characters; the user's earlier tokens stay valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        // The only reply that fills the envelope's token field.
        return env(0, "success", token, new JsonArray(), 0);
    }

    String forgotPassword(JsonObject p) {
        JsonObject u = user(s(p, "mobile"));
        if (u == null) {
            return fail("phone number not registered");
        } else if (!smsOk(s(p, "mobile"), "1", s(p, "smscode"))) {
            return fail("wrong or expired SMS code");
        } else if (s(p, "password").isEmpty()) {
            return fail("password required");
        }
        u.addProperty("password", s(p, "password"));
        return ok(new JsonArray());
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        // Fields are copied as stored; for a missing one u.get gives null, which JsonObject.add
        // stores as JSON null.
        for (String k : new String[] {"nickname", "phone", "head", "lcsid", "address", "email", "realstatus", "realname", "cardid", "bankcardno", "bankcode", "bankstatus"}) {
            o.add(k, u.get(k));
        }
        int unread = 0;
        for (JsonElement m : u.getAsJsonArray("messages")) {
            unread += i(m, "status") == 0 ? 1 : 0;
        }
        o.addProperty("unreadmsgcount", unread);
        return o;
    }

    /** Money figures from the account's own state: balance plus the tenders not yet settled. */
    JsonObject account(JsonObject u) {
        double waitPrincipal = 0, waitProfit = 0, gotProfit = 0;
        for (JsonElement t : u.getAsJsonArray("tenders")) {
            // A tender counts as waiting unless settled (status "7") or transferred away (transfer
            // 2); one only offered for transfer (1) still counts. got_profit is summed over every
            // tender that has it.
            if (!s(t, "status").equals("7") && i(t, "transfer") != 2) {
                waitPrincipal += d(t, "money");
                waitProfit += d(t, "wait_profit");
            }
            gotProfit += t.getAsJsonObject().has("got_profit") ? d(t, "got_profit") : 0;
        }
        JsonObject o = new JsonObject();
        o.add("cumulative_profit", num(gotProfit));
        o.add("wait_profit", num(waitProfit));
        o.add("usable_money", num(d(u, "usable_money")));
        // E.g. usable 1000, frozen 0 and one waiting tender of 5000 with wait_profit 50 give
        // total_assets 6050.
        o.add("total_assets", num(d(u, "usable_money") + d(u, "frozen_money") + waitPrincipal + waitProfit));
        // tender_money and wait_prinmoney carry the same figure.
        o.add("tender_money", num(waitPrincipal));
        o.add("frozen_money", num(d(u, "frozen_money")));
        o.add("wait_prinmoney", num(waitPrincipal));
        return o;
    }

    // ---- products and transfers

    /** A product as the app reads it: progress (0-1) from raise and surplus_raise, without its tender records. */
    private static JsonObject product(JsonObject product) {
        // A deep copy, so removing records and adding progress leave the stored product as it was.
        JsonObject o = product.deepCopy();
        o.remove("records");
        // E.g. raise 100000 with surplus_raise 25000 gives (100000 - 25000) / 100000 = 0.75.
        o.add("progress", num((d(o, "raise") - d(o, "surplus_raise")) / d(o, "raise")));
        return o;
    }

    /** type "1" products, "2" transfers; sortby 1 rate, 2 days (times), else as listed; sortvalue 0 descending, 1 ascending. */
    private String borrowList(JsonObject p) {
        boolean products = s(p, "type").equals("1");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(products ? "products" : "transfers")) {
            // Products go through product() to get progress; transfers are returned as stored.
            list.add(products ? product(e.getAsJsonObject()) : e.getAsJsonObject());
        }
        int sortBy = i(p, "sortby");
        if (sortBy == 1 || sortBy == 2) {
            // Compares rate or times as doubles; sortvalue 1 sorts ascending and any other value
            // descending, and List.sort is stable, so ties keep the listed order.
            Comparator<JsonObject> order = Comparator.comparingDouble(o -> d(o, sortBy == 1 ? "rate" : "times"));
            list.sort(i(p, "sortvalue") == 1 ? order : order.reversed());
        }
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return page(array, p, "count");
    }

    /** type "0" holdings that can be offered, "1" offered, "2" transferred (the tender's "transfer" field). */
    private String transferList(JsonObject user, JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("tenders")) {
            // A holding still marked transfer "0" but settled (status "7") is left out, since it
            // can no longer be offered.
            if (s(e, "transfer").equals(s(p, "type")) && !(s(e, "transfer").equals("0") && s(e, "status").equals("7"))) {
                JsonObject o = new JsonObject();
                // Reshapes a tender for the app: its borrowid becomes id and its own id tenderid,
                // and both product_price and transfermoney are the amount tendered.
                o.add("id", e.getAsJsonObject().get("borrowid"));
                o.add("tenderid", e.getAsJsonObject().get("id"));
                o.add("tendermoney", e.getAsJsonObject().get("money"));
                o.add("borrowname", e.getAsJsonObject().get("borrowname"));
                o.add("rate", e.getAsJsonObject().get("rate"));
                o.add("surplus_days", e.getAsJsonObject().get("surplus_days"));
                o.add("product_price", e.getAsJsonObject().get("money"));
                o.add("transfermoney", e.getAsJsonObject().get("money"));
                list.add(o);
            }
        }
        return page(list, p, "count");
    }

    /** type "0" offers a holding for transfer, "1" revokes the offer. */
    private String transfer(JsonObject user, JsonObject p) {
        JsonObject tender = find(user.getAsJsonArray("tenders"), "id", s(p, "tenderid"));
        boolean offer = s(p, "type").equals("0");
        // Refuses a tender not found, one whose borrowid differs from the param, a settled one, or
        // one not in the state needed: an offer needs transfer "0", a revoke "1"; a transferred
        // one (2) allows neither.
        if (tender == null || !s(tender, "borrowid").equals(s(p, "borrowid")) || s(tender, "status").equals("7")
                || !s(tender, "transfer").equals(offer ? "0" : "1")) {
            return fail(offer ? "this holding cannot be transferred" : "this transfer cannot be revoked");
        }
        // Stored as a number while the checks compare text; s reads 1 back as "1", so both forms
        // compare alike.
        tender.addProperty("transfer", offer ? 1 : 0);
        return ok(new JsonArray());
    }

    // ---- payment pages (a billing service: unpaid until a test's own call pays the order)

    JsonObject order(String kind, JsonObject user, JsonObject p) {
        // Copies every param, sign and token included, so pay can later read money, id, redpacks,
        // realname and cardid from the order.
        JsonObject order = p.deepCopy();
        // The prefix is the kind's first letter in upper case: the first order of all, if a
        // charge, is "C100000". The five page kinds all start with different letters.
        order.addProperty("orderid", kind.toUpperCase().charAt(0) + String.valueOf(nextId++));
        order.addProperty("kind", kind);
        order.addProperty("phone", s(user, "phone"));
        orders.put(s(order, "orderid"), order);
        lastOrderId = s(order, "orderid");
        return order;
    }

    /** The page: an order shown unpaid, or (order null) the reason none was made. */
    static String page(JsonObject order, String error) {
        // The money part is left out when the order has no money param, as for realNameAuth and
        // bindCard.
        String text = order == null ? error
                : "Order <b id=\"order\">" + s(order, "orderid") + "</b> (" + s(order, "kind") + (s(order, "money").isEmpty() ? "" : ", " + s(order, "money")) + "): unpaid";
        // Orders and errors share the same wrapper; only an order page has the element with id
        // "order" that holds the orderid.
        return "<html><head><meta charset=\"utf-8\"><title>YeePay</title></head><body><p>" + text + "</p></body></html>";
    }

    /** Checks a tender against the product's rules and the account; null if it may go ahead. */
    String tenderError(JsonObject user, JsonObject p) {
        JsonObject product = find(data.getAsJsonArray("products"), "id", s(p, "id"));
        double money;
        try {
            // s gives "" for a missing money, which fails to parse, so "Invalid amount" comes
            // before the product is even looked at.
            money = Double.parseDouble(s(p, "money"));
        } catch (NumberFormatException e) {
            return "Invalid amount";
        }
        if (product == null) {
            return "No such product";
        } else if (i(product, "status") != 2 && !(i(product, "status") == 1 && s(product, "start_time").compareTo(now()) < 0)) {
            return "The product is not on sale";
        } else if (money < d(product, "min")) {
            return "The amount is below the minimum of " + s(product, "min");
        } else if (Math.abs(Math.IEEEremainder(money - d(product, "min"), d(product, "increase"))) > 1e-6) {
            return "The amount must go up in steps of " + s(product, "increase");
        } else if (money > d(product, "surplus_raise")) {
            return "Only " + s(product, "surplus_raise") + " remains";
        }
        double red = 0;
        // An empty redpacks splits into one "" that is skipped; ids are comma-separated.
        for (String id : s(p, "redpacks").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject pack = find(user.getAsJsonArray("redpacks"), "id", id);
            if (pack == null || !s(pack, "status").equals("0")) {
                return "Red envelope " + id + " cannot be used";
            }
            red += d(pack, "amount");
        }
        // The balance needs to cover only what the envelopes do not: a 1000 tender with envelopes
        // worth 50 needs 950 usable.
        return money - red > d(user, "usable_money") ? "Not enough balance" : null;
    }

    /** Applies an unpaid order; money overrides the amount sent (charge and withdraw send none). */
    boolean pay(String orderId, Double money) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        JsonObject user = user(s(order, "phone"));
        // The Double override lets a caller pay another amount; s later reads the stored number
        // back as text.
        if (money != null) {
            order.addProperty("money", money);
        }
        String kind = s(order, "kind");
        if (kind.equals("tender")) {
            // Checked again because balance, product or envelopes may have changed since the page
            // was made; a refusal keeps the order in orders for another try.
            if (tenderError(user, order) != null) {
                return false;
            }
            tender(user, order);
        } else if (kind.equals("charge") || kind.equals("withdraw")) {
            // A charge or withdraw with no money and no override gives 0 and is refused.
            double amount = s(order, "money").isEmpty() ? 0 : d(order, "money");
            if (amount <= 0 || kind.equals("withdraw") && amount > d(user, "usable_money")) {
                return false;
            }
            user.add("usable_money", num(d(user, "usable_money") + (kind.equals("charge") ? amount : -amount)));
            trade(user, amount, kind.equals("charge") ? "3" : "4");
        } else if (kind.equals("realNameAuth")) {
            user.addProperty("realstatus", "1");
            user.addProperty("realname", s(order, "realname"));
            user.addProperty("cardid", s(order, "cardid"));
        } else {
            user.addProperty("bankstatus", "1");
            user.addProperty("bankcardno", "6222020200009876543");
            user.addProperty("bankcode", "ICBC");
        }
        // Removed only after success, so an order cannot be applied twice, and a refused one can
        // still be paid later.
        orders.remove(orderId);
        return true;
    }

    /** A paid tender: the balance pays what the red envelopes do not, the product's remaining amount goes down, the holding is recorded. */
    private void tender(JsonObject user, JsonObject order) {
        // tenderError has just found this product by the same id, so it is not null here.
        JsonObject product = find(data.getAsJsonArray("products"), "id", s(order, "id"));
        double money = d(order, "money");
        double red = 0;
        for (String id : s(order, "redpacks").split(",")) {
            // Ids found here are the ones tenderError just accepted; marking them status "1" stops
            // their reuse in a later tender.
            JsonObject pack = id.isEmpty() ? null : find(user.getAsJsonArray("redpacks"), "id", id);
            if (pack != null) {
                pack.addProperty("status", "1");
                red += d(pack, "amount");
            }
        }
        // The balance drops by the amount less envelopes; the trades record the paid part as type
        // "1" and the envelope part as type "6".
        user.add("usable_money", num(d(user, "usable_money") - (money - red)));
        trade(user, money - red, "1");
        if (red > 0) {
            trade(user, red, "6");
        }
        // E.g. surplus 1000 and a tender of 1000 leave 0, so status becomes 3, which tenderError
        // no longer accepts for sale.
        product.add("surplus_raise", num(d(product, "surplus_raise") - money));
        product.addProperty("buyers", i(product, "buyers") + 1);
        if (d(product, "surplus_raise") <= 0) {
            product.addProperty("status", 3);
        }
        JsonObject record = new JsonObject();
        record.addProperty("username", mask(s(user, "phone")));
        record.addProperty("time", now());
        // num drops a whole amount's ".0", so 500.0 is recorded as "500".
        record.addProperty("money", num(money).getAsString());
        prepend(product.getAsJsonArray("records"), record);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId++);
        t.add("borrowid", product.get("id"));
        t.add("borrowname", product.get("title"));
        t.add("money", num(money));
        t.add("rate", num(d(product, "rate")));
        t.addProperty("tendertime", now());
        // Simple interest for the product's days: 10000 at rate 6 over 73 days gives 10000 * 6 /
        // 100 * 73 / 365 = 120.
        t.add("wait_profit", num(money * d(product, "rate") / 100 * d(product, "times") / 365));
        t.addProperty("status", "2");
        t.add("surplus_days", product.get("times"));
        t.addProperty("transfer", 0);
        prepend(user.getAsJsonArray("tenders"), t);
        JsonObject profit = new JsonObject();
        profit.addProperty("type", "1");
        profit.add("borrowname", product.get("title"));
        profit.addProperty("number", s(t, "id"));
        profit.addProperty("money", s(t, "wait_profit"));
        profit.add("time", product.get("end_time"));
        prepend(user.getAsJsonArray("profits"), profit);
    }

    /** Records a trade; its amount is signed "+" for money in (repayment, top-up, red envelope) and "-" for money out (purchase, withdrawal). */
    private void trade(JsonObject user, double money, String type) {
        JsonObject trade = new JsonObject();
        // Types "1" and "4" take "-" and the rest "+", so a top-up of 200 gives "+200"; callers
        // change usable_money first, so usablemoney is the balance after the trade.
        trade.addProperty("money", ("1".equals(type) || "4".equals(type) ? "-" : "+") + num(money).getAsString());
        trade.addProperty("type", type);
        trade.addProperty("time", now());
        trade.addProperty("usablemoney", num(d(user, "usable_money")).getAsString());
        trade.addProperty("statusdesc", "Success");
        prepend(user.getAsJsonArray("trades"), trade);
    }

    // ---- financial manager chat

    /** Page 1 is the latest messages, oldest first within a page; page 2 the ones before. */
    private String talks(JsonObject user, JsonObject p) {
        JsonArray all = user.getAsJsonArray("talks");
        // An empty or unknown lcsid leaves lcs null, and the manager's name and head go out as "".
        JsonObject lcs = find(data.getAsJsonArray("managers"), "id", s(user, "lcsid"));
        int size = Math.max(i(p, "count"), 1);
        // Counts back from the end: with 25 talks and count 10, page 1 gives indices 15-24, page 2
        // 5-14, page 3 0-4, and a later page an empty list; count is always the full total.
        int end = all.size() - (Math.max(i(p, "page"), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int k = Math.max(end - size, 0); k < end; k++) {
            // A deep copy, so the added names and heads are not written into the stored talks.
            JsonObject o = all.get(k).getAsJsonObject().deepCopy();
            o.addProperty("lcshead", lcs == null ? "" : s(lcs, "head"));
            o.addProperty("lcsname", lcs == null ? "" : s(lcs, "name"));
            o.add("myhead", user.get("head"));
            list.add(o);
        }
        return env(0, "success", "", list, all.size());
    }

    // ---- sign, envelope, JSON helpers

    /** The sign as ApiClient makes it: md5 of URLEncoder(values in sorted key order, null as "null"); absent params count as null. */
    private static boolean signOk(String name, JsonObject p) {
        // The TreeMap orders keys so the values join in sorted key order; a JSON null maps to
        // null, which append writes as "null".
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        // The sign cannot sign itself, so it is left out.
        params.remove("sign");
        // deviceid and token are always in the signed set, as "null" when not sent.
        params.putIfAbsent("deviceid", null);
        params.putIfAbsent("token", null);
        List<String> absent = new ArrayList<>();
        for (String k : PARAMS.get(name)) {
            if (!params.containsKey(k)) {
                absent.add(k);
            }
        }
        // An own param missing from the JSON may have been signed as "null" or not at all, so
        // every subset of the absent ones is tried: 2 absent params give 4 tries, n give 2^n.
        for (int mask = 0; mask < 1 << absent.size(); mask++) {
            Map<String, String> signed = new TreeMap<>(params);
            for (int k = 0; k < absent.size(); k++) {
                if ((mask >> k & 1) == 1) {
                    signed.put(absent.get(k), null);
                }
            }
            StringBuilder source = new StringBuilder();
            signed.values().forEach(source::append);
            // URLEncoder turns e.g. a space into "+"; the lower-case hex md5 must equal the sign
            // param exactly.
            if (md5(URLEncoder.encode(source.toString(), StandardCharsets.UTF_8)).equals(s(p, "sign"))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            // %032x keeps the leading zeros that BigInteger drops, so the text is always 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String env(int code, String msg, String token, JsonArray list, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("count", count);
        o.addProperty("msg", msg);
        o.addProperty("token", token);
        o.addProperty("tag", "");
        o.add("list", list);
        // The reply sign covers only the list's JSON text, not code, msg or token.
        o.addProperty("sign", md5(list.toString()));
        return o.toString();
    }

    private static String ok(JsonArray list) {
        return env(0, "success", "", list, list.size());
    }

    private static String fail(String msg) {
        return env(-1, msg, "", new JsonArray(), 0);
    }

    /** One page of a list (page from 1, size from the param sizeKey, 15 if absent); count is the whole list's size. */
    private static String page(JsonArray all, JsonObject p, String sizeKey) {
        // A size param below 1, or non-numeric (which i reads as 0), becomes 1.
        int size = p.has(sizeKey) ? Math.max(i(p, sizeKey), 1) : 15;
        JsonArray list = new JsonArray();
        // A page below 1 counts as 1; with size 15, page 2 starts at index 15, and a page past the
        // end gives an empty list with count still the full size.
        for (int k = (Math.max(i(p, "page"), 1) - 1) * size; k < all.size() && list.size() < size; k++) {
            list.add(all.get(k));
        }
        return env(0, "success", "", list, all.size());
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** Newest first: adds the item at the front. */
    private static void prepend(JsonArray a, JsonElement item) {
        // Grows the array by one, shifts every element one place right, then writes the item at
        // index 0, touching every element each time.
        a.add(item);
        for (int k = a.size() - 1; k > 0; k--) {
            a.set(k, a.get(k - 1));
        }
        a.set(0, item);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            // Elements without the key are skipped; the compare is on text, and the first match
            // wins.
            if (e.getAsJsonObject().has(key) && s(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A param or field as text; "" if absent or null. */
    static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double d(JsonElement o, String key) {
        // No fallback, unlike i: an absent or empty field gives "", and parseDouble throws
        // NumberFormatException.
        return Double.parseDouble(s(o, key));
    }

    private static int i(JsonElement o, String key) {
        try {
            // Absent, empty or non-integer text such as "2.5" gives 0.
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money rounded to cents, whole amounts without ".0". */
    private static JsonPrimitive num(double x) {
        // E.g. 12.346 becomes 1234.6, rounds to 1235, so 12.35; 100.0 equals its rint, so it goes
        // out as the long 100, without ".0".
        double r = Math.round(x * 100) / 100.0;
        return r == Math.rint(r) ? new JsonPrimitive((long) r) : new JsonPrimitive(r);
    }

    private static String mask(String phone) {
        // Keeps the first 3 and last 4 digits of an 11-digit number, so 12345678901 becomes
        // "123****8901"; other lengths are unchanged.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String now() {
        // Local time in the default zone; tenderError compares start_time against this text form.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
