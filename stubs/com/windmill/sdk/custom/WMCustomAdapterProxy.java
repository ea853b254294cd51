// Stand-in for the WindMill (ToBid) ad SDK (not served here): base of a custom network's init adapter; the SDK starts it
// and holds the network's loads until it reports its init result.
package com.windmill.sdk.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private Boolean initSuccess;
    private final List<Runnable> waiting = new ArrayList<>();

    public abstract void initializeADN(Context context, Map<String, Object> initInfo);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public final void callInitSuccess() {
        initDone(true);
    }

    public final void callInitFail(int code, String message) {
        initDone(false);
    }

    /** Runs then on the main looper once the network has reported its init result. */
    public final synchronized void afterInit(Runnable then) {
        if (initSuccess == null) {
            waiting.add(then);
        } else {
            new Handler(Looper.getMainLooper()).post(then);
        }
    }

    public final boolean isInitSuccess() {
        return Boolean.TRUE.equals(initSuccess);
    }

    private synchronized void initDone(boolean success) {
        initSuccess = success;
        for (Runnable then : waiting) {
            new Handler(Looper.getMainLooper()).post(then);
        }
        waiting.clear();
    }
}
