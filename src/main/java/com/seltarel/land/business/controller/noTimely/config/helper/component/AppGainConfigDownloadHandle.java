/*
 * Starts the app program gain task config download on the no-timely start message and records its
 * outcome on the shared NoTimelyStateMachine. Incoming messages pass through receiveMsg to a start
 * handler, a success handler and a failure handler, in that order.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AppprogramGainTaskDataJsonFileDowload;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AppGainConfigDownloadHandle extends ComponentBase {

    protected String idCard="AppGainConfigDownloadHandle";
    protected NoTimelyStateMachine noTimelyStateMachine;
    /**
     * Looks up the state machine when the component is built, not when the start message arrives.
     */
    public AppGainConfigDownloadHandle(){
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
     * Triggered by NoTimelyStartMsg from NoTimelyId, the shared start signal for this flow.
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
     * The download reports back as ConfigAppprogramGainTaskDataSyncId with
     * DataSynchronizerDowload. This marks the app gain flag complete, and the overall success
     * callback goes out only if getState() is true.
     */
    protected boolean downloadSucMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAppprogramGainTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowload")){
            noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.AppGainConfigDownloadHandle);
            if(noTimelyStateMachine.getState()) {
                noTimelyStateMachine.sendCompleteMsg();
            }
            result=true;
        }
        return result;
    }
    /**
     * DataSynchronizerDowloadFail from the same id marks the flag failed. The state machine
     * forwards fail() only when every record has left waitting.
     */
    protected boolean downloadFailMsgHandle(String targetObj, String cmdStr, Object param){
        boolean result=false;
        if(targetObj.equals("ConfigAppprogramGainTaskDataSyncId")&& cmdStr.equals("DataSynchronizerDowloadFail")){
            noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.AppGainConfigDownloadHandle);
            noTimelyStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }
    /**
     * Calls the download tool's startDownLoad with a fresh, unfilled ControlMsgParam.
     */
    protected void sendGainConfigTask(){
        ControlMsgParam msgParam=new ControlMsgParam();
        AppprogramGainTaskDataJsonFileDowload obj=new AppprogramGainTaskDataJsonFileDowload();
        obj.startDownLoad(msgParam);
    }

}
