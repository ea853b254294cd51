/*
 * Runs the single sync step of the no-timely user data flow. On the start message it builds a
 * request map from MediaInfoManage's media key and app key, plus its own idCard, and sends it as
 * an HttpApiStartDownload message. The success or failure reply, keyed by that idCard, marks the
 * GainTaskSyncHandle record on NoTimelyUserDataStateMachine complete or failed. The state machine
 * is fetched when the object is built, so it must be registered with Factoray before this
 * component is created.
 */
package com.seltarel.land.business.controller.noTimely.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.userData.helper.NoTimelyUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GainTaskSyncHandle extends ComponentBase {
    /**
     * Also serves as the reply key. It is sent in the request map and matched against msgKey in
     * both result handlers, so changing it changes which replies are recognised.
     */
    protected String idCard = "GainTaskSyncHandle";

    protected NoTimelyUserDataStateMachine noTimelyStateMachine = (NoTimelyUserDataStateMachine)Factoray.getInstance().getTool(NoTimelyUserDataStateMachine.objKey);

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        boolean handled = this.startDownloadMsgHandle(msgKey, msgType, msgData);
        if (!handled) {
            handled = this.downloadSucMsgHandle(msgKey, msgType, msgData);
        }

        if (!handled) {
            handled = this.downloadErrorMsgHandle(msgKey, msgType, msgData);
        }

        return handled;
    }

    protected boolean startDownloadMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyUserDataId") && msgType.equals("NoTimelyStartMsg")) {
            this.sendMsgStartDownload();
            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadSucMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals(this.idCard) && msgType.equals("DataSynchronizerDowload")) {
            // This literal must equal NoTimelyUserDataStateMachine.Flags.GainTaskSyncHandle, the
            // only record that machine registers.
            this.noTimelyStateMachine.setFalgComplete("GainTaskSyncHandle");
            if (this.noTimelyStateMachine.getState()) {
                this.noTimelyStateMachine.sendCompleteMsg();
            }

            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadErrorMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals(this.idCard) && msgType.equals("DataSynchronizerDowloadFail")) {
            this.noTimelyStateMachine.setFlagFailed("GainTaskSyncHandle");
            // sendFailedMsg calls the fail callback only when the machine's isComplete finds no
            // record in waitting.
            this.noTimelyStateMachine.sendFailedMsg();
            return true;
        } else {
            return false;
        }
    }

    protected void sendMsgStartDownload() {
        // MediaInfoManage must be registered with Factoray, because the getters below are called
        // on it without a null check.
        MediaInfoManage model = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam param = new ControlMsgParam();
        // The map holds the keys idCard, mediaKey and mediaProductID, and mediaProductID takes the
        // app key.
        HashMap map = new HashMap<>();
        map.put("idCard", this.idCard);
        map.put("mediaKey", model.getMediaKey());
        map.put("mediaProductID", model.getAppKey());
        param.setParam(map);
        // The message has type HttpApiStartDownload and key HttpApiGainTaskDataSyncMsg. The
        // handlers above expect the reply under idCard, not under this key.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGainTaskDataSyncMsg", "", param);
    }
}
