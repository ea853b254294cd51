package com.frame.abs.business.v1.sd;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "ordinary" version's other pages, one after another from the question home: idioms, calendar, my page, agreement page, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryPagesTest {
    @Test
    public void idiomsCalendarMyPageAgreementAndDeletion() throws Exception {
        OrdinaryApp app = OrdinaryApp.start();
        try {
            assertTrue(app.waitForHome());

            // idioms list from the server, one idiom's detail, back to the list
            app.tap("商店版答题页V2-按钮一层-成语按钮层");
            assertTrue(app.screenText(), app.waitForText("守株待兔\n比喻死守经验，不知变通。"));
            app.tap("成语页V2-内容层-成语列表模板");
            assertTrue(app.screenText(), app.waitForText("画蛇添足\n释义\n比喻做多余的事，反而不恰当。\n典故\n画蛇的人给蛇添上脚，反而输了酒。"));
            app.back();
            assertTrue(app.waitFor(() -> !app.screenText().contains("释义"), 3000));

            // calendar page: the calendar fragment in its content layer
            app.tap("成语页-Tab层-2");
            assertTrue(app.screenText(), app.waitForText("今天"));

            // my page
            app.tap("日历页-Tab层-4");
            assertTrue(app.screenText(), app.waitForText("游客"));
            assertTrue(app.screenText().contains("版本号1.0"));

            // agreement web page
            app.tap("我的页V2-内容层-隐私协议层");
            assertTrue(app.waitForText("隐私协议"));
            WebView web = webView(app.activity.getWindow().getDecorView());
            assertNotNull(web);
            assertTrue(app.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 3000));
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("agreement/privacy.html"));
            app.tap("网站公共页-标题层-返回");
            assertTrue(app.waitFor(() -> webView(app.activity.getWindow().getDecorView()) == null, 3000));

            // log out asks first; cancel keeps the user
            app.tap("我的页-内容层-入口层-退出层");
            assertTrue(app.waitForText("确定要退出账号吗？"));
            app.tap("确定取消提示弹窗模板-取消按钮");
            assertFalse(app.screenText().contains("确定要退出账号吗？"));

            // account deletion: only after ticking the notice, then confirmed and sent to the server
            app.tap("我的页-内容层-入口层-注销层");
            assertTrue(app.waitForText("申请注销"));
            app.tap("用户注销页-申请清除按钮");
            assertTrue(app.waitForText("请先阅读并同意上诉《重要提示》"));
            app.tap("确定提示弹窗模板-确定按钮");
            assertFalse(app.screenText().contains("请先阅读并同意"));
            app.tap("用户注销页-同意协议层-勾选图");
            app.tap("用户注销页-申请清除按钮");
            assertTrue(app.waitForText("确定要注销账号吗？"));
            assertFalse(app.serverData().contains("cancelOutApplyTime"));
            app.tap("注销确认弹窗-内容层-确定按钮");
            assertTrue(app.screenText(), app.waitForText("清除成功"));
            assertTrue(app.serverData().contains("cancelOutApplyTime"));
        } finally {
            app.stop();
        }
    }

    private static WebView webView(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
