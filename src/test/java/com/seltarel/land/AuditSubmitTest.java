package com.seltarel.land;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audit task: upload the screenshot step's image and submit the task; resubmit a task whose audit failed. */
@RunWith(RobolectricTestRunner.class)
public class AuditSubmitTest {

    @Test
    public void theUserUploadsAScreenshotAndSubmitsTheAuditTask() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonArray audits = seed.getAsJsonObject("packs").getAsJsonObject("vendorpublish").getAsJsonArray("VendorPublishManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject second = audits.get(0).getAsJsonObject().deepCopy();
            second.addProperty("taskKey", "audit002");
            second.addProperty("taskName", "关注视频号");
            second.addProperty("taskSort", "2");
            audits.add(second);
            JsonObject order = new JsonObject();
            order.addProperty("objKey", "audit_standin_audit002_1");
            order.addProperty("objectTypeKey", "audit");
            order.addProperty("vendorKey", "standin");
            order.addProperty("taskKey", "audit002");
            order.addProperty("stageObjectKey", "audit_standin_audit002_1_PhaseBase");
            order.addProperty("orderStatus", "1");
            order.addProperty("failedDesc", "截图不清晰");
            order.addProperty("auditTime", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject failed = new JsonObject();
            failed.addProperty("controller", "TaskController");
            failed.addProperty("objKey", "audit_standin_audit002");
            failed.addProperty("objectTypeKey", "audit");
            failed.addProperty("vendorKey", "standin");
            failed.addProperty("taskKey", "audit002");
            failed.addProperty("state", "3");
            failed.add("orders", new JsonArray());
            failed.getAsJsonArray("orders").add(order);
            JsonObject tasks = new JsonObject();
            tasks.add("audit_standin_audit002", failed);
            JsonObject user = new JsonObject();
            user.add("landTasks", tasks);
            seed.getAsJsonObject("users").add("100001", user);
        });
        try {
            app.start();
            PlanetLandActivity activity = LandApp.open("51星球SDK-列表页");
            LandApp.screenWith(activity, 3000, "关注公众号");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            LandApp.screenWith(activity, 3000, "开始任务");
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(task(app, "state")));
            LandApp.screenWith(activity, 3000, "取消任务");

            pickScreenshot(activity);
            LandApp.waitFor(5000, () -> uploaded(app) == 1);
            assertEquals(1, uploaded(app));
            LandApp.waitFor(1000, () -> false);
            LandApp.tap(activity, "51星球SDK详情页-倒计时控件层");
            LandApp.waitFind(activity, "提交任务提示弹窗-确认提交按钮", 3000);
            LandApp.tap(activity, "提交任务提示弹窗-确认提交按钮");
            LandApp.waitFor(3000, () -> "3".equals(task(app, "state")));
            assertEquals("3", task(app, "state"));
            String screen = LandApp.screenWith(activity, 3000, "奖励已发放");
            assertTrue(screen, screen.contains("奖励已发放") && !screen.contains("参数错误"));
            LandApp.tap(activity, "奖励获取弹窗-我知道了按钮");

            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            tool.openDetailPage("audit", "audit_standin_audit002_TaskBase");
            screen = LandApp.screenWith(activity, 3000, "截图不清晰");
            assertTrue(screen, screen.contains("关注视频号") && screen.contains("截图不清晰") && screen.contains("重新提交"));
            pickScreenshot(activity);
            LandApp.waitFor(5000, () -> uploaded(app) == 2);
            LandApp.waitFor(1000, () -> false);
            LandApp.tap(activity, "51星球SDK详情页-重新提交按钮");
            LandApp.waitFind(activity, "提交任务提示弹窗-确认提交按钮", 3000);
            LandApp.tap(activity, "提交任务提示弹窗-确认提交按钮");
            LandApp.waitFor(3000, () -> "2".equals(order(app, "audit_standin_audit002", "orderStatus")));
            assertEquals("2", order(app, "audit_standin_audit002", "orderStatus"));
        } finally {
            app.stop();
        }
    }

    /** The user taps the screenshot step and picks an image (a new one each time) in the system picker. */
    private static void pickScreenshot(Activity activity) throws Exception {
        LandApp.tap(activity, "51星球SDK详情页-步骤模板-上传图片类-图片层-上传层");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File shot = File.createTempFile("shot", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40 + (int) (shot.length() + System.nanoTime() % 20), 40, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
    }

    /** How many images the server has stored. */
    private static long uploaded(LandApp app) {
        JsonObject files = app.stored().getAsJsonObject("files");
        return files == null ? 0 : files.keySet().stream().filter(name -> name.endsWith(".png")).count();
    }

    private static String order(LandApp app, String id, String field) {
        JsonObject task = app.stored().getAsJsonObject("users").getAsJsonObject("100001").getAsJsonObject("landTasks").getAsJsonObject(id);
        JsonArray orders = task.getAsJsonArray("orders");
        JsonObject last = orders.get(orders.size() - 1).getAsJsonObject();
        return last.has(field) ? last.get(field).getAsString() : "";
    }

    private static String task(LandApp app, String field) {
        JsonObject users = app.stored().getAsJsonObject("users");
        JsonObject user = users == null ? null : users.getAsJsonObject("100001");
        JsonObject task = user == null || !user.has("landTasks") ? null
                : user.getAsJsonObject("landTasks").getAsJsonObject("audit_standin_audit001");
        return task == null || !task.has(field) ? "" : task.get(field).getAsString();
    }
}
