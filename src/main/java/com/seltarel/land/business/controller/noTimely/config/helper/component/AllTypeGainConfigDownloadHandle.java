/*
 * Starts the all-type gain task config download when the no-timely start message arrives, then
 * records the download's success or failure on the shared NoTimelyStateMachine. receiveMsg hands
 * each message to the start, success and failure handlers in turn.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AllTypeGainTaskDataJsonFileDowload;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AllTypeGainConfigDownloadHandle extends ComponentBase {

    protected String idCard="AllTypeGainConfigDownloadHandle";
    protected NoTimelyStateMachine noTimelyStateMachine;
    /**
     * The state machine is fetched once, at construction, so later replies use that same
     * reference.
     */
    public AllTypeGainConfigDownloadHandle(){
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
     * Matches the same NoTimelyId / NoTimelyStartMsg pair that the other shown handlers start on.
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
     * Replies come from ConfigAllGainTypeTaskDataSyncId. On success this task's flag is marked
     * complete, and overall success is reported only when getState() returns true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAllGainTypeTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.AllTypeGainConfigDownloadHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * A failed download marks the flag failed and asks for a failure report. The state machine
     * sends that report only once no task is still waiting.
     */
    protected boolean downloadFailMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAllGainTypeTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.AllTypeGainConfigDownloadHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }
    /**
     * Starts the download directly with an empty ControlMsgParam instead of sending a start
     * message.
     */
    protected void sendGainConfigTask(){
        ControlMsgParam msgParam=new ControlMsgParam();
        AllTypeGainTaskDataJsonFileDowload obj=new AllTypeGainTaskDataJsonFileDowload();
        obj.startDownLoad(msgParam);
    }

}
