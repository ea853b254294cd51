// Stand-in for the app's own server: the 7-day sign-in group, its days, tasks, extra money and lucky bags.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class SignInApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private SignInApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("SignInFactoryController.getSignInGroupObj", SignInApi::group);
        m.put("SignInFactoryController.getDaySignInObj", SignInApi::dayPopup);
        m.put("SignInFactoryController.applyForSignIn", SignInApi::apply);
        m.put("SignInFactoryController.getSignInTaskResult", c -> {
            JsonArray done = TaskApi.finishedToday(c.user());
            JsonArray tasks = new JsonArray();
            double money = 0;
            for (JsonElement e : done) {
                JsonObject t = e.getAsJsonObject();
                money += Store.num(Store.obj(t, "dayReward"), Api.today());
                JsonObject o = new JsonObject();
                o.addProperty("callBackObjKey", Store.str(t, "objKey", ""));
                o.addProperty("taskIcon", Store.str(t, "taskIcon", ""));
                o.addProperty("taskName", Store.str(t, "taskName", Store.str(t, "taskKey", "")));
                tasks.add(o);
            }
            JsonObject r = new JsonObject();
            // 今日签到金额: the money today's tasks paid today
            r.addProperty("totalAmount", Api.money(money));
            r.add("signInTaskData", tasks);
            return Api.ok(r);
        });
        m.put("SignInFactoryController.getTaskNumPool", c -> {
            JsonArray done = TaskApi.finishedToday(c.user());
            JsonObject r = new JsonObject();
            r.addProperty("goldMedalTaskNum", String.valueOf(done.size()));
            r.addProperty("totalAmount", done.size());
            JsonObject last = done.size() == 0 ? new JsonObject() : done.get(done.size() - 1).getAsJsonObject();
            r.addProperty("taskIcon", Store.str(last, "taskIcon", ""));
            r.addProperty("taskName", Store.str(last, "taskName", Store.str(last, "taskKey", "")));
            return Api.ok(r);
        });
        m.put("SignInFactoryController.signExtraMoenyRequestV2", c -> {
            // enlarges the red packet of a day not yet signed, once; signing that day in pays it with the day's extra money
            JsonObject s = state(c);
            String days = c.param("days");
            JsonObject enlarged = Store.obj(s, "enlarged");
            if (!days.matches("[1-9][0-9]*") || Integer.parseInt(days) > Store.arr(cfg(c), "days").size()
                    || Store.obj(s, "signed").has(days) || enlarged.has(days)) {
                return Api.fail("10007", "该红包无法变大");
            }
            double money = Store.num(cfg(c), "enlargeMoney");
            enlarged.addProperty(days, money);
            JsonObject r = new JsonObject();
            r.addProperty("days", days);
            r.addProperty("extraMoney", Api.money(money));
            return Api.ok(r);
        });
        m.put("SignInFactoryController.gainSignExtraMoenyDetail", c -> {
            JsonObject s = state(c);
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            // one entry a day: its extra money (the day's tier plus what enlarging added) and how often it was enlarged
            for (int i = 1; i <= Store.arr(cfg(c), "days").size(); i++) {
                JsonObject o = new JsonObject();
                String days = String.valueOf(i);
                o.addProperty("objKey", Store.str(s, "objKey", "") + "_" + days);
                o.addProperty("userId", Store.str(u, "userId", ""));
                o.addProperty("days", days);
                o.addProperty("extraMoney", Api.money(extraMoney(c, s, days)));
                o.addProperty("extraCount", Store.obj(s, "enlarged").has(days) ? "1" : "0");
                list.add(o);
            }
            JsonObject r = head(c, s);
            r.add("signExtraMonryObjList", list);
            return Api.ok(r);
        });
        m.put("SignInBzManage.gainRewardLuckBag", c -> {
            JsonObject u = c.user();
            JsonObject bag = Store.obj(cfg(c), "luckyBag");
            JsonObject got = Store.obj(u, "luckyBags");
            boolean pass = !got.has(Api.today());
            double gold = pass ? Store.num(bag, "gold") : 0;
            if (pass) {
                got.addProperty(Api.today(), gold);
                Api.add(u, "balance", gold);
                Api.add(u, "totalMakeMoney", gold);
            }
            JsonObject r = new JsonObject();
            // gold coins, as the app counts them: 10000 coins are 1 yuan (BzSystemTool.goldCoinsToMoeny)
            r.addProperty("rewardGold", String.valueOf(Math.round(gold * 10000)));
            r.addProperty("luckyBagGold", String.valueOf(Math.round(Store.num(bag, "gold") * 10000)));
            r.addProperty("isPass", pass ? "1" : "0");
            r.addProperty("monitorTips", pass ? "" : Store.str(bag, "usedTips", ""));
            return Api.ok(r);
        });
    }

    static JsonObject cfg(Api.Call c) {
        return Store.obj(c.catalog(), "signIn");
    }

    /** The user's current group; a new one starts today when there is none or the last one has ended. */
    private static JsonObject state(Api.Call c) {
        JsonObject u = c.user();
        JsonObject s = Store.obj(u, "signIn");
        int len = Store.arr(cfg(c), "days").size();
        String start = Store.str(s, "startDate", "");
        if (start.isEmpty() || LocalDate.parse(start, DAY).plusDays(Math.max(len, 1)).isBefore(LocalDate.now().plusDays(1))) {
            s.addProperty("objKey", Store.str(u, "userId", "") + "_" + Api.today());
            s.addProperty("startDate", Api.today());
            s.add("signed", new JsonObject());
        }
        return s;
    }

    private static int signedDays(JsonObject s) {
        return Store.obj(s, "signed").size();
    }

    /** The day's extra money: its tier in the config (exact day) plus what enlarging its red packet added. */
    private static double extraMoney(Api.Call c, JsonObject s, String days) {
        double money = Store.num(Store.obj(s, "enlarged"), days);
        for (JsonElement e : Store.arr(cfg(c), "extraMoney")) {
            if (days.equals(Store.str(e.getAsJsonObject(), "days", ""))) {
                money += Store.num(e.getAsJsonObject(), "money");
            }
        }
        return money;
    }

    private static JsonObject head(Api.Call c, JsonObject s) {
        JsonArray days = Store.arr(cfg(c), "days");
        LocalDate start = LocalDate.parse(Store.str(s, "startDate", Api.today()), DAY);
        JsonObject r = new JsonObject();
        r.addProperty("objKey", Store.str(s, "objKey", ""));
        r.addProperty("userId", Store.str(c.user(), "userId", ""));
        r.addProperty("startDate", start.format(DAY));
        r.addProperty("endDate", start.plusDays(Math.max(days.size(), 1) - 1).format(DAY));
        return r;
    }

    private static JsonObject day(Api.Call c, JsonObject s, int index) {
        JsonObject d = Store.arr(cfg(c), "days").get(index).getAsJsonObject();
        JsonObject signed = Store.obj(s, "signed");
        String n = String.valueOf(index + 1);
        LocalDate start = LocalDate.parse(Store.str(s, "startDate", Api.today()), DAY);
        JsonObject o = new JsonObject();
        o.addProperty("objKey", Store.str(s, "objKey", "") + "_" + n);
        o.addProperty("userId", Store.str(c.user(), "userId", ""));
        o.addProperty("SignInGroupObjKey", Store.str(s, "objKey", ""));
        o.addProperty("SignInConfigKey", Store.str(d, "configKey", "day" + n));
        o.addProperty("days", n);
        o.addProperty("date", start.plusDays(index).format(DAY));
        o.addProperty("isSignInCompleted", signed.has(n));
        o.addProperty("completedType", signed.has(n) ? Store.str(signed.getAsJsonObject(n), "type", "") : "");
        o.addProperty("signInRewardAmount", Store.str(d, "amount", "0"));
        o.addProperty("signInRewardType", Store.str(d, "rewardType", ""));
        o.addProperty("useVideoNum", (int) Store.num(d, "useVideoNum"));
        o.addProperty("viewAdCode", Store.str(d, "viewAdCode", ""));
        o.addProperty("taskNum", (int) Store.num(d, "taskNum"));
        // the day's texts, else the group's
        for (String k : new String[]{"thisRuleDes", "dailyRuleDes", "perfectTipsDes", "receiveDes", "titleDes1", "titleDes2",
                "titleDes3", "titleDes4"}) {
            o.addProperty(k, Store.str(d, k, Store.str(cfg(c), k, "")));
        }
        o.addProperty("isFirstSignIn", signed.size() == 0 ? "1" : "0");
        return o;
    }

    private static Api.Reply group(Api.Call c) {
        JsonObject s = state(c);
        JsonObject cfg = cfg(c);
        JsonObject r = head(c, s);
        JsonArray list = new JsonArray();
        StringBuilder queue = new StringBuilder();
        for (int i = 0; i < Store.arr(cfg, "days").size(); i++) {
            JsonObject d = day(c, s, i);
            list.add(d);
            queue.append(i == 0 ? "" : ",").append(Store.str(d, "objKey", ""));
        }
        r.addProperty("objKeyQueue", queue.toString());
        r.addProperty("signInCenterRule", Store.str(cfg, "signInCenterRule", ""));
        r.addProperty("signInCenterDayDes", "已签到" + signedDays(s) + "天");
        double total = 0;
        for (Map.Entry<String, JsonElement> e : Store.obj(s, "signed").entrySet()) {
            total += Store.num(e.getValue().getAsJsonObject(), "amount");
        }
        r.addProperty("signInCenterMoneyDes", "已领" + Api.money(total) + "元");
        r.add("signInList", list);
        return Api.ok(r);
    }

    /** Today's day of the group (1-based), or 0 when today is outside it. */
    private static int todayIndex(JsonObject s) {
        LocalDate start = LocalDate.parse(Store.str(s, "startDate", Api.today()), DAY);
        return (int) (LocalDate.now().toEpochDay() - start.toEpochDay()) + 1;
    }

    private static Api.Reply dayPopup(Api.Call c) {
        JsonObject s = state(c);
        JsonArray days = Store.arr(cfg(c), "days");
        int n = todayIndex(s);
        JsonObject d = n >= 1 && n <= days.size() ? day(c, s, n - 1) : new JsonObject();
        boolean done = Boolean.parseBoolean(Store.str(d, "isSignInCompleted", "false"));
        JsonObject pop = Store.obj(cfg(c), "popup");
        JsonObject p = new JsonObject();
        p.addProperty("titleDes", Store.str(pop, done ? "titleDone" : "title", ""));
        p.addProperty("moneyDes", Store.str(d, "signInRewardAmount", "0"));
        // the text shown under the money: the popup's description of the day's reward type
        p.addProperty("rewardTypeDes", Store.str(Store.obj(pop, "rewardTypeDes"), Store.str(d, "signInRewardType", ""), ""));
        p.addProperty("btnDes", Store.str(pop, done ? "btnDone" : "btn", ""));
        p.addProperty("closeBtnIsShow", true);
        p.addProperty("isCanClose", true);
        p.addProperty("guideCanCloseTips", Store.str(pop, "guideCanCloseTips", ""));
        JsonObject r = new JsonObject();
        r.add("popupInfo", p);
        return Api.ok(r);
    }

    /** Signs in the day named by signInObjKey: it must be today, not yet signed, and its tasks done. */
    private static Api.Reply apply(Api.Call c) {
        JsonObject s = state(c);
        String key = c.param("signInObjKey");
        String prefix = Store.str(s, "objKey", "") + "_";
        if (!key.startsWith(prefix)) {
            return Api.fail("10003", "该天不在本轮签到中");
        }
        int n = Integer.parseInt(key.substring(prefix.length()));
        JsonArray days = Store.arr(cfg(c), "days");
        if (n < 1 || n > days.size() || n != todayIndex(s)) {
            return Api.fail("10004", "今日不可签到该天");
        }
        JsonObject signed = Store.obj(s, "signed");
        if (signed.has(String.valueOf(n))) {
            return Api.fail("10005", "今日已签到");
        }
        JsonObject d = days.get(n - 1).getAsJsonObject();
        if (TaskApi.finishedToday(c.user()).size() < Store.num(d, "taskNum")) {
            return Api.fail("10006", "今日任务未完成");
        }
        double amount = Store.num(d, "amount") + extraMoney(c, s, String.valueOf(n));
        JsonObject rec = new JsonObject();
        rec.addProperty("date", Api.today());
        rec.addProperty("amount", amount);
        rec.addProperty("type", c.param("payMehtod"));
        signed.add(String.valueOf(n), rec);
        JsonObject u = c.user();
        Api.add(u, "balance", amount);
        Api.add(u, "totalMakeMoney", amount);
        return Api.okEmpty();
    }
}
