/*
 * Handles the start module's start message by copying assets, then loading the base UI
 * configuration and reporting completion to the start-module state machine. On the
 * ("StartModuleId", "StartModuleStartMsg") pair it fetches the shared state machine and asks
 * AssetsCopyTool whether assets can be updated, copying them if so. It then starts a worker thread
 * that points the UI config manager at a folder under the official directory, runs its init and
 * marks this handler's flag complete. receiveMsg returns true only for that pair, so other
 * messages fall through to other components.
 */
package com.seltarel.land.business.controller.startModule.config.helper.component.uiConfig;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.AssetsCopyTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIConfigManager;

public class AssetsCopyHandle extends ComponentBase {

    /**
     * Set when the start message arrives, before the worker thread starts, so
     * sendExecuteCompleteMsg always finds it assigned.
     */
    protected StartModuleStateMachine startModuleStateMachine;

    @Override
    public boolean receiveMsg(String startObjectID, String msgID, Object data) {

        boolean isRet = false;

        isRet = startDownloadMsgHandle(startObjectID, msgID, data);

        return isRet;
    }

    protected boolean startDownloadMsgHandle(String startObjectID, String msgID, Object data) {
        boolean isRet = false;

        // A null startObjectID throws NullPointerException here; msgID is only compared once the
        // object ID matches.
        if ((startObjectID.equals("StartModuleId")) && (msgID.equals("StartModuleStartMsg"))) {
            isRet = true;

            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool("TSMStartModuleStateMachine");

            AssetsCopyTool assetsCopyTool = (AssetsCopyTool) Factoray.getInstance().getTool("AssetsCopyTool");

            // Copying runs on the calling thread and finishes before the UI config thread is
            // started.
            boolean isUpdate = assetsCopyTool.isCanUpdateAssets();
            if (isUpdate) {
                assetsCopyTool.copyAssets();
            }

            // UI config is loaded off the calling thread; completion is reported once init finishes
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    UIConfigManager uiConfigManager = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);

                    uiConfigManager.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/v25");

                    uiConfigManager.init();
                    // Reached only after init returns; if init throws, the flag is never set and
                    // the state machine keeps waiting on this handler.
                    sendExecuteCompleteMsg();
                }
            });
            thread.start();


        }

        return isRet;

    }

    /**
     * Runs on the worker thread: marks the AssetsCopyHandle flag first, so the state check below
     * already counts this handler.
     */
    private void sendExecuteCompleteMsg() {

        startModuleStateMachine.setFalgComplete(StartModuleStateMachine.Flags.AssetsCopyHandle);

        // getState, from the base state machine, decides whether the completion message is sent at
        // this point.
        if (startModuleStateMachine.getState()) {
            startModuleStateMachine.sendCompleteMsg();
        }

    }


}
