/*
 * Uploads the UserData model when user data initialisation starts, then reports the outcome to the
 * shared state machine. On UserDataInitMsg with id UserDataId, it fetches the state machine and
 * starts an upload tagged with its own id card. A DataSynchronizerUpload or
 * DataSynchronizerUploadFail reply under that id card then marks the UserInfoSyncHandle flag
 * complete or failed. The init message must come first, because the reply handlers use the state
 * machine field it sets.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.model.UserData;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      用户信息同步控制器
 */
public class UserInfoSyncHandle extends ComponentBase {

    /**
     * This id card has the same text as the UserInfoSyncHandle flag, but it serves a different
     * purpose: it only tags sync replies, which are matched against it.
     */
    protected String idCard = "UserInfoSyncHandle";
    protected UserDataStateMachine userDataStateMachine = null;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(!isHandle) isHandle = startDownloadMsgHandle(id,msg,parameter);

        if(!isHandle) isHandle = downloadSucMsgHandle(id,msg,parameter);

        if(!isHandle) isHandle = downloadErrorMsgHandle(id,msg,parameter);

        return isHandle;
    }

    /**
     * 用户数据开始消息处理
     * @param idCard     消息id
     * @param msg        消息内容
     * @param parameter  参数
     * @return 是否处理
     */
    protected boolean startDownloadMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if(idCard.equals("UserDataId") && msg.equals("UserDataInitMsg")){
            // Kept in the field for the reply handlers, which dereference it without a null check.
            userDataStateMachine = (UserDataStateMachine) Factoray.getInstance().getTool(UserDataStateMachine.objKey);

            sendMsgStartDownload();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 上传成功消息处理
     * @param idCard     消息id
     * @param msg        消息内容
     * @param parameter  参数
     * @return 是否处理
     */
    protected boolean downloadSucMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        // This matches the upload success reply, because the sync this handler starts is an
        // upload.
        if(idCard.equals(this.idCard) && msg.equals("DataSynchronizerUpload")){
            userDataStateMachine.setFalgComplete(UserDataStateMachine.Flags.UserInfoSyncHandle);
            // UserDataCompleteMsg goes out only once getState() turns true. The state machine's
            // own guard keeps it from being sent twice.
            if(userDataStateMachine.getState()){
                userDataStateMachine.sendCompleteMsg();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 上传失败消息处理
     * @param idCard     消息id
     * @param msg        消息内容
     * @param parameter  参数
     * @return 是否处理
     */
    protected boolean downloadErrorMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if(idCard.equals(this.idCard) && msg.equals("DataSynchronizerUploadFail")){
            // Recording the failure first lets sendFailedMsg take it into account when it decides
            // whether to broadcast UserDataFailMsg.
            userDataStateMachine.setFlagFailed(UserDataStateMachine.Flags.UserInfoSyncHandle);
            userDataStateMachine.sendFailedMsg();

            isHandle = true;
        }

        return isHandle;
    }


    /**
     * 发起上传同步
     */
    protected void sendMsgStartDownload() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Uploads the model registered under UserData.objKey. Success and failure come back under
        // this handler's id card.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey(UserData.objKey).setSyncType("upload").startSync();
    }
}
