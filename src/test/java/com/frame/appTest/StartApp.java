package com.frame.appTest;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drabelix.dtzq.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric against the server stand-in, plays the
 * steps file given by -Dsteps (one step a line, see README), prints the texts on screen and the toasts and
 * saves target/screens/step-N.png after each step. It does the user's, the phone's and other apps' part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = Phone.Tasks.class) // a phone 1080 px wide, the width the app's pages are laid out for; its tasks
public class StartApp {
    private Application app = RuntimeEnvironment.getApplication();
    /** The app's activities, the shown one last. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Set<View> activityWindows = new HashSet<>();
    private final Phone phone = new Phone();
    /** The user went home (or into another app): the app is in the background. */
    private boolean away;
    /** A permission dialog is over the app, which it only pauses. */
    private boolean paused;
    /** The last request of the app that another app answers (a picker, the installer), and its activity. */
    private Intent outside;
    private Activity outsideFrom;
    private int toasts;
    /** The server stand-in, null while the network is off. */
    private ServerStandIn server;

    @Test
    public void play() throws Exception {
        server = ServerStandIn.start(ServerStandIn.DEFAULT_PORT, Paths.get("target/server-data.json"));
        try {
            String androidId = System.getProperty("androidId", "");
            Phone.setUp(androidId.isEmpty() ? "5f3c2a1b9d8e7f60" : androidId);
            open(new Intent(app, MainActivity.class));
            waitMs(3000);
            System.out.println("== step 0: start");
            show(0);
            String steps = System.getProperty("steps", "");
            List<String> lines = steps.isEmpty() ? new ArrayList<String>()
                    : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
            int n = 0;
            for (String line : lines) {
                line = line.replaceFirst("(^|\\s)#.*", "").trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (activities.isEmpty() && !line.equals("restart")) {
                    System.out.println("!! the app has closed: " + line);
                    break;
                }
                System.out.println("== step " + ++n + ": " + line);
                play(line);
                show(n);
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private void play(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        ActivityController<? extends Activity> top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        switch (words[0]) {
            case "wait":
                waitMs(Long.parseLong(words[1]));
                return;
            case "back":
                top.get().onBackPressed();
                break;
            case "tap":
                tap(line.substring(4).trim());
                break;
            case "drag":
                // drag HANDLE PIECE TARGET: the user drags HANDLE sideways until PIECE lies on TARGET
                String[] names = line.split("\\s+");
                View handle = find(names[1]);
                View piece = names.length > 3 ? find(names[2]) : null;
                View target = names.length > 3 ? find(names[3]) : null;
                if (handle == null || piece == null || target == null) {
                    System.out.println("!! not on screen: " + line);
                } else {
                    drag(handle, target.getLocationOnScreen()[0] - piece.getLocationOnScreen()[0]);
                }
                break;
            case "type":
                View field = find(words[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    System.out.println("!! no field: " + line);
                }
                break;
            case "home":
                leave();
                break;
            case "resume":
                resume();
                break;
            case "network":
                // off: the server can't be reached and the phone has no network; on: both come back, the data kept.
                if (server != null) {
                    server.stop();
                }
                server = words.length > 1 && words[1].equals("on")
                        ? ServerStandIn.start(ServerStandIn.DEFAULT_PORT, Paths.get("target/server-data.json")) : null;
                Phone.network(server != null);
                break;
            case "restart":
                // the user closes the app (its process ends) and opens it again from the launcher
                leave();
                activities.clear();
                activityWindows.clear();
                paused = false;
                outside = null;
                toasts = 0;
                app = phone.restart();
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                return;
            case "pick":
                if (outside == null) {
                    System.out.println("!! no picker open");
                } else {
                    Intent asking = outside;
                    Activity from = outsideFrom;
                    comeBack(() -> shadowOf(from).receiveResult(asking, Activity.RESULT_OK,
                            new Intent().setData(Uri.fromFile(new File(words[1]).getAbsoluteFile()))));
                }
                break;
            case "install":
                Phone.install(words[1], app.getPackageName());
                break;
            case "grant":
                ShadowActivity.PermissionsRequest asked = shadowOf(top.get()).getLastRequestedPermission();
                if (asked == null) {
                    System.out.println("!! no permission asked");
                } else {
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                            new int[asked.requestedPermissions.length]);
                    if (paused) {
                        paused = false;
                        top.resume();
                    }
                }
                break;
            case "wxauth":
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = words[1];
                auth.state = words.length > 2 ? words[2] : "";
                Phone.fromWeChat(auth, WXEntryActivity.class);
                break;
            case "page":
                page(words[1], words.length > 2 ? new Object[]{words[2]} : new Object[0]);
                break;
            default:
                System.out.println("!! unknown step: " + line);
        }
        waitMs(1500);
    }

    private static void drag(View handle, int dx) {
        int[] at = handle.getLocationOnScreen();
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, at[0] + dx, at[1], 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, at[0] + dx, at[1], 0));
    }

    /** Taps the control named name (a code_name, a text on screen or a link inside a text), in the top-most window first. */
    private void tap(String name) throws Exception {
        View view = find(name);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        View text = view != null ? null : find(v -> link(v, name) != null);
        if (view != null) {
            view.performClick();
        } else if (text != null) {
            link(text, name).onClick(text);
        } else {
            System.out.println("!! not on screen: tap " + name);
        }
    }

    private static ClickableSpan link(View view, String name) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (name.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                    return span;
                }
            }
        }
        return null;
    }

    /** What the shown web page's script does: calls METHOD of the page's JavaScript interface. */
    private void page(String method, Object[] args) throws Exception {
        View web = find(v -> v instanceof WebView);
        Map<String, Object> bridges = web == null ? new HashMap<>() : ReflectionHelpers.getField(shadowOf((WebView) web), "javascriptInterfaces");
        for (Object bridge : bridges.values()) {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == args.length) {
                    m.setAccessible(true); // the page reaches the bridge whatever its class's access, as the WebView does
                    m.invoke(bridge, args);
                    return;
                }
            }
        }
        System.out.println("!! no page with " + method);
    }

    private void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            phone.dropEnded();
            Phone.task(activities.stream().map(ActivityController::get).collect(Collectors.toList()));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            phone.runServices();
            if (Phone.toFront()) {
                resume(); // the app's task comes to the front as the user left it
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.hasCategory(Intent.CATEGORY_LAUNCHER) && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                    && !activities.isEmpty() && activities.get(0).get().getComponentName().equals(next.getComponent())) {
                resume(); // a launch intent of the running app brings its task to the front
            } else if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else if (next != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    outside = next;
                    outsideFrom = activities.get(activities.size() - 1).get();
                    phone.started(next);
                    leave();
                } else if (!away && !paused) {
                    paused = true;
                    activities.get(activities.size() - 1).pause();
                }
                System.out.println("-> another app: " + next);
            }
            closeFinished();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The app goes to the background: the user went home, or another app's activity came over the app. */
    private void leave() {
        if (!away && !activities.isEmpty()) {
            ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
            (paused ? top : top.pause()).stop();
            paused = false;
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            away = true;
        }
    }

    /** Back from another app's activity: one opened for a result answers RESULT_CANCELED, as on back. */
    private void resume() {
        Intent opened = outside;
        Activity opener = outsideFrom;
        comeBack(opened == null || requestCode(opened) < 0 ? null
                : () -> shadowOf(opener).receiveResult(opened, Activity.RESULT_CANCELED, null));
    }

    /** The user comes back to the app (with what the other app answers, if any). */
    private void comeBack(Runnable answer) {
        outside = null;
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        boolean wasAway = away;
        if (wasAway) {
            away = false;
            phone.back();
            top.restart();
        }
        if (answer != null) {
            answer.run();
        }
        if (wasAway) {
            top.resume();
        }
    }

    /** The request code the app started intent with (-1 when not for a result). */
    private static int requestCode(Intent intent) {
        Object started = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        return ReflectionHelpers.getField(started, "requestCode");
    }

    /** Starts an activity of the app on top of the shown one, as Android does. */
    private void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = activities.isEmpty() || away ? null : activities.get(activities.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> top = Robolectric.buildActivity(
                phone.loader().loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        if (below != null) {
            below.stop();
        }
        activities.add(top);
        activityWindows.add(top.get().getWindow().getDecorView());
        away = false;
    }

    /** Finished activities go; when the shown one went, the one below it comes back. */
    private void closeFinished() {
        boolean topFinished = false;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                boolean top = i == activities.size() - 1;
                if (top && !away) {
                    controller.pause().stop();
                }
                controller.destroy();
                activities.remove(i);
                topFinished |= top;
            }
        }
        if (topFinished && !away && !activities.isEmpty()) {
            activities.get(activities.size() - 1).restart().resume();
        }
    }

    /** The obj_ids (views' tags) of the control named name, from the UI files in the app's files dir (its own and the task SDK's). */
    private Set<String> ids(String name) throws Exception {
        Set<String> ids = new HashSet<>();
        try (Stream<Path> files = Files.walk(app.getExternalFilesDir(null).toPath())) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                if (text.trim().startsWith("{") && text.contains("\"UIManager\"")) {
                    Map<String, String> names = new HashMap<>();
                    Screen.names(new JSONObject(text), names);
                    if (names.containsKey(name)) {
                        ids.add(names.get(name));
                    }
                }
            }
        }
        return ids;
    }

    /** The shown view named name: a control's code_name, else its text. */
    private View find(String name) throws Exception {
        Set<String> ids = ids(name);
        View view = find(v -> v.getTag() != null && ids.contains(v.getTag().toString()));
        return view != null ? view : find(v -> v instanceof TextView && name.equals(((TextView) v).getText().toString()));
    }

    /** The shown view that is which, in the top-most window first. */
    private View find(Predicate<View> which) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = Screen.find(windows.get(i), which);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The windows on screen, the bottom one first: the shown activity's (unless the user went home), then those the app or its services added. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (!away && !activities.isEmpty()) {
            windows.add(activities.get(activities.size() - 1).get().getWindow().getDecorView());
        }
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (!activityWindows.contains(view)) {
                windows.add(view);
            }
        }
        return windows;
    }

    private void show(int step) throws Exception {
        System.out.println("   [" + (activities.isEmpty() ? "closed" : away ? "home screen"
                : activities.get(activities.size() - 1).get().getClass().getSimpleName()) + "]");
        StringBuilder text = new StringBuilder();
        for (View window : windows()) {
            Screen.texts(window, text);
        }
        for (String line : text.toString().split("\n")) {
            if (!line.isEmpty()) {
                System.out.println("   " + line);
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("   toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        Bitmap bitmap = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File old : step == 0 && dir.listFiles() != null ? dir.listFiles() : new File[0]) {
            old.delete();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "step-" + step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
