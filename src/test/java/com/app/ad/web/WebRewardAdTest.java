package com.app.ad.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebRewardAdTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void rewardAdLoadsShowsAndPageCallsReachListener() throws Exception {
        // the ad config server: this machine, at the port the app's setting names
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/res/webadconfig/1899/2361/2060/cfg_webadconfig_normal.json", exchange -> {
            byte[] body = ("{\"AdConfig\":[{\"adInfoList\":[{\"placementId\":\"p1\",\"ecpm\":12,"
                    + "\"adUrl\":\"http://127.0.0.1/ad.html?uid=_UID_&t=_TIME_\",\"timeout\":10,\"time\":30}]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("WEB_AD_CONFIG_HOST", "http://127.0.0.1:" + server.getAddress().getPort());

        final List<String> events = new ArrayList<>();
        WebAdSdk.getInstance().setContext(app).init(new OnAdInitListener() {
            @Override
            public void onAdInitSuccess() {
                events.add("init");
            }

            @Override
            public void onAdInitFailed(String code, String msg) {
                events.add("initFailed " + code);
            }
        });
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[init]", events.toString());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final WebRewardAd ad = new WebRewardAd(host, "p1", "u1");
        ad.setOnAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded " + ad.getAdInfo().getEcpm());
            }

            @Override
            public void onAdFailed(String errCode, String errMsg) {
                events.add("loadFailed");
            }
        });
        ad.setOnAdListener(new OnAdListener() {
            @Override
            public void onAdShowSuccess() {
                events.add("shown");
            }

            @Override
            public void onAdShowFailed(String errCode, String erroMsg) {
                events.add("showFailed");
            }

            @Override
            public void onAdRewardVerify(boolean rewardVerify) {
                events.add("reward " + rewardVerify);
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        });
        ad.loadAd();
        assertTrue(ad.isReady());
        ad.showAd();

        Intent intent = shadowOf(host).getNextStartedActivity();
        WebAdActivity adActivity = Robolectric.buildActivity(WebAdActivity.class, intent).setup().get();
        WebView webView = adActivity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/ad.html?uid=u1&t=30", shadowOf(webView).getLastLoadedUrl());

        // what the page's script calls through window.Android
        WebAdPage.watch(adActivity);

        assertEquals("[init, loaded 12.0, shown, reward true, closed]", events.toString());
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void adPageLinkThatNoInstalledAppOpensKeepsThePage() throws Exception {
        AdConfig.getInstance().jsonToObj("{\"AdConfig\":[{\"adInfoList\":[{\"placementId\":\"p2\","
                + "\"adUrl\":\"http://127.0.0.1/ad.html\"}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebRewardAd ad = new WebRewardAd(host, "p2", "u1");
        ad.loadAd();
        ad.showAd();
        WebAdActivity page = WebAdPage.opened(host);
        WebView webView = page.findViewById(R.id.webview);

        // the page links to an app the phone does not have
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("weixin://dl/business/?t=1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertFalse(page.isFinishing());
    }
}
