package com.frame.abs.business.v1.tuiguang;

import android.widget.EditText;

import com.drabelix.dtzq.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "business" version: withdrawal page, WeChat login, withdrawal records and order detail, real-name and employment agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalJobsTest {
    private static final String FAILED_ORDER = "{objKey:'200001_1',userId:'200001',day:'20261214',withdrawalMoney:'1.00',"
            + "spendGold:'1.00',paymentPlatform:'weChat',state:'3',examineState:'2',examineRemarks:'请先完成实名认证并绑定提现账户',"
            + "serialNumber:'',orderNumber:'200001_1',costDesc:'1',callbackTaskName:'提现1元',withdrawalApplyTime:1797200000,"
            + "examineTime:1797200000,paymentTime:0,isLargeCashWithdrawal:'0'}";

    @Test
    public void withdrawWithWeChatRecordsAndRealName() throws Exception {
        BusinessApp app = BusinessApp.start(data -> {
            BusinessApp.user(data, 0.3, FAILED_ORDER);
            data.getJSONObject("catalog").getJSONArray("withdrawalGrades").getJSONObject(0).put("amount", 0.3);
        });
        try {
            // withdrawal page: the user's balance, id and the grades of the server; the first, selected one
            // is 0.3元, all the balance, and withdrawing it goes on
            assertTrue(app.tap("答题页-内容层-Tab层-提现层"));
            assertEquals("答题提现页", app.currentView());
            String screen = app.screenWith("0.3元", "用户ID：200001", "5.0", "每天可提现1次");
            assertTrue(screen, screen.contains("0.3元") && screen.contains("用户ID：200001") && screen.contains("0.3\n已选")
                    && screen.contains("2.0") && screen.contains("5.0") && screen.contains("每天可提现1次"));

            // WeChat login: withdrawing asks WeChat first; WeChat answers with a code, the server binds it,
            // then the account choice follows
            assertTrue(app.tap("答题提现页-立即提现按钮"));
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = "wxcode1";
            resp.state = "微信登录";
            Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
            assertTrue(app.screen(), app.screenWith("选择提现账户").contains("选择提现账户"));
            JSONObject user = app.serverData().getJSONObject("users").getJSONObject("200001");
            assertEquals("yes", user.getString("isBindWeChat"));
            assertEquals("wxcode1", user.getString("weChatCode"));
            app.send("OPEN_WITHDRAW_PAGE", "", "");
            assertTrue(app.tap("答题提现页-标题层-返回"));
            assertEquals("答题页", app.currentView());
            assertTrue(app.tap("答题页-内容层-Tab层-提现层"));

            // records and order detail: the failed order, its reason, and re-submitting asks for the account
            assertTrue(app.tap("答题提现页-账户层-提现记录按钮"));
            assertEquals("提现记录页", app.currentView());
            screen = app.screenWith("提现1元", "审核失败");
            assertTrue(screen, screen.contains("2026-12-14") && screen.contains("提现1元") && screen.contains("审核失败"));
            assertTrue(app.tap("提现记录列表模板"));
            assertEquals("提现记录详情页", app.currentView());
            screen = app.screenWith("请先完成实名认证并绑定提现账户", "200001_1");
            assertTrue(screen, screen.contains("审核失败") && screen.contains("请先完成实名认证并绑定提现账户") && screen.contains("200001_1"));
            assertTrue(app.tap("提现记录详情页-内容层-状态层-重新提交按钮"));
            assertTrue(app.screen(), app.screenWith("选择提现账户").contains("选择提现账户"));

            // real name (opened as the order detail's change button does), with the employment agreement
            app.send("OPEN_REALNAME_AUTH_PAGE", "", "");
            ((EditText) app.activity.getWindow().getDecorView().findViewWithTag(app.id("实名认证弹窗-内容层-姓名输入框"))).setText("张三");
            ((EditText) app.activity.getWindow().getDecorView().findViewWithTag(app.id("实名认证弹窗-内容层-身份证号码输入框")))
                    .setText("110101199001011234");
            assertTrue(app.tap("提现认证弹窗-内容层-同意勾选"));
            assertTrue(app.tap("提现认证弹窗-内容层-提交按钮"));
            assertTrue(app.screen(), app.screenWith("提现申请已提交").contains("提现申请已提交"));
            String under = app.currentView();
            app.activity.onBackPressed();
            app.waitMs(500);
            assertEquals(under, app.currentView());
            assertTrue(app.screen(), app.screen().contains("提现申请已提交"));
            user = app.serverData().getJSONObject("users").getJSONObject("200001");
            assertEquals("1", user.getString("isRealName"));
            assertEquals("张三", user.getJSONObject("realName").getString("realName"));
            assertTrue(app.tapText("确定"));
            app.send("OPEN_REALNAME_AUTH_PAGE", "", "");
            assertTrue(app.tap("提现认证弹窗-内容层-同意勾选层-文本2"));
            assertEquals("灵活就业协议页", app.currentView());
        } finally {
            app.stop();
        }
    }
}
