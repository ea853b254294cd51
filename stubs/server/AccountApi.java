// Stand-in for the app's own server: users, login, package and media settings, account bindings, device and behaviour uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("AnswerController.answerLogon", AccountApi::login);
        m.put("AnswerController.answerTokenCheck", AccountApi::tokenCheck);
        m.put("AnswerController.weChatBind", c -> {
            JsonObject u = c.user();
            u.addProperty("isBindWeChat", "yes");
            u.addProperty("weChatCode", c.param("weChatCode"));
            return Api.ok(loginData(c, u));
        });
        m.put("RedPagController.weChatBindByRedPag", c -> {
            JsonObject u = c.user();
            u.addProperty("isBindWeChat", "yes");
            return Api.okEmpty();
        });
        m.put("AnswerController.bindAlipay", c -> {
            Store.obj(c.user(), "alipay").add("params", c.params.deepCopy());
            return Api.okEmpty();
        });
        m.put("AnswerController.getVersionType", c -> {
            JsonObject p = packageInfo(c);
            JsonObject r = new JsonObject();
            r.addProperty("versionType", Store.str(p, "versionType", "ordinary"));
            r.addProperty("channelId", Store.str(p, "channelId", c.head("channelId")));
            return Api.ok(r);
        });
        m.put("PackageDataController.getWrapData", c -> Api.ok(packageInfo(c)));
        m.put("UserDataController.getUserData", AccountApi::userData);
        m.put("UserDataController.adIncomeEscalation", c -> {
            JsonObject u = c.user();
            Api.add(u, "adIncome", Store.num(c.params, "ecpm") / 1000);
            Api.add(u, "adViews", 1);
            JsonObject r = new JsonObject();
            r.addProperty("adIncomeLevel", adIncomeLevel(c, u));
            return Api.ok(r);
        });
        m.put("UserDataController.isNeedSeeAd", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("state", needSeeAd(c, c.user()) ? "see" : "notSee");
            return Api.ok(r);
        });
        m.put("UserManage.getServerTime", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("servertime", String.valueOf(Api.now()));
            return Api.ok(r);
        });
        m.put("UserManage.cancelOutApply", c -> {
            c.user().addProperty("cancelOutApplyTime", Api.now());
            return Api.okEmpty();
        });
        m.put("PlatformPushController.sendPlatformPushBehavior", AccountApi::record);
        m.put("PlatformPushController.noUserAdViewBehavior", AccountApi::record);
        m.put("TaskUseCountManageController.taskUseCout", AccountApi::record);
        m.put("AppTaskController.userBehaviorReport", AccountApi::record);
        m.put("TaskQualityController.taskQualityBehavior", AccountApi::record);
        m.put("AndroidSDKController.submitToBasicInfo", c -> device(c, "basicInfo"));
        m.put("AndroidSDKController.submitToSystemInfo", c -> device(c, "systemInfo"));
        m.put("AndroidSDKController.submitToSoftwareInfo", c -> device(c, "softwareInfo"));
        m.put("QueryDeviceIsSoftwareController.queryDeviceIsSoftware", c -> {
            // errCode 10000 lets the task go on; any other code means the device had the app before
            // (the package is named in one of the device's software uploads).
            JsonObject dev = Store.obj(c.store.section("devices"), c.device());
            String pkg = c.param("packageName");
            boolean had = !pkg.isEmpty() && dev.has("softwareInfo") && dev.get("softwareInfo").toString().contains(pkg);
            return had ? Api.fail("10010", "您已安装过该应用，换个任务试试吧") : Api.okEmpty();
        });
        m.put("BasicController.mediaVerif", c -> {
            JsonObject media = Store.obj(c.catalog(), "media");
            JsonObject u = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("token", Store.str(u, "token", ""));
            r.addProperty("virtualCurrencyName", Store.str(media, "virtualCurrencyName", ""));
            r.addProperty("virtualCurrencyRatio", Store.str(media, "virtualCurrencyRatio", "1"));
            r.addProperty("packageName", Store.str(media, "packageName", ""));
            return Api.ok(r);
        });
        m.put("FlexibleEmploymentController.getFlexibleEmploymentPreviewUrl", c -> {
            JsonObject r = new JsonObject();
            r.add("data", Api.copy(Store.obj(c.catalog(), "flexibleEmployment")));
            return Api.ok(r);
        });
        m.put("FlexibleEmploymentController.flexibleEmploymentUserSign", c -> {
            JsonObject u = c.user();
            u.add("realName", c.params.deepCopy());
            u.addProperty("isRealName", "1");
            JsonObject r = new JsonObject();
            r.addProperty("code", "1");
            r.addProperty("message", "");
            return Api.ok(r);
        });
        m.put("UserWithdrawController.payMsgVerify", AccountApi::payMsgVerify);
    }

    static JsonObject packageInfo(Api.Call c) {
        JsonObject p = Api.copy(Store.obj(c.catalog(), "package"));
        if (!p.has("channelId")) {
            p.addProperty("channelId", c.head("channelId"));
        }
        return p;
    }

    static JsonObject loginData(Api.Call c, JsonObject u) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"userId", "registerTime", "nickName", "userAvatar", "birthday", "sex", "lastSdkUid"}) {
            r.addProperty(k, Store.str(u, k, ""));
        }
        r.addProperty("lastLoginToken", Store.str(u, "token", ""));
        r.addProperty("versionType", Store.str(packageInfo(c), "versionType", "ordinary"));
        r.addProperty("isRealName", Store.str(u, "isRealName", "0"));
        r.addProperty("isBindWeChat", Store.str(u, "isBindWeChat", "no"));
        r.addProperty("userExtendAttr", Store.str(u, "userExtendAttr", ""));
        return r;
    }

    private static Api.Reply login(Api.Call c) {
        JsonObject u = c.user();
        u.addProperty("lastLoginTime", Api.now());
        return Api.ok(loginData(c, u));
    }

    private static Api.Reply tokenCheck(Api.Call c) {
        String token = c.head("token");
        JsonObject u = c.user();
        if (token.isEmpty() || !token.equals(Store.str(u, "token", ""))) {
            return Api.fail("10001", "登录已失效，请重新登录");
        }
        u.addProperty("lastLoginTime", Api.now());
        return Api.ok(loginData(c, u));
    }

    static Api.Reply userData(Api.Call c) {
        JsonObject u = c.user();
        JsonObject d = new JsonObject();
        d.addProperty("userId", Store.str(u, "userId", ""));
        d.addProperty("userName", Store.str(u, "nickName", ""));
        d.addProperty("userIcon", Store.str(u, "userAvatar", ""));
        d.addProperty("correctQuestionQuantity", (long) Store.num(u, "correctQuestionQuantity"));
        d.addProperty("currentQuestionBankNum", Store.str(u, "currentQuestionBankNum", "1"));
        d.addProperty("balance", Store.num(u, "balance"));
        d.addProperty("totalMakeMoney", Store.num(u, "totalMakeMoney"));
        d.addProperty("state", needSeeAd(c, u) ? "see" : "notSee");
        d.addProperty("adIncome", Api.money(Store.num(u, "adIncome")));
        d.addProperty("adIncomeLevel", adIncomeLevel(c, u));
        JsonObject r = new JsonObject();
        r.addProperty("state", Store.str(u, "cancelOutApplyTime", "").isEmpty() ? "normal" : "cancelOut");
        r.add("userData", d);
        r.add("withdrawalDes", withdrawalDes(c, u));
        return Api.ok(r);
    }

    /** The notice line over the balance: how much is left to reach the smallest withdrawal grade. */
    static JsonObject withdrawalDes(Api.Call c, JsonObject u) {
        double min = Double.MAX_VALUE;
        for (com.google.gson.JsonElement g : Store.arr(c.catalog(), "withdrawalGrades")) {
            min = Math.min(min, Store.num(g.getAsJsonObject(), "amount"));
        }
        double balance = Store.num(u, "balance");
        String left = min == Double.MAX_VALUE ? "0" : Api.money(Math.max(0, min - balance));
        String txt = "0".equals(left) || "0.00".equals(left) ? "可以提现了" : "再赚" + left + "即可提现";
        JsonObject des = new JsonObject();
        des.addProperty("txt", txt);
        des.addProperty("color", "#333333");
        JsonArray q = new JsonArray();
        int at = txt.indexOf(left);
        if (at >= 0 && !txt.startsWith("可以")) {
            JsonObject ch = new JsonObject();
            ch.addProperty("txt", left);
            ch.addProperty("color", "#FF4A4A");
            ch.addProperty("startIndex", at);
            q.add(ch);
        }
        des.add("changeQueue", q);
        return des;
    }

    /** The level index of the user's ad income within the catalog's ascending "adIncomeLevels". */
    static String adIncomeLevel(Api.Call c, JsonObject u) {
        double income = Store.num(u, "adIncome");
        int level = 0;
        for (com.google.gson.JsonElement e : Store.arr(c.catalog(), "adIncomeLevels")) {
            if (income >= e.getAsDouble()) {
                level++;
            }
        }
        return String.valueOf(level);
    }

    /** A video is due after every "adEveryAnswers" answers (catalog), counted from the user's answers. */
    static boolean needSeeAd(Api.Call c, JsonObject u) {
        long every = (long) Store.num(c.catalog(), "adEveryAnswers");
        long answers = (long) Store.num(u, "answerCount");
        return every > 0 && answers > 0 && answers % every == 0;
    }

    static Api.Reply record(Api.Call c) {
        JsonObject e = new JsonObject();
        e.addProperty("time", Api.now());
        e.addProperty("objkey", c.head("objkey"));
        e.addProperty("msgkey", c.head("msgkey"));
        e.addProperty("uid", c.head("uid"));
        e.addProperty("device", c.device());
        e.add("params", c.params.deepCopy());
        Store.arr(c.store.root, "events").add(e);
        return Api.okEmpty();
    }

    private static Api.Reply device(Api.Call c, String part) {
        JsonObject dev = Store.obj(c.store.section("devices"), c.device());
        dev.add(part, c.params.deepCopy());
        dev.addProperty(part + "Time", Api.now());
        return Api.okEmpty();
    }

    /** Pay-account check: passes when the user is real-name signed and has bound the account of the asked type (else of either). */
    private static Api.Reply payMsgVerify(Api.Call c) {
        JsonObject u = c.user();
        JsonObject cfg = Store.obj(c.catalog(), "paymentCheck");
        boolean realName = "1".equals(Store.str(u, "isRealName", "0"));
        boolean wx = "yes".equals(Store.str(u, "isBindWeChat", "no"));
        boolean ali = u.has("alipay");
        String type = c.param("type");
        boolean alipay = type.isEmpty() ? ali : type.equals("alipay");
        boolean bound = type.isEmpty() ? ali || wx : alipay ? ali : wx;
        JsonArray list = new JsonArray();
        list.add(check("idNumber", realName, cfg));
        list.add(check(alipay ? "alipayAccount" : "wechatAccount", bound, cfg));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"popIcon", "popTitle", "bottomBtnDesc", "noPassNoticeText"}) {
            d.addProperty(k, Store.str(cfg, k, ""));
        }
        d.addProperty("isPass", String.valueOf(realName && bound));
        d.add("paymentInfoCheckObjList", list);
        JsonObject r = new JsonObject();
        r.add("paymentInfoCheckData", d);
        return Api.ok(r);
    }

    private static JsonObject check(String type, boolean pass, JsonObject cfg) {
        JsonObject o = new JsonObject();
        o.addProperty("accountInfoType", type);
        o.addProperty("accountInfo", Store.str(Store.obj(cfg, "accountInfo"), type, type));
        o.addProperty("isPass", String.valueOf(pass));
        o.addProperty("errorInfoDesc", pass ? "" : Store.str(cfg, "noPassNoticeText", ""));
        o.addProperty("toChangeBtnDesc", Store.str(cfg, "toChangeBtnDesc", ""));
        o.addProperty("stateUrl", "");
        o.addProperty("accountIconUrl", "");
        return o;
    }
}
