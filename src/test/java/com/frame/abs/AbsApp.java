package com.frame.abs;

import com.frame.appTest.Phone;
import com.frame.appTest.Screen;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.appTest.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in for the abs job tests: start, send, tap, read the screen. */
public class AbsApp {
    /** How long the app gets after each tap or message. */
    static final long STEP_MS = 500;
    static final String ANDROID_ID = "5f3c2a1b9d8e7f60";
    public final Path data;
    public final ServerStandIn server;
    public final Activity activity;
    private final ActivityController<MainActivity> home;
    private final Map<String, String> ids = new HashMap<>();
    private final Map<String, String> sdkIds = new HashMap<>();

    private AbsApp(Path data) throws Exception {
        this.data = data;
        server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, data);
        Phone.setUp(ANDROID_ID);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
        waitMs(300);
        // the user agrees to the privacy agreement
        Screen.names(new JSONObject(new String(Files.readAllBytes(new File(activity.getExternalFilesDir(""), "startui").toPath()),
                StandardCharsets.UTF_8)), ids);
        tapTag(activity.getWindow().getDecorView(), ids.get("隐私协议弹窗-确定按钮-NEW"));
        // the start ends on the business home page
        until(() -> "答题页".equals(currentView()), 10000);
    }

    public String currentView() {
        if (Factoray.getInstance().getUiObject() == null) {
            return null;
        }
        UIManager ui = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return ui == null ? null : ui.getCurrentView();
    }

    /** Starts the app ("business" version) on a copy of the seed data, changed by edit (may be null). */
    public static AbsApp start(DataEdit edit) throws Exception {
        Path data = Files.createTempDirectory("absdata").resolve("data.json");
        String seed = new String(Files.readAllBytes(Paths.get(ServerStandIn.SEED)), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(seed.substring(seed.indexOf('{')));
        json.getJSONObject("catalog").getJSONObject("package").put("versionType", "business");
        if (edit != null) {
            edit.edit(json);
        }
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
        return new AbsApp(data);
    }

    public interface DataEdit {
        void edit(JSONObject data) throws Exception;
    }

    public JSONObject serverData() throws Exception {
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        return new JSONObject(text.substring(text.indexOf('{')));
    }

    public void stop() {
        server.stop();
    }

    public void send(String msg, String id, Object param) throws Exception {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", param);
        waitMs(STEP_MS);
    }

    public void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits (at most maxMs) until the condition holds; returns whether it does. */
    public boolean until(java.util.concurrent.Callable<Boolean> condition, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.call() && System.currentTimeMillis() < end) {
            waitMs(100);
        }
        return condition.call();
    }

    /** Waits (at most maxMs) until the screen shows text; returns the screen. */
    public String waitFor(String text, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        String screen = screen();
        while (!screen.contains(text) && System.currentTimeMillis() < end) {
            waitMs(100);
            screen = screen();
        }
        return screen;
    }

    /** Taps the control with this code_name (its view's tag is the obj_id in the UI file u). */
    public boolean tap(String codeName) throws Exception {
        tag(codeName);
        boolean done = tapTag(activity.getWindow().getDecorView(), ids.get(codeName));
        waitMs(STEP_MS);
        return done;
    }

    /** The activity of this type that the app started last comes over the home activity, as the system creates it (null if none). */
    public <T extends Activity> T started(Class<T> type) throws Exception {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                T other = Robolectric.buildActivity(type, next).setup().get();
                home.pause().stop();
                waitMs(STEP_MS);
                return other;
            }
        }
        return null;
    }

    /** The user comes back to the home activity. */
    public void comeBack() throws Exception {
        home.restart().resume();
        waitMs(STEP_MS);
    }

    /** Taps the control with this code_name in the task SDK's UI file (v25) on the SDK's activity. */
    public boolean tap(Activity sdk, String codeName) throws Exception {
        if (sdkIds.isEmpty()) {
            Screen.names(new JSONObject(new String(Files.readAllBytes(Paths.get(com.seltarel.land.frame.iteration.tools.EnvironmentTool
                    .getInstance().getOfficialDir(), "v25")), StandardCharsets.UTF_8)), sdkIds);
        }
        boolean done = tapTag(sdk.getWindow().getDecorView(), sdkIds.get(codeName));
        waitMs(STEP_MS);
        return done;
    }

    /** The view of the control with this code_name. */
    public View view(String codeName) throws Exception {
        tag(codeName);
        return findTag(activity.getWindow().getDecorView(), ids.get(codeName));
    }

    /** The server's record of this device's user. */
    public JSONObject serverUser() throws Exception {
        JSONObject users = serverData().getJSONObject("users");
        for (Iterator<String> keys = users.keys(); keys.hasNext(); ) {
            JSONObject user = users.getJSONObject(keys.next());
            if (ANDROID_ID.equals(user.optString("device"))) {
                return user;
            }
        }
        return null;
    }

    /** Types into the field with this code_name. */
    public void type(String codeName, String text) throws Exception {
        tag(codeName);
        View view = findTag(activity.getWindow().getDecorView(), ids.get(codeName));
        ((android.widget.EditText) view).setText(text);
    }

    private void tag(String codeName) throws Exception {
        if (!ids.containsKey("7.0签到页")) {
            Screen.names(new JSONObject(new String(Files.readAllBytes(new File(activity.getExternalFilesDir(""), "u").toPath()),
                    StandardCharsets.UTF_8)), ids);
        }
    }

    private static View findTag(View view, String tag) {
        if (view.getTag() != null && view.getTag().toString().equals(tag)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text on screen (or the nearest parent that listens to clicks). */
    public boolean tapText(String text) throws Exception {
        boolean done = tapText(activity, text);
        waitMs(STEP_MS);
        return done;
    }

    /** Taps the text on an activity's screen (or the nearest parent that listens to clicks). */
    static boolean tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.performClick();
    }

    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean tapTag(View view, String tag) {
        if (!view.isShown()) {
            return false;
        }
        if (view.getTag() != null && view.getTag().toString().equals(tag)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                if (tapTag(((ViewGroup) view).getChildAt(i), tag)) {
                    return true;
                }
            }
        }
        return false;
    }


    /** The texts the user sees. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        Screen.texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

}
