// Stand-in for the WindMill (ToBid) ad SDK (not served here): base of a custom network's init adapter; nothing here drives it, so its results are only kept.
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    private boolean initSuccess;
    private int initFailCode;
    private String initFailMessage;

    public abstract void initializeADN(Context context, Map<String, Object> initInfo);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public final void callInitSuccess() {
        initSuccess = true;
    }

    public final void callInitFail(int code, String message) {
        initSuccess = false;
        initFailCode = code;
        initFailMessage = message;
    }
}
