/*
 * Requests the audit task label data sync through a message and records the result on the shared
 * NoTimelyStateMachine. receiveMsg passes each message to the start, success and error handlers in
 * turn. The state machine is fetched only when the start message is handled, so replies are
 * expected after that message.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AuditTaskLabelConfigDataSyncHandle extends ComponentBase{
    protected NoTimelyStateMachine noTimelyStateMachine;
    protected String idCard="AuditTaskLabelConfigDataSyncHandle";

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
     * Assigns noTimelyStateMachine here; the reply handlers below rely on this having happened.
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
     * This task uses the plain ConfigLabelDataSyncId. Success marks the audit flag complete, and
     * overall success is reported only when getState() returns true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.AuditTaskLabelConfigDataSyncHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * A failure reply marks the audit flag failed. The overall fail() is sent only if no record is
     * still waiting.
     */
    protected boolean downloadErrorMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.AuditTaskLabelConfigDataSyncHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }

    /**
     * Sends ConfigLabelDataSyncStartMsg for ConfigLabelDataSyncId, with this handler's idCard set
     * as the param's objKey.
     */
    protected void sendMsgStartDownload(){
        ControlMsgParam msgParam=new ControlMsgParam();
        msgParam.setObjKey(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("ConfigLabelDataSyncStartMsg","ConfigLabelDataSyncId","",msgParam);
    }
}
