package com.frame.appTest;

import android.app.Activity;
import android.view.View;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/** Drives the shell for the job tests: the server stand-in on a copy of its seed data, the start, taps by code_name, the screen. */
public class ShellApp {
    public Activity activity;
    public ActivityController<MainActivity> controller;
    private ServerStandIn server;
    private final Map<String, String> ids = new HashMap<>();

    public static ShellApp start() {
        ShellApp app = new ShellApp();
        app.controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.activity = app.controller.get();
        app.waitMs(300);
        return app;
    }

    /** Starts with the seed server data, agrees to the privacy popup and waits for the hand-over to the business. */
    public static ShellApp startLoaded() throws Exception {
        ShellApp app = start();
        app.serve(null);
        app.tap("隐私协议弹窗-确定按钮-NEW");
        if (!app.waitFor(() -> app.loadJar().isLoad(), 10000)) {
            throw new AssertionError("business code not loaded");
        }
        app.waitMs(300);
        return app;
    }

    /** Starts the server stand-in on a copy of the seed data, changed by edit (may be null). */
    public Path serve(DataEdit edit) throws Exception {
        Path data = Files.createTempDirectory("shelldata").resolve("data.json");
        String seed = new String(Files.readAllBytes(Paths.get(ServerStandIn.SEED)), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(seed.substring(seed.indexOf('{')));
        if (edit != null) {
            edit.edit(json);
        }
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
        stop();
        server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, data);
        return data;
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public interface DataEdit {
        void edit(JSONObject data) throws Exception;
    }

    public static JSONObject updateConfig(JSONObject data) throws Exception {
        return data.getJSONObject("packs").getJSONObject("updateconfig").getJSONArray("update_manager")
                .getJSONObject(0).getJSONArray("VersionDescription").getJSONObject(0);
    }

    public static String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(EnvironmentTool.getInstance().getOfficialDir(), name).toPath()),
                StandardCharsets.UTF_8);
    }

    public LoadJar loadJar() {
        return (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
    }

    /**
     * Records the messages that reach the business bus (com.frame.abs), as "message_destination", the event key the
     * business binds its handlers to: a listener added beside the business's own monitors. Call after the hand-over.
     */
    @SuppressWarnings("unchecked")
    public static List<String> businessMessages() throws Exception {
        final List<String> seen = new ArrayList<>();
        Field monitors = com.frame.abs.frame.base.Factoray.class.getDeclaredField("m_monitorBusinessObjList");
        monitors.setAccessible(true);
        ((Map<String, com.frame.abs.frame.base.BussinessObjectBase>) monitors.get(com.frame.abs.frame.base.Factoray.getInstance()))
                .put("test-recorder", new com.frame.abs.frame.base.BussinessObjectBase() {
                    @Override
                    public boolean receiveMessage(String destination, String message, Object data) {
                        seen.add(message + "_" + destination);
                        return false;
                    }
                });
        return seen;
    }

    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    public boolean waitFor(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            waitMs(50);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the control with this code_name in the start UI (its view's tag is the obj_id). */
    public boolean tap(String codeName) throws Exception {
        if (ids.isEmpty()) {
            Screen.names(new JSONObject(file("startui")), ids);
        }
        View view = Screen.find(activity.getWindow().getDecorView(), ids.get(codeName));
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        boolean done = view != null && view.performClick();
        waitMs(200);
        return done;
    }

    public String screen() {
        StringBuilder text = new StringBuilder();
        Screen.texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    public View view(String codeName) throws Exception {
        if (ids.isEmpty()) {
            Screen.names(new JSONObject(file("startui")), ids);
        }
        return Screen.find(activity.getWindow().getDecorView(), ids.get(codeName));
    }



}
