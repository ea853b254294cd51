package com.frame.appTest;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.LoadedApk;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What the phone and other apps do for the test drivers: the phone's Android id, Wi-Fi and calendar, the services the app starts, the app's restart, WeChat's answers. */
public final class Phone {
    private final Map<String, ClassLoader> processes = new HashMap<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /** The loader of the app's classes in its main process: a new one after each restart. */
    private ClassLoader appLoader = getClass().getClassLoader();

    public ClassLoader loader() {
        return appLoader;
    }

    /** The phone has an Android id (Robolectric's has none), by which the server knows it, and is on Wi-Fi (Robolectric's default network has no type name). */
    public static void setUp(String androidId) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, androidId);
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, androidId);
        network(true);
        Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
    }

    /** The phone is on Wi-Fi, or has no network (no active network, so no NetworkInfo nor NetworkCapabilities). */
    public static void network(boolean on) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? wifi : null);
    }

    /**
     * Runs the services the app started since the last call and ends those it stopped, as Android does: a service the
     * manifest puts in its own process (android:process) gets that process's own loader of the SDK's classes, so it
     * keeps its own singletons.
     */
    public void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> running = services.get(intent.getComponent());
            if (running == null && intent.getComponent() != null) {
                String process = app.getPackageManager().getServiceInfo(intent.getComponent(), 0).processName;
                ClassLoader loader = app.getPackageName().equals(process) ? appLoader : processes.computeIfAbsent(process,
                        p -> new ProcessLoader(appLoader, name -> name.startsWith("com.seltarel.land.")));
                running = Robolectric.buildService(loader.loadClass(intent.getComponent().getClassName())
                        .asSubclass(Service.class), intent).create();
                services.put(intent.getComponent(), running);
            }
            if (running != null) {
                running.withIntent(intent).startCommand(0, 1);
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> running = services.remove(intent.getComponent());
            if (running != null) {
                running.destroy();
            }
        }
    }

    /**
     * The app's processes end and the app starts again, as when the user closes it and opens it from the launcher:
     * its activities, services, windows, receivers and queued messages go, and a new loader of the app's classes (so
     * none of their static state is left) runs a new application over the same files, preferences and databases.
     */
    public Application restart() throws Exception {
        Application old = RuntimeEnvironment.getApplication();
        services.clear();
        processes.clear();
        // the requests the ended process made go with it
        while (shadowOf(old).getNextStartedActivity() != null || shadowOf(old).getNextStartedService() != null
                || shadowOf(old).getNextStoppedService() != null) {
        }
        WindowManager windows = (WindowManager) old.getSystemService(Context.WINDOW_SERVICE);
        for (View view : new ArrayList<>(((ShadowWindowManagerImpl) shadowOf(windows)).getViews())) {
            windows.removeViewImmediate(view);
        }
        shadowOf(old).clearRegisteredReceivers();
        // the framework's caches of the process: the view classes its layouts named, the preferences it read
        ((Map<?, ?>) ReflectionHelpers.getStaticField(LayoutInflater.class, "sConstructorMap")).clear();
        Class<?> contextImpl = Class.forName("android.app.ContextImpl");
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(contextImpl, "sSharedPrefsCache", null);

        // the new process: the app's classes and libraries (all but the platform's and these drivers') loaded anew
        ClassLoader sandbox = getClass().getClassLoader();
        String drivers = String.valueOf(sandbox.getResource("com/frame/appTest/Phone.class")).replace("com/frame/appTest/Phone.class", "");
        appLoader = new ProcessLoader(sandbox, name -> {
            String at = String.valueOf(sandbox.getResource(name.replace('.', '/') + ".class"));
            return at.matches("(jar:)?file:.*") && !at.startsWith(drivers) && !at.contains("/android-all");
        });
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        LoadedApk apk = ReflectionHelpers.getField(old, "mLoadedApk");
        Context base = ReflectionHelpers.callStaticMethod(contextImpl, "createAppContext",
                ClassParameter.from(ActivityThread.class, thread), ClassParameter.from(LoadedApk.class, apk));
        Application app = (Application) appLoader.loadClass(old.getClass().getName()).getDeclaredConstructor().newInstance();
        RuntimeEnvironment.application = app;
        ReflectionHelpers.setField(thread, "mInitialApplication", app);
        ReflectionHelpers.setField(apk, "mApplication", app);
        shadowOf(app).callAttach(withLoader(base));
        ReflectionHelpers.callInstanceMethod(base, "setOuterContext", ClassParameter.from(Context.class, app));
        // the app's and its activities' contexts load classes (such as the views its layouts name) with the process's loader
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(sandbox,
                new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActivityPreCreated")) {
                        ReflectionHelpers.setField(args[0], "mBase", withLoader(((Activity) args[0]).getBaseContext()));
                    }
                    return null;
                }));
        dropEnded();
        thread.getInstrumentation().callApplicationOnCreate(app);
        return app;
    }

    private Context withLoader(Context base) {
        ClassLoader loader = appLoader;
        return new ContextWrapper(base) {
            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        };
    }

    /** What the code of ended processes (their handlers, the tasks they posted) left on the main thread's queue goes. */
    public void dropEnded() {
        if (appLoader == getClass().getClassLoader()) {
            return;
        }
        List<Message> messages = new ArrayList<>();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                messages.add(m);
            }
        }
        for (Message m : messages) {
            Handler handler = m.getTarget();
            if (ended(m.getCallback())) {
                handler.removeCallbacks(m.getCallback());
            } else if (handler != null && (ended(handler) || ended(ReflectionHelpers.getField(handler, "mCallback")))) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /** Whether o is of the app's code (not the platform's) in a process that has ended. */
    private boolean ended(Object o) {
        ClassLoader loader = o == null ? null : o.getClass().getClassLoader();
        return loader != null && loader != appLoader && !processes.containsValue(loader)
                && !o.getClass().getName().matches("(android|com\\.android|java|org\\.robolectric)\\..*");
    }

    /** The installer adds the package (an app with a launcher activity, installed by installer) and tells the apps. */
    public static void install(String pkg, String installer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        app.getPackageManager().setInstallerPackageName(pkg, installer);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
    }

    /** The app another app's launcher intent brought to the front, and since when. */
    private String front;
    private long frontSince;

    /** Another app was started; an app's launcher intent brings that app to the front. */
    public void started(Intent intent) {
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.getComponent() != null) {
            front = intent.getComponent().getPackageName();
            frontSince = System.currentTimeMillis();
        }
    }

    /**
     * The user is back in the app: the phone's usage statistics count the time the other app was in front, in one
     * entry a package a day (the day's entry, when there is one, adds the session), as a phone keeps them.
     */
    public void back() {
        if (front != null) {
            long now = System.currentTimeMillis();
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            UsageStats session = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(front).setFirstTimeStamp(frontSince).setLastTimeStamp(now)
                    .setTotalTimeInForeground(now - frontSince).build();
            UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
            UsageStats day = usage.queryUsageStats(UsageStatsManager.INTERVAL_BEST, today, now).stream()
                    .filter(s -> s.getPackageName().equals(front) && s.getFirstTimeStamp() >= today).findFirst().orElse(null);
            if (day == null) {
                shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, session);
            } else {
                day.add(session);
            }
            front = null;
        }
    }

    /** The id of the app's task (the phone runs its activities in one task), and whether the app asked to bring it to the front. */
    private static final int TASK = 1;
    private static boolean toFront;

    /** The phone lists the app's task while it has activities (the bottom one first), as getRunningTasks does for the app. */
    public static void task(List<? extends Activity> activities) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!activities.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.id = task.taskId = TASK;
            task.baseActivity = activities.get(0).getComponentName();
            task.topActivity = activities.get(activities.size() - 1).getComponentName();
            task.numActivities = activities.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Whether the app asked (moveTaskToFront) to bring its task to the front since the last call. */
    public static boolean toFront() {
        boolean asked = toFront;
        toFront = false;
        return asked;
    }

    /** The activity manager of the phone: moveTaskToFront of the app's task brings it to the front (see toFront). */
    @Implements(ActivityManager.class)
    public static class Tasks extends ShadowActivityManager {
        @Implementation
        protected void moveTaskToFront(int taskId, int flags, Bundle options) {
            toFront |= taskId == TASK;
        }
    }

    /** WeChat's answer to a request of the app: WeChat starts the app's callback activity target through the SDK's channel. */
    public static void fromWeChat(BaseResp resp, Class<? extends Activity> target) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = target.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx-app";
        MMessageActV2.send(context, args);
    }

    /**
     * The phone's calendar (the com.android.calendar provider): keeps the calendars, events and reminders apps insert
     * (the columns the app writes), answers queries of a table or of one row (.../events/ID), and prints each event added.
     */
    public static final class Calendars extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName,"
                    + " visible, calendar_access_level, ownerAccount, sync_events, calendar_timezone)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            long id = db.insertOrThrow(table, null, values);
            if (table.equals("events")) {
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
                System.out.println("-> calendar: event " + id + " \"" + values.getAsString(CalendarContract.Events.TITLE) + "\" "
                        + time.format(values.getAsLong(CalendarContract.Events.DTSTART)) + " - "
                        + time.format(values.getAsLong(CalendarContract.Events.DTEND)));
            }
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows(uri).query(db, projection, selection, args, null, null, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return rows(uri).update(db, values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return rows(uri).delete(db, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        private static SQLiteQueryBuilder rows(Uri uri) {
            SQLiteQueryBuilder rows = new SQLiteQueryBuilder();
            rows.setTables(uri.getPathSegments().get(0));
            if (uri.getPathSegments().size() > 1) {
                rows.appendWhere("_id=");
                rows.appendWhereEscapeString(uri.getPathSegments().get(1));
            }
            return rows;
        }
    }

    /** Loads its own classes itself (the other classes come from the parent), as another process would. */
    static final class ProcessLoader extends ClassLoader {
        private final Predicate<String> own;

        ProcessLoader(ClassLoader parent, Predicate<String> own) {
            super(parent);
            this.own = own;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!own.test(name)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        in.transferTo(bytes);
                        loaded = defineClass(name, bytes.toByteArray(), 0, bytes.size());
                    } catch (Exception e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return loaded;
            }
        }
    }
}
