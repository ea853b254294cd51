package com.frame.abs.business.v1.tuiguang;

import android.widget.TextView;

import com.app.ad.web.WebAdActivity;
import com.app.ad.web.WebAdPage;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.TopicManageModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "business" version: answer-for-cash home, settings, old task list with its reward popups. */
@RunWith(RobolectricTestRunner.class)
public class AnswerHomeJobsTest {
    @Test
    public void answerSettingsAndTaskReward() throws Exception {
        BusinessApp app = BusinessApp.start(data -> BusinessApp.user(data, 1.0).put("correctQuestionQuantity", 5));
        try {
            // home: the first question of the bank, a right answer pays and brings the next one
            assertEquals("答题页", app.currentView());
            String screen = app.screenWith("第1题", "一年有几个月？", "1.0元");
            assertTrue(screen, screen.contains("第1题") && screen.contains("一年有几个月？") && screen.contains("1.0元"));
            // the task tab shows the server's count of finished tasks whose award is not claimed (5 right answers finish the 3-answer task: one)
            TextView unclaimed = (TextView) app.activity.getWindow().getDecorView().findViewWithTag(app.id("答题页-内容层-Tab层-任务层-新消息提示"));
            assertTrue(app.waitFor(() -> unclaimed.isShown() && unclaimed.getText().toString().equals("1"), 5000));
            assertTrue(app.tapText("十二个月"));
            screen = app.screenWith("1.05元", "太阳从哪个方向升起？");
            assertTrue(screen, screen.contains("1.05元") && screen.contains("太阳从哪个方向升起？"));
            JSONObject user = app.serverData().getJSONObject("users").getJSONObject("200001");
            assertEquals(1.05, user.getDouble("balance"), 1e-9);
            assertEquals(6, user.getInt("correctQuestionQuantity"));
            // the background fill of the queue asks for the questions after the last one queued: it holds questions 2 to 10, each once
            TopicManageModul topics = (TopicManageModul) Factoray.getInstance().getModel(BzDefine.TopicManageModul);
            assertTrue(app.waitFor(() -> topics.getTopicSize() == 9 && "10".equals(topics.getTopicNum()), 15000));

            // settings: user id, voice switch, user agreement page
            assertTrue(app.tap("答题页-内容层-title层-设置"));
            assertTrue(app.screen(), app.screenWith("用户ID：200001").contains("用户ID：200001"));
            assertTrue(app.tap("设置弹窗-内容层-声音设置层-开关"));
            assertFalse(((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).isOpenVoice());
            assertTrue(app.tap("设置弹窗-内容层-用户协议"));
            assertEquals("用户协议页", app.currentView());
            assertTrue(app.tap("用户协议页-标题层-返回"));

            // old task list (nothing in the app sends OPEN_TASK_PAGE): six right answers can claim both tasks
            app.send("OPEN_TASK_PAGE", "", "");
            assertEquals("答题任务页", app.currentView());
            screen = app.screenWith("累计答对3题", "领取");
            assertTrue(screen, screen.contains("累计答对3题") && screen.contains("累计答对6题") && screen.contains("领取"));
            // "claim more" plays a video (the web reward ad); after it the loading is closed and the reward is claimed
            assertTrue(app.tapText("领取"));
            assertTrue(app.tap("奖励领取弹窗-内容层-多倍领取"));
            WebAdActivity[] ad = new WebAdActivity[1];
            assertTrue(app.waitFor(() -> (ad[0] = WebAdPage.opened(app.activity)) != null, 5000));
            WebAdPage.watch(ad[0]);
            assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("+0.3元"), 5000));
            assertFalse(app.screen().contains("加载中..."));
            assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("已完成"), 8000));
            assertTrue(app.serverData().getJSONObject("users").getJSONObject("200001").getJSONObject("claimedTasks").has("at2"));
            assertTrue(app.tapText("领取"));
            assertEquals("奖励领取弹窗", app.currentView());
            assertTrue(app.screen(), app.screen().contains("直接领取") && app.screen().contains("多倍领取"));
            TextView reward = (TextView) app.activity.getWindow().getDecorView().findViewWithTag(app.id("奖励领取弹窗-内容层-金额"));
            assertEquals("0.10", reward.getText().toString());
            assertTrue(app.tap("奖励领取弹窗-内容层-直接领取"));
            // the reward gold popup shows the amount, then the task shows as done
            assertTrue(app.screen(), app.waitFor(() -> app.screen().contains("+0.1元"), 5000));
            assertTrue(app.screen(), app.waitFor(() -> !app.screen().contains("领取\n"), 8000));
            user = app.serverData().getJSONObject("users").getJSONObject("200001");
            assertTrue(user.getJSONObject("claimedTasks").has("at1"));
            assertEquals(1.45, user.getDouble("balance"), 1e-9);
            // both awards claimed: the page's unclaimed count (synced when it opened) is down to none
            TextView pageUnclaimed = (TextView) app.activity.getWindow().getDecorView().findViewWithTag(app.id("答题任务页-Tab层-任务层-新消息提示"));
            assertFalse(pageUnclaimed.getText().toString(), pageUnclaimed.isShown());
        } finally {
            app.stop();
        }
    }
}
