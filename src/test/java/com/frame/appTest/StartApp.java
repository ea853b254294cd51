package com.frame.appTest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric against the server stand-in, plays the
 * steps file given by -Dsteps (lines: "tap NAME", "type NAME TEXT", "back", "wait MS"; NAME is a control's
 * code_name or a text on screen), prints the texts on screen and saves target/screens/step-N.png after
 * each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private Activity activity;
    private final Map<String, Set<String>> idsByName = new HashMap<>();

    @Test
    public void play() throws Exception {
        ServerStandIn server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, Paths.get("target/server-data.json"));
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitMs(3000);
            show(0, "start");
            String steps = System.getProperty("steps", "");
            List<String> lines = steps.isEmpty() ? new ArrayList<String>()
                    : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
            int n = 0;
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                play(line);
                show(++n, line);
            }
        } finally {
            server.stop();
        }
    }

    private void play(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        if (words[0].equals("back")) {
            activity.onBackPressed();
        } else if (words[0].equals("wait")) {
            waitMs(Long.parseLong(words[1]));
            return;
        } else if (words[0].equals("tap")) {
            View view = find(line.substring(4).trim());
            if (view == null) {
                System.out.println("!! not on screen: " + line);
            } else {
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            }
        } else if (words[0].equals("type")) {
            View view = find(words[1]);
            if (view instanceof EditText) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else {
                System.out.println("!! no field: " + line);
            }
        }
        waitMs(1500);
    }

    private void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private View find(String name) {
        loadNames();
        View root = activity.getWindow().getDecorView();
        Set<String> ids = idsByName.get(name);
        View view = ids == null ? null : find(root, ids, null);
        return view != null ? view : find(root, null, name);
    }

    private View find(View view, Set<String> ids, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (ids != null && view.getTag() != null && ids.contains(view.getTag().toString())) {
            return view;
        }
        if (text != null && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), ids, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** code_name to obj_id (the views' tags), from the UI files in the app's files dir. */
    private void loadNames() {
        File[] files = new File(EnvironmentTool.getInstance().getOfficialDir()).listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.trim().startsWith("{") && text.contains("\"UIManager\"")) {
                    names(new JSONObject(text));
                }
            } catch (Exception e) {
                // not a UI file
            }
        }
    }

    private void names(JSONObject node) throws Exception {
        if (node.has("code_name")) {
            idsByName.computeIfAbsent(node.getString("code_name"), k -> new HashSet<>()).add(node.optString("obj_id"));
        }
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            Object child = node.get(keys.next());
            if (child instanceof JSONObject) {
                names((JSONObject) child);
            } else if (child instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) child).length(); i++) {
                    if (((JSONArray) child).get(i) instanceof JSONObject) {
                        names(((JSONArray) child).getJSONObject(i));
                    }
                }
            }
        }
    }

    private void show(int step, String what) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== step " + step + ": " + what + " (" + activity.getClass().getSimpleName() + ")");
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "step-" + step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
