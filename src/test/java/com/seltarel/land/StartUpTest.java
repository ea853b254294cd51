package com.seltarel.land;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start-up: set-up, media verification, anti-cheat config, device upload, task config and UI load, user progress, non-timely config, gain-task prefetch. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void theHostStartChainGetsEveryModuleOfTheSdkReady() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonObject item = new JsonObject();
            item.addProperty("adid", "xw001");
            JsonObject walls = new JsonObject();
            walls.add("Playxwgame", new com.google.gson.JsonArray());
            walls.getAsJsonArray("Playxwgame").add(item);
            seed.getAsJsonObject("catalog").add("offerWalls", walls);
        });
        try {
            app.initSdk();
            Map<String, String> results = new HashMap<>();
            PlanetLandSDK sdk = PlanetLandSDK.getInstance();
            sdk.setAntiCheatingInitCallBack(result(results, "antiCheating"));
            sdk.setConfigInitCallBack(result(results, "config"));
            sdk.setNoTimelyInitCallBack(result(results, "noTimely"));
            sdk.setUserDataInitCallBack(result(results, "userData"));
            sdk.installAntiCheating();
            sdk.installTaskConfig();
            sdk.installNoTimely();
            sdk.setUserId("100001");
            sdk.installUserData();
            sdk.installAntiCheatingUpload();
            LandApp.waitFor(20000, () -> results.size() == 4 && app.codes.contains(10001) && uploaded(app) && app.codes.contains(10011));

            assertTrue(app.codes.contains(10001));
            assertEquals("suc", results.get("antiCheating"));
            assertEquals("suc", results.get("config"));
            assertEquals("suc", results.get("noTimely"));
            assertEquals("suc", results.get("userData"));
            String dir = com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir();
            assertTrue(new File(dir, "v25").exists() && new File(dir, "sv7").exists());
            assertEquals("体验小工具", sdk.getTypeObj("appprogram").getTaskInfoObjList().get(0).getTaskName());
            assertTrue(uploaded(app));
            // The offer walls' tasks are fetched once the task config is in (gain-task prefetch).
            assertTrue(LandApp.waitFor(5000, () -> java.util.stream.IntStream.range(0, app.codes.size()).anyMatch(i -> app.codes.get(i) == 10011 && "game".equals(app.messages.get(i)))));
        } finally {
            app.stop();
        }
    }

    /** The device's basic and system info reached the server. */
    private static boolean uploaded(LandApp app) {
        JsonObject devices = app.stored().getAsJsonObject("devices");
        JsonObject device = devices == null ? null : devices.getAsJsonObject("test-oaid-1");
        return device != null && device.has("basicInfo") && device.has("systemInfo");
    }

    private static ExecuteCallBack result(Map<String, String> results, String name) {
        return new ExecuteCallBack() {
            @Override
            public void suc() {
                results.put(name, "suc");
            }

            @Override
            public void fail() {
                results.put(name, "fail");
            }
        };
    }
}
