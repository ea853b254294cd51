/*
 * Runs the local checks for a CPL task, which send no requests, and reports pass or fail, leaving
 * an error text on failure. The checks run in a fixed order and stop at the first failure: a
 * stored no-play entry for the task, the execution-time window, task state "2", the stop-new-add
 * flag, and the filtration check. Each failure after the first passes its own error key to
 * noPlayHandle.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpl;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.seltarel.land.business.controller.taskDetection.bztool.LocalDetectionBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayStorageInfo;
import com.seltarel.land.frame.base.Factoray;

public class CplLocalDetection extends LocalDetectionBase {

    protected TaskExecuteTimeVerifyTool taskExecuteTimeVerifyTool;
    protected TaskVerifyTool taskVerifyTool;
    protected TaskCanExecuteTool tool;

    public CplLocalDetection(TaskBase taskBase) {
        super(taskBase);
        taskExecuteTimeVerifyTool=(TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool");
        taskVerifyTool=(TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
        tool=(TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    }

    @Override
    public boolean startDetection() {
        if(!isBronzeMedalUnlockStatus()){
            return false;
        }
        return true;
    }

    /**
     * A stored no-play entry fails the task at once. Its tips text is taken from the config when
     * an entry exists for its key, and noPlayHandle is not called on this path.
     */
    protected boolean isBronzeMedalUnlockStatus(){
        NoPlayStorageInfo noPlayStorageInfo=noPlayByDayStorage.getNoPlayInfo(this.taskBase.getObjKey());
        if(noPlayStorageInfo!=null){
            NoPlayInfo noPlayInfo=noPlayConfig.getNoPlayInfo(noPlayStorageInfo.getErrorKey());
            if(noPlayInfo!=null){
                error=noPlayInfo.getTipsDesc();
            }
            return false;
        }
        if(!isExecutTime()){
            noPlayHandle("NoExecuteTime");
            return false;
        }
        // Any state other than "2" is treated as removal and recorded under the "TaskRemoval" key.
        if(!this.taskBase.getTaskState().equals("2")){
            noPlayHandle("TaskRemoval");
            return false;
        }
        if(this.taskBase.isStopNewAdd()){
            noPlayHandle("TaskStopNewAdd");
            return false;
        }
        if(!taskVerifyTool.isFiltration(this.taskBase)){
            noPlayHandle("TaskFrontInspectFiltration");
            return false;
        }
        return true;
    }

    protected boolean isExecutTime(){
        if(!taskExecuteTimeVerifyTool.isExecuteTime(getTaskBase())){
            return false;
        }
        return true;
    }

}
