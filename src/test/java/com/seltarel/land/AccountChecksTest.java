package com.seltarel.land;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.frame.abs.AbsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-person certification from the task SDK: a game task's start asks the server, which wants the user certified first;
 * the SDK's popup shows the agreement the host fetches, and its submit is signed at the server by the host; then the task
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @Test
    public void theSdkCertificationPopupIsSignedThroughTheHost() throws Exception {
        AbsApp app = AbsApp.start(data -> data.getJSONObject("packs").getJSONObject("gamepublish").getJSONArray("GameTaskManage")
                .getJSONObject(0).getJSONArray("taskObjList").getJSONObject(0).getJSONArray("awardTypeObjList").getJSONObject(0)
                .getJSONArray("taskPhaseObjList").getJSONObject(0).put("phaseFlags", "铜牌"));
        try {
            PlanetLandActivity activity = LandApp.open("51星球SDK-游戏列表页");
            LandApp.waitFind(activity, "51星球SDK-右边内容列表模板", 10000);
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            LandApp.waitFind(activity, "51星球CPL详情页-底部按钮-开始任务按钮-有标记", 10000);
            LandApp.tap(activity, "51星球CPL详情页-底部按钮-开始任务按钮-有标记");
            assertNotNull(LandApp.waitFind(activity, "实名认证弹窗-内容层-提交认证按钮", 5000));

            // the agreement's name opens the SDK's agreement page on the address the host gets from the server
            LandApp.tap(activity, "实名认证弹窗-内容层-协议层-协议名称");
            View web = LandApp.waitFind(activity, "灵活就业协议页-浏览器", 5000);
            assertNotNull(web);
            LandApp.waitFor(3000, () -> shadowOf((WebView) web).getLastLoadedUrl() != null);
            assertEquals("file:///android_asset/agreement/user.html", shadowOf((WebView) web).getLastLoadedUrl());
            LandApp.tap(activity, "灵活就业协议页-标题层-返回按钮");

            ((EditText) LandApp.waitFind(activity, "实名认证弹窗-内容层-姓名输入框", 3000)).setText("张三");
            ((EditText) LandApp.find(activity, "实名认证弹窗-内容层-身份证号码输入框")).setText("110101199001011234");
            LandApp.tap(activity, "实名认证弹窗-内容层-协议层-复选框");
            LandApp.tap(activity, "实名认证弹窗-内容层-提交认证按钮");
            LandApp.waitFor(5000, () -> !LandApp.screenText(activity).contains("提交认证"));
            assertEquals(null, LandApp.find(activity, "实名认证弹窗-内容层-提交认证按钮"));
            assertEquals("1", app.serverUser().getString("isRealName"));
            // once certified, the game task starts at the server
            LandApp.waitFor(5000, () -> {
                try {
                    return app.serverUser().getJSONObject("landTasks").length() > 0;
                } catch (Exception e) {
                    return false;
                }
            });
            assertTrue(app.serverUser().toString(), app.serverUser().getJSONObject("landTasks").length() > 0);
        } finally {
            app.stop();
        }
    }
}
