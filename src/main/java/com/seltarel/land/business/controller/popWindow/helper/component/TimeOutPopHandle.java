/*
 * Shows a time-out tip pop with two buttons, the left one labelled to decline and the right one to
 * restart. Opening needs no payload. Each button click sends its own message with an empty string
 * as the payload and then closes the pop, leaving the decision to whoever listens. The handler
 * uses its own TimeOutPopManage as bzViewManage, so initControlCode registers its button codes on
 * it under modeKey.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.TimeOutPopManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * 超时提示弹窗
 */
public class TimeOutPopHandle extends ComponentBase {

    protected TimeOutPopManage pageManage;
    protected String modeKey = "TimeOutPopHandle";

    public TimeOutPopHandle(){
        this.pageManage = new TimeOutPopManage();
        this.bzViewManage = this.pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String src, String type, Object obj) {
        boolean isHandle = false;
        isHandle = this.popOpenMsgHandle(src,type,obj);
        if(!isHandle){
            isHandle = this.leftClickMsgHandle(src,type,obj);
        }
        if(!isHandle){
            isHandle = this.rightClickMsgHandle(src,type,obj);
        }
        return isHandle;
    }

    /**
     * 弹窗打开消息处理
     */
    protected boolean popOpenMsgHandle(String src,String type,Object obj){
        if(src.equals("PopTimeOutId") && type.equals("PopTimeOutOpenMsg")){
            // obj is ignored, so any payload, including null, opens the pop.
            pageManage.setUseModeKey(this.modeKey);
            this.openPop();
            return true;
        }
        return false;
    }

    protected boolean leftClickMsgHandle(String src,String type,Object obj){
        if(this.isInCodeKey(src,this.pageManage.bottonLeftUiCodeKey) && type.equals("MSG_CLICK")){
            // The message is sent before the pop closes. No control message object is forwarded,
            // so listeners see only the message type and source.
            sendLeftClickMsg();
            this.closePop();
            return true;
        }
        return false;
    }

    protected boolean rightClickMsgHandle(String src,String type,Object obj){
        if(this.isInCodeKey(src,this.pageManage.bottonRightUiCodeKey) && type.equals("MSG_CLICK")){
            sendRightClickMsg();
            this.closePop();
            return true;
        }
        return false;
    }

    protected void openPop(){
        this.pageManage.openPop();
    }
    protected void closePop(){
        this.pageManage.closePop();
    }

    protected void sendLeftClickMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutLeftClickMsg","PopTimeOutId","","");
    }
    protected void sendRightClickMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutRightClickMsg","PopTimeOutId","","");
    }

    @Override
    protected boolean initControlCode() {
        // The left key is registered as the decline button and the right key as the restart
        // button, and this mapping decides which message each click sends.
        this.bzViewManage.registerCode(this.modeKey,this.pageManage.bottonLeftUiCodeKey,"超时提示弹窗-不了按钮");
        this.bzViewManage.registerCode(this.modeKey,this.pageManage.bottonRightUiCodeKey,"超时提示弹窗-重新开始按钮");
        return true;
    }
}
