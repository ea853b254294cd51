// Stand-in for the app's own server: the business request envelope, the handler table and the user lookup.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class Api {
    /** One business request: the opened envelope, its {@code content} parameters and the stored data. */
    static final class Call {
        final JsonObject req;
        final JsonObject params;
        final Store store;
        /** http://host:port of this server as the caller reached it. */
        final String base;

        Call(JsonObject req, Store store, String base) {
            this.req = req;
            this.base = base;
            JsonElement c = req.get("content");
            this.params = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
            this.store = store;
        }

        String param(String name) {
            return Store.str(params, name, "");
        }

        String head(String name) {
            return Store.str(req, name, "");
        }

        JsonObject catalog() {
            return store.section("catalog");
        }

        /** The caller: by uid, then by token, then by device; a new user is made for an unknown device. */
        JsonObject user() {
            JsonObject users = store.section("users");
            String uid = head("uid");
            if (!uid.isEmpty() && users.has(uid)) {
                return users.getAsJsonObject(uid);
            }
            String token = head("token");
            String device = device();
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (!token.isEmpty() && token.equals(Store.str(u, "token", ""))) {
                    return u;
                }
            }
            for (Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (!device.isEmpty() && device.equals(Store.str(u, "device", ""))) {
                    return u;
                }
            }
            JsonObject meta = store.section("meta");
            long next = (long) Store.num(meta, "nextUserId");
            if (next <= 0) {
                next = 100001;
            }
            meta.addProperty("nextUserId", next + 1);
            String id = String.valueOf(next);
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("device", device);
            u.addProperty("token", Codec.md5Hex((id + ":" + System.nanoTime()).getBytes()));
            u.addProperty("registerTime", System.currentTimeMillis() / 1000);
            u.addProperty("nickName", "用户" + id);
            u.addProperty("lastSdkUid", id); // the user's id in the task SDK, given at login
            u.addProperty("balance", 0);
            u.addProperty("totalMakeMoney", 0);
            u.addProperty("correctQuestionQuantity", 0);
            users.add(id, u);
            return u;
        }

        String device() {
            for (String k : new String[]{"androidId", "oaid", "imei", "softSeries", "deviceId"}) {
                String v = head(k);
                if (!v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }
    }

    /** The reply ReturnAgreement reads: {errCode, errMsg, content}. */
    static final class Reply {
        final String errCode;
        final String errMsg;
        final JsonObject content;

        Reply(String errCode, String errMsg, JsonObject content) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.content = content;
        }

        String toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("errCode", errCode);
            o.addProperty("errMsg", errMsg);
            o.add("content", content);
            return o.toString();
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    static final String OK = "10000";
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        AccountApi.register(HANDLERS);
        AnswerApi.register(HANDLERS);
        TaskApi.register(HANDLERS);
        SignInApi.register(HANDLERS);
        WithdrawApi.register(HANDLERS);
    }

    private Api() {
    }

    /** {"returnData": data} — the models read content.returnData as JSON text. */
    static Reply ok(JsonElement returnData) {
        JsonObject c = new JsonObject();
        c.add("returnData", returnData);
        return new Reply(OK, "", c);
    }

    static Reply okEmpty() {
        return new Reply(OK, "", new JsonObject());
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, new JsonObject());
    }

    static Reply handle(String requestJson, Store store, String base) {
        JsonObject req = JsonParser.parseString(requestJson).getAsJsonObject();
        String key = Store.str(req, "objkey", "") + "." + Store.str(req, "msgkey", "");
        Handler h = HANDLERS.get(key);
        if (h == null) {
            return fail("10404", "请求不存在：" + key);
        }
        synchronized (store) {
            Reply r;
            try {
                r = h.handle(new Call(req, store, base));
            } catch (RuntimeException e) {
                // A request whose parameters the handler cannot read gets an error reply the app can open.
                return fail("10500", "请求参数错误：" + e);
            }
            store.save();
            return r;
        }
    }

    static boolean serves(String key) {
        return HANDLERS.containsKey(key);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    static JsonArray copy(JsonArray a) {
        return a == null ? new JsonArray() : a.deepCopy();
    }

    /** Adds to a stored amount, kept to the cent. */
    static void add(JsonObject o, String field, double delta) {
        o.addProperty(field, Math.round((Store.num(o, field) + delta) * 100) / 100.0);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
