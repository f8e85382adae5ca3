// Stand-in for the app's server: the older version's calls (loans, investing, records, red packets, recharge, withdraw, payment),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
// Replies as OldAccountApi's ("success" with the data, or "msg"); lists come a page of 10 at a time, with "more";
// tfApi pages and the payment gateway's page are HTML (AppApi.page: unpaid until a test pays the order).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class OldLoanApi {
    private static final int PAGE_SIZE = 10;
    private final AppApi app;
    private final OldAccountApi account;

    OldLoanApi(AppApi app, OldAccountApi account) {
        this.app = app;
        this.account = account;
    }

    /** The reply to the older version's call name, or null when the call is not one of these. */
    String call(String name, Map<String, String> p) {
        JsonObject user = account.user(p.get("jsessionid"));
        switch (name) {
            case "borrowList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : app.data.getAsJsonArray("products")) {
                    if (!"1".equals(p.get("investing")) || AppApi.s(e, "status").equals("2")) {
                        list.add(loanItem(e.getAsJsonObject()));
                    }
                }
                return page(list, p.get("page"));
            }
            case "borrowDetail": {
                JsonObject product = AppApi.find(app.data.getAsJsonArray("products"), "id", p.get("id"));
                return product == null ? OldAccountApi.fail("无效的借款编号！") : loan(loanItem(product));
            }
            case "transferDetail": {
                JsonObject t = AppApi.find(app.data.getAsJsonArray("transfers"), "transferid", "T" + p.get("transferId"));
                return t == null ? OldAccountApi.fail("无效的转让编号！") : loan(transferItem(t));
            }
            case "tenderLog": {
                JsonObject product = AppApi.find(app.data.getAsJsonArray("products"), "id", p.get("baseId"));
                if (product == null) {
                    return OldAccountApi.fail("无效的借款编号！");
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : product.getAsJsonArray("records")) {
                    JsonObject o = new JsonObject();
                    o.add("user_name", e.getAsJsonObject().get("username"));
                    o.add("money", e.getAsJsonObject().get("money"));
                    o.add("create_time", e.getAsJsonObject().get("time"));
                    list.add(o);
                }
                return page(list, p.get("page"));
            }
            case "getRewardList": {
                if (user == null) {
                    return OldAccountApi.fail("请先登录");
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("redpacks")) {
                    if (AppApi.s(e, "status").equals("0")) {
                        JsonObject o = new JsonObject();
                        o.add("hbid", e.getAsJsonObject().get("id"));
                        o.add("hbtitle", e.getAsJsonObject().get("description"));
                        o.add("hbnum", e.getAsJsonObject().get("amount"));
                        o.add("hbtime", e.getAsJsonObject().get("createTime"));
                        o.add("hbtype", e.getAsJsonObject().get("type"));
                        o.add("hbdtime", e.getAsJsonObject().get("expireTime"));
                        list.add(o);
                    }
                }
                return page(list, p.get("page"));
            }
            case "userMoney": {
                if (user == null) {
                    return OldAccountApi.fail("请先登录");
                }
                JsonObject o = new JsonObject();
                o.add("usableMoney", user.get("usable_money"));
                return OldAccountApi.ok(o);
            }
            case "toInvest": {
                if (user == null) {
                    return AppApi.page(null, "Please log in");
                }
                JsonObject tender = new JsonObject();
                tender.addProperty("id", p.get("id"));
                tender.addProperty("money", p.get("money"));
                tender.addProperty("redpacks", p.getOrDefault("redpacks", ""));
                String error = app.tenderError(user, tender);
                return error != null ? AppApi.page(null, error) : AppApi.page(app.order("tender", user, tender), null);
            }
            case "toRecharge":
            case "toWithdraw": {
                if (user == null) {
                    return AppApi.page(null, "Please log in");
                }
                JsonObject o = new JsonObject();
                o.addProperty("money", p.get("amount"));
                return AppApi.page(app.order(name.equals("toRecharge") ? "charge" : "withdraw", user, o), null);
            }
            case "bank": {
                if (user == null) {
                    return OldAccountApi.fail("请先登录");
                }
                double amount = money(p.get("amount"));
                if (amount <= 0) {
                    return OldAccountApi.fail("提现金额有误");
                } else if (amount > AppApi.d(user, "usable_money")) {
                    return OldAccountApi.fail("可用余额不足");
                }
                // A flat fee of 2 yuan a withdrawal.
                JsonObject fee = new JsonObject();
                fee.addProperty("fee", "2.00");
                JsonObject o = new JsonObject();
                o.add("data", fee);
                return OldAccountApi.ok(o);
            }
            case "setPayPassword": {
                if (user == null) {
                    return OldAccountApi.fail("请先登录");
                } else if (!AppApi.s(user, "paypassword").isEmpty() && !AppApi.s(user, "paypassword").equals(p.get("oldPassword"))) {
                    return OldAccountApi.fail("原交易密码错误");
                } else if (p.getOrDefault("newPassword", "").length() < 6 || !p.get("newPassword").equals(p.get("confirmPassword"))) {
                    return OldAccountApi.fail("新交易密码有误");
                }
                user.addProperty("paypassword", p.get("newPassword"));
                return OldAccountApi.ok(new JsonObject());
            }
            case "charge": {
                if (user == null) {
                    return OldAccountApi.fail("请先登录");
                } else if (AppApi.s(user, "paypassword").isEmpty() || !AppApi.s(user, "paypassword").equals(p.get("payPassword"))) {
                    return OldAccountApi.fail("交易密码错误");
                } else if (money(p.get("amount")) <= 0) {
                    return OldAccountApi.fail("充值金额有误");
                }
                JsonObject o = new JsonObject();
                o.addProperty("money", p.get("amount"));
                String orderId = AppApi.s(app.order("charge", user, o), "orderid");
                JsonObject r = new JsonObject();
                r.addProperty("merchantaccount", "stand-in");
                r.addProperty("data", orderId);
                r.addProperty("encryptkey", "stand-in");
                r.addProperty("orderId", orderId);
                return OldAccountApi.ok(r);
            }
            default:
                return null;
        }
    }

    /** The payment gateway's page (GoMoney): the charge order named by "data", unpaid. */
    String payPage(Map<String, String> p) {
        JsonObject order = app.orders.get(p.get("data"));
        return AppApi.page(order, "No such order");
    }

    private static String loan(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("loan", item);
        return OldAccountApi.ok(o);
    }

    /** One page (from 1) of the list, and whether more follow. */
    private static String page(JsonArray all, String page) {
        int from = (Math.max(page == null || page.isEmpty() ? 1 : Integer.parseInt(page), 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int k = from; k < all.size() && k < from + PAGE_SIZE; k++) {
            list.add(all.get(k));
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.addProperty("more", from + PAGE_SIZE < all.size());
        return OldAccountApi.ok(o);
    }

    private static double money(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A product as the old screens' LoanItem; the most one may invest is what remains. */
    private static JsonObject loanItem(JsonObject product) {
        double raise = AppApi.d(product, "raise");
        double remain = AppApi.d(product, "surplus_raise");
        int status = product.get("status").getAsInt();
        JsonObject o = new JsonObject();
        o.add("id", product.get("id"));
        o.add("name", product.get("title"));
        o.add("subtitle", product.get("remark"));
        o.add("rate", product.get("rate"));
        o.addProperty("term", AppApi.s(product, "times") + "天");
        o.add("amount", product.get("raise"));
        o.add("endTime", product.get("end_time"));
        o.add("totalAmount", product.get("raise"));
        o.add("availableAmount", product.get("surplus_raise"));
        o.addProperty("progress", String.valueOf((raise - remain) / raise));
        o.add("typeName", product.get("repay_type"));
        o.addProperty("status", status);
        o.addProperty("statusText", status == 2 ? "立即投标" : status == 3 ? "已满标" : "即将开始");
        o.add("investCount", product.get("buyers"));
        o.add("minLimit", product.get("min"));
        o.addProperty("maxLimit", String.valueOf((long) remain));
        o.add("step", product.get("increase"));
        return o;
    }

    /** A transfer as a LoanItem: its holding's value is the amount, its price what remains. */
    private static JsonObject transferItem(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("title"));
        o.addProperty("subtitle", "");
        o.add("rate", t.get("rate"));
        o.addProperty("term", AppApi.s(t, "surplus_days") + "天");
        o.add("amount", t.get("value"));
        o.add("endTime", t.get("end_time"));
        o.add("totalAmount", t.get("value"));
        o.add("availableAmount", t.get("transfer_money"));
        o.addProperty("progress", "0");
        o.add("typeName", t.get("repay_type"));
        o.addProperty("status", 2);
        o.addProperty("statusText", "立即投标");
        o.addProperty("investCount", "0");
        o.add("minLimit", t.get("min"));
        o.addProperty("maxLimit", AppApi.s(t, "transfer_money"));
        o.add("step", t.get("min"));
        return o;
    }
}
