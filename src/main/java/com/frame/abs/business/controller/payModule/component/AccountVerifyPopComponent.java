/*
 * Drives the account-verification popup. An open message records the caller's idCard, scene and
 * type, then downloads PaymentInfoCheckData through DataSyncTool under a fixed sync id. A good
 * reply redraws the popup from the model. A failed download shows a tip whose confirm message
 * restarts the download, and a bad error code shows the returned message. The popup's change link
 * starts an Alipay, WeChat or real-name binding tagged with the same sync id, and each
 * binding-complete reply re-downloads while the popup is on screen. Submit reports success to
 * idCard only when the model passes.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.payModule.PaymentInfoCheck;
import com.frame.abs.business.model.payModule.PaymentInfoCheckData;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.AccountVerifyPopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.HashMap;
import java.util.Objects;

public class AccountVerifyPopComponent extends ComponentBase {
    /**
     * Fixed id that tags both this component's sync requests and the bind requests it starts, so
     * their replies can be matched by id.
     */
    public final static String syncIdCard = "AccountVerifyPopComponentSyncIdCard";
    /**
     * Cached lazily by getPaymentInfoCheckDataObj; read it through that getter, not the field.
     */
    protected PaymentInfoCheckData paymentInfoCheckDataObj;
    //idCard消息索引
    protected String idCard = "";
    //场景key
    protected String sceneKey = "";
    //类型key
    protected String typeKey = "";


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Handlers run in turn until one claims the message, and no two of them match the same id
        // and message pair.
        if (!isHandle) isHandle = openAccountVerifyPopMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = syncSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = syncFailMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = syncFailRetryMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = toChangeClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = uploadClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = closeClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = wechatBindSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = alipayBindSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = realNameBindSucMsgHandle(id, msg, parameter);
        return isHandle;
    }

    //检测弹窗开启，根据场景key和类型key请求检测信息
    protected boolean openAccountVerifyPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenAccountVerifyPopMsg")) {
            // Fields are cleared first and then overwritten from the map; a key absent from the
            // map leaves null, not the earlier value.
            initData();
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            idCard = map.get("idCard");
            sceneKey = map.get("sceneKey");
            typeKey = map.get("typeKey");
            sendAccountVerifyMsg();
            isHandle = true;
        }
        return isHandle;
    }

    //同步成功消息处理
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            // Objects.equals tolerates a missing errCode. Only the exact string "10000" redraws
            // the popup; anything else, null included, shows errMsg.
            if (Objects.equals(map.get("errCode"), "10000"))
                setPopInfo();
            else
                showErrTips(idCard, map.get("errMsg"));
            isHandle = true;
        }
        return isHandle;
    }

    //同步失败消息处理
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // The user data set here is the prefix of the message syncFailRetryMsgHandle matches
            // from PopProcess, which is how the two handlers pair up.
            String customMsg = syncIdCard + "_reuqest_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }
        return isHandle;
    }

    //同步请求失败重试
    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("PopProcess") && msg.equals(syncIdCard + "_reuqest_error_\u786e\u5b9a\u6d88\u606f")) {
            // Retries with the idCard, scene and type still held from the last open, since nothing
            // clears them on this path.
            sendAccountVerifyMsg();
            isHandle = true;
        }
        return isHandle;
    }

    //去修改点击处理
    protected boolean toChangeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("\u5b9e\u540d\u6253\u6b3e\u68c0\u6d4b\u5217\u8868\u6a21\u677f-\u4e0b-\u53bb\u4fee\u6539") && msg.equals("MSG_CLICK")) {
            // A click that arrives without a source view returns false as unhandled.
            if (parameter == null) return isHandle;
            // The clicked UITextView's user data is cast to the PaymentInfoCheck of its row; a
            // null row is claimed but starts nothing.
            PaymentInfoCheck paymentInfoCheck = (PaymentInfoCheck) ((UITextView) parameter).getUserData();
            if (paymentInfoCheck != null)
                switch (paymentInfoCheck.getAccountInfoType()) {
                    case "alipayAccount" ->
                            sendBindAlipayAccountMsg();
                    case "wechatAccount" ->
                            sendBindWechatAccountMsg();
                    case "idNumber" ->
                            sendBindRealNameAccountMsg();
                    default -> {
                    }
                }
            isHandle = true;
        }
        return isHandle;
    }

    //微信绑定成功消息处理
    protected boolean wechatBindSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("BindWechatCompleteMsg")) {
            // These replies are matched on syncIdCard, the same value the bind requests below pass
            // as their last argument.
            uploadPopInfo();
            isHandle = true;
        }
        return isHandle;
    }

    //支付宝绑定完成消息处理
    protected boolean alipayBindSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("BindAlipayCompleteMsg")) {
            uploadPopInfo();
            isHandle = true;
        }
        return isHandle;
    }

    //实名绑定完成消息处理
    protected boolean realNameBindSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("BindRealNameCompleteMsg")) {
            uploadPopInfo();
            isHandle = true;
        }
        return isHandle;
    }

    //提交点击消息处理
    protected boolean uploadClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("\u5b9e\u540d\u6253\u6b3e\u68c0\u6d4b\u5f39\u7a97-\u5185\u5bb9\u5c42-\u63d0\u4ea4\u6309\u94ae") && msg.equals("MSG_CLICK")) {
            //判断是否有不合规账号
            if (!getPaymentInfoCheckDataObj().isPass())
                toastTips(getPaymentInfoCheckDataObj().getNoPassNoticeText());
            else {
                AccountVerifyPopViewManage.closePop();
                // AccountVerifySucMsg goes out under the idCard given at open, so the caller that
                // opened the popup can match the reply.
                sendVerifySucMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    //关闭点击消息处理
    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("\u5b9e\u540d\u6253\u6b3e\u68c0\u6d4b\u5f39\u7a97") && msg.equals("MSG_CLICK")) {
            AccountVerifyPopViewManage.closePop();
            isHandle = true;
        }
        return isHandle;
    }

    //弹窗信息的刷新
    protected void uploadPopInfo() {
        UIManager ui = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // If the popup has already been closed, a finished binding triggers no download, so the
        // popup is not reopened.
        if (ui.isPageIn("\u5b9e\u540d\u6253\u6b3e\u68c0\u6d4b\u5f39\u7a97"))
            sendAccountVerifyMsg();
    }

    //弹窗信息的设置
    protected void setPopInfo() {
        // Closing before opening lets the same call refresh a popup already on screen or show it
        // for the first time.
        AccountVerifyPopViewManage.closePop();
        AccountVerifyPopViewManage.openPop();
        AccountVerifyPopViewManage.setTitle(getPaymentInfoCheckDataObj().getPopTitle());
        AccountVerifyPopViewManage.setIcon(getPaymentInfoCheckDataObj().getPopIcon());
        AccountVerifyPopViewManage.setBottomButtonDes(getPaymentInfoCheckDataObj().getBottomBtnDesc());
        AccountVerifyPopViewManage.setList(getPaymentInfoCheckDataObj().getPaymentInfoCheckObjList());
    }

    //发送校验请求同步
    protected void sendAccountVerifyMsg() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Downloads the PaymentInfoCheckData model with type from typeKey and screen from
        // sceneKey; replies come back under syncIdCard.
        dataSyncTool.init().setSyncIdCard(syncIdCard).setModelKey("PaymentInfoCheckData")
                .addParameter("type", typeKey).addParameter("screen", sceneKey).setSyncType("download").startSync();
    }

    //校验成功发送消息提示
    protected void sendVerifySucMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("AccountVerifySucMsg", idCard, "", "");
    }

    //跳转绑定支付宝账号
    protected void sendBindAlipayAccountMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindAlipayMsg", "", "", syncIdCard);
    }

    //跳转绑定微信账号
    protected void sendBindWechatAccountMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindWechatMsg", "", "", syncIdCard);
    }

    //跳转绑定实名信息
    protected void sendBindRealNameAccountMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("StartBindRealNameMsg", "", "", syncIdCard);
    }

    //获取付款信息校验对象
    protected PaymentInfoCheckData getPaymentInfoCheckDataObj() {
        // Fetched from the factory on first use and kept, so later calls return the same object.
        if (paymentInfoCheckDataObj == null)
            paymentInfoCheckDataObj = (PaymentInfoCheckData) Factoray.getInstance().getModel("PaymentInfoCheckData");
        return paymentInfoCheckDataObj;
    }

    //数据初始化
    protected void initData() {
        // Only the open parameters are reset; the cached model object is kept across opens.
        idCard = "";
        sceneKey = "";
        typeKey = "";
    }


}
