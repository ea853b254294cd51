package com.frame.abs;

import com.app.ad.web.WebAdActivity;
import com.app.ad.web.WebAdPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-in "enlarge red packet" popup: enlarging today's packet (after its reward video), then signing in pays the enlarged sum. */
@RunWith(RobolectricTestRunner.class)
public class SignInEnlargeTest {

    @Test
    public void enlargeTodaysRedPacketThenSignIn() throws Exception {
        AbsApp app = AbsApp.start(data -> {
            JSONObject user = new JSONObject().put("userId", "100001").put("device", AbsApp.ANDROID_ID)
                    .put("token", "t100001").put("balance", 0).put("totalMakeMoney", 0);
            data.put("users", new JSONObject().put("100001", user));
            data.put("meta", new JSONObject().put("nextUserId", 100002));
        });
        try {
            // the sign-in guide opens the 7.0 sign-in page, which loads the days and their extra red packets;
            // today is not signed yet, so the popup offers to enlarge today's 0.3 packet
            assertTrue(app.waitFor("立即签到", 8000).contains("立即签到"));
            app.tap("签到引导弹窗内容层-视频数");
            String screen = app.waitFor("待变大", 5000);
            assertTrue(screen, screen.contains("待变大") && screen.contains("变大红包") && screen.contains("0.3"));

            // enlarging plays a reward video (the web reward ad); after it the server adds 0.20 to today's packet
            app.tap("签到放大红包弹窗-居中层-变大红包按钮");
            WebAdActivity[] ad = new WebAdActivity[1];
            assertTrue(app.until(() -> ad[0] != null || (ad[0] = WebAdPage.opened(app.activity)) != null, 5000));
            WebAdPage.watch(ad[0]);
            screen = app.waitFor("已变大", 5000);
            assertTrue(screen, screen.contains("已变大") && screen.contains("原0.3元") && screen.contains("0.5") && screen.contains("去签到"));
            assertEquals(0.2, app.serverUser().getJSONObject("signIn").getJSONObject("enlarged").getDouble("1"), 0.001);
            assertTrue(app.waitFor("+0.5元", 3000).contains("+0.5元"));

            // "go sign in" closes the popup; signing today in pays the enlarged 0.5
            app.tap("签到放大红包弹窗-居中层-去签到按钮");
            app.tapText("今天");
            app.waitFor("观看视频领取奖励", 3000);
            app.tap("7.0签到领奖弹窗-内容层-领取按钮");
            assertTrue(app.until(() -> app.serverUser().getJSONObject("signIn").getJSONObject("signed").has("1"), 5000));
            // (the balance may hold today's lucky bag as well, which the after-start monitors claim in the meantime)
            assertEquals(0.5, app.serverUser().getJSONObject("signIn").getJSONObject("signed").getJSONObject("1").getDouble("amount"), 0.001);
        } finally {
            app.stop();
        }
    }
}
