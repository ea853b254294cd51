/*
 * Downloads one data file on the anti-cheating start message and records the result under the
 * UploadInstallTimeInfoSyncHandle flag of the shared state machine. receiveMsg tries start,
 * success and failure in that order. Success marks the flag complete and sends the machine's
 * completion when getState() is true; failure marks the flag failed and lets the machine decide
 * whether to report. The machine is fetched once in the constructor, so it must be registered in
 * Factoray before this component is built.
 */
package com.seltarel.land.business.controller.antiCheating.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.antiCheating.helper.AntiCheatingStateMachine;
import com.seltarel.land.business.controller.dataSync.bztool.UploadInstallTimeInfoJsonFileDowload;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**上传安装时间信息同步*/
public class UploadInstallTimeInfoSyncHandle extends ComponentBase {
    protected AntiCheatingStateMachine antiCheatingStateMachine;

    public UploadInstallTimeInfoSyncHandle(){
        // Must equal AntiCheatingStateMachine.objKey, or this component would update a different
        // object from the one the result handler resets.
        antiCheatingStateMachine = (AntiCheatingStateMachine)Factoray.getInstance().getTool("AntiCheatingStateMachine");
    }

    @Override
    public boolean receiveMsg(String msgSource, String msgType, Object param) {
        boolean isOk = startDownloadHandle(msgSource,msgType, param);
        if(!isOk){
            isOk = downloadSucMsgHandle(msgSource,msgType,param);
        }
        if(!isOk){
            isOk = downloadErrorMsgHandle(msgSource, msgType,param);
        }

        return  isOk;
    }

    /**
     * 开始下载(发送同步数据)
     */
    protected boolean startDownloadHandle(String msgSource, String msgType, Object param){
        boolean isOk = msgSource.equals("AntiCheatingSyncId") && msgType.equals("AntiCheatingStartMsg");
        if (isOk) {
            // Starts the download only; success or failure returns later as a message from source
            // UploadInstallTimeInfoId.
            startDonwloadData();
        }
        return  isOk;
    }

    /**
     * 下载成功(状态机设置完成)
     */
    protected boolean downloadSucMsgHandle(String msgSource,String msgType, Object param){
        boolean isOk = msgSource.equals("UploadInstallTimeInfoId") && msgType.equals("DataSynchronizerDowload");
        if(isOk){
            // Passes the Flags constant, whose value starts with a lowercase letter, the same
            // string register stored, so the flag is marked on the record register added for this
            // job.
            antiCheatingStateMachine.setFalgComplete(AntiCheatingStateMachine.Flags.UploadInstallTimeInfoSyncHandle);
            if (antiCheatingStateMachine.getState()) {
                // Guarded inside the machine, so success is still reported at most once per run
                // even when several handlers get here.
                antiCheatingStateMachine.sendCompleteMsg();
            }
        }

        return  isOk;
    }

    /**
     * 下载失败(状态机设置失败)
     */
    protected boolean downloadErrorMsgHandle(String msgSource, String msgType, Object param){
        boolean isOk = msgSource.equals("UploadInstallTimeInfoId") && msgType.equals("DataSynchronizerDowloadFail");
        if(isOk){
            antiCheatingStateMachine.setFlagFailed(AntiCheatingStateMachine.Flags.UploadInstallTimeInfoSyncHandle);
            // Called after the flag is marked failed; nothing is reported while other flags are
            // still waiting.
            antiCheatingStateMachine.sendFailedMsg();
        }
        return isOk;
    }

    /**
     * 发送同步数据
     */
    protected void startDonwloadData(){
        ControlMsgParam param = new ControlMsgParam();
        // A new param with nothing set is handed to the downloader.
        new UploadInstallTimeInfoJsonFileDowload().startDownLoad(param);
    }
}
