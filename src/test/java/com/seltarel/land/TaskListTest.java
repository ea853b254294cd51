package com.seltarel.land;

import android.widget.EditText;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarel.land.business.model.list.TaskTopInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            audits.add(second);
            JsonArray pinned = new JsonArray();
            pinned.add("audit_standin_audit001_TaskBase");
            seed.getAsJsonObject("catalog").getAsJsonObject("pushData").add("auditPushDataList", pinned);
        });
        try {
            app.start();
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
