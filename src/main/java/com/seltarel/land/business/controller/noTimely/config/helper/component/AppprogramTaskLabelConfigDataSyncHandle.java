/*
 * Asks the label data sync for the app program task labels by sending a start message, then
 * records the reply on the shared NoTimelyStateMachine. receiveMsg tries the start, success and
 * error handlers in order. The state machine reference is only obtained while handling the start
 * message, so the success and error handlers depend on that message arriving first.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AppprogramTaskLabelConfigDataSyncHandle extends ComponentBase{
    protected NoTimelyStateMachine noTimelyStateMachine;
    protected String idCard="AppprogramTaskLabelConfigDataSyncHandle";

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
     * Fetches the state machine before sending the request, so the field is set by the time a
     * reply is handled.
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
     * Replies arrive from ConfigAppprogramLabelDataSyncId, the same id the request was sent with.
     * Success marks this flag complete and reports overall success only if getState() returns
     * true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAppprogramLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.AppprogramTaskLabelConfigDataSyncHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * An error marks the flag failed. The state machine passes fail() on only when no record is
     * still waiting.
     */
    protected boolean downloadErrorMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAppprogramLabelDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.AppprogramTaskLabelConfigDataSyncHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }

    /**
     * Tags the request with this handler's idCard through setObjKey. The other label handlers send
     * the same ConfigLabelDataSyncStartMsg and differ only in the id.
     */
    protected void sendMsgStartDownload(){
        ControlMsgParam msgParam=new ControlMsgParam();
        msgParam.setObjKey(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("ConfigLabelDataSyncStartMsg","ConfigAppprogramLabelDataSyncId","",msgParam);
    }
}
