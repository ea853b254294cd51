/*
 * Receives WeChat login, mini program and pay results through the WeChat open SDK and passes them
 * as JSON messages to the LoadJar business object. onCreate chooses the app id, creates the API
 * and gives the starting Intent to handleIntent, which calls back onReq or onResp; onNewIntent
 * does the same for a reused instance. Every callback finishes the activity, so it stays open for
 * only one WeChat round trip.
 */
package com.drabelix.dtzq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信授权、支付以及其它功能的第三方登陆信息回调处理
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Static and public, so an id read from SdkConfig stays for later instances and for register;
     * the value written here is used only while SdkConfig has no non-empty wx app key.
     */
    public static String APP_ID="YOUR_WX_APP_ID";
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The key is checked for null before equals, so a missing key keeps the current APP_ID.
        SdkConfig sdkConfig= (SdkConfig)Factoray.getInstance().getTool("SDK_CONFIG");
        if (sdkConfig.getWxAppKey()!=null&&!sdkConfig.getWxAppKey().equals(""))
            APP_ID=sdkConfig.getWxAppKey();

        // Uses the application context from EnvironmentTool; the final true asks the SDK to check
        // the app signature.
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(), APP_ID,true);
        api.handleIntent(getIntent(), this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for anything that reads it after the instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    public void register() {
        api = WXAPIFactory.createWXAPI(EnvironmentTool.getInstance().getApplicationContext(),
                APP_ID,true);
    }

    /**
     * Requests from WeChat are not acted on; the activity just closes.
     */
    @Override
    public void onReq(BaseReq req) {
        req.getType();

        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses are routed by command type; other types are ignored, and the activity finishes
        // in every case.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendPayMsg(resp);
        }else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            sendLogonMsg(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            sendWxMiniProgramMsg(resp);
        }

        int result = resp.errCode;
        finish();


    }

    /**
     * 发送小程序信息
     *
     * @param resp
     */
    protected void sendWxMiniProgramMsg(BaseResp resp) {
        // The cast holds because onResp sends only COMMAND_LAUNCH_WX_MINIPROGRAM responses here.
        WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;

        String extMsg = launchMiniProgramResp.extMsg;

        JSONObject jsonObject = new JSONObject();
        try {
            // Only errCode goes into the JSON; extMsg travels as the message tag instead.
            jsonObject.put("errCode", launchMiniProgramResp.errCode);
        } catch (Exception ex) {
            SystemTool.LogException(ex);
        }

        JsonTool jsonTool = new JsonTool();
        String sendStr = jsonTool.objectToString(jsonObject);

        LoadJar loadJar = (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
        // The business drops a message whose tag is null: a mini program that returns nothing gives a null extMsg.
        loadJar.sendMsg("WEIXIN_PROGRAM_BACK", extMsg == null ? "" : extMsg, null, sendStr);

    }

    /**
     * 发送登录信息
     */
    protected void sendLogonMsg(BaseResp resp) {
        try {
            // Any failure, including a wrong cast or a JSON error, is logged and no message is
            // sent.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errCode", authResp.errCode);
            jsonObject.put("code", authResp.code);
            jsonObject.put("state", authResp.state);
            jsonObject.put("lang", authResp.lang);
            jsonObject.put("country", authResp.country);

            JsonTool jsonTool = new JsonTool();
            String sendStr = jsonTool.objectToString(jsonObject);

            LoadJar loadJar = (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
            // The state carried by the login request becomes the tag, and the full result,
            // including the auth code, goes in the JSON string.
            loadJar.sendMsg("WEIXIN_LOGON_AUTHO", authResp.state, null, sendStr);
        } catch (Exception ex) {
            SystemTool.LogException(ex);
        }
    }

    /**
     * 发送支付信息
     */
    protected void sendPayMsg(BaseResp resp) {

    }


}
