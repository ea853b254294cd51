package com.frame.abs.business.v1.sd;

import com.frame.appTest.Screen;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.appTest.MainActivity;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ServerStandIn;

/** Test driver: the app started as a user who agreed to the privacy terms, against the server stand-in on (a copy of) its seed data. */
public final class OrdinaryApp {
    public final ServerStandIn server;
    public final Activity activity;
    public final Path data;

    private OrdinaryApp(ServerStandIn server, Activity activity, Path data) {
        this.server = server;
        this.activity = activity;
        this.data = data;
    }

    public static OrdinaryApp start() throws Exception {
        return start(null);
    }

    /** Starts on a copy of the seed data changed by edit (null: the seed as it is). */
    public static OrdinaryApp start(Consumer<JSONObject> edit) throws Exception {
        Path data = Files.createTempDirectory("server").resolve("data.json");
        Files.copy(Paths.get(ServerStandIn.SEED), data);
        if (edit != null) {
            String seed = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(seed.substring(seed.indexOf('{')));
            edit.accept(json);
            Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
        }
        ServerStandIn server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, data);
        try {
            ((AppModifyFile) Factoray.getInstance().getModel("AppModifyFile.txt")).modifyPrivacyIsAgree();
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            return new OrdinaryApp(server, activity, data);
        } catch (Exception | Error e) {
            server.stop();
            throw e;
        }
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper (and lets the app's worker threads and the server answer) until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    public boolean waitForText(String text) throws InterruptedException {
        return waitFor(() -> screenText().contains(text), 10000);
    }

    /** The start ends on the question home once its entries have come from the server and the loading page is closed. */
    public boolean waitForHome() throws InterruptedException {
        return waitFor(() -> screenText().contains("小试牛刀") && !screenText().contains("加载中"), 20000);
    }

    /** Back key as the shell's MainActivity passes it on. */
    public void back() {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The server stand-in's stored data as it is now. */
    public String serverData() throws Exception {
        return new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
    }

    public String screenText() {
        StringBuilder text = new StringBuilder();
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the shown control of that code_name (its view's tag is the obj_id of the u file). */
    public void tap(String codeName) throws Exception {
        View view = Screen.find(activity.getWindow().getDecorView(), objId(codeName));
        if (view == null) {
            throw new AssertionError("not on screen: " + codeName + "\n" + screenText());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A shown view whose tag starts with the obj_id (list items and copies of a template carry it too). */
    public View shown(String codeName) throws Exception {
        return Screen.find(activity.getWindow().getDecorView(), objId(codeName));
    }


    private static String objId(String codeName) throws Exception {
        File u = new File(EnvironmentTool.getInstance().getOfficialDir(), "u");
        String id = objId(new JSONObject(new String(Files.readAllBytes(u.toPath()), StandardCharsets.UTF_8)), codeName);
        if (id == null) {
            throw new AssertionError("no control " + codeName + " in u");
        }
        return id;
    }

    private static String objId(JSONObject node, String codeName) throws Exception {
        if (codeName.equals(node.optString("code_name"))) {
            return node.optString("obj_id");
        }
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            Object child = node.get(keys.next());
            JSONArray list = child instanceof JSONArray ? (JSONArray) child : new JSONArray();
            if (child instanceof JSONObject) {
                list.put(child);
            }
            for (int i = 0; i < list.length(); i++) {
                if (list.get(i) instanceof JSONObject) {
                    String id = objId(list.getJSONObject(i), codeName);
                    if (id != null) {
                        return id;
                    }
                }
            }
        }
        return null;
    }
}
