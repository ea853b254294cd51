package com.app.ad.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The web reward ad page as the app opens it; Robolectric's WebView runs no script, so this does the page script's part. */
public final class WebAdPage {
    private WebAdPage() {
    }

    /** The ad page that host has started since the last look (null if none), as the system creates it. */
    public static WebAdActivity opened(Activity host) {
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && WebAdActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(WebAdActivity.class, next).setup().get();
            }
        }
        return null;
    }

    /** What the page's script calls: the ad is shown, the user claims the reward and closes the page. */
    public static void watch(WebAdActivity page) {
        WebAdJsBridge script = (WebAdJsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("Android");
        script.adShow();
        script.adClaimReward();
        script.closeWeb();
    }
}
