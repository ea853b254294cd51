/*
 * Loads the pop config for the base config run and reports to the shared state machine. On
 * BaseConfigStartMsg it reads PackageInfo: an "ordinary" version type marks the flag complete at
 * once with no download, and any other type starts a download whose success or failure arrives
 * later as a message. receiveMsg tries the start, success and failure handlers in turn and stops
 * at the first one that handles the message. Both completion paths go through setComplete.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.PopFactoryConfigJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class PopFactoryConfigSyncHandle extends ComponentBase {
    protected BaseConfigStateMachine baseConfigStateMachine;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = initStartMsgHandle(id,msg,parameter);

        if(isHandle == false){
            isHandle = networkSucMsgHandle(id,msg,parameter);
        }

        if(isHandle == false){
            isHandle = networkFaildMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("BaseConfigId")){
            if(msg.equals("BaseConfigStartMsg")){
                // Fetched before the version check, because setComplete may use it right away in
                // the ordinary case.
                baseConfigStateMachine = (BaseConfigStateMachine) Factoray.getInstance().getTool("BaseConfigStateMachine");

                PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
                // For versionType "ordinary", setComplete runs inside the start message itself and
                // no request is sent. Any other value, including one that differs only in case,
                // starts the download.
                if(packageInfo.getVersionType().equals("ordinary")){
                    setComplete();
                }else{
                    startDownload();
                }

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matches the id passed to the PopFactoryConfigJsonFileDowload constructor.
        if(id.equals("PopConfigmanageDataId")){
            if(msg.equals("DataSynchronizerDowload")){
                setComplete();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("PopConfigmanageDataId")){
            if(msg.equals("DataSynchronizerDowloadFail")){
                // Reached only after a download was started, so it never occurs in the ordinary
                // case.
                baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.PopFactoryConfigSyncHandle);
                baseConfigStateMachine.sendFailedMsg();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected void startDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        PopFactoryConfigJsonFileDowload uploadFactoryTool = new PopFactoryConfigJsonFileDowload();
        uploadFactoryTool.startDownLoad(controlMsgParam);
    }

    protected void setComplete() {
        // The same flag is used whether the download was skipped or succeeded, so the state
        // machine cannot tell the two apart.
        baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.PopFactoryConfigSyncHandle);
        if(baseConfigStateMachine.getState() == true){
            baseConfigStateMachine.sendCompleteMsg();
        }
    }
}
