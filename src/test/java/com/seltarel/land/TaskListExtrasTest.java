package com.seltarel.land;

import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task list extras: guide-pinned tasks, aggregated third-party tasks, the H5 task page and the task strategy page. */
@RunWith(RobolectricTestRunner.class)
public class TaskListExtrasTest {
    private static final String H5 = "http://h5vendor.example/task/h5001";

    @Test
    public void pinnedAggregatedH5AndStrategyPagesWork() throws Exception {
        LandApp app = new LandApp(seed -> {
            JsonObject packs = seed.getAsJsonObject("packs");
            JsonObject catalog = seed.getAsJsonObject("catalog");
            JsonObject tool = packs.getAsJsonObject("appprogrampublish").getAsJsonArray("AppprogramTaskManage")
                    .get(0).getAsJsonObject().getAsJsonArray("taskObjList").get(0).getAsJsonObject();
            tool.add("taskTextStrategyInfoObjList", JsonParser.parseString("[{\"step\":\"1\",\"strategyTitle\":\"打开应用\","
                    + "\"strategyDescribe\":\"安装后打开应用体验三分钟\",\"strategyImage\":\"\",\"strategyState\":\"1\"}]"));
            // the guide-pinned audit task goes before the app task in the app list
            JsonArray guide = new JsonArray();
            guide.add("audit_standin_audit001_TaskBase");
            catalog.getAsJsonObject("pushData").add("taskGuidePushDataList", guide);
            // an offer wall's app task (its wall offers md001), whose awards come with its detail
            JsonObject agg = tool.deepCopy();
            agg.addProperty("vendorKey", "mdappearn");
            agg.addProperty("taskKey", "mdappearn|md001");
            agg.addProperty("taskName", "聚合应用");
            agg.addProperty("aggType", "2");
            agg.add("taskTextStrategyInfoObjList", new JsonArray());
            JsonObject detail = agg.deepCopy();
            JsonObject phase = detail.getAsJsonArray("awardTypeObjList").get(0).getAsJsonObject().getAsJsonArray("taskPhaseObjList")
                    .get(0).getAsJsonObject();
            phase.addProperty("phaseName", "聚合体验5分钟");
            phase.addProperty("phaseDes", "聚合体验5分钟");
            packs.getAsJsonObject("polymerizevendorapptask").getAsJsonArray("AppprogramTaskManage").get(0).getAsJsonObject()
                    .getAsJsonArray("taskObjList").add(agg);
            catalog.getAsJsonObject("aggTaskDetails").add("mdappearn|md001", detail);
            // an aggregated audit task done on the vendor's web page (aggType 3)
            JsonObject h5 = packs.getAsJsonObject("vendorpublish").getAsJsonArray("VendorPublishManage").get(0).getAsJsonObject()
                    .getAsJsonArray("taskObjList").get(0).getAsJsonObject().deepCopy();
            h5.addProperty("vendorKey", "h5vendor");
            h5.addProperty("taskKey", "h5001");
            h5.addProperty("taskName", "网页任务");
            h5.addProperty("aggType", "3");
            h5.addProperty("h5Url", H5);
            catalog.getAsJsonObject("aggTasks").getAsJsonArray("AuditTaskManage").add(h5);
            catalog.getAsJsonObject("aggTaskDetails").add("h5001", h5.deepCopy());
        });
        try {
            app.start();
            List<String> userData = new ArrayList<>();
            PlanetLandSDK sdk = PlanetLandSDK.getInstance();
            sdk.setNoTimelyUserDataInitCallBack(new ExecuteCallBack() {
                @Override
                public void suc() {
                    userData.add("suc");
                }

                @Override
                public void fail() {
                    userData.add("fail");
                }
            });
            sdk.installNoTimelyUserData();
            // what the host's task page 5.2 sends when it opens
            PlanetLandTool host = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            host.sendSDKMsg("", "start_guide_task_top_sync_msg", "GuideTaskTopSyncHandle");
            com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine page = (com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine)
                    com.frame.abs.frame.base.Factoray.getInstance().getTool("TaskPageStateMachine");
            LandApp.waitFor(10000, () -> "suc".equals(page.getFlagState("GuideTaskTopSyncHandle")) && !userData.isEmpty());
            assertEquals("suc", page.getFlagState("GuideTaskTopSyncHandle"));

            PlanetLandActivity activity = LandApp.open("51星球SDK-应用列表页");
            String screen = LandApp.screenWith(activity, 3000, "体验小工具", "关注公众号", "聚合应用");
            assertTrue(screen, screen.contains("聚合应用") && screen.indexOf("关注公众号") < screen.indexOf("体验小工具"));

            tapRow(activity, "聚合应用");
            screen = LandApp.screenWith(activity, 3000, "聚合体验5分钟");
            assertTrue(screen, screen.contains("聚合体验5分钟"));

            activity = LandApp.open("51星球SDK-应用列表页");
            LandApp.screenWith(activity, 3000, "体验小工具");
            tapRow(activity, "体验小工具");
            LandApp.waitFind(activity, "51星球SDK详情页-任务攻略按钮", 3000);
            LandApp.tap(activity, "51星球SDK详情页-任务攻略按钮");
            screen = LandApp.screenWith(activity, 3000, "打开应用");
            assertTrue(screen, screen.contains("体验小工具") && screen.contains("第一步") && screen.contains("安装后打开应用体验三分钟"));

            PlanetLandActivity list = LandApp.open("51星球SDK-列表页");
            LandApp.screenWith(list, 3000, "网页任务");
            tapRow(list, "网页任务");
            LandApp.waitFor(3000, () -> H5.equals(loaded(list)));
            assertEquals(H5, loaded(list));
            LandApp.tap(list, "任务h5页-标题层-返回按钮");
            screen = LandApp.screenWith(list, 3000, "网页任务");
            assertTrue(screen, screen.contains("网页任务") && LandApp.find(list, "任务h5页-三方内容页") == null);
        } finally {
            app.stop();
        }
    }

    private static String loaded(PlanetLandActivity activity) {
        try {
            View web = LandApp.find(activity, "任务h5页-三方内容页");
            return web == null ? null : shadowOf((WebView) web).getLastLoadedUrl();
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps the list row that shows text. */
    private static void tapRow(PlanetLandActivity activity, String text) throws Exception {
        View view = com.frame.abs.AbsApp.findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!(view.isClickable() && view.getTag() != null)) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        view.performClick();
        LandApp.waitFor(300, () -> false);
    }
}
