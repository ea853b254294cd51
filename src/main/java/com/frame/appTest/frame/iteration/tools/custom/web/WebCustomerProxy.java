/*
 * Adapts a web ad SDK to the WindMill custom-network interface. When WindMill calls initializeADN,
 * it gathers device identifiers and hands them to the web SDK's builder-style init. It then maps
 * the SDK's init callbacks onto callInitSuccess and callInitFail. Each identifier helper returns
 * an empty string instead of throwing.
 */
package com.frame.appTest.frame.iteration.tools.custom.web;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.app.ad.web.OnAdInitListener;
import com.app.ad.web.WebAdSdk;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.lang.reflect.Method;
import java.util.Map;

public class WebCustomerProxy extends WMCustomAdapterProxy {

    @Override
    public String getNetworkSdkVersion() {
        return "1.0";
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        String oaid = SystemTool.getOaid();      //此接口可相应匹配为设备的oaid，或者不传
        String mac = MacUtil.getMac(context);//设备的mac，或者不传
        String androidId = getAndoridID(context);//设备的androidId，或者不传

        // Reads only SIM slot 0.
        String imei = getIMEI(context, 0);//设备的imei，或者不传

        //初始化网页广告sdk
        WebAdSdk.getInstance()
                .setContext(context)
                .setOaid(oaid)
                .setMac(mac)
                .setAndroidId(androidId)
                .setImei(imei)
                .init(new OnAdInitListener() {
                    //Sdk初始化失败的回调
                    @Override
                    public void onAdInitFailed(String code, String message) {
                        // The SDK's own error code is dropped; WindMill receives the adapter-load
                        // error code with the SDK's message.
                        callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), message);
                    }

                    //Sdk初始化成功的回调
                    @Override
                    public void onAdInitSuccess() {
                        callInitSuccess();
                    }
                });
    }


    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    /**
     * Looks up getImei(int) by reflection and calls it on the TelephonyManager. Any failure, such
     * as the method being absent or a SecurityException wrapped in the invocation, returns "".
     */
    private String getIMEI(Context context, int slotId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Class<?> clazz = tm.getClass();

            Method method = clazz.getMethod("getImei", int.class);

            return (String) method.invoke(tm, slotId);

        } catch (Exception e) {
            return "";
        }
    }

    private String getAndoridID(Context context) {
        String androidId = "";
        try {
            // Any exception leaves the initial empty string as the result.
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return androidId;
    }


}
