/*
 * Relays open and close requests for the floating window from the main process to the client
 * through ServiceMessageTool. "NoticeOpenSuspendedWindowMsg" becomes "OpenSuspendedWindowMsg" and
 * "NoticeCloseSuspendedWindowMsg" becomes "CloseSuspendedWindowMsg". Each match returns true, and
 * only the message name is checked, never the source.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;

/**
 * 悬浮窗服务通知组件
 *
 */
public class SuspendedWindowNoticeComponent extends ComponentBase {
    public String idCard = "SuspendedWindowNoticeComponent";

    @Override
    public boolean receiveMsg(String source, String msgName, Object param) {
        boolean isOK = noticeOpenSuspendedWindowMsg(source,msgName,param);
        if(!isOK){
            isOK = noticeCloseSuspendedWindowMsg(source,msgName,param);
        }
        return isOK;
    }
    /**
     * 拦截开启悬浮窗消息
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean noticeOpenSuspendedWindowMsg(String source,String msgName,Object param){
        Boolean isOk = false;
        if(msgName.equals("NoticeOpenSuspendedWindowMsg")){
            String toolKey = FrameKeyDefine.ServiceMessageTool;
            ServiceMessageTool tool = (ServiceMessageTool) Factoray.getInstance().getTool(toolKey);
            // The open request carries the caller's param through unchanged.
            tool.sendClientMessage("","OpenSuspendedWindowMsg","","",param);
            isOk = true;
        }
        return isOk;
    }
    /**
     * 拦截关闭悬浮窗消息
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean noticeCloseSuspendedWindowMsg(String source,String msgName,Object param){
        Boolean isOk = false;
        if(msgName.equals("NoticeCloseSuspendedWindowMsg")){
            String toolKey = FrameKeyDefine.ServiceMessageTool;
            ServiceMessageTool tool = (ServiceMessageTool) Factoray.getInstance().getTool(toolKey);
            // The close request sends an empty string in place of param, so any data attached to
            // the close notice is not passed on.
            tool.sendClientMessage("","CloseSuspendedWindowMsg","","","");
            isOk = true;
        }
        return isOk;
    }
}
