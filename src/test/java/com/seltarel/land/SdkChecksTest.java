package com.seltarel.land;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.appTest.Phone;
import com.google.gson.JsonObject;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayTaskCallBack;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayTaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks around playing, on one start: the task-use statistics of an opened detail page reach the server; the device gate
 * (a VPN) stops a start with its popup; the host's shortcut start and complete of an app task (callbacks 10009/10010); the
 * slider captcha before an app task's completion; and the user's played tasks the host asks for. The screen is a 1080 px wide
 * phone, the width the captcha's picture is laid out for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SdkChecksTest {

    @Test
    public void statisticsGateShortcutCaptchaAndPlayedTasks() throws Exception {
        String[] unlock = new String[1];
        LandApp app = new LandApp(seed -> {
            // a second app task, and task verify switched on in the unlock config the host hands to the SDK
            JsonObject packs = seed.getAsJsonObject("packs");
            com.google.gson.JsonArray apps = packs.getAsJsonObject("appprogrampublish").getAsJsonArray("AppprogramTaskManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject second = apps.get(0).getAsJsonObject().deepCopy();
            second.addProperty("taskKey", "app002");
            second.addProperty("taskName", "体验计算器");
            second.addProperty("appPackageName", PKG);
            apps.add(second);
            // the game task billed like the app tasks, so its shortcut start records it as playing
            packs.getAsJsonObject("gamepublish").getAsJsonArray("GameTaskManage").get(0).getAsJsonObject().getAsJsonArray("taskObjList")
                    .get(0).getAsJsonObject().addProperty("billingType", "0");
            JsonObject config = packs.getAsJsonObject("unlockconfig");
            config.getAsJsonArray("UnlockConfig").get(0).getAsJsonObject().addProperty("isOpenTaskVerify", "true");
            unlock[0] = config.toString();
        });
        try {
            app.start();
            ((com.seltarel.land.business.model.unlock.UnlockConfig) com.seltarel.land.frame.base.Factoray.getInstance()
                    .getModel("UnlockConfig")).jsonToObj(unlock[0]);
            // opening an audit task's detail page counts a use of the task at the server
            PlanetLandActivity activity = LandApp.open("51星球SDK-列表页");
            LandApp.screenWith(activity, 3000, "关注公众号");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            LandApp.screenWith(activity, 3000, "示例公众号", "开始任务");
            LandApp.waitFor(3000, () -> taskUse(app) != null);
            assertEquals("audit001", taskUse(app).getAsJsonObject("params").get("taskKey").getAsString());

            // on a VPN the start button shows the device popup and the task does not start
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
            shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
            shadowOf(vpn).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            String screen = LandApp.screenWith(activity, 3000, "检测到连接VPN网络");
            assertTrue(screen, screen.contains("检测到连接VPN网络") && screen.contains("我知道了"));
            assertFalse(landTasks(app).has("audit_standin_audit001"));
            LandApp.tap(activity, "异常弹窗-失败按钮层-我知道了");
            assertFalse(LandApp.screenText(activity).contains("检测到连接VPN网络"));
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

            // the host starts and completes an app task by its shortcut, once its app is installed and played long enough
            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            tool.shortcutStartTask("appprogram_standin_app001_AppprogramTaskInfo", "list");
            LandApp.waitFor(5000, () -> app.codes.contains(10009));
            assertEquals("{\"state\":\"0\",\"msg\":\"\"}", app.messages.get(app.codes.indexOf(10009)));
            assertEquals("1", appTask(app).get("state").getAsString());
            installAndPlay(activity, "com.example.standin.tool");
            tool.shortcutCompleteTask("appprogram_standin_app001_AppprogramTaskInfo", "1");
            LandApp.waitFor(5000, () -> app.codes.contains(10010));
            assertTrue(app.messages.get(app.codes.indexOf(10010)).contains("\"orderKey\":\"appprogram_standin_app001_1\""));
            assertEquals("3", appTask(app).get("state").getAsString());

            // the second app task, installed through this app and played long enough: its submit asks for the slider captcha
            tool.openDetailPage("appprogram", "appprogram_standin_app002_AppprogramTaskInfo");
            LandApp.screenWith(activity, 3000, "体验计算器", "开始任务");
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.screenWith(activity, 3000, "取消任务");
            installAndPlay(activity, PKG);
            LandApp.tap(activity, "51星球SDK详情页-倒计时控件层");
            screen = LandApp.screenWith(activity, 3000, "拖动下方滑块完成拼图");
            assertTrue(screen, screen.contains("拖动下方滑块完成拼图"));
            // short of the gap it fails; into the gap it passes, and the completion goes to the server's verify
            View gap = LandApp.find(activity, "安全验证页-缺口");
            slide(LandApp.find(activity, "安全验证页-滑块"), gap.getX() - 100);
            assertTrue(LandApp.screenText(activity).contains("验证失败，请重试"));
            slide(LandApp.find(activity, "安全验证页-滑块"), LandApp.find(activity, "安全验证页-缺口").getX());
            LandApp.waitFor(3000, () -> app.stored().toString().contains("completeTaskVerify"));
            assertFalse(LandApp.screenText(activity).contains("验证失败"));
            assertTrue(app.stored().get("events").toString().contains("\"msgkey\":\"completeTaskVerify\""));
            // once verified, the task is completed at the server
            LandApp.waitFor(5000, () -> "3".equals(String.valueOf(landTasks(app).getAsJsonObject("appprogram_standin_app002").get("state")).replace("\"", "")));
            assertEquals("3", landTasks(app).getAsJsonObject("appprogram_standin_app002").get("state").getAsString());

            // the host asks for the tasks the user played: both finished app tasks, with their awards
            List<MyPlayTaskInfo> played = new ArrayList<>();
            PlanetLandSDK.getInstance().getMyPlayTask(new MyPlayTaskCallBack() {
                @Override
                public void success(ArrayList<MyPlayTaskInfo> list) {
                    played.addAll(list);
                }

                @Override
                public void fail() {
                }
            });
            LandApp.waitFor(5000, () -> !played.isEmpty());
            assertEquals(2, played.size());
            MyPlayTaskInfo first = played.get(0).getTaskName().equals("体验小工具") ? played.get(0) : played.get(1);
            assertEquals("体验小工具", first.getTaskName());
            assertEquals(3, first.getTaskState());
            assertEquals("0.5", first.getTaskMoney());

            // a game task started and completed by its shortcut gets the order of its game completion
            app.codes.clear();
            app.messages.clear();
            tool.shortcutStartTask("game_standin_game001_GameTaskInfo", "list");
            LandApp.waitFor(5000, () -> app.codes.contains(10009));
            installAndPlay(activity, "com.example.standin.game");
            tool.shortcutCompleteTask("game_standin_game001_GameTaskInfo", "1");
            LandApp.waitFor(5000, () -> app.codes.contains(10010));
            assertTrue(app.messages.toString(), app.messages.get(app.codes.indexOf(10010)).contains("\"orderKey\":\"game_standin_game001_1\""));
        } finally {
            app.stop();
        }
    }

    /** A task app played on two days: its time in front is the sum of both days' entries (one entry a package a day). The tool alone, without the app. */
    @Test
    @Config(application = android.app.Application.class)
    public void playTimeOverTwoDaysAddsUp() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        long day = 24L * 3600 * 1000;
        for (long[] entry : new long[][] {{now - day, 100000}, {now, 200000}}) {
            shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(PKG)
                            .setFirstTimeStamp(entry[0] - 250000).setLastTimeStamp(entry[0]).setTotalTimeInForeground(entry[1]).build());
        }
        long time = new com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool()
                .getAppDurationLong(context, PKG, now - day, now);
        assertEquals(300000, time);
    }

    static final String PKG = "com.example.standin.calc";

    private static void installAndPlay(PlanetLandActivity activity, String pkg) throws Exception {
        Phone.install(pkg, activity.getPackageName());
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 250000).setLastTimeStamp(now).setTotalTimeInForeground(200000).build());
    }

    /** Drags the slider by dx pixels and lets go. */
    private static void slide(View slider, float dx) throws InterruptedException {
        int[] at = new int[2];
        slider.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0] + dx, at[1], 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0] + dx, at[1], 0));
        LandApp.waitFor(300, () -> false);
    }

    /** The task-use count the server recorded. */
    private static JsonObject taskUse(LandApp app) {
        if (!app.stored().has("events")) {
            return null;
        }
        for (com.google.gson.JsonElement e : app.stored().getAsJsonArray("events")) {
            if ("taskUseCout".equals(e.getAsJsonObject().get("msgkey").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject appTask(LandApp app) {
        return landTasks(app).getAsJsonObject("appprogram_standin_app001");
    }

    private static JsonObject landTasks(LandApp app) {
        return app.stored().getAsJsonObject("users").getAsJsonObject("100001").getAsJsonObject("landTasks");
    }
}
