package com.frame.abs.business.v1.sd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Question home → question detail (the server's questions of entry 1) → result popup → back to the home. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {
    private static final String ANSWER = "商店版本-答题页-答案模板V2-答案正常状态";

    @Test
    public void answeringAllQuestionsShowsTheResult() throws Exception {
        OrdinaryApp app = OrdinaryApp.start();
        try {
            assertTrue(app.waitForHome());
            app.tap("商店版答题页V2-答题模式一层-小试牛刀层");
            assertTrue(app.screenText(), app.waitForText("0/3\n一年有几个月？\n十个月\n十二个月"));

            // the last answer on screen is tapped each time: 十二个月 (right), 西方 (wrong), 七天 (right)
            app.tap(ANSWER);
            assertTrue(app.screenText(), app.waitForText("1/3\n太阳从哪个方向升起？\n东方\n西方"));
            app.tap(ANSWER);
            assertTrue(app.screenText(), app.waitForText("2/3\n一周有几天？\n五天\n七天"));
            app.tap(ANSWER);
            assertTrue(app.screenText(), app.waitForText("大部分词汇已掌握，真棒！"));
            String result = app.screenText();
            assertTrue(result, result.contains("答对\n2\n") && result.contains("答错\n1\n"));

            app.tap("答题结果弹窗-内容详情层-我知道按钮");
            assertFalse(app.screenText().contains("我知道了"));
            app.back();
            assertTrue(app.waitFor(() -> !app.screenText().contains("一周有几天？"), 3000));
            assertTrue(app.screenText().contains("小试牛刀"));
        } finally {
            app.stop();
        }
    }
}
