package com.frame.abs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.app.ad.web.WebAdActivity;
import com.app.ad.web.WebAdPage;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.seltarel.land.PlanetLandActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The business code's jobs that follow the start, each through the app as a user meets it, on one app start (the
 * business code keeps its state in singletons): a returning user of this device who has earned 1.50 from SDK tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest {
    private AbsApp app;

    @Test
    public void jobsAfterTheStart() throws Exception {
        app = AbsApp.start(data -> {
            JSONObject user = new JSONObject().put("userId", "100001").put("device", AbsApp.ANDROID_ID)
                    .put("token", "t100001").put("balance", 0).put("totalMakeMoney", 0)
                    .put("landTasks", new JSONObject().put("t1", new JSONObject().put("reward", 1.5).put("state", "3")));
            data.put("users", new JSONObject().put("100001", user));
            data.put("meta", new JSONObject().put("nextUserId", 100002));
        });
        try {
            monitorsAfterStartShowWithdrawAndAwardPopups();
            signInFromTheHomePopupChainToTheTaskPage();
            changeAccountPopupBindsAccountsAndWithdraws();
            touristSignInPopupChecksTheRewardVideo();
            signInTaskPageCountsATaskDoneAway();
        } finally {
            app.stop();
        }
    }

    /** Tourist mode: the tourist sign-in popup, its reward video (the web reward ad), and its close refused by the config. */
    private void touristSignInPopupChecksTheRewardVideo() throws Exception {
        // what the start's tourist step sends for a device without login when the config asks for it
        app.send("TouristPageOpenMsg", "", true);
        String screen = app.waitFor("新人签到礼", 3000);
        assertTrue(screen, screen.contains("新人签到礼") && screen.contains("立即签到(0/3)"));
        app.view("签到引导弹窗内容层-视频数").performClick();
        WebAdActivity[] ad = new WebAdActivity[1];
        assertTrue(app.until(() -> ad[0] != null || (ad[0] = WebAdPage.opened(app.activity)) != null, 5000));
        WebAdPage.watch(ad[0]);
        assertTrue(app.waitFor("立即签到(1/3)", 3000).contains("立即签到(1/3)"));
        app.view("签到引导弹窗内容层-关闭按钮").performClick();
        assertTrue(app.waitFor("登录后即可签到", 1000).contains("登录后即可签到"));
        app.send("CloseSigninGuidePopMsg", "", "");
    }

    /** After-start monitors: stage money to withdraw (can-withdraw popup), a task award arrived (card progress popup). */
    private void monitorsAfterStartShowWithdrawAndAwardPopups() throws Exception {
        String screen = app.waitFor("+1.5元", 5000);
        assertTrue(screen, screen.contains("+1.5元") && screen.contains("支付宝提现"));
        // its Alipay button checks the accounts: the unbound Alipay row's 去修改 opens the Alipay binding page
        app.tap("提现提示弹窗-内容层-支付宝提现按钮");
        screen = app.waitFor("提现账户检测", 5000);
        assertTrue(screen, screen.contains("实名认证") && screen.contains("支付宝") && screen.contains("去更换"));
        app.tap("实名打款检测列表模板-下-去修改");
        assertTrue(app.until(() -> app.view("绑定支付宝-保存按钮") != null && app.view("绑定支付宝-保存按钮").isShown(), 3000));
        app.tap("绑定支付宝-返回按钮");
        app.tap("实名打款检测弹窗");
        app.tap("提现提示弹窗-关闭按钮");
        screen = app.waitFor("任务奖励已入账", 8000);
        assertTrue(screen, screen.contains("您的0.1元任务奖励已入账"));
        assertEquals(0.1, app.serverUser().getDouble("balance"), 0.001);
        app.tap("卡包进度提示弹窗-关闭按钮");
        assertFalse(app.screen().contains("任务奖励已入账"));
    }

    /**
     * Home popup chain, sign-in guide popup, 7.0 sign-in page, award popup, new-user tips, sign-in task page with the
     * task SDK's recommended task (callback), task page 5.2 and its tabs.
     */
    private void signInFromTheHomePopupChainToTheTaskPage() throws Exception {
        // the home page started its popup chain: anti-cheat passes, then the sign-in guide offers today's money
        String screen = app.waitFor("立即签到", 5000);
        assertTrue(screen, screen.contains("立即签到") && screen.contains("0.30") && screen.contains("奖励存入余额，可随时提现"));

        // its button opens the 7.0 sign-in page with the server's seven days
        app.tap("签到引导弹窗内容层-视频数");
        screen = app.waitFor("+0.3元", 5000);
        assertTrue(screen, screen.contains("今天") && screen.contains("+0.3元") && screen.contains("连续签到7天"));

        // today's day opens the award popup; claiming signs the day in on the server and shows the new-user tips
        double balance = app.serverUser().getDouble("balance");
        app.tapText("今天");
        assertTrue(app.waitFor("观看视频领取奖励", 3000).contains("观看视频领取奖励"));
        app.tap("7.0签到领奖弹窗-内容层-领取按钮");
        screen = app.waitFor("我知道了", 5000);
        assertTrue(screen, screen.contains("0.3元") && screen.contains("我知道了"));
        JSONObject user = app.serverUser();
        assertTrue(user.toString(), user.getJSONObject("signIn").getJSONObject("signed").has("1"));
        assertEquals(balance + 0.3, user.getDouble("balance"), 0.001);
        app.tap("新人引导结果弹窗-内容层-按钮层-我知道了");

        // a day that needs tasks opens the sign-in task page
        HashMap<String, Object> day = new HashMap<>();
        day.put("signInCount", 2);
        app.send("V7SignInTaskCompliancePageOpenMsg", "V7SignInPageId", day);
        screen = app.waitFor("已完成(0/1)", 5000);
        assertTrue(screen, screen.contains("已完成(0/1)") && screen.contains("去做任务"));
        // the task SDK's callback brings the recommended task
        screen = app.waitFor("体验小工具", 5000);
        assertTrue(screen, screen.contains("体验小工具") && screen.contains("立即试玩"));

        // "do tasks" opens task page 5.2 on its first tab; a tab tap switches the content
        app.tap("任务标准层-第三层-去做任务按钮");
        assertTrue(app.until(() -> app.view("5.2任务页-标题-应用") != null && app.view("5.2任务页-标题-应用").isSelected(), 5000));
        app.tap("5.2任务页-标题-游戏");
        assertTrue(app.view("5.2任务页-标题-游戏").isSelected());
        assertFalse(app.view("5.2任务页-标题-应用").isSelected());
        // closing it deletes the views of its slide layout's fragment pages
        UIBaseView fragment = FactoryUI.getInstance().getControl("5.2任务页-内容层-应用列表页");
        app.tap("5.2任务页-标题层-返回");
        assertNull(fragment.getView());
        assertEquals("答题页", app.currentView());
        // the home shows the server's balance, which the claim raised
        String money = app.serverUser().getDouble("balance") + "元";
        assertTrue(app.screen(), app.waitFor(money, 3000).contains(money));
    }

    /** The sign-in task page: 立即试玩 opens the task's detail page (the task SDK's activity); back from it, the page counts the task. */
    private void signInTaskPageCountsATaskDoneAway() throws Exception {
        HashMap<String, Object> day = new HashMap<>();
        day.put("signInCount", 2);
        app.send("V7SignInTaskCompliancePageOpenMsg", "V7SignInPageId", day);
        app.waitFor("体验小工具", 5000);
        app.tap("任务描述层-换一换");
        assertTrue(app.waitFor("关注公众号", 5000).contains("已完成(0/1)"));
        app.tap("任务内容层-立即试玩按钮");
        Activity detail = app.started(PlanetLandActivity.class);
        // the user starts the audit task, uploads a screenshot from the picker and submits it
        assertTrue(app.tap(detail, "51星球SDK详情页-底部按钮-开始任务按钮-有标记"));
        assertTrue(app.until(() -> app.tap(detail, "51星球SDK详情页-步骤模板-上传图片类-图片层-上传层"), 3000));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        File shot = File.createTempFile("shot", ".png", detail.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertTrue(app.until(() -> app.serverData().getJSONObject("files").toString().contains(".png"), 5000));
        app.waitMs(1000);
        app.tap(detail, "51星球SDK详情页-倒计时控件层");
        app.tap(detail, "提交任务提示弹窗-确认提交按钮");
        assertTrue(app.until(() -> "3".equals(app.serverUser().getJSONObject("landTasks").getJSONObject("audit_standin_audit001").optString("state")), 5000));
        app.comeBack();
        String screen = app.waitFor("已完成(1/1)", 5000);
        assertTrue(screen, screen.contains("已完成(1/1)") && screen.contains("关注公众号"));
    }

    /** Change-account popup, Alipay, real name, account check, WeChat binding, employment agreement, withdrawal. */
    private void changeAccountPopupBindsAccountsAndWithdraws() throws Exception {
        HashMap<String, String> change = new HashMap<>();
        change.put("idCard", "SignInAwardPopHandleIdCard");
        change.put("title", "绑定提现账户");
        change.put("buttonText", "立即绑定");
        app.send("OpenWithdrawFailChangePopMsg", "", change);
        assertTrue(app.waitFor("绑定提现账户", 3000).contains("绑定提现账户"));

        // Alipay: the page saves name and account on the server and in the person record
        app.tap("提现失败修改弹窗-支付宝-去修改");
        app.type("绑定支付宝-姓名输入框", "张三");
        app.type("绑定支付宝-支付宝输入框", "zhangsan@example.com");
        app.tap("绑定支付宝-保存按钮");
        assertTrue(app.waitFor("绑定成功！", 3000).contains("绑定成功！"));
        PersonInfoRecord person = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        assertEquals("zhangsan@example.com", person.getAlipayAccount());
        assertEquals("zhangsan@example.com",
                app.serverUser().getJSONObject("alipay").getJSONObject("params").getString("alipayAccount"));

        // real name: the agreement box must be ticked; the server records the name
        app.tap("提现失败修改弹窗-实名认证-去修改");
        app.type("实名认证弹窗V2-内容层-姓名输入框", "张三");
        app.type("实名认证弹窗V2-内容层-身份证号码输入框", "110101199001011234");
        app.tap("实名认证弹窗V2-内容层-提交认证按钮");
        assertTrue(app.screen().contains("请先同意协议！"));
        app.tap("实名认证弹窗V2-内容层-协议层-复选框");
        app.tap("实名认证弹窗V2-内容层-提交认证按钮");
        assertTrue(app.until(() -> "1".equals(person.getIsRealName()), 5000));
        assertEquals("1", app.serverUser().getString("isRealName"));

        // the popup's submit opens the account check, which now passes: the chosen way becomes the default account
        app.tap("提现失败修改弹窗-支付宝单选未选中");
        app.tap("提现失败修改弹窗-提交按钮");
        assertTrue(app.waitFor("提现账户检测", 5000).contains("提现账户检测"));
        app.tap("实名打款检测弹窗-内容层-提交按钮");
        assertTrue(app.until(() -> "alipay".equals(person.getDefualtAccount()), 3000));

        // WeChat: the WeChat app's answer binds on the server
        app.send("StartBindWechatMsg", "", "");
        app.send("WEIXIN_LOGON_AUTHO", "", "{\"state\":\"微信账户绑定\",\"errCode\":0,\"code\":\"wxcode1\"}");
        assertTrue(app.waitFor("微信绑定成功！", 3000).contains("微信绑定成功！"));
        assertEquals("yes", app.serverUser().getString("isBindWeChat"));

        // the employment agreement page loads the server's preview address
        app.send("OpenFlexibleempAgreementPageMsg", "", "");
        assertTrue(app.until(() -> app.view("灵活就业协议页V2-内容层-协议内容") != null
                && Shadows.shadowOf((WebView) app.view("灵活就业协议页V2-内容层-协议内容")).getLastLoadedUrl() != null, 5000));
        assertEquals("file:///android_asset/agreement/user.html",
                Shadows.shadowOf((WebView) app.view("灵活就业协议页V2-内容层-协议内容")).getLastLoadedUrl());
        app.tap("灵活就业协议页V2-标题层-返回");

        // with the accounts in place, the can-withdraw popup's Alipay button applies for the stage money,
        app.send("StartModuleRequsetStartMsg", "", "");
        app.waitFor("支付宝提现", 5000);
        app.tap("提现提示弹窗-内容层-支付宝提现按钮");
        app.waitFor("提现账户检测", 5000);
        app.tap("实名打款检测弹窗-内容层-提交按钮");
        assertTrue(app.waitFor("提现申请成功", 3000).contains("提现申请成功"));
        assertEquals(1.5, app.serverUser().getDouble("stageWithdrawn"), 0.001);
        // and the withdrawal monitor then finds the paid order and tells the user
        assertTrue(app.waitFor("提现已到账", 10000).contains("提现已到账"));
    }
}
