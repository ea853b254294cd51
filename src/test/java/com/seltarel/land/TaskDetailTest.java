package com.seltarel.land;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Task detail pages: the audit task's steps, start and cancel. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @Test
    public void anAuditTaskShowsItsStepsStartsAndCancels() throws Exception {
        LandApp app = new LandApp(seed -> { });
        try {
            app.start();
            PlanetLandActivity activity = LandApp.open("51星球SDK-列表页");
            LandApp.waitFor(1500, () -> false);
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            String screen = LandApp.screenText(activity);
            assertTrue(screen, screen.contains("关注公众号") && screen.contains("示例公众号") && screen.contains("上传关注成功的截图")
                    && screen.contains("开始任务"));

            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(task(app, "state")));
            screen = LandApp.screenText(activity);
            assertEquals("1", task(app, "state"));
            assertTrue(screen, screen.contains("取消任务") && !screen.contains("开始任务"));

            LandApp.tap(activity, "51星球SDK详情页-取消任务");
            LandApp.tap(activity, "取消任务提示弹窗-不了按钮");
            LandApp.waitFor(3000, () -> !"1".equals(task(app, "state")));
            screen = LandApp.screenText(activity);
            System.out.println("SCREEN3\n" + screen + "\n" + app.stored().get("users"));
            assertTrue(screen, screen.contains("开始任务"));
        } finally {
            app.stop();
        }
    }

    private static String task(LandApp app, String field) {
        JsonObject user = app.stored().getAsJsonObject("users").getAsJsonObject("100001");
        JsonObject task = user == null || !user.has("landTasks") ? null
                : user.getAsJsonObject("landTasks").getAsJsonObject("audit_standin_audit001");
        return task == null || !task.has(field) ? "" : task.get(field).getAsString();
    }
}
