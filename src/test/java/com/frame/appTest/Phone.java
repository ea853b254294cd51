package com.frame.appTest;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the phone and other apps do for the test drivers: the phone's Android id and Wi-Fi, the services the app starts, WeChat's answers. */
public final class Phone {
    private final Map<String, ClassLoader> processes = new HashMap<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

    /** The phone has an Android id (Robolectric's has none), by which the server knows it, and is on Wi-Fi (Robolectric's default network has no type name). */
    public static void setUp(String androidId) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, androidId);
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, androidId);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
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
                ClassLoader loader = app.getPackageName().equals(process) ? getClass().getClassLoader()
                        : processes.computeIfAbsent(process, p -> new ProcessLoader(getClass().getClassLoader()));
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

    /** The user is back in the app: the phone's usage statistics count the time the other app was in front. */
    public void back() {
        if (front != null) {
            long now = System.currentTimeMillis();
            shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                    .addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(front).setFirstTimeStamp(frontSince).setLastTimeStamp(now)
                            .setTotalTimeInForeground(now - frontSince).build());
            front = null;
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

    /** Loads the SDK's classes itself (the other classes come from the parent), as a second process would. */
    static final class ProcessLoader extends ClassLoader {
        ProcessLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("com.seltarel.land.")) {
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
