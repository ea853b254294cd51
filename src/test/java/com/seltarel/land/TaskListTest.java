package com.seltarel.land;

import android.widget.EditText;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.list.TaskTopInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Task lists (app, audit, game) with their labels, pinned tasks, and search. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Test
    public void theListPagesShowTheServersTasksAndSearchFindsAGame() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonArray audits = seed.getAsJsonObject("packs").getAsJsonObject("vendorpublish").getAsJsonArray("VendorPublishManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject second = audits.get(0).getAsJsonObject().deepCopy();
            second.addProperty("taskKey", "audit002");
            second.addProperty("taskStatisticsID", "audit002");
            second.addProperty("taskName", "注册小程序");
            second.addProperty("taskSort", "0");
            // a task without a sort goes after the sorted ones
            JsonObject noSort = second.deepCopy();
            noSort.addProperty("taskKey", "audit003");
            noSort.addProperty("taskStatisticsID", "audit003");
            noSort.addProperty("taskName", "下载小说");
            noSort.addProperty("taskSort", "");
            audits.add(noSort);
            audits.add(second);
            JsonArray pinned = new JsonArray();
            pinned.add("audit_standin_audit001_TaskBase");
            seed.getAsJsonObject("catalog").getAsJsonObject("pushData").add("auditPushDataList", pinned);
            // the user is doing the audit task, whose phase sets no completion time-out
            audits.get(0).getAsJsonObject().getAsJsonArray("phaseObjList").get(0).getAsJsonObject().addProperty("completionTimeOut", "");
            JsonObject playing = new JsonObject();
            playing.addProperty("controller", "TaskController");
            playing.addProperty("objKey", "audit_standin_audit001");
            playing.addProperty("objectTypeKey", "audit");
            playing.addProperty("vendorKey", "standin");
            playing.addProperty("taskKey", "audit001");
            playing.addProperty("applyTaskTime", String.valueOf(System.currentTimeMillis() / 1000));
            playing.addProperty("applyTaskStageObjectKey", "audit_standin_audit001_1_PhaseBase");
            playing.addProperty("state", "1");
            JsonObject tasks = new JsonObject();
            tasks.add("audit_standin_audit001", playing);
            JsonObject user = new JsonObject();
            user.add("landTasks", tasks);
            seed.getAsJsonObject("users").add("100001", user);
        });
        try {
            app.start();
            StringBuilder audit = new StringBuilder();
            for (TaskBase task : PlanetLandSDK.getInstance().getTypeObj("audit").getTaskInfoObjList()) {
                audit.append(task.getTaskName()).append('|');
            }
            assertEquals("注册小程序|关注公众号|下载小说|", audit.toString());
            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            tool.sendSDKMsg("", "StartTaskTopSyncMsg", "");
            TaskTopInfo top = (TaskTopInfo) com.seltarel.land.frame.base.Factoray.getInstance().getModel("TaskTopInfo");
            LandApp.waitFor(5000, () -> !top.getAuditPushDataList().isEmpty());
            PlanetLandActivity activity = LandApp.open("51星球SDK-应用列表页");
            String screen = LandApp.screenWith(activity, 3000, "体验小工具");
            assertTrue(screen, screen.contains("体验小工具") && screen.contains("0.50") && screen.contains("我玩过的"));

            activity = LandApp.open("51星球SDK-游戏列表页");
            screen = LandApp.screenWith(activity, 3000, "消消乐大冒险");
            assertTrue(screen, screen.contains("消消乐大冒险") && !screen.contains("体验小工具"));

            activity = LandApp.open("51星球SDK-列表页");
            screen = LandApp.screenWith(activity, 3000, "关注公众号", "注册小程序");
            assertTrue(screen, screen.contains("注册小程序") && screen.indexOf("关注公众号") < screen.indexOf("注册小程序"));
            assertFalse(screen, screen.contains("已超时"));

            LandApp.tap(activity, "51星球SDK-列表页-右边滚动内容层-搜索层");
            ((EditText) LandApp.waitFind(activity, "搜索结果页-搜索输入框", 3000)).setText("消消");
            LandApp.tap(activity, "搜索结果页-标题层-输入框层-搜索按钮");
            screen = LandApp.screenWith(activity, 3000, "消消乐大冒险");
            assertTrue(screen, screen.contains("消消乐大冒险"));
            assertFalse(screen, screen.contains("没有搜索到"));
        } finally {
            app.stop();
        }
    }
}
