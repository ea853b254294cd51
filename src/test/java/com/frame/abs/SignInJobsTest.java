package com.frame.abs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign-in guide popup (home chain), 7.0 sign-in page, award popup, new-user tips, sign-in task page, task page 5.2. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    @Test
    public void signInFromTheHomePopupChainToTheTaskPage() throws Exception {
        AbsApp app = AbsApp.start(null);
        try {
            // the home page's popup chain: anti-cheat passes, then the sign-in guide popup offers today's money
            app.send("HomePageRequsetStartMsg", "", "");
            app.waitMs(2000);
            String screen = app.screen();
            assertTrue(screen, screen.contains("立即签到") && screen.contains("0.30"));

            // its button opens the 7.0 sign-in page with the server's seven days
            app.tap("签到引导弹窗内容层-视频数");
            screen = app.screen();
            assertTrue(screen, screen.contains("今天") && screen.contains("+0.3元") && screen.contains("连续签到7天"));

            // today's day opens the award popup; claiming it signs the day in on the server
            app.tapText("今天");
            assertTrue(app.screen().contains("0.3"));
            app.tap("7.0签到领奖弹窗-内容层-领取按钮");
            JSONObject user = app.serverUser();
            assertTrue(user.toString(), user.getJSONObject("signIn").getJSONObject("signed").has("1"));
            assertEquals(0.3, user.getDouble("balance"), 0.001);
            // and the new-user tips popup shows the money
            screen = app.screen();
            assertTrue(screen, screen.contains("0.3元") && screen.contains("我知道了"));
            app.tap("新人引导结果弹窗-内容层-按钮层-我知道了");

            // a day that needs tasks opens the sign-in task page
            HashMap<String, Object> map = new HashMap<>();
            map.put("signInCount", 2);
            app.send("V7SignInTaskCompliancePageOpenMsg", "V7SignInPageId", map);
            screen = app.screen();
            assertTrue(screen, screen.contains("已完成(0/1)") && screen.contains("去做任务"));

            // "do tasks" opens task page 5.2 on its first tab; the app tab switches the content
            app.tap("任务标准层-第三层-去做任务按钮");
            app.waitMs(1000);
            screen = app.screen();
            assertTrue(screen, screen.contains("游戏") && screen.contains("应用"));
            assertTrue(app.view("5.2任务页-标题-应用").isSelected());
            app.tap("5.2任务页-标题-游戏");
            assertTrue(app.view("5.2任务页-标题-游戏").isSelected());
            assertTrue(!app.view("5.2任务页-标题-应用").isSelected());
        } finally {
            app.stop();
        }
    }
}
