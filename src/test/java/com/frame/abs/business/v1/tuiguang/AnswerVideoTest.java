package com.frame.abs.business.v1.tuiguang;

import com.app.ad.web.WebAdActivity;
import com.app.ad.web.WebAdPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "business" version: the answer home's due video is a rewarded video of a ToBid placement that the mediation gives to
 * the app's custom network, so it plays as the web reward ad; when it is closed, or times out, answering goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerVideoTest {
    @Test
    public void dueVideoPlaysThenTheNextQuestion() throws Exception {
        // the server makes a video due with every fifth answer; the app plays it after the answer that follows
        BusinessApp app = BusinessApp.start(data -> BusinessApp.user(data, 1.0).put("answerCount", 4));
        try {
            assertTrue(app.tapText("十二个月"));
            assertTrue(app.screen(), app.screenWith("太阳从哪个方向升起？").contains("太阳从哪个方向升起？"));
            assertTrue(app.tapText("东方"));
            WebAdActivity[] ad = new WebAdActivity[1];
            assertTrue(app.waitFor(() -> (ad[0] = WebAdPage.opened(app.activity)) != null, 5000));
            WebAdPage.watch(ad[0]);
            String screen = app.screenWith("一周有几天？");
            assertTrue(screen, screen.contains("一周有几天？"));
            assertEquals(1, app.serverData().getJSONObject("users").getJSONObject("200001").getInt("adViews"));
            // the next video (after the tenth answer) is left to time out (广告展示超时): answering goes on as well
            for (String[] answer : new String[][]{{"七天", "冰"}, {"冰", "竹子"}, {"竹子", "七种"}, {"七种", "二十四小时"}}) {
                assertTrue(app.tapText(answer[0]));
                assertTrue(app.screen(), app.screenWith(answer[1]).contains(answer[1]));
            }
            assertTrue(app.tapText("二十四小时"));
            assertTrue(app.waitFor(() -> (ad[0] = WebAdPage.opened(app.activity)) != null, 5000));
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            screen = app.screenWith("地球绕着什么转？");
            assertTrue(screen, screen.contains("地球绕着什么转？"));
        } finally {
            app.stop();
        }
    }
}
