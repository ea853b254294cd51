/*
 * Full-screen screen that shows one web reward ad in a WebView. openAd passes only an integer
 * request code; onCreate resolves it through AdRequestRecord, loads the URL built by
 * AdUrlConverter and exposes WebAdJsBridge to the page under the name Android. Link taps open
 * outside the WebView and count as clicks. A main-thread timer closes the screen with a failure if
 * the ad has not shown within the placement timeout.
 */
package com.app.ad.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity类，实际执行WebView的显示
 */
public class WebAdActivity extends AppCompatActivity {

    protected WebView webView;
    protected WebRewardAd webRewardAd;

    /**
     * The ad must already be registered in AdRequestRecord, because only its code travels in the
     * Intent.
     */
    public static void openAd(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, WebAdActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ad);

        // 窗口铺满屏幕
        initWindow();

        // 通过requestCode获取广告数据
        int requestCode = getIntent().getIntExtra("requestCode", -1);
        // -1 is the default for a missing extra and is never issued as a code, since codes start
        // at 0, so an Intent not built by openAd finishes at once.
        if (requestCode == -1) {
            finish();
            return;
        }
        webRewardAd = AdRequestRecord.getInstance().getWebRewardAd(requestCode);
        if (webRewardAd == null) {
            finish();
            return;
        }

        // 初始化WebView
        webView = findViewById(R.id.webview);
        webView.clearCache(true); // 清空缓存
        // Every navigation the page tries is handed to an outside app rather than loaded here;
        // returning true keeps the WebView on the ad either way, and a click is reported only when
        // some app accepted the Intent.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                Uri uri = webResourceRequest.getUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return true;
                }
                webRewardAd.callAdClicked();
                return true;
            }
        });

        // 设置JsBridge，用于广告与App沟通
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the bridge to work; the page reaches it as
        // window.Android.
        webView.addJavascriptInterface(new WebAdJsBridge(webRewardAd, this), "Android");
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // 通过UrlConverter解析转换Url
        webView.loadUrl(AdUrlConverter.convertAdUrl(webRewardAd.getUserId(), webRewardAd.getAdInfo()));

        // 初始背景色为白色
        webView.setBackgroundColor(Color.WHITE);

        // 设置广告请求超时
        final Handler handler = new Handler(Looper.getMainLooper());
        // After the timeout in seconds, for example 10 giving 10000 ms, the screen closes and
        // reports error 1002 unless isShowAd is true by then.
        handler.postDelayed(() -> {
                if (!webRewardAd.isShowAd()) {
                    finish();
                    webRewardAd.callAdShowFailed("1002", "广告展示超时");
                }
        }, webRewardAd.getAdInfo().getTimeout() * 1000L);

    }

    // 窗口铺满屏幕
    protected void initWindow() {
        // Draws behind transparent status and navigation bars with a light navigation bar style,
        // so the WebView fills the whole screen.
        Window win = this.getWindow();

        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(Color.TRANSPARENT);
        win.setNavigationBarColor(Color.TRANSPARENT);
        win.getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // 广告就绪时拦截按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported as consumed exactly when webRewardAd says it is ready; before
        // the ad is resolved none are.
        if (webRewardAd != null) {
            return webRewardAd.isReady();
        }
        return false;
    }

}
