package com.seltarel.land;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommended task (10012), execution detection of a stopped task, the switch-task popup, and the daily task's award popup with its calendar reminder. */
@RunWith(RobolectricTestRunner.class)
public class PlayAwardExtrasTest {

    @Test
    public void recommendationDetectionSwitchPopupAndCalendarReminder() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonArray audits = seed.getAsJsonObject("packs").getAsJsonObject("vendorpublish").getAsJsonArray("VendorPublishManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList");
            JsonObject daily = audits.get(0).getAsJsonObject();
            JsonObject stopped = daily.deepCopy();
            stopped.addProperty("taskKey", "audit002");
            stopped.addProperty("taskName", "关注视频号");
            stopped.addProperty("isStopNewAdd", "1");
            audits.add(stopped);
            // A daily task of two days: the first day's phase asks only for the copy step.
            daily.addProperty("taskType", "dayTask");
            JsonArray phases = daily.getAsJsonArray("phaseObjList");
            JsonObject first = phases.get(0).getAsJsonObject();
            first.addProperty("phaseType", "timePhase");
            first.addProperty("timeInterval", "1");
            JsonObject second = first.deepCopy();
            second.addProperty("phaseCode", "2");
            phases.add(second);
            first.getAsJsonArray("stepObjList").remove(1);
            JsonObject noPlay = new JsonObject();
            noPlay.addProperty("errorKey", "TaskStopNewAdd");
            noPlay.addProperty("tipsDesc", "任务已停止新增，换个任务试试吧");
            noPlay.addProperty("isWriteFile", "0");
            seed.getAsJsonObject("packs").getAsJsonObject("noplayconfig").getAsJsonArray("NoPlayConfig").get(0).getAsJsonObject()
                    .getAsJsonArray("noPlayInfoObjList").add(noPlay);
        });
        try {
            app.start();
            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            tool.getRecommendTask("allTypes");
            LandApp.waitFor(5000, () -> app.codes.contains(10012));
            assertTrue(app.codes.toString(), app.codes.contains(10012));
            assertEquals("appprogram_standin_app001_AppprogramTaskInfo", app.messages.get(app.codes.indexOf(10012)));

            // Execution detection: a task that takes no new users shows the configured tip instead of the start button.
            PlanetLandActivity activity = LandApp.open("51星球SDK-列表页");
            LandApp.screenWith(activity, 3000, "关注公众号");
            tool.openDetailPage("audit", "audit_standin_audit002_TaskBase");
            String screen = LandApp.screenWith(activity, 3000, "任务已停止新增");
            assertTrue(screen, screen.contains("任务已停止新增，换个任务试试吧") && !screen.contains("开始任务"));

            // With the app task playing, opening the audit task offers a switch; the switch cancels the app task and starts this one.
            tool.openDetailPage("appprogram", "appprogram_standin_app001_AppprogramTaskInfo");
            LandApp.screenWith(activity, 3000, "开始任务");
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(state(app, "appprogram_standin_app001")));
            tool.openDetailPage("audit", "audit_standin_audit001_TaskBase");
            screen = LandApp.screenWith(activity, 3000, "返回完成");
            assertTrue(screen, screen.contains("体验小工具") && screen.contains("0.50元") && screen.contains("返回完成"));
            LandApp.tap(activity, "切换任务提示弹窗-确定按钮");
            LandApp.waitFor(3000, () -> "1".equals(state(app, "audit_standin_audit001")));
            assertEquals("4", state(app, "appprogram_standin_app001"));
            assertEquals("1", state(app, "audit_standin_audit001"));

            // An earlier award popup left with 提醒我 unticked; the next one opens ticked and acts so.
            com.seltarel.land.frame.base.Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopOpenMsg", "", "", new ControlMsgParam());
            LandApp.screenWith(activity, 3000, "提醒我");
            LandApp.tap(activity, "奖励获取弹窗-正常状态-提醒层-未选中");
            LandApp.tap(activity, "奖励获取弹窗-我知道了按钮");
            // The first day's award popup offers a reminder; confirming it writes tomorrow's 9 o'clock event into the calendar.
            LandApp.screenWith(activity, 3000, "取消任务");
            LandApp.tap(activity, "51星球SDK详情页-倒计时控件层");
            LandApp.waitFind(activity, "提交任务提示弹窗-确认提交按钮", 3000);
            LandApp.tap(activity, "提交任务提示弹窗-确认提交按钮");
            screen = LandApp.screenWith(activity, 3000, "开启提醒");
            assertTrue(screen, screen.contains("奖励已发放，开启提醒明天继续领") && screen.contains("提醒我"));
            Application application = RuntimeEnvironment.getApplication();
            shadowOf(application).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
            RoboCursor calendars = new RoboCursor();
            calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
            calendars.setResults(new Object[][]{{1L}});
            ShadowContentResolver resolver = shadowOf(application.getContentResolver());
            resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
            LandApp.tap(activity, "奖励获取弹窗-我知道了按钮");
            screen = LandApp.screenWith(activity, 3000, "创建成功");
            assertTrue(screen, screen.contains("创建成功，明天9点提醒您来领奖！"));
            ContentValues event = resolver.getInsertStatements().stream()
                    .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get().getContentValues();
            assertTrue(event.getAsString(CalendarContract.Events.TITLE), event.getAsString(CalendarContract.Events.TITLE).endsWith("领0.5元奖励"));
            assertEquals(LocalDate.now().plusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    (long) event.getAsLong(CalendarContract.Events.DTSTART));
        } finally {
            app.stop();
        }
    }

    private static String state(LandApp app, String id) {
        JsonObject users = app.stored().getAsJsonObject("users");
        JsonObject user = users == null ? null : users.getAsJsonObject("100001");
        JsonObject task = user == null || !user.has("landTasks") ? null : user.getAsJsonObject("landTasks").getAsJsonObject(id);
        return task == null || !task.has("state") ? "" : task.get("state").getAsString();
    }
}
