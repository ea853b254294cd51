/*
 * Runs one WeChat payment and reports its result. beganPay puts the order fields in an Intent and
 * leaves the listener and context in static fields, since an Intent cannot carry them; onCreate
 * copies both into the instance, registers the API with the app id, and either handles a returning
 * result or sends a PayReq built from the fields. WeChat answers through handleIntent, which calls
 * onResp, and onResp maps errCode to the listener and closes the screen.
 */
package com.drabelix.dtzq.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.Signature;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static hand-off slots written by beganPay and read in onCreate; they hold whatever was set
     * most recently.
     */
    private static Context contextStatic;
    private static WXPayResultListener callbackStatic;
    /**
     * Extra keys shared by beganPay and onCreate; both sides must use the same strings.
     */
    private static String appIdKey = "appId";
    private static String partneridKey = "partnerid";
    private static String prepayidKey = "prepayid";
    private static String noncestrKey = "nonceStr";
    private static String timestampKey = "timeStamp";
    private static String signKey = "sign";

    // 应用ID
    private String appid;
    // 商家id
    private String partnerid;
    // 预支付订单
    private String prepayid;
    // 随机字符串
    private String noncestr;
    // 时间戳
    private String timestamp;
    // 签名
    private String sign;
    private IWXAPI api;
    private WXPayResultListener callback;
    private Context context;

    /**
     * Creates and registers the API only once per instance; registerApp uses appid, so the extras
     * must be read before this runs.
     */
    public void init() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(appid);
        }

    }

    /**
     * 跳转到微信支付界面
     *
     * @param appId     应用id
     * @param partnerId 商家id
     * @param prepayId  预支付订单
     * @param nonceStr  随机字符串
     * @param timeStamp 时间戳
     * @param sign      签名
     */
    public static void beganPay(Activity activity, String appId, String partnerId, String prepayId,
                                String nonceStr, String timeStamp, String sign, WXPayResultListener listener) {

        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(appIdKey, appId);
        intent.putExtra(partneridKey, partnerId);
        intent.putExtra(prepayidKey, prepayId);
        intent.putExtra(noncestrKey, nonceStr);
        intent.putExtra(timestampKey, timeStamp);
        intent.putExtra(signKey, sign);

        // Set before startActivity so that onCreate of the new screen finds them.
        setCallbackStatic(listener);
        setContextStatic(activity);

        activity.startActivity(intent);
        try {
            // 测试 rsa加密可用性
            Signature.getInstance("SHA256withRSA");
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        appid = intent.getStringExtra(appIdKey);
        partnerid = intent.getStringExtra(partneridKey);
        prepayid = intent.getStringExtra(prepayidKey);
        noncestr = intent.getStringExtra(noncestrKey);
        timestamp = intent.getStringExtra(timestampKey);
        sign = intent.getStringExtra(signKey);

        // Copied into instance fields so this screen keeps its own listener and context even if
        // beganPay later replaces the statics.
        callback = callbackStatic;
        context = contextStatic;

        init();
        // WeChat starts this activity again with the pay result: hand that to onResp instead of paying again.
        if (api.handleIntent(intent, this)) {
            return;
        }
        pay();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A result sent to a running instance arrives here rather than in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 处理其它操作返回
     *
     * @param resp 返回类型
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses with a listener set are handled; any other response is ignored and
        // does not finish the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            // Each branch notifies the listener before finishing, so the callback runs while the
            // activity is still alive.
            if (resp.errCode == 0) {//支付成功
                callback.onPaySuc();
                finish();
            } else if (resp.errCode == -2) {//取消支付
                callback.onPayCancel();
                finish();
            } else {//支付失败
                callback.onPayFail();
                finish();
            }
        }
    }

    /**
     * Builds the request from the extras as received; packageValue is the fixed Sign=WXPay value
     * the WeChat SDK expects for app payments.
     */
    protected void pay() {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    protected static void setCallbackStatic(WXPayResultListener callbackStatic) {
        WXPayEntryActivity.callbackStatic = callbackStatic;
    }

    public static void setContextStatic(Context contextStatic) {
        WXPayEntryActivity.contextStatic = contextStatic;
    }
}
