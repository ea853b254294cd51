package com.seltarel.land;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task detail pages: audit task steps with start and cancel, CPA app task start and its statistics, CPL game task start, the game's APK download. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @Test
    public void theDetailPagesOfAuditAppAndGameTasksStartTheirTasks() throws Exception {
        LandApp app = new LandApp(seed -> { });
        try {
            app.start();
            PlanetLandActivity activity = LandApp.open("51星球SDK-列表页");
            LandApp.screenWith(activity, 3000, "关注公众号");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            String screen = LandApp.screenWith(activity, 3000, "示例公众号", "开始任务");
            assertTrue(screen, screen.contains("关注公众号") && screen.contains("示例公众号") && screen.contains("上传关注成功的截图")
                    && screen.contains("开始任务"));

            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(task(app, "state")));
            screen = LandApp.screenWith(activity, 3000, "取消任务");
            assertEquals("1", task(app, "state"));
            assertTrue(screen, screen.contains("取消任务") && !screen.contains("开始任务"));

            LandApp.tap(activity, "51星球SDK详情页-取消任务");
            LandApp.waitFind(activity, "取消任务提示弹窗-不了按钮", 3000);
            LandApp.tap(activity, "取消任务提示弹窗-不了按钮");
            LandApp.waitFor(3000, () -> !"1".equals(task(app, "state")));
            screen = LandApp.screenWith(activity, 3000, "开始任务");
            assertTrue(screen, screen.contains("开始任务"));

            activity = LandApp.open("51星球SDK-应用列表页");
            LandApp.screenWith(activity, 3000, "体验小工具");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            screen = LandApp.screenWith(activity, 3000, "体验3分钟", "开始任务");
            assertTrue(screen, screen.contains("体验小工具") && screen.contains("体验3分钟") && screen.contains("开始任务"));
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(task(app, "appprogram_standin_app001", "state")));
            screen = LandApp.screenWith(activity, 3000, "取消任务");
            assertTrue(screen, screen.contains("取消任务") && !screen.contains("开始任务"));
            // The start is counted twice for the task, each event uploaded to the statistics URL with the user's key.
            LandApp.waitFor(3000, () -> events(app).contains("app001 standin m_action_sdk_tryplay 1001_100001_"));
            String events = events(app);
            assertTrue(events, events.contains("app001 standin m_action_sdk_mis_start 1001_100001_")
                    && events.contains("app001 standin m_action_sdk_tryplay 1001_100001_"));

            activity = LandApp.open("51星球SDK-游戏列表页");
            LandApp.screenWith(activity, 3000, "消消乐大冒险");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            screen = LandApp.screenWith(activity, 3000, "通过第10关", "test-oaid-1");
            assertTrue(screen, screen.contains("消消乐大冒险") && screen.contains("通过第10关") && screen.contains("test-oaid-1"));
            LandApp.waitFind(activity, "51星球CPL详情页-底部按钮-开始任务按钮-有标记", 10000);
            LandApp.tap(activity, "51星球CPL详情页-底部按钮-开始任务按钮-有标记");
            LandApp.waitFor(3000, () -> "1".equals(task(app, "game_standin_game001", "state")));
            screen = LandApp.screenWith(activity, 3000, "按照任务阶梯完成任务领取奖励");
            assertEquals("1", task(app, "game_standin_game001", "state"));
            assertTrue(screen, screen.contains("按照任务阶梯完成任务领取奖励"));

            // The started game's APK is fetched from the address the server gives and offered for install.
            String apk = ((com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo) PlanetLandSDK.getInstance()
                    .getTypeObj("game").getTaskInfoObjList().get(0)).getDownloadLocalUrl();
            File file = new File(com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir(), apk);
            LandApp.waitFor(5000, () -> file.length() > 0);
            screen = LandApp.screenWith(activity, 3000, "安装");
            assertTrue(file.getPath(), file.length() > 0);
            assertTrue(screen, screen.contains("安装"));
            assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        } finally {
            app.stop();
        }
    }

    /** The statistics events the server kept: source id, source key, event key and user key, one a line. */
    private static String events(LandApp app) {
        StringBuilder text = new StringBuilder();
        JsonObject statistics = app.stored().getAsJsonObject("statistics");
        if (statistics != null) {
            statistics.getAsJsonArray("events").forEach(e -> text.append(e.getAsJsonObject().get("msg_source_id").getAsString()).append(' ')
                    .append(e.getAsJsonObject().get("msg_source_key").getAsString()).append(' ')
                    .append(e.getAsJsonObject().get("msg_type").getAsString()).append(' ')
                    .append(e.getAsJsonObject().get("single_user_analysis_obj_key").getAsString()).append('\n'));
        }
        return text.toString();
    }

    private static String task(LandApp app, String field) {
        return task(app, "audit_standin_audit001", field);
    }

    private static String task(LandApp app, String id, String field) {
        JsonObject users = app.stored().getAsJsonObject("users");
        JsonObject user = users == null ? null : users.getAsJsonObject("100001");
        JsonObject task = user == null || !user.has("landTasks") ? null
                : user.getAsJsonObject("landTasks").getAsJsonObject(id);
        return task == null || !task.has(field) ? "" : task.get(field).getAsString();
    }
}
