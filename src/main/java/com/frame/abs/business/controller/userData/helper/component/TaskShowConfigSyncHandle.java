/*
 * Downloads the TaskShowConfig model when user data initialisation starts, then reports the
 * outcome to the shared state machine. On UserDataInitMsg with id UserDataId, it fetches the state
 * machine and starts a download tagged with its own id card. The sync tool's
 * DataSynchronizerDowload or DataSynchronizerDowloadFail reply, matched by that id card, then
 * marks the TaskShowConfigSyncHandle flag. The init message must come first, because both result
 * handlers use the state machine field it sets.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      任务显示配置同步控制器
 */
public class TaskShowConfigSyncHandle extends ComponentBase {

    /**
     * This id card tags the sync request, and replies are recognised by it alone. It has to differ
     * from the other sync handlers' id cards, or one handler would take another's replies.
     */
    protected String idCard = "TaskShowConfigSyncHandleIdCard";
    protected UserDataStateMachine userDataStateMachine = null;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if (!isHandle) isHandle = startDownloadMsgHandle(id, msg, parameter);

        if (!isHandle) isHandle = downloadSucMsgHandle(id, msg, parameter);

        if (!isHandle) isHandle = downloadErrorMsgHandle(id, msg, parameter);

        return isHandle;
    }

    /**
     * 用户数据开始消息处理
     *
     * @param idCard    消息id
     * @param msg       消息内容
     * @param parameter 参数
     * @return 是否处理
     */
    protected boolean startDownloadMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if (idCard.equals("UserDataId") && msg.equals("UserDataInitMsg")) {
            // The fetched instance is stored in the field so the later success and failure
            // handlers can update the same machine.
            userDataStateMachine = (UserDataStateMachine) Factoray.getInstance().getTool(UserDataStateMachine.objKey);

            sendMsgStartDownload();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 下载成功消息处理
     *
     * @param idCard    消息id
     * @param msg       消息内容
     * @param parameter 参数
     * @return 是否处理
     */
    protected boolean downloadSucMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if (idCard.equals(this.idCard) && msg.equals("DataSynchronizerDowload")) {
            userDataStateMachine.setFalgComplete(UserDataStateMachine.Flags.TaskShowConfigSyncHandle);
            // Completion is sent only once getState() returns true. So the handler whose success
            // makes it true is the one that triggers UserDataCompleteMsg.
            if (userDataStateMachine.getState()) {
                userDataStateMachine.sendCompleteMsg();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 下载失败消息处理
     *
     * @param idCard    消息id
     * @param msg       消息内容
     * @param parameter 参数
     * @return 是否处理
     */
    protected boolean downloadErrorMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if (idCard.equals(this.idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            userDataStateMachine.setFlagFailed(UserDataStateMachine.Flags.TaskShowConfigSyncHandle);
            // Whether a failure message actually goes out is decided inside sendFailedMsg.
            userDataStateMachine.sendFailedMsg();

            isHandle = true;
        }

        return isHandle;
    }


    /**
     * 发起下载信息
     */
    protected void sendMsgStartDownload() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // The request carries the id card, the model key TaskShowConfig and the sync type
        // download. The reply then comes back under this handler's id card.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("TaskShowConfig").setSyncType("download").startSync();
    }
}
