/*
 * Downloader for the task lock configuration JSON, built on the shared JSON download base with the
 * names tasklocklist and taskLockId; the completed JSON is parsed into the TaskLockingConfigMange
 * model held by the factory.
 */
package com.seltarel.land.business.controller.taskLock.bztool;

import com.seltarel.land.business.controller.dataSync.bztool.JsonFileDowloadBase;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.frame.base.Factoray;

public class TaskLockConfigFileJsonFileDowload extends JsonFileDowloadBase {
    public TaskLockConfigFileJsonFileDowload(){
        super("tasklocklist", "taskLockId");
    }

    @Override
    protected void modelComplete(String json) {
        TaskLockingConfigMange taskLockingConfigMange =
                (TaskLockingConfigMange)Factoray.getInstance().getModel("TaskLockingConfigMange");
        taskLockingConfigMange.jsonToObj(json);
    }
}
