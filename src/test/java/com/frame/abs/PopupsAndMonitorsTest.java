package com.frame.abs;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.platform.app.InstrumentationRegistry;

import com.frame.abs.frame.base.Factoray;
import com.frame.appTest.ShellApp;
import com.seltarel.land.PlanetLandActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Popups and background monitors on one app start ("business" version): the task page's popup chain with the abnormal
 * popup, the task SDK's order verify and task-complete callbacks with the order monitor, and the return from the
 * background with its restore ad (no fill). A returning user who has played a tool app and passed a game's level.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsAndMonitorsTest {
    private AbsApp app;

    @Test
    public void popupsAndMonitorsAfterTheStart() throws Exception {
        app = AbsApp.start(data -> {
            JSONObject game = new JSONObject().put("controller", "GameTaskController").put("objKey", "game_standin_game001")
                    .put("objectTypeKey", "game").put("vendorKey", "standin").put("taskKey", "game001").put("stairTypeKey", "stair1")
                    .put("state", "3").put("orders", new JSONArray().put(new JSONObject().put("objKey", "game_standin_game001_1")
                            .put("objectTypeKey", "game").put("vendorKey", "standin").put("taskKey", "game001")
                            .put("stageObjectKey", "game_standin_game001_stair1_1_TaskPhaseConfig").put("orderStatus", "2")
                            .put("isNewAward", "1")));
            JSONObject tool = new JSONObject().put("controller", "AppTaskController").put("objKey", "AppTaskController_app001")
                    .put("objectTypeKey", "appprogram").put("vendorKey", "standin").put("taskKey", "app001")
                    .put("taskName", "体验小工具").put("state", "1")
                    .put("applyTaskTime", String.valueOf(System.currentTimeMillis() / 1000 - 300))
                    .put("applyTaskStageObjectKey", "app001_phase1").put("orders", new JSONArray().put(new JSONObject()
                            .put("objKey", "AppTaskController_app001_1").put("vendorKey", "standin").put("objectTypeKey", "appprogram")
                            .put("taskKey", "app001").put("stageObjectKey", "app001_phase1").put("orderStatus", "1")));
            // the game's award, paid out to the user's Alipay
            JSONObject paid = new JSONObject().put("objKey", "100001_1").put("userId", "100001").put("withdrawalMoney", "2.00")
                    .put("state", "6").put("paymentPlatform", "alipay").put("callbackTaskName", "消消乐大冒险")
                    .put("orderNumber", "100001_1").put("withdrawalApplyTime", System.currentTimeMillis() / 1000);
            JSONObject user = new JSONObject().put("userId", "100001").put("device", AbsApp.ANDROID_ID).put("token", "t100001")
                    .put("balance", 0).put("totalMakeMoney", 0)
                    .put("luckyBags", new JSONObject().put(new SimpleDateFormat("yyyyMMdd").format(new Date()), 0.1))
                    .put("landTasks", new JSONObject().put("game_standin_game001", game).put("appprogram_standin_app001", tool))
                    .put("withdrawals", new JSONArray().put(paid));
            data.put("users", new JSONObject().put("100001", user));
            data.put("meta", new JSONObject().put("nextUserId", 100002));
            // the restore ad's position has an interstitial, which the ad SDK does not fill
            JSONObject restore = new JSONObject().put("uiCode", "恢复插屏广告-广告位").put("requestMode", 1).put("adBase",
                    new JSONArray().put(new JSONObject().put("placementId", "restore-1").put("adVendor", 0).put("adType", 1)));
            data.getJSONObject("packs").getJSONObject("adconfigmanage2").getJSONArray("AdManage").getJSONObject(0)
                    .put("adRequestManage", new JSONArray().put(restore));
        });
        try {
            taskPageChainShowsTheAbnormalPopupThenTheCanPlayPopup();
            taskSdkOrderVerifyAndTaskCompleteStartTheOrderMonitor();
            returnFromTheBackgroundLoadsTheRestoreAd();
        } finally {
            app.stop();
        }
    }

    /** On a VPN the task page's anti-cheat check opens the abnormal popup; after retry the chain goes on. */
    private void taskPageChainShowsTheAbnormalPopupThenTheCanPlayPopup() throws Exception {
        // the home page's chain ends on the sign-in guide
        assertTrue(app.until(() -> "7.0签到引导弹窗".equals(app.currentView()), 8000));
        vpn(true);
        app.tap("答题页-内容层-Tab层-任务层");
        String screen = app.waitFor("请关闭VPN后重试！", 5000);
        assertTrue(screen, screen.contains("请关闭VPN后重试！") && screen.contains("100001") && screen.contains("联系客服"));
        assertFalse(screen.contains("您有1份体验奖励待领取"));
        // customer service is a QQ chat: without QQ on the phone the user is told to install it
        app.tap("异常弹窗-失败按钮层-联系客服");
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        vpn(false);
        app.tap("异常弹窗-失败按钮层-重试");
        screen = app.waitFor("您有1份体验奖励待领取", 5000);
        assertTrue(screen, screen.contains("您有1份体验奖励待领取") && screen.contains("体验小工具"));
        assertFalse(screen.contains("请关闭VPN后重试！"));
    }

    /**
     * The game's detail page (task SDK) has the host verify its new award order, shows the award; "got it" tells the host
     * the task is complete, whose order monitor then finds the paid order and tells the user.
     */
    private void taskSdkOrderVerifyAndTaskCompleteStartTheOrderMonitor() throws Exception {
        app.tap("5.2任务页-标题-游戏");
        // its only phase paid, the game reads finished in the list
        assertTrue(app.waitFor("消消乐大冒险", 5000).contains("消消乐大冒险\n2.00\n元\n已完成"));
        assertTrue(app.tapText("消消乐大冒险"));
        Intent detail = Shadows.shadowOf(app.activity).getNextStartedActivity();
        PlanetLandActivity land = Robolectric.buildActivity(PlanetLandActivity.class, detail).setup().get();
        app.until(() -> texts(land).contains("奖励已发放"), 5000);
        String screen = texts(land);
        assertTrue(screen, screen.contains("通过第10关") && screen.contains("奖励已发放"));
        assertTrue(AbsApp.tapText(land, "我知道了"));
        land.finish();
        screen = app.waitFor("提现已到账", 10000);
        assertTrue(screen, screen.contains("提现已到账"));
        assertTrue(app.serverUser().getJSONArray("withdrawals").getJSONObject(0).has("notified"));
    }

    /** Back from the background two minutes after the login, the restore ad page is loaded; its ad gets no fill. */
    private void returnFromTheBackgroundLoadsTheRestoreAd() throws Exception {
        List<String> seen = ShellApp.businessMessages();
        ReflectionHelpers.setField(Factoray.getInstance().getModel("PersonInfoRecord"), "loginTime",
                System.currentTimeMillis() - 120000);
        String view = app.currentView();
        app.activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity);
        assertTrue(app.until(() -> seen.contains("RequestToolAdLoadFailed_恢复插屏广告-广告位"), 5000));
        assertTrue(seen.toString(), seen.contains("PAGE_OPEN_恢复插屏广告"));
        assertTrue(app.until(() -> seen.contains("CustomApplicationMonitorCompleteMsg_AppResume_AppResumeRequestHandle"), 3000));
        assertEquals(view, app.currentView());
    }

    /** The phone's active network goes through a VPN (or not). */
    private void vpn(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (on) {
            Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        }
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static String texts(Activity activity) {
        StringBuilder text = new StringBuilder();
        com.frame.appTest.Screen.texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }
}
