package com.seltarel.land;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Offer walls: a game wall's task list (here PlayMultgame's, from the server's catalog) decides which of its tasks the game list shows. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    @Test
    public void theGameListShowsTheTasksTheWallOffers() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonArray games = seed.getAsJsonObject("packs").getAsJsonObject("gamepublish").getAsJsonArray("GameTaskManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject base = games.get(0).getAsJsonObject();
            String[][] tasks = {{"mp001", "多玩消除"}, {"mp002", "多玩跑酷"}};
            for (String[] task : tasks) {
                JsonObject t = base.deepCopy();
                t.addProperty("vendorKey", "PlayMultgame");
                t.addProperty("taskKey", "PlayMultgame|" + task[0]);
                t.addProperty("taskStatisticsID", task[0]);
                t.addProperty("taskName", task[1]);
                games.add(t);
            }
        });
        try {
            app.start();
            LandApp.waitFor(10000, () -> names().contains("多玩消除"));
            PlanetLandActivity activity = LandApp.open("51星球SDK-游戏列表页");
            String screen = LandApp.screenWith(activity, 3000, "多玩消除");
            assertTrue(screen, screen.contains("多玩消除") && screen.contains("消消乐大冒险") && !screen.contains("多玩跑酷"));
        } finally {
            app.stop();
        }
    }

    private static String names() {
        StringBuilder names = new StringBuilder();
        for (TaskBase task : PlanetLandSDK.getInstance().getTypeObj("game").getTaskInfoObjList()) {
            names.append(task.getTaskName()).append('|');
        }
        return names.toString();
    }
}
