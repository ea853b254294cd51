/*
 * Starts the game gain task config download when the no-timely start message arrives and records
 * its success or failure on the shared NoTimelyStateMachine. receiveMsg offers each message to the
 * start, success and failure handlers, in that order.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.GameGainTaskDataJsonFileDowload;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class GameGainConfigDownloadHandle extends ComponentBase {

    protected String idCard="GameGainConfigDownloadHandle";
    protected NoTimelyStateMachine noTimelyStateMachine;
    /**
     * Takes the state machine from Factoray once, in the constructor, and keeps it for all later
     * replies.
     */
    public GameGainConfigDownloadHandle(){
        noTimelyStateMachine=(NoTimelyStateMachine)Factoray.getInstance().getTool(NoTimelyStateMachine.objKey);
    }

    @Override
    public boolean receiveMsg(String targetObj, String cmdStr, Object param) {

        boolean result= startDownloadMsgHandle( targetObj, cmdStr,  param);
        if(!result){
            result= downloadSucMsgHandle( targetObj, cmdStr,  param);
        }
        if(!result){
            result=  downloadFailMsgHandle( targetObj, cmdStr,  param);
        }
        return result;
    }

    /**
     * Reacts only to NoTimelyStartMsg from NoTimelyId.
     */
    protected boolean startDownloadMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("NoTimelyId")&& cmdStr.equals("NoTimelyStartMsg")){
            sendGainConfigTask();
            result=true;
        }
        return result;
    }
    /**
     * ConfigGainGameTaskDataSyncId with DataSynchronizerDowload means the download succeeded. The
     * game gain flag is marked complete, and the overall success report waits until getState()
     * returns true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigGainGameTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.GameGainConfigDownloadHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * On DataSynchronizerDowloadFail the flag is marked failed. fail() reaches the callback only
     * when no record remains waiting.
     */
    protected boolean downloadFailMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigGainGameTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.GameGainConfigDownloadHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }
    /**
     * Launches the game gain download tool directly with an empty ControlMsgParam.
     */
    protected void sendGainConfigTask(){
        ControlMsgParam msgParam=new ControlMsgParam();
        GameGainTaskDataJsonFileDowload obj=new GameGainTaskDataJsonFileDowload();
        obj.startDownLoad(msgParam);
    }

}
