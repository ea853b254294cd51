// Stand-in for the app's own server: withdrawal grades, withdrawal orders and their records, pay notices, stage and activity money.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class WithdrawApi {
    /** Order states the app reads: 6 paid, 3 failed (account not verified), 2 under review (a resubmitted order). */
    static final String PAID = "6";
    static final String FAILED = "3";
    static final String REVIEW = "2";
    /** How long a resubmitted order stays under review before it is decided as a new order is. */
    static final long REVIEW_SECONDS = 30;

    private WithdrawApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("WithdrawalController.getWithdrawalList", c -> {
            JsonObject u = c.user();
            int already = ordersOn(u, Api.today());
            JsonObject r = new JsonObject();
            r.addProperty("canWithdrawalNum", Math.max(0, (int) Store.num(c.catalog(), "withdrawalsPerDay") - already));
            r.addProperty("alreadyWithdrawalNum", already);
            r.addProperty("ruleDesc", Store.str(c.catalog(), "withdrawalRuleDesc", ""));
            r.add("withdrawalList", Api.copy(Store.arr(c.catalog(), "withdrawalGrades")));
            return Api.ok(r);
        });
        m.put("WithdrawalController.userWithdrawal", WithdrawApi::withdraw);
        m.put("WithdrawalController.withdrawalBroadcastList", c -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : c.store.section("users").entrySet()) {
                for (JsonElement o : Store.arr(e.getValue().getAsJsonObject(), "withdrawals")) {
                    JsonObject order = o.getAsJsonObject();
                    if (!PAID.equals(Store.str(order, "state", ""))) {
                        continue;
                    }
                    String name = Store.str(e.getValue().getAsJsonObject(), "nickName", "");
                    String masked = name.isEmpty() ? "*" : name.charAt(0) + "**";
                    String money = Store.str(order, "withdrawalMoney", "0");
                    String txt = masked + "提现" + money + "元";
                    JsonObject n = new JsonObject();
                    n.addProperty("txt", txt);
                    n.addProperty("color", "#333333");
                    JsonArray q = new JsonArray();
                    JsonObject ch = new JsonObject();
                    ch.addProperty("txt", money);
                    ch.addProperty("color", "#FF4A4A");
                    ch.addProperty("startIndex", txt.indexOf(money));
                    q.add(ch);
                    n.add("changeQueue", q);
                    list.add(n);
                }
            }
            JsonObject r = new JsonObject();
            r.add("withdrawalBroadcastList", list);
            return Api.ok(r);
        });
        m.put("WithdrawalManager.withdrawalRecordGet", c -> {
            reviewed(c, c.user());
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            JsonArray orders = Store.arr(c.user(), "withdrawals");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                byDay.computeIfAbsent(Store.str(o, "day", ""), k -> new JsonArray()).add(o.deepCopy());
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty(e.getKey(), e.getValue().toString());
                list.add(day);
            }
            JsonObject r = new JsonObject();
            r.add("withdrawalList", list);
            return Api.ok(r);
        });
        m.put("WithdrawalManager.getUserAllApplyDetails", c -> {
            reviewed(c, c.user());
            return Api.ok(Api.copy(Store.arr(c.user(), "withdrawals")));
        });
        m.put("WithdrawalManager.WithdrawalFailOrder", WithdrawApi::resubmit);
        m.put("SumStatisticManager.getPayInfo", c -> {
            reviewed(c, c.user());
            // Orders whose result the app has not been told yet (not those under review); telling marks them.
            JsonArray list = new JsonArray();
            for (JsonElement o : Store.arr(c.user(), "withdrawals")) {
                JsonObject order = o.getAsJsonObject();
                if (!order.has("notified") && !REVIEW.equals(Store.str(order, "state", ""))) {
                    order.addProperty("notified", Api.now());
                    JsonObject copy = order.deepCopy();
                    copy.remove("notified");
                    list.add(copy.toString());
                }
            }
            JsonObject r = new JsonObject();
            r.add("payInfoObjList", list);
            return Api.ok(r);
        });
        m.put("StageWithdrawalController.statgeWithdrawalDataQuery", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("totalMoney", Api.money(stageMoney(c.user())));
            return Api.ok(r);
        });
        m.put("StageWithdrawalController.stageWithdrawalApply", c -> {
            JsonObject u = c.user();
            double money = stageMoney(u);
            if (money <= 0) {
                return Api.fail("10013", "暂无可提现金额");
            }
            Api.add(u, "stageWithdrawn", money);
            order(c, u, money, "stage", Store.str(c.catalog(), "stageWithdrawalName", ""), c.param("payMehtod"));
            return Api.okEmpty();
        });
        m.put("CashWithdrawalManage.activityRewardDetail", c -> {
            JsonObject d = Api.copy(Store.obj(c.catalog(), "activityRewardDetail"));
            int done = 0;
            for (Map.Entry<String, JsonElement> e : Store.obj(c.user(), "landTasks").entrySet()) {
                done += "3".equals(Store.str(e.getValue().getAsJsonObject(), "state", "")) ? 1 : 0;
            }
            d.addProperty("completeTaskCount", String.valueOf(done));
            JsonObject r = new JsonObject();
            r.add("activityRewardDetail", d);
            return Api.ok(r);
        });
    }

    /** Task-wall rewards not yet taken out as a stage withdrawal. */
    private static double stageMoney(JsonObject u) {
        double earned = 0;
        for (Map.Entry<String, JsonElement> e : Store.obj(u, "landTasks").entrySet()) {
            earned += Store.num(e.getValue().getAsJsonObject(), "reward");
        }
        return Math.max(0, earned - Store.num(u, "stageWithdrawn"));
    }

    private static int ordersOn(JsonObject u, String day) {
        int n = 0;
        for (JsonElement o : Store.arr(u, "withdrawals")) {
            n += day.equals(Store.str(o.getAsJsonObject(), "day", "")) ? 1 : 0;
        }
        return n;
    }

    private static Api.Reply withdraw(Api.Call c) {
        JsonObject u = c.user();
        JsonObject grade = null;
        for (JsonElement e : Store.arr(c.catalog(), "withdrawalGrades")) {
            if (Store.str(e.getAsJsonObject(), "objKey", "").equals(c.param("objKey"))) {
                grade = e.getAsJsonObject();
            }
        }
        if (grade == null) {
            return Api.fail("10014", "该提现金额不存在");
        }
        double amount = Store.num(grade, "amount");
        if (ordersOn(u, Api.today()) >= Store.num(c.catalog(), "withdrawalsPerDay")) {
            return Api.fail("10015", "今日提现次数已用完");
        }
        if (Store.num(u, "balance") < amount) {
            return Api.fail("10016", "余额不足，无法提现");
        }
        Api.add(u, "balance", -(amount));
        order(c, u, amount, Store.str(grade, "grade", ""), Store.str(grade, "taskName", ""), c.param("payMehtod"));
        JsonObject r = new JsonObject();
        r.addProperty("balance", Api.money(Store.num(u, "balance")));
        r.addProperty("adIncomeLevel", AccountApi.adIncomeLevel(c, u));
        return Api.ok(r);
    }

    /** The failed order of withdrawalKey (which kept its money) goes back to review on the chosen platform, under its new apply day; the reply carries it. */
    private static Api.Reply resubmit(Api.Call c) {
        JsonObject u = c.user();
        JsonObject o = null;
        for (JsonElement e : Store.arr(u, "withdrawals")) {
            if (c.param("withdrawalKey").equals(Store.str(e.getAsJsonObject(), "objKey", ""))
                    && FAILED.equals(Store.str(e.getAsJsonObject(), "state", ""))) {
                o = e.getAsJsonObject();
            }
        }
        if (o == null) {
            return Api.fail("10017", "没有可重新提交的提现订单");
        }
        o.addProperty("paymentPlatform", c.param("paymentPlatform"));
        o.addProperty("day", Api.today());
        o.addProperty("state", REVIEW);
        o.addProperty("examineState", "0");
        o.addProperty("examineRemarks", "");
        o.addProperty("withdrawalApplyTime", Api.now());
        o.addProperty("examineTime", 0);
        o.remove("notified");
        JsonArray r = new JsonArray();
        r.add(o.deepCopy());
        return Api.ok(r);
    }

    /** Orders under review whose review time is over are decided. */
    private static void reviewed(Api.Call c, JsonObject u) {
        for (JsonElement o : Store.arr(u, "withdrawals")) {
            JsonObject order = o.getAsJsonObject();
            if (REVIEW.equals(Store.str(order, "state", "")) && Store.num(order, "withdrawalApplyTime") + REVIEW_SECONDS <= Api.now()) {
                decide(c, u, order);
            }
        }
    }

    /** A withdrawal order (named for the record by name), decided at once. */
    private static void order(Api.Call c, JsonObject u, double amount, String what, String name, String platform) {
        JsonArray orders = Store.arr(u, "withdrawals");
        long now = Api.now();
        JsonObject o = new JsonObject();
        String id = Store.str(u, "userId", "") + "_" + (orders.size() + 1);
        o.addProperty("objKey", id);
        o.addProperty("userId", Store.str(u, "userId", ""));
        o.addProperty("day", new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)));
        o.addProperty("withdrawalMoney", Api.money(amount));
        o.addProperty("spendGold", Api.money(amount));
        o.addProperty("paymentPlatform", platform.isEmpty() ? "weChat" : platform);
        o.addProperty("orderNumber", id);
        o.addProperty("costDesc", what);
        o.addProperty("taskName", name);
        o.addProperty("withdrawalApplyTime", now);
        o.addProperty("isLargeCashWithdrawal", "0");
        orders.add(o);
        decide(c, u, o);
    }

    /** An order's review: paid when the user has a verified account, failed otherwise (the order keeps its money for a resubmission). */
    private static void decide(Api.Call c, JsonObject u, JsonObject o) {
        boolean verified = "1".equals(Store.str(u, "isRealName", "0"))
                && ("yes".equals(Store.str(u, "isBindWeChat", "no")) || u.has("alipay"));
        long now = Api.now();
        String id = Store.str(o, "objKey", "");
        o.addProperty("state", verified ? PAID : FAILED);
        o.addProperty("examineState", verified ? "1" : "2");
        o.addProperty("examineRemarks", verified ? "" : Store.str(Store.obj(c.catalog(), "paymentCheck"), "noPassNoticeText", ""));
        o.addProperty("serialNumber", verified ? Codec.md5Hex(id.getBytes()).substring(0, 16) : "");
        o.addProperty("examineTime", now);
        o.addProperty("paymentTime", verified ? now : 0);
    }
}
