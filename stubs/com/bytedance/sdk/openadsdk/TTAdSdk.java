// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): start succeeds on the main looper; every load answers "no fill".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;

import java.util.List;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();
    private static final IMediationManager mediationManager = new IMediationManager() {
        @Override
        public void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS) {
            // Nothing to fetch: every load answers "no fill".
        }
    };

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static IMediationManager getMediationManager() {
        return mediationManager;
    }
}
