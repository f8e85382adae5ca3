// Stand-in for the app's server: the older version's calls (self-center lists, asset screens, notices, help),
// POST /api/<name>.html and /tfApi/<name>.html with form parameters, over the same accounts and data as AppApi.
// Replies as OldAccountApi's ("success" with the data, or "msg"); lists come a page of 10 at a time
// ("dataList", and "more" if more follow), their items named as the old screens' domain classes name them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

class OldCenterApi {
    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> TRADE_TYPES = Map.of("1", "投资", "2", "回款", "3", "充值", "4", "提现", "6", "红包");
    private final AppApi app;
    private final OldAccountApi account;

    OldCenterApi(AppApi app, OldAccountApi account) {
        this.app = app;
        this.account = account;
    }

    /** The reply to the older version's call name, or null when the call is not one of these. */
    String call(String name, Map<String, String> p) {
        JsonObject user = account.user(p.get("jsessionid"));
        if (user == null && Set.of("getInvestList", "accountLog", "getReward", "getAssetsHeld").contains(name)) {
            return OldAccountApi.fail("请先登录");
        }
        switch (name) {
            case "getNoticeList": {
                // type "1" platform notices, "2" activities; none given: all
                JsonArray list = new JsonArray();
                for (JsonElement e : app.data.getAsJsonArray("notices")) {
                    if (!p.containsKey("type") || AppApi.s(e, "type").equals(p.get("type"))) {
                        list.add(e);
                    }
                }
                return page(list, p.get("page"));
            }
            case "getNoticeContent": {
                JsonObject notice = AppApi.find(app.data.getAsJsonArray("notices"), "id", p.get("id"));
                if (notice == null) {
                    return OldAccountApi.fail("公告不存在");
                }
                JsonObject o = new JsonObject();
                o.add("content", notice.get("content"));
                return OldAccountApi.ok(o);
            }
            case "getHelpList":
                return page(app.data.getAsJsonArray("help"), p.get("page"));
            case "getInvestList": {
                // type "1" the settled holdings, "2" those still being repaid
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("tenders")) {
                    boolean settled = AppApi.s(e, "status").equals("7");
                    if (settled == "1".equals(p.get("type"))) {
                        JsonObject product = AppApi.find(app.data.getAsJsonArray("products"), "id", AppApi.s(e, "borrowid"));
                        JsonObject o = new JsonObject();
                        o.addProperty("self_investrecord_product", AppApi.s(e, "borrowname"));
                        o.addProperty("self_investrecord_time", AppApi.s(product, "times") + "天");
                        o.addProperty("self_investrecord_inum", AppApi.s(e, "money"));
                        o.addProperty("self_investrecord_yearrate", AppApi.s(e, "rate") + "%");
                        o.addProperty("self_investrecord_torecivenum", settled ? "0" : AppApi.s(e, "money"));
                        o.addProperty("repaymentYesinterest", settled ? AppApi.s(e, "got_profit") : "0");
                        list.add(o);
                    }
                }
                return page(list, p.get("page"));
            }
            case "accountLog": {
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("trades")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", TRADE_TYPES.getOrDefault(AppApi.s(e, "type"), AppApi.s(e, "type")));
                    o.addProperty("operate_money", AppApi.s(e, "money"));
                    o.addProperty("total_money", AppApi.s(e, "usablemoney"));
                    o.addProperty("deal_time", AppApi.s(e, "time"));
                    list.add(o);
                }
                return page(list, p.get("page"));
            }
            case "getReward": {
                // status "0" unused, "1" used, "2" expired; "4" all
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("redpacks")) {
                    if ("4".equals(p.get("status")) || AppApi.s(e, "status").equals(p.get("status"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("hbid", AppApi.s(e, "id"));
                        o.addProperty("hbtitle", AppApi.s(e, "description"));
                        o.addProperty("hbnum", AppApi.s(e, "amount"));
                        o.addProperty("hbtime", AppApi.s(e, "createTime"));
                        o.addProperty("hbtype", AppApi.s(e, "type"));
                        o.addProperty("hbdtime", AppApi.s(e, "expireTime"));
                        list.add(o);
                    }
                }
                return page(list, p.get("page"));
            }
            case "getAssetsHeld": {
                // the held principal, the sum due and its interest, each also as a share of all assets
                if (p.containsKey("userId") && !p.get("userId").equals(user.get("id").getAsString())) {
                    return OldAccountApi.fail("no such account");
                }
                JsonObject a = app.account(user);
                double total = a.get("total_assets").getAsDouble();
                double principal = a.get("wait_prinmoney").getAsDouble();
                double interest = a.get("wait_profit").getAsDouble();
                JsonObject o = new JsonObject();
                o.addProperty("assetsHeld", principal);
                o.addProperty("accountPrincipal", principal);
                o.addProperty("accountPrincipalPer", total == 0 ? 0 : principal * 100 / total);
                o.addProperty("collectTotal", principal + interest);
                o.addProperty("collectTotalPer", total == 0 ? 0 : (principal + interest) * 100 / total);
                o.addProperty("accountInterest", interest);
                o.addProperty("accountInterestPer", total == 0 ? 0 : interest * 100 / total);
                JsonArray list = new JsonArray();
                list.add(o);
                JsonObject r = new JsonObject();
                r.add("dataList", list);
                return OldAccountApi.ok(r);
            }
            default:
                return null;
        }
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
}
