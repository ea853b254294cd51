/*
 * Drives the audit task configuration sync within the start run. The start message caches the
 * shared StartModuleStateMachine and sends a sync-start request to ConfigTaskDataSyncId. Any
 * success or failure reply to that receiver marks the AuditTaskConfigDataSyncHandle record and
 * asks the state machine to report. Replies never read msgObject, so no key is compared and no
 * exception handling wraps them.
 */
package com.seltarel.land.business.controller.startModule.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AuditTaskConfigDataSyncHandle extends ComponentBase {

    /**
     * Sent with the start request, but it is not compared when replies come back.
     */
    protected String idCard = "taskConfigDataSyncHandle";
    protected StartModuleStateMachine startModuleStateMachine;

    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    @Override
    public boolean receiveMsg(String receiver, String flag, Object msgObject) {

        // The three handlers are tried in order until one claims the message.
        boolean res = false;

        res = startDownloadMsgHandle(receiver, flag, msgObject);

        if (!res) {
            res = downloadSucMsgHandle(receiver, flag, msgObject);
        }

        if (!res) {
            res = downloadErrorMsgHandle(receiver, flag, msgObject);
        }

        return res;
    }

    /**
     * 开始下载 消息处理
     *
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean startDownloadMsgHandle(String receiver, String flag, Object msgObject) {

        if ((receiver.equals("StartModuleId")) && (flag.equals("StartModuleStartMsg"))) {

            // Caching the state machine here is what lets the reply handlers use it, so this
            // message must come first.
            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);

            sendMsgStartDownload();

            return true;
        }

        return false;
    }

    /**
     * 下载成功 消息处理
     *
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean downloadSucMsgHandle(String receiver, String flag, Object msgObject) {

        if ((receiver.equals("ConfigTaskDataSyncId")) && (flag.equals("DataSynchronizerDowload"))) {

            // Any DataSynchronizerDowload reply to ConfigTaskDataSyncId counts, whatever key it
            // carries.
            startModuleStateMachine.setFalgComplete(StartModuleStateMachine.Flags.AuditTaskConfigDataSyncHandle);


            // Completion is forwarded only when getState() reports true.
            if (startModuleStateMachine.getState()) {
                startModuleStateMachine.sendCompleteMsg();
            }

            return true;

        }

        return false;
    }

    /**
     * 下载失败 消息处理
     *
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean downloadErrorMsgHandle(String receiver, String flag, Object msgObject) {

        if ((receiver.equals("ConfigTaskDataSyncId")) && (flag.equals("DataSynchronizerDowloadFail"))) {


            // Failure is recorded for any matching reply, with no key check. sendFailedMsg()
            // reports it only once no record is still waiting.
            startModuleStateMachine.setFlagFailed(StartModuleStateMachine.Flags.AuditTaskConfigDataSyncHandle);

            startModuleStateMachine.sendFailedMsg();

            return true;

        }

        return false;
    }

    /**
     * 发送 下载起始消息
     */
    protected void sendMsgStartDownload() {

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(idCard);
        // The reply handlers listen on this same receiver, ConfigTaskDataSyncId.
        Factoray.getInstance().getMsgObject().sendMessage("ConfigTaskDataSyncStartMsg", "ConfigTaskDataSyncId", "", controlMsgParam);
    }
}
