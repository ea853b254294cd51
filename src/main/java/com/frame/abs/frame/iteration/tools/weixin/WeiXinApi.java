/*
 * Wraps the IWXAPI to request an authorization code, open a customer service chat, start the app
 * and launch a mini program. register loads the app id from the SdkConfig model into the static
 * APP_ID, then creates and registers the api, and registers it again whenever the refresh
 * broadcast arrives. getWeixinCode calls register only while the api field is null. openKefu
 * replaces that field with an unregistered api built from the current APP_ID, while
 * openWxLaunchMiniProgram builds its own local api and leaves the field alone.
 */
package com.frame.abs.frame.iteration.tools.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinApi  extends ToolsObjectBase
{
    /**
     * 设置WxApi使用的对象
     *
     * @param wxApi
     */
    public void setApi(IWXAPI wxApi)
    {
        // A non-null api set here makes getWeixinCode skip register, so the app id from SdkConfig
        // is not loaded.
        this.api = wxApi;
    }

    private IWXAPI api;

    /**
     * Static, so one register call sets the id used by every instance; until then the initial
     * literal is used.
     */
    public static String APP_ID = "YOUR_WX_APP_ID";

    public void register()
    {
        SdkConfig sdkConfig = (SdkConfig)Factoray.getInstance().getModel("SdkConfig");
        APP_ID = sdkConfig.getWxAppKey();

        // The true argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);

        // 将该app注册到微信
        EnvironmentTool.getInstance().getActivity().registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     *   请求微信code接口
     *     获取微信code
     *       scope 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
     *       state 用于保持请求和回调的状态，授权请求后原样带回给第三方。
     */
    public void getWeixinCode(String scope,String state){

        final SendAuth.Req req = new SendAuth.Req();
        // Null or empty values fall back to defaults, e.g. a null scope becomes "snsapi_userinfo".
        if (scope == null || scope.equals("")) {
            scope = "snsapi_userinfo";
        }
        if (state == null || state.equals("")) {
            state = "wechat_sdk_demo_test";
        }
        req.scope = scope;
        req.state = state;
        // Nothing else registers this tool: the first request does.
        if (api==null){
            register();
        }
        api.sendReq(req);
    }


    /**
     * 打开微信客服
     *
     */
    public boolean openKefu(String szcorpId,String szUrl)
    {
        // Stays true whenever szUrl is non-null, even if the version check below skips sending; an
        // empty url or a null corpId is not rejected.
        boolean bResult = true;
        if (szUrl==null ){
            return  false;
        }
        // Overwrites the field without registerApp, so a later getWeixinCode finds api non-null
        // and skips register.
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), APP_ID, true);
        // 微信版本需支持客服会话接口
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = szcorpId; // 企业ID
            req.url = szUrl; // 客服URL,不能为空
            api.sendReq(req);
        }

        return bResult;
    }


    public boolean openWeChat() {

        try {
            Intent intent = EnvironmentTool.getInstance().getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            EnvironmentTool.getInstance().getActivity().startActivity(intent);
            return true;
        } catch (Exception e){
        }

        // Reached only when resolving or starting the launch intent threw.
        return false;
    }

    /**
     * 打开小程序
     *   AppId  小程序原始ID
     *   szPath  指定小程序的路径
     * @return
     */
    public boolean openWxLaunchMiniProgram(String AppId,String szPath,String szPamram)
    {
        // Local variable shadowing the field, built with the two-argument overload and never
        // registered.
        IWXAPI api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(),APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AppId; // 填小程序原始id
        req.path = szPath;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 正式版
        req.extData = szPamram;
        api.sendReq(req);
        // true is returned regardless of the outcome of sendReq.
        return true;
    }
}
