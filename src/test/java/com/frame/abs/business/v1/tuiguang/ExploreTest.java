package com.frame.abs.business.v1.tuiguang;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        BusinessApp app = BusinessApp.start(data -> {
            JSONObject u = new JSONObject().put("userId", "200001").put("device", BusinessApp.DEVICE).put("token", "tok200001")
                    .put("nickName", "小明").put("balance", 3.5).put("totalMakeMoney", 3.5).put("isBindWeChat", "no");
            JSONArray w = new JSONArray();
            w.put(new JSONObject("{objKey:'200001_1',userId:'200001',day:'2026-12-14',withdrawalMoney:'1.00',spendGold:'1.00',paymentPlatform:'weChat',state:'3',examineState:'2',examineRemarks:'请先完成实名认证并绑定提现账户',serialNumber:'',orderNumber:'200001_1',costDesc:'1',callbackTaskName:'提现1元',withdrawalApplyTime:1797200000,examineTime:1797200000,paymentTime:0,isLargeCashWithdrawal:'0'}"));
            u.put("withdrawals", w);
            data.getJSONObject("users").put("200001", u);
            JSONArray g = data.getJSONObject("catalog").getJSONArray("withdrawalGrades");
            for (int i = 0; i < g.length(); i++) g.getJSONObject(i).put("amount", new int[]{1, 2, 5}[i]).put("grade", "0");
        });
        try {
            System.out.println("VIEW " + app.currentView() + "\nSCREEN1:\n" + app.screen());
            if (!"答题页".equals(app.currentView())) {
                app.send("UserDataInitMsg", "UserDataId", "");
                app.send("OPEN_BACK_SYNC_TOPIC_LIST_MSG", "", "");
                app.send("OPEN_HOMEPAGE", "", "");
                System.out.println("VIEW " + app.currentView() + "\nSCREEN1b:\n" + app.screen());
            }
            app.tap("答题页-内容层-Tab层-提现层");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN2:\n" + app.screen());
            app.tap("答题提现页-立即提现按钮");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN3:\n" + app.screen());
            app.tap("答题提现页-账户层-提现记录按钮");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN4:\n" + app.screen());
            app.tap("提现记录列表模板");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN5:\n" + app.screen());
            app.tap("提现记录详情页-内容层-状态层-重新提交按钮");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN6:\n" + app.screen());
            ((android.widget.EditText) app.activity.getWindow().getDecorView().findViewWithTag(app.id("实名认证弹窗-内容层-姓名输入框"))).setText("张三");
            ((android.widget.EditText) app.activity.getWindow().getDecorView().findViewWithTag(app.id("实名认证弹窗-内容层-身份证号码输入框"))).setText("110101199001011234");
            app.tap("提现认证弹窗-内容层-同意勾选");
            app.tap("提现认证弹窗-内容层-提交按钮");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN7:\n" + app.screen());
            app.tapText("确定");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN7b:\n" + app.screen());
            app.send("OPEN_REALNAME_AUTH_PAGE", "", "");
            app.tap("提现认证弹窗-内容层-同意勾选层-文本2");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN8:\n" + app.screen());
            app.send("OPEN_TASK_PAGE", "", "");
            System.out.println("VIEW " + app.currentView() + "\nSCREEN9:\n" + app.screen());
            System.out.println("USERS " + app.serverData().getJSONObject("users"));
        } finally {
            app.stop();
        }
    }
}
