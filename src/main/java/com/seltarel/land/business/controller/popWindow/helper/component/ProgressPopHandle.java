/*
 * Runs the experience-progress pop through three handlers tried in order: open, close button and
 * continue button. Opening reads a description and an icon path from the message's parameter map
 * and keeps the ControlMsgParam on pageManage. Closing just hides the pop, while continuing hides
 * it and forwards the clicked view's control message to listeners. receiveMsg returns true as soon
 * as one handler claims the message.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.ProgressPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 体验进度弹窗
 */
public class ProgressPopHandle extends ComponentBase {

    protected ProgressPopManage pageManage = (ProgressPopManage)Factoray.getInstance().getTool("ProgressPopManage");

    @Override
    public boolean receiveMsg(String src, String type, Object obj) {
        boolean isHandle = false;
        isHandle = this.openPopMsgHandle(src,type,obj);
        if(!isHandle){
            isHandle = this.closeButtonClickMsgHandle(src,type,obj);
        }
        if(!isHandle){
            isHandle = this.goOnClickMsgHandle(src,type,obj);
        }
        return isHandle;
    }

    /**
     * 打开体验进度弹窗消息处理
     */
    protected boolean openPopMsgHandle(String src, String type, Object obj){
        if(src.equals("PopProgressPageId") && type.equals("PopProgressPageOpenMsg")){
            // The pop opens before the payload is cast, so a payload that is not a ControlMsgParam
            // holding a HashMap leaves the pop open but unfilled while the error tip shows.
            try {
                pageManage.openPop();
                ControlMsgParam conMsg = (ControlMsgParam)obj;
                HashMap<String,Object> params = (HashMap<String,Object>)conMsg.getParam();
                // Missing "des" or "path" keys pass null on to the manager rather than failing
                // here.
                pageManage.setProgressDes((String)params.get("des"));
                pageManage.setTaskIcon((String)params.get("path"));
                pageManage.setControlParm(conMsg);
                return true;
            }catch (Exception ex){
                showErrTips("体验进度弹窗处理类","体验进度弹窗处理类-体验进度弹窗打开消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /**
     * 关闭按钮点击消息处理
     */
    protected boolean closeButtonClickMsgHandle(String src, String type, Object obj){
        if(src.equals("体验进度弹窗-关闭按钮") && type.equals("MSG_CLICK")){
            // Unlike the continue button, this path sends no message, so listeners are not told
            // that the pop was dismissed this way.
            pageManage.closePop();
            return true;
        }
        return false;
    }

    /**
     * 点击继续体验消息处理
     */
    protected boolean goOnClickMsgHandle(String src, String type, Object obj){
        if(src.equals("体验进度弹窗-继续体验按钮") && type.equals("MSG_CLICK")){
            try {
                pageManage.closePop();
                sendClickMsg(((UIBaseView)obj).getControlMsgObj());
                return true;
            }catch (Exception ex){
                showErrTips("体验进度弹窗处理类","体验进度弹窗处理类-继续体验按钮点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    protected void sendClickMsg(ControlMsgParam param){
        Factoray.getInstance().getMsgObject().sendMessage("PopProgressPageClickMsg","PopProgressPageId","",param);
    }
}
