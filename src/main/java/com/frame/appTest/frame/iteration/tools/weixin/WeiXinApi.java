/*
 * Wraps the WeChat Open SDK. register builds the shared IWXAPI from the app key held by the
 * SDK_CONFIG tool and keeps it registered, and getWeixinCode sends an authorization request
 * through that shared instance. The customer-service call replaces the shared instance with one it
 * builds itself, while the mini-program call builds a local one. Launching the WeChat app itself
 * uses no SDK instance. register or setApi has to run before getWeixinCode, which does nothing
 * while the field is null.
 */
package com.frame.appTest.frame.iteration.tools.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK装载
 */
public class WeiXinApi extends ToolsObjectBase {
    /**
     * Shared SDK handle: set by register, setApi or openKefu, and read by getWeixinCode and the
     * refresh receiver.
     */
    private IWXAPI api;

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * 注册信息
     */
    public void register() {
        SdkConfig sdkConfig = (SdkConfig) Factoray.getInstance().getTool("SDK_CONFIG");
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), sdkConfig.getWxAppKey(), true);
        api.registerApp(sdkConfig.getWxAppKey());
        //订阅函数
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-registers the app key each time the refresh broadcast arrives, using
                // whichever instance the field holds at that moment.
                api.registerApp(sdkConfig.getWxAppKey());
            }
        };
        IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // WeChat sends this broadcast from its own app: from Android 13 the receiver must say it is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            EnvironmentTool.getInstance().getActivity().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            EnvironmentTool.getInstance().getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * <h1>调用微信获取code</h1>
     *
     * @param scope 应用授权作用域，如获取用户个人信息用 snsapi_userinfo,不填默认
     * @param state 第三方程序自己处理的状态码回传,用于保持请求和回调的状态，授权请求后原样带回给第三方。默认传test
     */
    public void getWeixinCode(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        // Null or empty arguments fall back to defaults, so a call with (null, "") sends scope
        // snsapi_userinfo and the default state string.
        if (scope == null || scope.equals("")) {
            //应用授权作用域，如获取用户个人信息
            scope = "snsapi_userinfo";
        }
        if (state == null || state.equals("")) {
            //用于保持请求和回调的状态，授权请求后原样带回给第三方。
            state = "wechat_sdk_demo_test";
        }
        req.scope = scope;
        req.state = state;
        // Without an earlier register or setApi the request is built but never sent.
        if (api == null) {
            return;
        }
        api.sendReq(req);
    }

    /**
     * 打开微信客服
     *
     * @param corpId 企业id
     * @param url    客服链接
     */
    public boolean openKefu(String corpId, String url) {
        if (null == url) {
            return false;
        }
        SdkConfig sdkConfig = (SdkConfig) Factoray.getInstance().getTool("SDK_CONFIG");
        // Overwrites the shared field with a freshly created instance that registerApp has not
        // been called on, and later getWeixinCode calls use it.
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), sdkConfig.getWxAppKey(), true);
        //微信版本过低时不支持
        if (api.getWXAppSupportAPI() >= 671090490) {
            // This runs only when the installed WeChat reports support at or above the threshold;
            // otherwise nothing is sent, yet true is still returned, since only a null url gives
            // false.
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId;
            req.url = url;
            api.sendReq(req);
        }
        return true;
    }

    /**
     * 打开微信应用
     */
    public boolean openWeChat() {
        try {
            Intent launchIntent = EnvironmentTool.getInstance().getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            EnvironmentTool.getInstance().getActivity().startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        return false;
    }


    /**
     * 打开小程序
     */
    public boolean openWxLaunchMiniProgram(String userName, String path, String extData) {
        // The local variable shadows the field, so this call leaves the shared handle untouched.
        IWXAPI api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), ((SdkConfig) Factoray.getInstance().getTool("SDK_CONFIG")).getWxAppKey());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        req.extData = extData;
        // The result of sendReq is not checked; the method returns true whenever sendReq returns.
        api.sendReq(req);
        return true;
    }

}
