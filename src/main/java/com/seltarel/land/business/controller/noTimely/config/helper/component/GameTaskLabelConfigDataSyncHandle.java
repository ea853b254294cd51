/*
 * Requests the game task label data sync by message and records the reply on the shared
 * NoTimelyStateMachine. receiveMsg runs the start, success and error handlers in order. Because
 * the state machine is only looked up on the start message, reply handling depends on that message
 * coming first.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class GameTaskLabelConfigDataSyncHandle extends ComponentBase{
    protected String idCard="GameTaskLabelConfigDataSyncHandle";
    protected NoTimelyStateMachine noTimelyStateMachine;

    @Override
    public boolean receiveMsg(String targetObj, String cmdStr, Object param) {
        boolean result= startDownloadMsgHandle( targetObj, cmdStr,  param);
        if(!result){
            result= downloadSucMsgHandle( targetObj, cmdStr,  param);
        }
        if(!result){
            result=downloadErrorMsgHandle(targetObj,  cmdStr,  param);
        }
        return result;
    }

    /**
     * Sets noTimelyStateMachine before sending, so the reply handlers can use it.
     */
    protected boolean startDownloadMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("NoTimelyId")&& cmdStr.equals("NoTimelyStartMsg")){
            noTimelyStateMachine=(NoTimelyStateMachine)Factoray.getInstance().getTool(NoTimelyStateMachine.objKey);
            sendMsgStartDownload();
            result=true;
        }
        return result;
    }
    /**
     * Replies come from ConfigGameLabelDataSyncId. Success marks the game label flag complete, and
     * overall success is reported only if getState() returns true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigGameLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.GameTaskLabelConfigDataSyncHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * An error reply marks the flag failed. The state machine sends fail() only once no record is
     * waiting.
     */
    protected boolean downloadErrorMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigGameLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.GameTaskLabelConfigDataSyncHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }

    /**
     * Sends the shared ConfigLabelDataSyncStartMsg for ConfigGameLabelDataSyncId, with this
     * handler's idCard set as objKey.
     */
    protected void sendMsgStartDownload(){
        ControlMsgParam msgParam=new ControlMsgParam();
        msgParam.setObjKey(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("ConfigLabelDataSyncStartMsg","ConfigGameLabelDataSyncId","",msgParam);
    }
}
