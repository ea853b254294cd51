/*
 * Shows a submit-success pop with a description and closes it when its continue-earning button is
 * clicked. The handler builds its own SubmitSucPopManage and uses it as bzViewManage, so
 * initControlCode registers the description and button codes under modeKey on that same manager.
 * No message is sent when the pop closes.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.SubmitSucPopManage;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class SubmitSucPopHandle extends ComponentBase {

    protected SubmitSucPopManage pageManage;
    protected String modeKey = "SubmitSucPopHandle";
    public SubmitSucPopHandle(){
        // This is assigned before init() so that bzViewManage already refers to this handler's own
        // manager, which is where initControlCode registers its codes.
        pageManage = new SubmitSucPopManage();
        this.bzViewManage = this.pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String src, String type, Object obj) {
        boolean isHandle = false;
        isHandle = this.popOpenMsgHandle(src,type,obj);
        if(!isHandle){
            isHandle = this.clickMsgHandle(src,type,obj);
        }
        return isHandle;
    }

    /**
     * 提交成功弹窗打开控件消息处理
     */
    protected boolean popOpenMsgHandle(String src,String type,Object obj){
        if(src.equals("PopSubmitSucPopId") && type.equals("PopSubmitSucPopOpenMsg")){
            // The mode key is set and the pop opened before parsing, and the method returns true
            // even when the payload cast fails. In that case the pop stays open without its
            // description.
            pageManage.setUseModeKey(this.modeKey);
            openPop();
            try {
                ControlMsgParam conMsg = (ControlMsgParam)obj;
                HashMap<String,Object> param = (HashMap<String,Object>)conMsg.getParam();
                setDes((String)param.get("des"));
            }catch (Exception ex){
                showErrTips("提交成功提示弹窗处理","提交成功提示弹窗处理-提交成功弹窗打开消息处理-控件消息错误");
            }
            return true;
        }
        return false;
    }

    /**
     * 点击消息处理
     */
    protected boolean clickMsgHandle(String src,String type,Object obj){
        // src is matched through isInCodeKey against the same key that initControlCode registers
        // for the button, not against a literal control name.
        if(this.isInCodeKey(src,this.pageManage.goOnMakeMoneyButtonUiCodeKey) && type.equals("MSG_CLICK")){
            pageManage.closePop();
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

    protected void setDes(String des){
        this.pageManage.setDes(des);
    }


    @Override
    protected boolean initControlCode() {
        this.bzViewManage.registerCode(this.modeKey,this.pageManage.desUiCodeKey,"提交成功提示弹窗-描述");
        this.bzViewManage.registerCode(this.modeKey,this.pageManage.goOnMakeMoneyButtonUiCodeKey,"提交成功提示弹窗-继续赚按钮");
        return true;
    }
}
