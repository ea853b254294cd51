/*
 * Converts the game task icon download finished message into a host callback with
 * ERROR_CODE_GAME_TASK_ICON_DOWNLOAD_FINISH and the text stored under "msg".
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GameTaskIconDownloadFinishHandle extends CallBackBase {
    public GameTaskIconDownloadFinishHandle() {
        super(CallBackErrorCodeKey.ERROR_CODE_GAME_TASK_ICON_DOWNLOAD_FINISH);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return downloadSucCallBackMsgHandle(acceptObj, msg, data);
    }

    protected boolean downloadSucCallBackMsgHandle(String acceptObj, String msg, Object data) {
        if (acceptObj.equals("CallBackMsgId") && msg.equals("CallBackGameTaskIconDownloadFinishMsg")) {
            try {
                // A wrong payload type raises ClassCastException, which the catch turns into a
                // false return. Any exception from the listener is handled the same way.
                HashMap _map = (HashMap) ((ControlMsgParam) data).getParam();
                // An absent "msg" key sends null.
                this.sendCallBackMsg((String) _map.get("msg"));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
