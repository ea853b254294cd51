package com.frame.appTest;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement popup's two links open the agreement pages (their back button or the system back returns); "不同意" quits. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    @Test
    public void agreementLinksOpenTheirPagesAndCancelQuits() throws Exception {
        ShellApp app = ShellApp.start();
        TextView text = (TextView) app.view("隐私协议弹窗-文本内容-NEW");
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);

        links[0].onClick(text);
        app.waitMs(200);
        assertEquals("file:///android_asset/agreement/privacy.html",
                shadowOf(webView(app.view("隐私授权h5页-三方内容页"))).getLastLoadedUrl());
        assertFalse(webView(app.view("隐私授权h5页-三方内容页")).getSettings().getAllowFileAccess());
        assertTrue(app.tap("隐私授权h5页-返回按钮"));
        assertNull(app.view("隐私授权h5页-三方内容页"));
        assertTrue(app.screen().contains("个人信息保护指引"));

        links[links.length - 1].onClick(text);
        app.waitMs(200);
        assertEquals("file:///android_asset/agreement/user.html",
                shadowOf(webView(app.view("用户授权协议页-三方内容页"))).getLastLoadedUrl());
        app.activity.onBackPressed();
        app.waitMs(200);
        assertNull(app.view("用户授权协议页-三方内容页"));
        assertTrue(app.screen().contains("个人信息保护指引"));

        assertFalse(app.activity.isFinishing());
        assertTrue(app.tap("隐私协议弹窗-取消按钮-NEW"));
        assertTrue(app.activity.isFinishing());
        assertTrue(ShellApp.file("AppModifyFile.txt").contains("\"privacyIsAgree\":\"false\""));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
