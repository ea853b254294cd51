// Stand-in for the app's own server: task-wall tasks (start, finish, cancel, progress, played records, checks, locks) and answer tasks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;

final class TaskApi {
    /** The three task controllers of the task-wall SDK and the objectTypeKey family each one keeps. */
    private static final String[] CONTROLLERS = {"TaskController", "AppTaskController", "GameTaskController"};

    private TaskApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        for (String ctl : CONTROLLERS) {
            m.put(ctl + ".applySatrtTask", c -> start(c, ctl));
            m.put(ctl + ".applyFinishTask", c -> finish(c, ctl));
            m.put(ctl + ".applyCancelTask", c -> cancel(c, ctl));
            m.put(ctl + ".getProgressTask", c -> {
                JsonArray list = new JsonArray();
                for (JsonObject t : records(c.user(), ctl)) {
                    list.add(progressItem(c, t));
                }
                JsonObject r = new JsonObject();
                r.add("progressTaskList", list);
                return Api.ok(r);
            });
            m.put(ctl + ".playedRecords", c -> {
                JsonArray list = new JsonArray();
                for (JsonObject t : records(c.user(), ctl)) {
                    if (Store.arr(t, "orders").size() > 0) {
                        list.add(stage(c, t));
                    }
                }
                JsonObject r = new JsonObject();
                r.add("playedRecordsList", list);
                return Api.ok(r);
            });
            m.put(ctl + ".getTaskExecuteDetails", c -> {
                JsonObject t = vendorReports(c, Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c)));
                return Api.ok(t == null ? stage(c, blank(c, ctl)) : stage(c, t));
            });
        }
        m.put("TaskController.applyRetryFinishTask", c -> {
            // The order whose audit failed (orderStatus "1") is submitted again in its place.
            JsonObject t = Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c));
            JsonArray orders = t == null ? new JsonArray() : Store.arr(t, "orders");
            if (orders.size() > 0 && "1".equals(Store.str(orders.get(orders.size() - 1).getAsJsonObject(), "orderStatus", ""))) {
                orders.remove(orders.size() - 1);
                t.addProperty("state", "1");
            }
            return finish(c, "TaskController");
        });
        for (String ctl : new String[]{"AppTaskController", "GameTaskController"}) {
            m.put(ctl + ".getDownloadUrl", c -> {
                JsonObject r = new JsonObject();
                // A file name of the data's "files" section is served from this server.
                String url = Store.str(Store.obj(c.catalog(), "downloadUrls"), c.param("taskKey"), "");
                r.addProperty("downloadUrl", url.isEmpty() || url.contains("://") ? url : c.base + "/" + url);
                return Api.ok(r);
            });
            m.put(ctl + ".rewardProgressDetail", TaskApi::awardResult);
        }
        m.put("GameTaskController.getActivityDetail", c -> {
            JsonObject r = new JsonObject();
            r.add("activityList", Api.copy(Store.arr(Store.obj(c.catalog(), "gameActivities"), c.param("taskKey"))));
            return Api.ok(r);
        });
        for (String check : new String[]{"checkTaskDoStatus", "checkTaskStatus", "checkTaskInTimeStatus", "checkTaskFilterStatus",
                "checkTaskBaoZangStatus"}) {
            m.put("AppTaskController." + check, TaskApi::check);
        }
        m.put("AppTaskController.gainPhaseReward", c -> {
            JsonObject t = Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c));
            JsonObject r = new JsonObject();
            r.addProperty("rewardMoney", Api.money(t == null ? 0 : Store.num(t, "reward")));
            return Api.ok(r);
        });
        m.put("AppTaskController.gainTaskGuidePushData", c -> push(c, "taskGuidePushDataList"));
        m.put("AppTaskController.gainBaoZangPushData", c -> push(c, "baoZangPushDataList"));
        m.put("AppTaskController.gainTaskPushData", c -> push(c, "auditPushDataList", "gamePushDataList"));
        m.put("TaskController.gainTaskStepList", c -> Api.ok(Api.copy(Store.obj(c.catalog(), "taskStepList"))));
        m.put("TaskController.gainControllerTaskData", c -> {
            JsonObject r = new JsonObject();
            r.add("controlDataManage", Api.copy(Store.obj(c.catalog(), "controlDataManage")));
            return Api.ok(r);
        });
        m.put("TaskController.completeTaskVerify", AccountApi::record);
        // 10010 asks the app for the real-person certification first.
        m.put("TaskController.standingRealNameSelect", c -> "1".equals(Store.str(c.user(), "isRealName", "0"))
                ? Api.okEmpty() : Api.fail("10010", "请先完成实名认证"));
        m.put("AggVendorDataManage.gainTaskDataV2", c -> Api.ok(aggTasks(c)));
        m.put("AggVendorDataManage.requestAggTaskData", c -> Api.ok(aggTasks(c)));
        m.put("AggVendorDataManage.gainTaskDetailData", c -> {
            JsonObject r = new JsonObject();
            r.add("taskDetailData", Api.copy(Store.obj(Store.obj(c.catalog(), "aggTaskDetails"), c.param("taskKey"))));
            return Api.ok(r);
        });
        m.put("TaskPhaseListenController.applyListen", c -> {
            Store.obj(c.user(), "listens").add(c.param("taskKey"), c.params.deepCopy());
            return Api.okEmpty();
        });
        m.put("TaskPhaseListenController.applyCancel", c -> {
            Store.obj(c.user(), "listens").remove(c.param("taskKey"));
            return Api.okEmpty();
        });
        m.put("TaskPhaseListenController.requestResult", TaskApi::awardResult);
        m.put("TaskLockController.gainTaskLockRecord", c -> {
            int app = 0;
            int game = 0;
            int audit = 0;
            for (JsonElement e : Store.obj(c.user(), "landTasks").entrySet().stream().map(Map.Entry::getValue)
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll)) {
                JsonObject t = e.getAsJsonObject();
                if (!"3".equals(Store.str(t, "state", ""))) {
                    continue;
                }
                String ctl = Store.str(t, "controller", "");
                app += ctl.equals("AppTaskController") ? 1 : 0;
                game += ctl.equals("GameTaskController") ? 1 : 0;
                audit += ctl.equals("TaskController") ? 1 : 0;
            }
            int total = app + game + audit;
            JsonObject r = new JsonObject();
            r.addProperty("unlockStatus", total >= Store.num(c.catalog(), "unlockTaskCount") ? "1" : "0");
            r.addProperty("appCompletionCount", String.valueOf(app));
            r.addProperty("gameCompletionCount", String.valueOf(game));
            r.addProperty("reviewCompletionCount", String.valueOf(audit));
            r.addProperty("totalCompletionCount", String.valueOf(total));
            return Api.ok(r);
        });
        m.put("ChallengeTicketController.gainTaskToTicketStatus", c -> {
            JsonObject r = new JsonObject();
            r.add("taskUseTicketInfo", Api.copy(Store.obj(c.catalog(), "taskUseTicketInfo")));
            return Api.ok(r);
        });
        m.put("ImageController.uploadImage", TaskApi::uploadImage);
        // Answer tasks of the business version (TaskManageModul, TaskRewardModul, UnclaimedTaskCountModel).
        m.put("TaskController.getTaskList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.arr(c.catalog(), "answerTasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("state", answerTaskState(c, t));
                list.add(t);
            }
            JsonObject r = new JsonObject();
            r.add("taskList", list);
            return Api.ok(r);
        });
        m.put("TaskController.getUnclaimedTaskNum", c -> {
            int n = 0;
            for (JsonElement e : Store.arr(c.catalog(), "answerTasks")) {
                n += "unclaimed".equals(answerTaskState(c, e.getAsJsonObject())) ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("count", n);
            return Api.ok(r);
        });
        m.put("TaskController.receiveTaskReward", c -> {
            JsonObject u = c.user();
            for (JsonElement e : Store.arr(c.catalog(), "answerTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "objKey", "").equals(c.param("objKey")) && "unclaimed".equals(answerTaskState(c, t))) {
                    double reward = Store.num(t, "taskReward");
                    Store.obj(u, "claimedTasks").addProperty(c.param("objKey"), Api.now());
                    Api.add(u, "balance", reward);
                    Api.add(u, "totalMakeMoney", reward);
                    JsonObject r = new JsonObject();
                    r.addProperty("reward", reward);
                    r.addProperty("balance", Store.num(u, "balance"));
                    r.addProperty("withdrawalDes", AccountApi.withdrawalDes(c, u).toString());
                    return Api.ok(r);
                }
            }
            return Api.fail("10008", "该任务奖励暂不可领取");
        });
        m.put("TaskCompleteDataManage.taskGainSuc", c -> {
            Store.obj(c.user(), "taskGains").add(c.param("taskObjKey").isEmpty() ? String.valueOf(Api.now())
                    : c.param("taskObjKey"), c.params.deepCopy());
            return Api.okEmpty();
        });
        m.put("TaskInfoPreCheckController.getTaskShowConfig", c -> Api.ok(Api.copy(Store.obj(c.catalog(), "taskShowConfig"))));
    }

    private static String answerTaskState(Api.Call c, JsonObject t) {
        JsonObject u = c.user();
        if (Store.obj(u, "claimedTasks").has(Store.str(t, "objKey", ""))) {
            return "received";
        }
        return Store.num(u, "correctQuestionQuantity") >= Store.num(t, "taskCondition") ? "unclaimed" : "incomplete";
    }

    /** objectTypeKey_vendorKey_taskKey, the key the app stores played tasks under. */
    private static String taskId(Api.Call c) {
        return c.param("objectTypeKey") + "_" + c.param("vendorKey") + "_" + c.param("taskKey");
    }

    private static java.util.List<JsonObject> records(JsonObject u, String ctl) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonElement> e : Store.obj(u, "landTasks").entrySet()) {
            if (ctl.equals(Store.str(e.getValue().getAsJsonObject(), "controller", ""))) {
                out.add(e.getValue().getAsJsonObject());
            }
        }
        return out;
    }

    /** Tasks the user finished today (state 3, finishTime today), for the sign-in task pool. */
    static JsonArray finishedToday(JsonObject u) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : Store.obj(u, "landTasks").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if ("3".equals(Store.str(t, "state", "")) && Api.today().equals(Store.str(t, "finishDay", ""))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The task as the task packs (vendorpublish, appprogrampublish, gamepublish, alltypetaskmanage) publish it. */
    static JsonObject publishedTask(Api.Call c, String taskKey) {
        JsonObject packs = c.store.section("packs");
        for (String flag : new String[]{"vendorpublish", "appprogrampublish", "gamepublish", "alltypetaskmanage"}) {
            JsonElement pack = packs.get(flag);
            if (pack == null || !pack.isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> top : pack.getAsJsonObject().entrySet()) {
                if (!top.getValue().isJsonArray() || top.getValue().getAsJsonArray().size() == 0) {
                    continue;
                }
                JsonObject first = top.getValue().getAsJsonArray().get(0).getAsJsonObject();
                for (String list : new String[]{"taskObjList", "allTypeTaskObjList"}) {
                    for (JsonElement t : Store.arr(first, list)) {
                        if (taskKey.equals(Store.str(t.getAsJsonObject(), "taskKey", ""))) {
                            return t.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return new JsonObject();
    }

    /**
     * The money of the finished phase: its userPhaseMoney in the published task (by the phase's objKey, or by the key
     * the app makes of it, ..._stairTypeKey_phaseSort_TaskPhaseConfig), else the task's userRewardMoney.
     */
    private static double phaseMoney(JsonObject published, String phaseKey) {
        for (JsonElement a : Store.arr(published, "awardTypeObjList")) {
            for (JsonElement ph : Store.arr(a.getAsJsonObject(), "taskPhaseObjList")) {
                if (phaseKey.equals(Store.str(ph.getAsJsonObject(), "objKey", "")) || phaseKey.endsWith("_" + Store.str(a.getAsJsonObject(),
                        "stairTypeKey", "") + "_" + Store.str(ph.getAsJsonObject(), "phaseSort", "") + "_TaskPhaseConfig")) {
                    return Store.num(ph.getAsJsonObject(), "userPhaseMoney");
                }
            }
        }
        return Store.num(published, "userRewardMoney");
    }

    private static JsonObject blank(Api.Call c, String ctl) {
        JsonObject t = new JsonObject();
        t.addProperty("controller", ctl);
        t.addProperty("objKey", taskId(c));
        for (String k : new String[]{"objectTypeKey", "vendorKey", "taskKey", "mediaKey"}) {
            t.addProperty(k, c.param(k));
        }
        t.addProperty("mediaProductId", c.param("mediaProductID"));
        JsonObject published = publishedTask(c, c.param("taskKey"));
        t.addProperty("taskName", Store.str(published, "taskName", ""));
        t.addProperty("taskIcon", Store.str(published, "taskIconOnlineUrl", ""));
        return t;
    }

    private static Api.Reply start(Api.Call c, String ctl) {
        JsonObject tasks = Store.obj(c.user(), "landTasks");
        String id = taskId(c);
        JsonObject t = tasks.getAsJsonObject(id);
        JsonObject r = new JsonObject();
        if (t != null && "3".equals(Store.str(t, "state", "")) && !"1".equals(Store.str(Store.obj(c.catalog(), "repeatableTasks"),
                c.param("taskKey"), "0"))) {
            r.addProperty("errorKey", Store.str(c.catalog(), "taskDoneErrorKey", "TaskFinished"));
            return Api.ok(r);
        }
        if (t == null) {
            t = blank(c, ctl);
            tasks.add(id, t);
        }
        t.addProperty("mediaUserId", c.head("uid"));
        t.addProperty("deviceId", c.device());
        t.addProperty("applyTaskTime", String.valueOf(Api.now()));
        t.addProperty("applyTaskStageObjectKey", c.param("taskStageObjectKey"));
        t.addProperty("stairTypeKey", c.param("stairTypeKey"));
        t.addProperty("state", "1");
        r.addProperty("errorKey", "");
        return Api.ok(r);
    }

    private static Api.Reply finish(Api.Call c, String ctl) {
        JsonObject u = c.user();
        JsonObject t = Store.obj(u, "landTasks").getAsJsonObject(taskId(c));
        if (t == null || !"1".equals(Store.str(t, "state", ""))) {
            return Api.fail("10009", "任务未开始");
        }
        String phaseKey = c.param("taskStageObjectKey").isEmpty() ? Store.str(t, "applyTaskStageObjectKey", "") : c.param("taskStageObjectKey");
        JsonObject o = order(c, t, phaseKey, c.param("stairTypeKey"));
        o.addProperty("vendorUserID", c.param("sdkUid"));
        o.addProperty("stepResultList", c.param("stepResultList"));
        t.addProperty("state", "3");
        return Api.ok(o);
    }

    /** A finished, awarded order of the task's phase: the phase's money goes to the task's reward (and its day's) and the user's balance. */
    private static JsonObject order(Api.Call c, JsonObject t, String phaseKey, String stairTypeKey) {
        JsonObject u = c.user();
        double reward = phaseMoney(publishedTask(c, Store.str(t, "taskKey", "")), phaseKey);
        JsonObject o = new JsonObject();
        o.addProperty("objKey", Store.str(t, "objKey", "") + "_" + (Store.arr(t, "orders").size() + 1));
        for (String k : new String[]{"vendorKey", "objectTypeKey", "taskKey"}) {
            o.addProperty(k, Store.str(t, k, ""));
        }
        o.addProperty("stageObjectKey", phaseKey);
        o.addProperty("taskName", Store.str(t, "taskName", ""));
        o.addProperty("stageName", phaseKey);
        o.addProperty("orderStartTime", Store.str(t, "applyTaskTime", ""));
        o.addProperty("orderEndTime", String.valueOf(Api.now()));
        o.addProperty("auditTime", String.valueOf(Api.now()));
        o.addProperty("orderStatus", "2");
        o.addProperty("mediaKey", Store.str(t, "mediaKey", ""));
        o.addProperty("mediaProductID", Store.str(t, "mediaProductId", ""));
        o.addProperty("mediaUserID", c.head("uid"));
        o.addProperty("deviceID", c.device());
        o.addProperty("mediaAdditionalInfo", c.param("mediaAdditionalInfo"));
        o.addProperty("isNewAward", "1");
        o.addProperty("stairTypeKey", stairTypeKey);
        Store.arr(t, "orders").add(o);
        t.addProperty("finishDay", Api.today());
        Api.add(t, "reward", reward);
        Api.add(Store.obj(t, "dayReward"), Api.today(), reward);
        Api.add(u, "balance", reward);
        Api.add(u, "totalMakeMoney", reward);
        return o;
    }

    /**
     * A game vendor's reports of the user's play (catalog.vendorReports by task key: the phase reached, stageObjectKey
     * and stairTypeKey, afterPlaySeconds after the user first opened the game, which the app counts as task-use count type "7"): each
     * report due and not yet an order becomes the phase's awarded order; the task is finished with its last phase.
     */
    private static JsonObject vendorReports(Api.Call c, JsonObject t) {
        if (t == null || !"1".equals(Store.str(t, "state", ""))) {
            return t;
        }
        long opened = Long.MAX_VALUE;
        for (JsonElement e : Store.arr(c.store.root, "events")) {
            JsonObject ev = e.getAsJsonObject();
            JsonObject p = Store.obj(ev, "params");
            if ("taskUseCout".equals(Store.str(ev, "msgkey", "")) && "7".equals(Store.str(p, "countType", ""))
                    && Store.str(t, "taskKey", "").equals(Store.str(p, "taskKey", "")) && Store.str(t, "mediaUserId", "").equals(Store.str(ev, "uid", ""))
                    && Store.num(ev, "time") >= Store.num(t, "applyTaskTime")) {
                opened = Math.min(opened, (long) Store.num(ev, "time"));
            }
        }
        JsonArray orders = Store.arr(t, "orders");
        for (JsonElement e : Store.arr(Store.obj(c.catalog(), "vendorReports"), Store.str(t, "taskKey", ""))) {
            JsonObject report = e.getAsJsonObject();
            String phaseKey = Store.str(report, "stageObjectKey", "");
            boolean done = false;
            for (JsonElement o : orders) {
                done |= phaseKey.equals(Store.str(o.getAsJsonObject(), "stageObjectKey", ""));
            }
            if (!done && opened != Long.MAX_VALUE && Api.now() - opened >= Store.num(report, "afterPlaySeconds")) {
                order(c, t, phaseKey, Store.str(report, "stairTypeKey", ""));
            }
        }
        int phases = 0;
        for (JsonElement a : Store.arr(publishedTask(c, Store.str(t, "taskKey", "")), "awardTypeObjList")) {
            phases += Store.arr(a.getAsJsonObject(), "taskPhaseObjList").size();
        }
        if (phases > 0 && orders.size() >= phases) {
            t.addProperty("state", "3");
        }
        return t;
    }

    private static Api.Reply cancel(Api.Call c, String ctl) {
        JsonObject t = Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c));
        if (t == null || !"1".equals(Store.str(t, "state", ""))) {
            return Api.fail("10009", "任务未开始");
        }
        t.addProperty("state", "4");
        return Api.okEmpty();
    }

    private static JsonObject progressItem(Api.Call c, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"objKey", "objectTypeKey", "vendorKey", "taskKey", "mediaKey", "mediaProductId", "mediaUserId",
                "deviceId", "applyTaskTime", "applyTaskStageObjectKey", "state"}) {
            o.addProperty(k, Store.str(t, k, ""));
        }
        return o;
    }

    private static JsonObject stage(Api.Call c, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"vendorKey", "objectTypeKey", "taskKey", "mediaKey", "mediaProductId", "mediaUserId", "deviceId"}) {
            o.addProperty(k, Store.str(t, k, ""));
        }
        o.add("orderObjectList", Api.copy(Store.arr(t, "orders")));
        return o;
    }

    /** Task state checks: code "1" answers the check; errorKey names why the task cannot be played, "" when it can. */
    private static Api.Reply check(Api.Call c) {
        JsonObject t = Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c));
        boolean done = t != null && "3".equals(Store.str(t, "state", ""))
                && !"1".equals(Store.str(Store.obj(c.catalog(), "repeatableTasks"), c.param("taskKey"), "0"));
        JsonObject r = new JsonObject();
        r.addProperty("code", "1");
        r.addProperty("msg", "");
        r.addProperty("errorKey", done ? Store.str(c.catalog(), "taskDoneErrorKey", "TaskFinished") : "");
        return Api.ok(r);
    }

    /** Award progress of the asked task: one result per finished order. */
    private static Api.Reply awardResult(Api.Call c) {
        JsonObject t = vendorReports(c, Store.obj(c.user(), "landTasks").getAsJsonObject(taskId(c)));
        JsonArray results = new JsonArray();
        if (t != null) {
            for (JsonElement e : Store.arr(t, "orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject res = new JsonObject();
                res.addProperty("stageObjectKey", Store.str(o, "stageObjectKey", ""));
                res.addProperty("orderStatus", Store.str(o, "orderStatus", ""));
                res.addProperty("auditTime", Store.str(o, "auditTime", ""));
                JsonObject order = o.deepCopy();
                if (Store.str(o, "stairTypeKey", "").isEmpty()) {
                    order.addProperty("stairTypeKey", Store.str(t, "stairTypeKey", ""));
                }
                res.addProperty("stairTypeKey", Store.str(order, "stairTypeKey", ""));
                res.addProperty("isNewAward", Store.str(o, "isNewAward", "0"));
                JsonArray stairOrders = new JsonArray();
                stairOrders.add(order);
                res.add("taskStairAwardResultList", stairOrders);
                results.add(res);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", "1");
        status.addProperty("msg", "");
        JsonObject r = new JsonObject();
        r.addProperty("vipCode", "");
        r.addProperty("errorKey", "");
        r.add("status", status);
        // The game account the vendor reported for this task (name/val pairs), once the user has one.
        r.add("userInfoList", Api.copy(t == null ? null : t.getAsJsonArray("userInfoList")));
        r.add("resultList", results);
        return Api.ok(r);
    }

    private static Api.Reply push(Api.Call c, String... lists) {
        JsonObject p = new JsonObject();
        for (String list : lists) {
            p.add(list, Api.copy(Store.arr(Store.obj(c.catalog(), "pushData"), list)));
        }
        JsonObject r = new JsonObject();
        r.add("pushData", p);
        return Api.ok(r);
    }

    /** The aggregated vendors' tasks by kind, as GainTaskDataManage and SdkUploadTaskManage read them. */
    private static JsonObject aggTasks(Api.Call c) {
        JsonObject agg = Store.obj(c.catalog(), "aggTasks");
        JsonObject r = new JsonObject();
        for (String k : new String[]{"AppprogramTaskManage", "GameTaskManage", "AuditTaskManage", "AllTypeTaskManage"}) {
            r.add(k, Api.copy(Store.arr(agg, k)));
        }
        return r;
    }

    /** Stores the Base64 image next to the data file and answers its URL on this server. */
    private static Api.Reply uploadImage(Api.Call c) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(c.param("imageData"));
        } catch (IllegalArgumentException e) {
            return Api.fail("10011", "图片格式错误");
        }
        if (img.length == 0) {
            return Api.fail("10011", "请上传图片");
        }
        String name = Codec.md5Hex(img) + ".png";
        try {
            Path dir = c.store.dir().resolve("uploads");
            Files.createDirectories(dir);
            Files.write(dir.resolve(name), img);
        } catch (java.io.IOException e) {
            return Api.fail("10012", "上传图片失败，请重试");
        }
        JsonObject f = new JsonObject();
        f.addProperty("path", c.store.dir().resolve("uploads").resolve(name).toString());
        c.store.section("files").add(name, f);
        JsonObject r = new JsonObject();
        r.addProperty("imgUrl", c.base + "/uploads/" + name);
        return Api.ok(r);
    }
}
