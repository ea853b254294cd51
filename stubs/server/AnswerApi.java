// Stand-in for the app's own server: question bank, answers, idioms and answer statistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AnswerApi {
    private AnswerApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("QuestionBankController.getTopicList", c -> {
            JsonObject bank = bank(c);
            JsonObject r = new JsonObject();
            r.add("correctVoice", Api.copy(Store.arr(bank, "correctVoice")));
            r.add("errorVoice", Api.copy(Store.arr(bank, "errorVoice")));
            // the page after the topic the app last queued (topicCode), so a topic it holds does not come again
            r.add("topicList", nextTopics(c, c.user(), "", c.param("topicCode"), (int) Math.max(1, Store.num(bank, "pageSize"))));
            return Api.ok(r);
        });
        m.put("QuestionBankController.getTopic", c -> {
            // Topic reads the topic's own fields from the content (no returnData).
            JsonArray next = nextTopics(c, c.user(), "", "", 1);
            JsonObject content = next.size() == 0 ? new JsonObject() : next.get(0).getAsJsonObject();
            return new Api.Reply(Api.OK, "", content);
        });
        m.put("QuestionBankController.getNormalTopicList", c -> {
            JsonObject r = new JsonObject();
            r.add("topicList", nextTopics(c, c.user(), c.param("grade"), "", Integer.MAX_VALUE));
            return Api.ok(r);
        });
        m.put("QuestionBankController.getAnswerInletList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.arr(bank(c), "inlets")) {
                JsonObject inlet = e.getAsJsonObject().deepCopy();
                inlet.addProperty("answerNum", topicsOf(c, Store.str(inlet, "grade", "")).size());
                out.add(inlet);
            }
            return Api.ok(out);
        });
        m.put("QuestionBankController.answerTopic", AnswerApi::answer);
        m.put("QuestionBankController.appGetIdiomsList", c -> Api.ok(Api.copy(Store.arr(c.catalog(), "idioms"))));
        m.put("UserAnswerStatisticsController.getUserDayKeyBehaviorNum", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("keyBehaviorNum", String.valueOf((long) Store.num(Store.obj(c.user(), "rightByDay"), Api.today())));
            return Api.ok(r);
        });
    }

    static JsonObject bank(Api.Call c) {
        return Store.obj(c.catalog(), "questionBank");
    }

    private static JsonArray topicsOf(Api.Call c, String grade) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(bank(c), "topics")) {
            if (grade.isEmpty() || grade.equals(Store.str(e.getAsJsonObject(), "questionBankCode", ""))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * The bank's topics (of one grade, or all) the user has not answered right yet, in bank order, after the topic of code after (if any);
     * the bank does not run dry: after its last topic it goes on from its first, those not answered right yet first, each topic once a reply.
     */
    private static JsonArray nextTopics(Api.Call c, JsonObject u, String grade, String after, int max) {
        JsonObject right = Store.obj(u, "rightTopics");
        JsonArray out = new JsonArray();
        JsonArray all = topicsOf(c, grade);
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            from = after.equals(Store.str(all.get(i).getAsJsonObject(), "topicCode", "")) ? i + 1 : from;
        }
        List<JsonElement> ring = new ArrayList<>(all.asList().subList(from, all.size()));
        ring.addAll(all.asList());
        for (boolean open : new boolean[]{true, false}) {
            for (JsonElement e : open ? ring : all.asList()) {
                if (out.size() < max && !out.contains(e)
                        && open == (!grade.isEmpty() || !right.has(Store.str(e.getAsJsonObject(), "objKey", "")))) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    private static Api.Reply answer(Api.Call c) {
        JsonObject u = c.user();
        String key = c.param("objKey");
        JsonObject topic = null;
        for (JsonElement e : Store.arr(bank(c), "topics")) {
            if (key.equals(Store.str(e.getAsJsonObject(), "objKey", ""))) {
                topic = e.getAsJsonObject();
            }
        }
        if (topic == null) {
            return Api.fail("10002", "题目不存在");
        }
        boolean right = c.param("answer").equals(Store.str(topic, "theCorrectAnswer", null));
        double reward = 0;
        Api.add(u, "answerCount", 1);
        if (right && !Store.obj(u, "rightTopics").has(key)) {
            reward = Store.num(bank(c), "rewardPerRight");
            Store.obj(u, "rightTopics").addProperty(key, Api.now());
            Api.add(u, "correctQuestionQuantity", 1);
            Api.add(u, "balance", reward);
            Api.add(u, "totalMakeMoney", reward);
            JsonObject day = Store.obj(u, "rightByDay");
            day.addProperty(Api.today(), Store.num(day, Api.today()) + 1);
        }
        JsonObject r = new JsonObject();
        r.addProperty("reward", reward);
        r.addProperty("balance", Store.num(u, "balance"));
        r.addProperty("result", right ? "success" : "fail");
        r.addProperty("voiceTxt", Store.str(bank(c), right ? "rightVoiceTxt" : "wrongVoiceTxt", ""));
        r.addProperty("state", AccountApi.needSeeAd(c, u) ? "see" : "notSee");
        r.addProperty("topicCode", Store.str(topic, "topicCode", ""));
        r.add("withdrawalDes", AccountApi.withdrawalDes(c, u));
        r.addProperty("correctQuestionQuantity", (long) Store.num(u, "correctQuestionQuantity"));
        return Api.ok(r);
    }
}
