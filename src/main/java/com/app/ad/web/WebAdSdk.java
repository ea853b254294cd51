/*
 * Holds the application context and the device identifiers put into ad URLs, in one shared
 * instance configured through chained setters. init fetches the ad configuration on a background
 * thread from the host in the WEB_AD_CONFIG_HOST manifest meta-data plus a fixed path, hands the
 * body to AdConfig, and reports the outcome on the main thread. setContext must run before init,
 * because the worker reads context to find the host.
 */
package com.app.ad.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SDK主类
 */
public class WebAdSdk {

    private static WebAdSdk instance;

    // 配置服务器地址取自应用清单的meta-data WEB_AD_CONFIG_HOST
    private static final String AD_CONFIG_PATH = "/res/webadconfig/1899/2361/2060/cfg_webadconfig_normal.json";

    private Context context;

    /**
     * AdUrlConverter reads these values when it builds each URL, so the setters must run before an
     * ad opens.
     */
    private String oaid = "";
    private String imei = "";
    private String androidId = "";
    private String mac = "";

    public static WebAdSdk getInstance() {
        if (instance == null) {
            instance = new WebAdSdk();
        }
        return instance;
    }

    /**
     * 异步初始化，初始化网络请求广告配置
     * @param onAdInitListener
     */
    public void init(final OnAdInitListener onAdInitListener) {

        // Network I/O runs off the main thread; the Handler brings both listener callbacks back to
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler(Looper.getMainLooper());
                try {
                    // A missing meta-data bundle, a failed connection or bad JSON all land in the
                    // catch below and report error 1001; a missing key makes the URL start with
                    // null, which fails to parse and ends up there too.
                    String host = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                            .metaData.getString("WEB_AD_CONFIG_HOST");
                    // Only the connect timeout is set, to 6 seconds; reads use the client's
                    // default.
                    Response response = new OkHttpClient.Builder()
                            .connectTimeout(6, TimeUnit.SECONDS)
                            .build()
                            .newCall(
                                    new Request.Builder()
                                            .url(host + AD_CONFIG_PATH)
                                            .build()
                            )
                            .execute();
                    // The body is parsed whatever the HTTP status: a non-JSON error page throws
                    // and reports failure, while valid JSON without the expected arrays still
                    // reports success with no placements.
                    String json = response.body().string();
                    AdConfig.getInstance().jsonToObj(json);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onAdInitListener.onAdInitSuccess();
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onAdInitListener.onAdInitFailed("1001", "初始化失败");
                        }
                    });
                }
            }
        }).start();
    }

    public WebAdSdk setContext(Context context) {
        // Keeps the application context, so the long-lived shared instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        return this;
    }

    public WebAdSdk setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public WebAdSdk setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public WebAdSdk setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public WebAdSdk setMac(String mac) {
        this.mac = mac;
        return this;
    }

    /**
     * Static readers used by AdUrlConverter; they go through getInstance, so they create the
     * instance if none exists yet.
     */
    public static String getOaid() {
        return WebAdSdk.getInstance().oaid;
    }

    public static String getImei() {
        return WebAdSdk.getInstance().imei;
    }

    public static String getAndroidId() {
        return WebAdSdk.getInstance().androidId;
    }

    public static String getMac() {
        return WebAdSdk.getInstance().mac;
    }

}
