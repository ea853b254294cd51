package com.frame.abs.business.controller.taskCanPlay;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.test.platform.app.InstrumentationRegistry;

import com.frame.abs.business.v1.tuiguang.BusinessApp;
import com.frame.appTest.Phone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowUsageStatsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The "can play" popup after the start: a task the user played and has not finished is offered again; its row opens the
 * app, and back from the background (the shell's APP_BEGAN) the install source is checked: a market install is refused;
 * once installed through this app and played long enough, the register tips ask whether the trial is done; "done" finishes
 * the task at the server and takes its award.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCanPlayTest {
    static final String PKG = "com.example.standin.tool";

    @Test
    public void playedTaskIsOfferedAndItsInstallSourceChecked() throws Exception {
        BusinessApp app = BusinessApp.start(data -> {
            JSONObject order = new JSONObject().put("objKey", "AppTaskController_app001_1").put("vendorKey", "standin")
                    .put("objectTypeKey", "appprogram").put("taskKey", "app001").put("stageObjectKey", "app001_phase1")
                    .put("orderStatus", "1");
            JSONObject task = new JSONObject().put("controller", "AppTaskController").put("objKey", "AppTaskController_app001")
                    .put("objectTypeKey", "appprogram").put("vendorKey", "standin").put("taskKey", "app001")
                    .put("taskName", "体验小工具").put("state", "1")
                    .put("applyTaskTime", String.valueOf(System.currentTimeMillis() / 1000 - 300))
                    .put("applyTaskStageObjectKey", "app001_phase1").put("orders", new JSONArray().put(order));
            BusinessApp.user(data, 0).put("landTasks", new JSONObject().put("appprogram_standin_app001", task));
            // the task's phase names the app to download by its package
            data.getJSONObject("packs").getJSONObject("appprogrampublish").getJSONArray("AppprogramTaskManage").getJSONObject(0)
                    .getJSONArray("taskObjList").getJSONObject(0).getJSONArray("awardTypeObjList").getJSONObject(0)
                    .getJSONArray("taskPhaseObjList").getJSONObject(0).put("stepObjList", new JSONArray().put(new JSONObject()
                    .put("objKey", "app001_step1").put("stepCode", "1").put("stepName", "下载安装").put("stepType", "downloadApp")
                    .put("packageName", PKG).put("downloadUrl", "")));
            data.getJSONObject("packs").getJSONObject("popconfigmanage").getJSONArray("PopFactoryConfig").getJSONObject(0)
                    .getJSONArray("pullActive").getJSONObject(0).put("showCount", "1");
        });
        try {
            String screen = app.screenWith("体验小工具", "+0.50元");
            assertTrue(screen, screen.contains("您有1份体验奖励待领取") && screen.contains("体验剩余180秒"));

            // the app is on the phone, installed from a market; usage access is granted
            Phone.install(PKG, "com.android.vending");
            Shadows.shadowOf((AppOpsManager) app.activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.activity.getPackageName(), AppOpsManager.MODE_ALLOWED);

            // the row starts the task at the task SDK and opens the app; back from it, the install source is checked
            assertTrue(app.tapText("体验小工具"));
            Intent opened = Shadows.shadowOf(app.activity).getNextStartedActivity();
            assertEquals(new ComponentName(PKG, PKG + ".Main"), opened == null ? null : opened.getComponent());
            app.activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity);
            screen = app.screenWith("请卸载重新安装");
            assertTrue(screen, screen.contains("检测到不是通过") && screen.contains("请卸载重新安装") && screen.contains("立即卸载"));

            // installed again through this app and played for more than its 3 minutes: back again, the register tips ask
            app.activity.getPackageManager().setInstallerPackageName(PKG, app.activity.getPackageName());
            long now = System.currentTimeMillis();
            Shadows.shadowOf((UsageStatsManager) app.activity.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(PKG)
                            .setFirstTimeStamp(now - 250000).setLastTimeStamp(now).setTotalTimeInForeground(200000).build());
            app.activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity);
            screen = app.screenWith("您是否完成APP体验?");
            assertTrue(screen, screen.contains("您是否完成APP体验?") && screen.contains("体验剩余0秒"));

            // "done": the task SDK finishes the task at the server, and its order's award is taken
            assertTrue(app.tapText("我已完成体验"));
            assertTrue(app.waitFor(() -> app.serverData().getJSONObject("users").getJSONObject("200001").has("taskGains"), 5000));
            JSONObject user = app.serverData().getJSONObject("users").getJSONObject("200001");
            assertEquals("3", user.getJSONObject("landTasks").getJSONObject("appprogram_standin_app001").getString("state"));
            assertTrue(user.toString(), user.getJSONObject("taskGains").toString().contains("AppTaskController_app001_2"));
            // and its row in the popup now reads done
            assertTrue(app.screenWith("已完成").contains("已完成"));
        } finally {
            app.stop();
        }
    }
}
