/*
 * Downloads one data file on the anti-cheating start message and records the result under the
 * AntiCheatingNoUploadSyncHandle flag of the shared state machine. receiveMsg tries start, success
 * and failure in turn; success marks the flag complete and, when getState() is true, sends the
 * machine's completion, while failure marks it failed and asks the machine to report. The machine
 * reference is taken once in the constructor, so it has to be registered in Factoray before this
 * component is created.
 */
package com.seltarel.land.business.controller.antiCheating.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.antiCheating.helper.AntiCheatingStateMachine;
import com.seltarel.land.business.controller.dataSync.bztool.NoUploadJsonFileDowload;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/*无法上传应用信息件*/
public class NoUploadSyncHandle extends ComponentBase {
    protected AntiCheatingStateMachine antiCheatingStateMachine;

    public NoUploadSyncHandle(){
        // Must match AntiCheatingStateMachine.objKey, so that flags set here land in the machine
        // the result handler resets.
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
            // Starts the download only; its result arrives as a separate message from source
            // NoUploadSoftInfoId.
            startDonwloadData();
        }
        return  isOk;
    }

    /**
     * 下载成功(状态机设置完成)
     */
    protected boolean downloadSucMsgHandle(String msgSource,String msgType, Object param){
        boolean isOk = msgSource.equals("NoUploadSoftInfoId") && msgType.equals("DataSynchronizerDowload");
        if(isOk){
            antiCheatingStateMachine.setFalgComplete(AntiCheatingStateMachine.Flags.AntiCheatingNoUploadSyncHandle);
            // sendCompleteMsg has its own guard, so reaching this point from several sync handlers
            // still reports success once per run.
            if (antiCheatingStateMachine.getState()) {
                antiCheatingStateMachine.sendCompleteMsg();
            }
        }

        return  isOk;
    }

    /**
     * 下载失败(状态机设置失败)
     */
    protected boolean downloadErrorMsgHandle(String msgSource, String msgType, Object param){
        boolean isOk = msgSource.equals("NoUploadSoftInfoId") && msgType.equals("DataSynchronizerDowloadFail");
        if(isOk){
            // The flag is marked failed before the machine is asked to report, so isComplete
            // already sees this record as no longer waiting.
            antiCheatingStateMachine.setFlagFailed(AntiCheatingStateMachine.Flags.AntiCheatingNoUploadSyncHandle);
            antiCheatingStateMachine.sendFailedMsg();
        }
        return isOk;
    }

    /**
     * 发送同步数据
     */
    protected void startDonwloadData(){
        // The downloader receives a new, empty param object; nothing is configured here.
        ControlMsgParam param = new ControlMsgParam();
        new NoUploadJsonFileDowload().startDownLoad(param);
    }
}
