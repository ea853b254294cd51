/*
 * Downloads one data file when the anti-cheating start message arrives and reports the outcome to
 * the shared state machine. receiveMsg tries the start, success and failure handlers in that
 * order. On success it marks the NoPassSoftInfoSyncHandle flag complete and sends the machine's
 * completion if getState() is true; on failure it marks the flag failed and lets the machine
 * decide whether to report. The machine is fetched once in the constructor, so it must already be
 * registered in Factoray when this component is built.
 */
package com.seltarel.land.business.controller.antiCheating.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.antiCheating.helper.AntiCheatingStateMachine;
import com.seltarel.land.business.controller.dataSync.bztool.NoPassSoftInfoJsonFileDowload;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class NoPassSoftInfoSyncHandle extends ComponentBase {
    protected AntiCheatingStateMachine antiCheatingStateMachine;

    public NoPassSoftInfoSyncHandle(){
        // The literal must stay equal to AntiCheatingStateMachine.objKey so this component updates
        // the same machine the result handler resets.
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
            // Only starts the download; the result comes back later as a message from source
            // NoPassSoftInfoId.
            startDonwloadData();
        }
        return  isOk;
    }

    /**
     * 下载成功(状态机设置完成)
     */
    protected boolean downloadSucMsgHandle(String msgSource,String msgType, Object param){
        boolean isOk = msgSource.equals("NoPassSoftInfoId") && msgType.equals("DataSynchronizerDowload");
        if(isOk){
            antiCheatingStateMachine.setFalgComplete(AntiCheatingStateMachine.Flags.NoPassSoftInfoSyncHandle);
            // sendCompleteMsg has its own guard, so success is still reported at most once per run
            // even when several handlers reach this point.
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
        boolean isOk = msgSource.equals("NoPassSoftInfoId") && msgType.equals("DataSynchronizerDowloadFail");
        if(isOk){
            antiCheatingStateMachine.setFlagFailed(AntiCheatingStateMachine.Flags.NoPassSoftInfoSyncHandle);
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
        // A fresh param with nothing set is passed, so the downloader gets no settings from here.
        ControlMsgParam param = new ControlMsgParam();
        new NoPassSoftInfoJsonFileDowload().startDownLoad(param);
    }
}
