package com.drabelix.dtzq.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.frame.appTest.Phone;
import com.frame.appTest.ShellApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's login, mini-program and pay answers, delivered by the SDK to the callback activities, reach the app. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void loginMiniProgramAndPayAnswersArrive() throws Exception {
        ShellApp app = ShellApp.startLoaded();
        try {
            List<String> seen = ShellApp.businessMessages();

            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            auth.state = "微信账户绑定";
            Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(auth, WXEntryActivity.class)).setup().get();
            app.waitMs(200);
            assertTrue(entry.isFinishing());
            assertTrue(seen.toString(), seen.contains("WEIXIN_LOGON_AUTHO_微信账户绑定"));
            assertTrue(app.screen(), app.screen().contains("用户取消"));

            WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
            Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(mini, WXEntryActivity.class)).setup();
            app.waitMs(200);
            assertTrue(seen.toString(), seen.contains("WEIXIN_PROGRAM_BACK_"));

            final List<String> payResults = new ArrayList<>();
            WXPayEntryActivity.beganPay(app.activity, "wx-app", "partner", "prepay", "nonce", "1", "sign", new WXPayResultListener() {
                public void onPaySuc() {
                    payResults.add("suc");
                }

                public void onPayFail() {
                    payResults.add("fail");
                }

                public void onPayCancel() {
                    payResults.add("cancel");
                }
            });
            Intent pay = shadowOf(app.activity).getNextStartedActivity();
            Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            Activity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(paid, WXPayEntryActivity.class)).setup().get();
            assertEquals("[suc]", payResults.toString());
            assertTrue(payEntry.isFinishing());
        } finally {
            app.stop();
        }
    }

    /** The Intent WeChat starts the app's callback activity with. */
    private static Intent fromWeChat(BaseResp resp, Class<? extends Activity> target) {
        Phone.fromWeChat(resp, target);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
