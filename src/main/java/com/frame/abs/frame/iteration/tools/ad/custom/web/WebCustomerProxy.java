/*
 * Initializes WebAdSdk for the WindMill custom-adapter framework. It reads OAID and IMEI from the
 * DeviceInfo model and adds the MAC address and Android ID. It then reports the SDK's init result
 * through callInitSuccess or callInitFail.
 */
package com.frame.abs.frame.iteration.tools.ad.custom.web;

import android.content.Context;

import com.app.ad.web.OnAdInitListener;
import com.app.ad.web.WebAdSdk;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.MacUtil;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * 自定义广告适配器初始化
 */
public class WebCustomerProxy extends WMCustomAdapterProxy {
    /**
     * 初始化
     * @param context
     * @param info
     */
    @Override
    public void initializeADN(Context context, Map<String, Object> info) {
        DeviceInfo devIn = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        String oaid = devIn.getOaid();
        String imei = devIn.getImei();

        WebAdSdk.getInstance()
            .setContext(context)
            .setOaid(oaid)
            .setMac(MacUtil.getMac(context))
            .setAndroidId(SystemTool.getAndoridID())
            .setImei(imei)
            .init(new OnAdInitListener() {
                @Override
                public void onAdInitFailed(String code, String msg) {
                    // The SDK's own failure code is dropped; the framework always receives the
                    // adapter-load error code along with the SDK's message.
                    callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), msg);
                }

                @Override
                public void onAdInitSuccess() {
                    callInitSuccess();
                }
            });
    }

    @Override
    public String getNetworkSdkVersion() {
        return "1.0";
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }
}
