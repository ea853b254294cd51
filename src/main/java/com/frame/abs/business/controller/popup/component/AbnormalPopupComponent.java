/*
 * Drives the abnormal popup shown when another flow fails. An open message carries a
 * ControlMsgParam map with idCard, abnormalTipsTxt and type. The popup is opened, reset, then
 * filled with the user id, the text and the button layer named by type, and the close-button mode
 * is chosen from idCard. The stored idCard goes back as the id of the retry, modify and uninstall
 * messages, letting a receiver match the reply to the idCard it sent. The four contact-service
 * buttons open QQ with the customer number from the UnlockConfig model, and the close button and
 * close message only hide the popup.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.popup.AbnormalPopupView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 异常弹窗组件
 *
 */
public class AbnormalPopupComponent extends ComponentBase {
    /**
     * Holds the idCard of the most recent open message; it stays empty until the first open and is
     * overwritten by each later one, so a retry click reports the latest source.
     */
    public String idCard = "";
    
    private String abnormalTips = "";
    /**
     * Handlers are tried in the listed order and the first to return true ends the chain; click
     * handlers need both their view id and MSG_CLICK, while the open and close handlers match msg
     * alone.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // 打开异常弹窗信息处理
        if (!isHandle) {
            isHandle = this.openAbnormalPopupMsgHandle(id, msg, parameter);
        }
        // 关闭异常弹窗信息处理
        if (!isHandle) {
            isHandle = this.closeAbnormalPopupMsgHandle(id, msg, parameter);
        }
        // 联系客服(1为网络异常联系客服)点击消息处理
        if (!isHandle) {
            isHandle = this.contactService1ClickMsg(id, msg, parameter);
        }
        // 联系客服(2为反作弊联系客服)点击消息处理
        if (!isHandle) {
            isHandle = this.contactService2ClickMsg(id, msg, parameter);
        }
        // 联系客服(3为失败联系客服)点击消息处理
        if (!isHandle) {
            isHandle = this.contactService3ClickMsg(id, msg, parameter);
        }
        // 联系客服(4为卸载联系客服)点击消息处理
        if (!isHandle) {
            isHandle = this.contactService4ClickMsg(id, msg, parameter);
        }
        // 立即重试(1为网络异常立即重试)点击消息处理
        if (!isHandle) {
            isHandle = this.immediatelyRetry1ClickMsg(id, msg, parameter);
        }
        // 立即重试(2为失败立即重试)点击消息处理
        if (!isHandle) {
            isHandle = this.immediatelyRetry2ClickMsg(id, msg, parameter);
        }
        // 立即修改(1为失败立即修改)点击消息处理
        if (!isHandle) {
            isHandle = this.immediatelyModifyCodeClickMsg(id, msg, parameter);
        }
        // 立即卸载(1为卸载立即卸载)点击消息处理
        if (!isHandle) {
            isHandle = this.immediatelyUninstallCodeClickMsg(id, msg, parameter);
        }
        
        // 异常弹窗关闭按钮点击消息处理
        if (!isHandle) {
            isHandle = this.closeBtnClickMsg(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 打开异常弹窗信息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    @SuppressWarnings("unchecked")
    protected boolean openAbnormalPopupMsgHandle(String id, String msg, Object parameter) {
        // The steps run in a fixed order: open and reset the view before filling it, and record
        // idCard before setCloseBtnIsShow, whose switch reads this.idCard. A map without idCard
        // leaves the field null, and the switch then throws NullPointerException.
        boolean isHandle = false;
        
        // 消息id
        String msgId = "OpenAbnormalPopupMsg";
        
        // 判断消息是否相等
        if (!msg.equals(msgId)) {
            return isHandle;
        }
        
        // 打开弹窗
        this.openPopup();
        
        // 初始化界面展示
        this.initShow();
        
        // 2.记录异常来源标识
        this.setIdCard(parameter);
        
        // 3.设置用户id
        this.setUserId(parameter);
        
        // 4.设置异常弹窗上的文案
        this.setAbnormalTipsTxt(parameter);
        
        // 5.按钮区域类型
        this.setPopupType(parameter);
        
        // 6.设置是否需要显示
        this.setCloseBtnIsShow();
        
        // Reached only if every step ran; a parameter that is not a ControlMsgParam holding a
        // HashMap throws ClassCastException before this point.
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 关闭异常弹窗信息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean closeAbnormalPopupMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // 消息id
        String msgId = "CloseAbnormalPopupMsg";
        
        // 判断消息是否相等
        if (!msg.equals(msgId)) {
            return isHandle;
        }
        
        // 关闭弹窗
        this.closePopup();
        
        // Any sender may close the popup this way, since only msg is compared; nothing is sent
        // back, unlike the retry buttons.
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 联系客服(1为网络异常联系客服)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean contactService1ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-网络异常按钮层-联系客服";
        // The four contact-service handlers differ only in the view id of the button layer they
        // answer; each opens the same customer QQ.
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取配置信息
        UnlockConfig config = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        // The config model is read at click time, not when the popup opened, so the QQ number in
        // the model at the moment of the click is used.
        SystemTool.toQQ(config.getCustomerQQ());
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 联系客服(2为反作弊联系客服)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean contactService2ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-反作弊按钮层-联系客服";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取配置信息
        UnlockConfig config = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        SystemTool.toQQ(config.getCustomerQQ());
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 联系客服(3为失败联系客服)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean contactService3ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-失败按钮层-联系客服";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取配置信息
        UnlockConfig config = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        SystemTool.toQQ(config.getCustomerQQ());

        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 联系客服(4为卸载联系客服)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean contactService4ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-卸载按钮层-联系客服";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取配置信息
        UnlockConfig config = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        SystemTool.toQQ(config.getCustomerQQ());
        
        isHandle = true;
        
        return isHandle;
    }

    /**
     * 异常弹窗关闭按钮点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean closeBtnClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-关闭按钮";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            // The close button hides the popup and sends nothing, so no reply reaches the flow
            // that raised it from this path.
            return isHandle;
        }
        
        this.closePopup();
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 立即重试1(1为网络异常立即重试)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean immediatelyRetry1ClickMsg(String id, String msg, Object parameter) {
        // Both retry buttons, the network-error one here and the failure one below, close the
        // popup and send the same ImmediatelyRetryMsg; receivers can tell popups apart only by the
        // idCard sent as the id.
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-网络异常按钮层-立即重试";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        // 点击按钮后关闭弹窗
        this.closePopup();
        
        // 获取消息管理器对象
        MessageManager messageManager = Factoray.getInstance().getMsgObject();
        // 发送立即重试消息
        messageManager.sendMessage("ImmediatelyRetryMsg", this.idCard, "", "");

        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 立即重试2(2为失败立即重试)点击消息处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean immediatelyRetry2ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-失败按钮层-重试";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 点击按钮后关闭弹窗
        this.closePopup();
        
        // 获取消息管理器对象
        MessageManager messageManager = Factoray.getInstance().getMsgObject();
        // 发送立即重试消息
        messageManager.sendMessage("ImmediatelyRetryMsg", this.idCard, "", "");
        
        isHandle = true;
        
        return isHandle;
    }


    /**
     * 失败层 立即修改
     * @param id
     * @param msg
     * @param parameter
     * @return
    */
    protected boolean immediatelyModifyCodeClickMsg(String id, String msg, Object parameter) {
        // Unlike the retry buttons, modify does not close the popup itself and only sends
        // ImmediatelyModifyMsg with the stored idCard.
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-失败按钮层-修改";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取消息管理器对象
        MessageManager messageManager = Factoray.getInstance().getMsgObject();
        // 发送立即修改消息
        messageManager.sendMessage("ImmediatelyModifyMsg", this.idCard, "", "");
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 卸载层 立即卸载
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean immediatelyUninstallCodeClickMsg(String id, String msg, Object parameter) {
        // Uninstall also does not close the popup itself; the ImmediatelyUninstallMsg it sends
        // carries the stored idCard as its id.
        boolean isHandle = false;
        
        // id
        String viewId = "异常弹窗-卸载按钮层-立即卸载";
        String msgId = "MSG_CLICK";
        
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // 获取消息管理器对象
        MessageManager messageManager = Factoray.getInstance().getMsgObject();
        // 发送立即卸载消息
        messageManager.sendMessage("ImmediatelyUninstallMsg", this.idCard, "", "");
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 显示弹窗
     */
    protected void openPopup() {
        AbnormalPopupView.openPop();
    }
    
    /**
     * 隐藏弹窗
     */
    protected void closePopup() {
        AbnormalPopupView.closePop();
    }
    /**
     *  初始化弹窗
     */
    protected void initShow() {
        // Called right after openPopup and before the user id, text and button layer are set
        // below.
        AbnormalPopupView.initShow();
    }
    /**
     * 设置异常来源标识
     * @param parameter
     */
    protected void setIdCard(Object parameter) {
        
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        
        // The same param map is cast again here and in the two setters below; each reads only its
        // own key.
        String idCard = (String) ((HashMap<String, Object>) controlMsgParam
                .getParam()).get("idCard");
        
        // Setting the field here, before setCloseBtnIsShow, is what lets the close-button mode
        // follow this popup's source.
        this.idCard = idCard;
        
    }
    
    /**
     * 设置用户id文本
     */
    protected void setUserId(Object parameter) {
        // 获取用户id显示文本
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance()
                .getModel("PersonInfoRecord");
        
        // The user id is read from the PersonInfoRecord model on every open, so it shows the
        // model's value at that moment.
        String txt = personInfoObj.getUserId();
        
        AbnormalPopupView.setUserId(txt);
    }
    
    /**
     * 设置异常弹窗文本内容
     * @param parameter
     */
    protected void setAbnormalTipsTxt(Object parameter) {
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        
        String txt = (String) ((HashMap<String, Object>) controlMsgParam
                .getParam()).get("abnormalTipsTxt");
        // The text is also kept in abnormalTips; the view gets the same string.
        this.abnormalTips = txt;

        AbnormalPopupView.setAbnormalPopupTxt(txt);
    }
    
    /**
     * 设置异常弹窗类型
     */
    protected void setPopupType(Object parameter) {
        
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        
        String type = (String) ((HashMap<String, Object>) controlMsgParam.getParam())
                .get("type");
         
        // type is handed to the view unchanged and picks the button area; the layer names appear
        // in the click view ids above.
        AbnormalPopupView.setPopupType(type);
    }
    
    /**
     * 设置关闭按钮是否显示
     */
    protected void setCloseBtnIsShow() {
        // Each listed source falls through to one branch that passes 3; every other idCard,
        // including an empty one, passes 1. For example "SourceVerify" gives 3 and
        // "PlanetLandOrderVerifyHandle" gives 1. A null idCard throws NullPointerException here.
        switch (this.idCard) {
        case "PhoneVerifyHandle001":
        case "PhoneVerifyHandle002":
        case "PhoneVerifyHandle":
        case "phoneVerify":
        // 反作弊验证
        case "TaskAntiCheatingDetectionHandleIdCard":
        case "TaskAntiCheatingDetectionHandle001":
        case "TaskAntiCheatingDetectionHandle002":
        case "TaskAntiCheatingDetectionHandle003":
        case "TaskAntiCheatingDetectionHandle004":
        case "TaskAntiCheatingDetectionHandle005":
        case "TaskAntiCheatingDetectionHandle006":

        case "ServerAntiCheatingDetectionHandle":
          
        case "LocalAntiCheatingDetectionHandle001":
        case "LocalAntiCheatingDetectionHandle002":
        case "LocalAntiCheatingDetectionHandle003":
        case "LocalAntiCheatingDetectionHandle004":
        case "LocalAntiCheatingDetectionHandle005":
        case "LocalAntiCheatingDetectionHandle006":
            
        case "AntiCheatingDetectionHandle001":
        case "AntiCheatingDetectionHandle002":
        case "AntiCheatingDetectionHandle003":
        case "AntiCheatingDetectionHandle004":
        case "AntiCheatingDetectionHandle005":
        case "AntiCheatingDetectionHandle006":            
            
        case "SourceVerify":    
            
        case "V8StartModuleFailMsg_stateMachine_reuqest_error":        
        case "V8StartModuleParallelingFailMsg_stateMachine_reuqest_error":
            // The phone-verify, anti-cheating, source-verify and start-module request-error
            // sources share this mode; a new source joins it only by adding a case label above.
            this.setCloseBtn(3);
            break;
        default:
            this.setCloseBtn(1);
            break;
        }
    }
    
    /**
     * 设置关闭按钮是否显示
     */
    protected void setCloseBtn(int type) {
        // The numeric mode is passed through unchanged; what 1 and 3 mean is decided by
        // AbnormalPopupView.
        AbnormalPopupView.setCloseBtn(type);
    }
}
