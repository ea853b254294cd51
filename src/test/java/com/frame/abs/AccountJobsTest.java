package com.frame.abs;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Test
    public void changeAccountPopupBindsAlipayAndRealNameThenVerifies() throws Exception {
        AbsApp app = AbsApp.start(null);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("idCard", "SignInAwardPopHandleIdCard");
            map.put("title", "绑定提现账户");
            map.put("buttonText", "立即绑定");
            app.send("OpenWithdrawFailChangePopMsg", "", map);
            System.out.println("A1\n" + app.screen());

            app.tap("提现失败修改弹窗-支付宝-去修改");
            app.type("绑定支付宝-姓名输入框", "张三");
            app.type("绑定支付宝-支付宝输入框", "zhangsan@example.com");
            app.tap("绑定支付宝-保存按钮");
            System.out.println("A2\n" + app.screen());
            PersonInfoRecord person = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            System.out.println("ALIPAY " + person.getAlipayAccount() + " " + person.getAlipayRealName());

            app.tap("提现失败修改弹窗-实名认证-去修改");
            app.type("实名认证弹窗V2-内容层-姓名输入框", "张三");
            app.type("实名认证弹窗V2-内容层-身份证号码输入框", "110101199001011234");
            app.tap("实名认证弹窗V2-内容层-协议层-复选框");
            app.tap("实名认证弹窗V2-内容层-提交认证按钮");
            System.out.println("A3\n" + app.screen());
            System.out.println("REAL " + person.getIsRealName());

            HashMap<String, String> verify = new HashMap<>();
            verify.put("idCard", "SignInAwardPopHandleIdCard");
            verify.put("sceneKey", "withdraw");
            verify.put("typeKey", "alipay");
            app.send("OpenAccountVerifyPopMsg", "", verify);
            System.out.println("A4\n" + app.screen());
            app.tap("实名打款检测弹窗-内容层-提交按钮");
            System.out.println("A5\n" + app.screen());

            app.send("OpenFlexibleempAgreementPageMsg", "", "");
            System.out.println("A6\n" + app.screen());
            app.tap("灵活就业协议页V2-标题层-返回");
            app.send("StartBindWechatMsg", "", "");
            app.send("WEIXIN_LOGON_AUTHO", "", "{\"state\":\"微信账户绑定\",\"errCode\":0,\"code\":\"wxcode1\"}");
            System.out.println("A7\n" + app.screen());
            System.out.println("USERS " + app.serverData().getJSONObject("users"));
        } finally {
            app.stop();
        }
    }
}
