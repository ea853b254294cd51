package com.seltarel.land;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Award get of a finished game phase (callback 10008) and the host's verify of its new order on the CPL page. */
@RunWith(RobolectricTestRunner.class)
public class AwardTest {

    @Test
    public void aFinishedGamePhaseIsAwardedAndItsOrderVerified() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonObject order = new JsonObject();
            order.addProperty("objKey", "game_standin_game001_1");
            order.addProperty("objectTypeKey", "game");
            order.addProperty("vendorKey", "standin");
            order.addProperty("taskKey", "game001");
            order.addProperty("stageObjectKey", "game_standin_game001_stair1_1_TaskPhaseConfig");
            order.addProperty("orderStatus", "2");
            order.addProperty("isNewAward", "1");
            JsonArray orders = new JsonArray();
            orders.add(order);
            JsonObject task = new JsonObject();
            task.addProperty("controller", "GameTaskController");
            task.addProperty("objKey", "game_standin_game001");
            task.addProperty("objectTypeKey", "game");
            task.addProperty("vendorKey", "standin");
            task.addProperty("taskKey", "game001");
            task.addProperty("stairTypeKey", "stair1");
            task.addProperty("state", "3");
            task.add("orders", orders);
            JsonObject tasks = new JsonObject();
            tasks.add("game_standin_game001", task);
            // a second game whose only phase is a personal one, finished and newly awarded as well
            JsonArray games = seed.getAsJsonObject("packs").getAsJsonObject("gamepublish").getAsJsonArray("GameTaskManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject personal = games.get(0).getAsJsonObject().deepCopy();
            personal.addProperty("taskKey", "game002");
            personal.addProperty("taskSort", "2");
            personal.getAsJsonArray("awardTypeObjList").get(0).getAsJsonObject().getAsJsonArray("taskPhaseObjList").get(0)
                    .getAsJsonObject().addProperty("phaseEntryType", "personal");
            games.add(personal);
            JsonObject task2 = task.deepCopy();
            task2.addProperty("objKey", "game_standin_game002");
            task2.addProperty("taskKey", "game002");
            JsonObject order2 = task2.getAsJsonArray("orders").get(0).getAsJsonObject();
            order2.addProperty("objKey", "game_standin_game002_1");
            order2.addProperty("taskKey", "game002");
            order2.addProperty("stageObjectKey", "game_standin_game002_stair1_1_TaskPhaseConfig");
            tasks.add("game_standin_game002", task2);
            JsonObject user = new JsonObject();
            user.add("landTasks", tasks);
            seed.getAsJsonObject("users").add("100001", user);
        });
        try {
            app.start();
            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            TaskBase game = PlanetLandSDK.getInstance().getTypeObj("game").getTaskInfoObjList().get(0);
            tool.sendSDKMsg("", "StartTaskAwardGetMsg", game);
            LandApp.waitFor(5000, () -> app.codes.contains(10008));
            assertTrue(app.codes.contains(10008));
            JSONArray awards = new JSONArray(app.messages.get(app.codes.indexOf(10008)));
            assertEquals("game_standin_game001_1", awards.getJSONObject(0).getString("orderKey"));
            assertEquals(2.0, awards.getJSONObject(0).getDouble("money"), 0.001);

            List<String> verified = new ArrayList<>();
            PlanetLandSDK.getInstance().setTaskOrderVerifyCallBack(list -> {
                verified.add(list);
                tool.sendOrderVerifyCompleteMsg(new com.google.gson.Gson().fromJson(list, ArrayList.class));
            });
            PlanetLandActivity activity = LandApp.open("51星球SDK-游戏列表页");
            LandApp.screenWith(activity, 3000, "消消乐大冒险");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            LandApp.waitFor(5000, () -> !verified.isEmpty());
            assertEquals("[\"game_standin_game001_1\"]", verified.get(0));
            String screen = LandApp.screenWith(activity, 3000, "通过第10关");
            assertTrue(screen, screen.contains("通过第10关"));

            // its award opens no pop, so its completion is called back at once
            tool.openDetailPage("game", "game_standin_game002_GameTaskInfo");
            LandApp.waitFor(5000, () -> app.codes.lastIndexOf(10008) > app.codes.indexOf(10008));
            assertTrue(app.messages.toString(), app.messages.get(app.codes.lastIndexOf(10008)).contains("\"orderKey\":\"game_standin_game002_1\""));
        } finally {
            app.stop();
        }
    }
}
