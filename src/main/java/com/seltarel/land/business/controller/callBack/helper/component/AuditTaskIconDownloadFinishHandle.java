/*
 * Sends the host callback ERROR_CODE_AUDIT_TASK_ICON_DOWNLOAD_FINISH with the message text once
 * the audit task icon download finished message arrives through receiveMsg.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务列表中审核任务图标下载完成
 */
public class AuditTaskIconDownloadFinishHandle extends CallBackBase {
    public AuditTaskIconDownloadFinishHandle() {
        super(CallBackErrorCodeKey.ERROR_CODE_AUDIT_TASK_ICON_DOWNLOAD_FINISH);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return downloadSucCallBackMsgHandle(acceptObj, msg, data);
    }

    protected boolean downloadSucCallBackMsgHandle(String acceptObj, String msg, Object data) {
        // Messages aimed at another target or carrying another name fall through to false without
        // touching the listener.
        if (acceptObj.equals("CallBackMsgId") && msg.equals("CallBackAuditTaskIconDownloadFinishMsg")) {
            try {
                HashMap _map = (HashMap) ((ControlMsgParam)data).getParam();
                // The error code is fixed by the constructor, and only the text changes from
                // message to message.
                this.sendCallBackMsg((String)_map.get("msg"));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
