package com.seltarel.land;

import com.frame.appTest.Screen;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ServerStandIn;

/** Test support: the server stand-in on an edited copy of its seed, and the SDK joined the way the host joins it. */
final class LandApp {
    final List<Integer> codes = new ArrayList<>();
    final List<String> messages = new ArrayList<>();
    final Path data;
    final ServerStandIn server;

    LandApp(Consumer<JsonObject> edit) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(ServerStandIn.SEED), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(String.join("\n", lines.subList(1, lines.size()))).getAsJsonObject();
        edit.accept(seed);
        data = Files.createTempFile("land-server", ".json");
        Files.write(data, (lines.get(0) + "\n" + seed).getBytes(StandardCharsets.UTF_8));
        server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, data);
    }

    /** What MainEnter.startInit does: the host's PlanetLandTool sets the SDK up. */
    void initSdk() {
        Application app = RuntimeEnvironment.getApplication();
        com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().setApplicationContext(app);
        PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
        tool.initSDK(app, "test-oaid-1", "", "{\"appId\":\"1001\",\"versionId\":\"1\",\"channelId\":\"1\"}", true, "1001");
        PlanetLandSDK.getInstance().setCallBack((code, msg) -> {
            codes.add(code);
            messages.add(msg);
        });
    }

    /** initSdk plus the modules the host's start chain installs (task config, user progress, non-timely config). */
    void start() throws Exception {
        initSdk();
        PlanetLandSDK sdk = PlanetLandSDK.getInstance();
        sdk.setUserId("100001");
        List<String> done = new ArrayList<>();
        sdk.setConfigInitCallBack(callBack(done));
        sdk.setUserDataInitCallBack(callBack(done));
        sdk.setNoTimelyInitCallBack(callBack(done));
        sdk.installNoTimely();
        sdk.installTaskConfig();
        sdk.installUserData();
        waitFor(15000, () -> done.size() == 3);
    }

    private static ExecuteCallBack callBack(List<String> done) {
        return new ExecuteCallBack() {
            @Override
            public void suc() {
                done.add("suc");
            }

            @Override
            public void fail() {
                done.add("fail");
            }
        };
    }

    /** The server's stored data (empty while it is being written). */
    JsonObject stored() {
        try {
            List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
            return JsonParser.parseString(String.join("\n", lines.subList(1, lines.size()))).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static boolean waitFor(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    static PlanetLandActivity open(String pageCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanetLandActivity.class).putExtra("pageCode", pageCode);
        return Robolectric.buildActivity(PlanetLandActivity.class, intent).setup().get();
    }

    /** Taps the control whose code_name in the SDK's UI file is name (views carry their obj_id as tag). */
    static void tap(Activity activity, String name) throws Exception {
        View view = find(activity.getWindow().getDecorView(), ids(name));
        if (view == null) {
            throw new AssertionError("not on screen: " + name);
        }
        view.performClick();
        waitFor(300, () -> false);
    }

    /** The texts on screen once they hold every one of the given texts (or after ms). */
    static String screenWith(Activity activity, long ms, String... texts) throws InterruptedException {
        waitFor(ms, () -> {
            String screen = screenText(activity);
            for (String text : texts) {
                if (!screen.contains(text)) {
                    return false;
                }
            }
            return true;
        });
        return screenText(activity);
    }

    /** Waits (up to ms) until the control named name is on screen. */
    static View waitFind(Activity activity, String name, long ms) throws Exception {
        waitFor(ms, () -> {
            try {
                return find(activity, name) != null;
            } catch (Exception e) {
                return false;
            }
        });
        return find(activity, name);
    }

    static View find(Activity activity, String name) throws Exception {
        return find(activity.getWindow().getDecorView(), ids(name));
    }

    private static List<String> ids(String name) throws Exception {
        List<String> ids = new ArrayList<>();
        String dir = com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir();
        collect(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "v25")), StandardCharsets.UTF_8)), name, ids);
        return ids;
    }

    private static void collect(com.google.gson.JsonElement e, String name, List<String> ids) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> collect(c, name, ids));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("code_name") && name.equals(o.get("code_name").getAsString())) {
                ids.add(o.get("obj_id").getAsString());
            }
            o.entrySet().forEach(c -> collect(c.getValue(), name, ids));
        }
    }

    private static View find(View view, List<String> ids) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getTag() != null && ids.contains(view.getTag().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), ids);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        Screen.texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }


    void stop() {
        server.stop();
    }
}
