package com.frame.abs.business.v1.tuiguang;

import com.frame.appTest.Phone;
import com.frame.appTest.Screen;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.appTest.MainActivity;
import com.frame.appTest.mode.softInfo.AppModifyFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import server.ServerStandIn;

/** The app started as the "business" version (privacy already agreed) against the server stand-in, for the business job tests. */
public class BusinessApp {
    public final Path data;
    public final ServerStandIn server;
    public final Activity activity;
    private final Map<String, String> ids = new HashMap<>();

    /** The device's Android id, by which the server knows the user before any login. */
    public static final String DEVICE = "biz-device-1";

    public interface DataEdit {
        void edit(JSONObject data) throws Exception;
    }

    private BusinessApp(Path data) throws Exception {
        this.data = data;
        server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, data);
        Phone.setUp(DEVICE);
        ((AppModifyFile) com.frame.appTest.frame.base.Factoray.getInstance().getModel("AppModifyFile.txt")).setPrivacyIsAgree("true");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "答题页".equals(currentView()) && screen().contains("第1题"), 15000);
    }

    /** A user the server knows by this device, with this balance and withdrawal orders (JSON objects), who took today's lucky bag. */
    public static JSONObject user(JSONObject data, double balance, String... withdrawals) throws Exception {
        JSONObject u = new JSONObject().put("userId", "200001").put("device", DEVICE).put("token", "tok200001")
                .put("nickName", "小明").put("balance", balance).put("totalMakeMoney", balance)
                .put("luckyBags", new JSONObject().put(new SimpleDateFormat("yyyyMMdd").format(new Date()), 0.1));
        JSONArray orders = new JSONArray();
        for (String w : withdrawals) {
            orders.put(new JSONObject(w));
        }
        data.getJSONObject("users").put("200001", u.put("withdrawals", orders));
        return u;
    }

    /** Starts the app on a copy of the seed data with the version type "business" and no popups over the home page, then edit. */
    public static BusinessApp start(DataEdit edit) throws Exception {
        Path data = Files.createTempDirectory("bizdata").resolve("data.json");
        String seed = new String(Files.readAllBytes(Paths.get(ServerStandIn.SEED)), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(seed.substring(seed.indexOf('{')));
        json.getJSONObject("catalog").getJSONObject("package").put("versionType", "business");
        JSONObject pops = json.getJSONObject("packs").getJSONObject("popconfigmanage").getJSONArray("PopFactoryConfig").getJSONObject(0);
        for (Iterator<String> k = pops.keys(); k.hasNext(); ) {
            pops.getJSONArray(k.next()).getJSONObject(0).put("showCount", "0");
        }
        if (edit != null) {
            edit.edit(json);
        }
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
        return new BusinessApp(data);
    }

    public JSONObject serverData() throws Exception {
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        return new JSONObject(text.substring(text.indexOf('{')));
    }

    public void stop() {
        server.stop();
    }

    public String currentView() {
        if (Factoray.getInstance().getUiObject() == null) {
            return null;
        }
        UIManager ui = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return ui == null ? null : ui.getCurrentView();
    }

    public void send(String msg, String id, Object param) throws Exception {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", param);
        waitMs(500);
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Lets the app run until check holds (at most max ms); tells whether it held. */
    public boolean waitFor(Check check, long max) throws Exception {
        for (long end = System.currentTimeMillis() + max; System.currentTimeMillis() < end; ) {
            if (check.ok()) {
                return true;
            }
            waitMs(100);
        }
        return check.ok();
    }

    /** Lets the app run until the screen shows all these texts (at most 5 s); returns the screen. */
    public String screenWith(String... texts) throws Exception {
        waitFor(() -> {
            String screen = screen();
            for (String t : texts) {
                if (!screen.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 5000);
        return screen();
    }

    public void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
    }

    /** The obj_id of the control with this code_name in the UI file u: its views' tag. */
    public String id(String codeName) throws Exception {
        if (ids.isEmpty()) {
            Screen.names(new JSONObject(new String(Files.readAllBytes(new File(activity.getExternalFilesDir(""), "u").toPath()),
                    StandardCharsets.UTF_8)), ids);
        }
        return ids.get(codeName);
    }

    /** Taps the control with this code_name (or the nearest parent that listens to clicks). */
    public boolean tap(String codeName) throws Exception {
        View view = find(activity.getWindow().getDecorView(), id(codeName), null);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        boolean done = view != null && view.performClick();
        waitMs(500);
        return done;
    }

    /** Taps the text on screen (or the nearest parent that listens to clicks). */
    public boolean tapText(String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), null, text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        boolean done = view != null && view.performClick();
        waitMs(500);
        return done;
    }

    private static View find(View view, String tag, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (tag != null && view.getTag() != null && view.getTag().toString().equals(tag)) {
            return view;
        }
        if (text != null && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), tag, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The texts the user sees. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        Screen.texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

}
