/*
 * Runs the audit part of the "my played" data sync. It works like the app and game handles but
 * uses the AuditMyPlay flag, sends the "audit" object type and calls HttpApiMyReplayDataSync. The
 * download starts on MyPlayInitMsg, and replies addressed by this handle's idCard mark its flag
 * complete or failed on the shared state machine.
 */
package com.seltarel.land.business.controller.myPlayTask.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.myPlayTask.helper.MyPlayStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AuditMyPlayDataSyncHandle extends ComponentBase {

    /**
     * Echoed back as the sender of download replies; must differ from the other sync handles' ids
     * so that their replies are not taken for this one.
     */
    protected String idCard = "AuditMyPlayDataSyncHandle";
    /**
     * Assigned when MyPlayInitMsg arrives; both reply handlers depend on that message having come
     * first.
     */
    protected MyPlayStateMachine myPlayStateMachine;

    /**
     * Returns true as soon as one of the three handlers claims the message.
     */
    @Override
    public boolean receiveMsg(String sender, String msgName, Object msgParam) {

        if (startDownloadMsgHandle(sender, msgName, msgParam)) {
            return true;
        }

        if (downloadSucMsgHandle(sender, msgName, msgParam)) {
            return true;
        }

        if (downloadErrorMsgHandle(sender, msgName, msgParam)) {
            return true;
        }
        return false;
    }

    protected boolean startDownloadMsgHandle(String sender, String msgName, Object msgParam) {
        if (msgName.equals("MyPlayInitMsg")) {

            myPlayStateMachine = (MyPlayStateMachine) Factoray.getInstance().getTool(MyPlayStateMachine.objKey);

            sendMsgStartDownload();

            return true;
        }

        return false;
    }

    protected boolean downloadSucMsgHandle(String sender, String msgName, Object msgParam) {
        // Both the sender and the message name must match, because all three sync handles receive
        // the same DataSynchronizerDowload name.
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {

            // Marked complete whatever errCode the reply carries.
            myPlayStateMachine.setFalgComplete(MyPlayStateMachine.Flags.AuditMyPlay);

            // The completion message goes out from whichever handle makes getState report true.
            if (myPlayStateMachine.getState()) {
                myPlayStateMachine.sendCompleteMsg();
            }

            try {
                // A wrong parameter type only triggers the error tip in the catch; the state
                // machine has already been updated.
                HashMap resultParam = (HashMap) msgParam;

                // A missing errCode or any value other than "10000" leads to a toast of errMsg.
                if (!Objects.equals(resultParam.get("errCode"), "10000")) {
                    Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), (CharSequence) resultParam.get("errMsg"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }

            return true;
        }

        return false;
    }

    protected boolean downloadErrorMsgHandle(String sender, String msgName, Object msgParam) {
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            myPlayStateMachine.setFlagFailed(MyPlayStateMachine.Flags.AuditMyPlay);
            // A single failing sync is enough to broadcast failure for the whole flow.
            myPlayStateMachine.sendFailedMsg();
            return true;
        }

        return false;
    }


    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        param.put("idCard", idCard);
        // Object type for this request; the app and game handles send "appprogram" and "game".
        param.put("objectTypeKey", "audit");
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        controlMsgParam.setParam(param);

        // Routes the request to the HttpApiMyReplayDataSync API.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiMyReplayDataSync", "", controlMsgParam);
    }

}
