/*
 * Runs a fixed chain of steps for one task, one step per call. Each startExecute call runs the
 * first step whose flag is false. A step that passes sets its flag and calls startExecute again
 * through TaskExecuteBase, so the chain goes on until a step stops or all are done. Flags stay set
 * until initData clears them.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import android.app.Activity;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import java.util.ArrayList;

public class TaskInstallExecuteTool extends ToolsObjectBase {

    public static final String objKey = "TaskInstallExecuteTool";

    private boolean canExecute = false;

    private ArrayList<TaskExecuteBase> taskExecuteBases = new ArrayList<>();

    public TaskInstallExecuteTool(){
        // Order matters: the permission step runs first, then the start-task check, then
        // DownloadAppExecute.
        taskExecuteBases.add(new TaskPermissionToolExecute());
        taskExecuteBases.add(new StartTaskExecute());
        taskExecuteBases.add(new DownloadAppExecute());
    }


    public void initData() {
        for(int index=0;index<taskExecuteBases.size();index++){
            TaskExecuteBase base = taskExecuteBases.get(index);
            base.initData();
        }
        canExecute = false;
    }

    public void startExecute(TaskBase taskBaseObj){
        Activity activity = EnvironmentTool.getInstance().getActivity();
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // Set even when every step is already done and the loop below runs nothing.
        canExecute = true;
        for(int index=0;index<taskExecuteBases.size();index++){
            TaskExecuteBase base = taskExecuteBases.get(index);
            if(!base.isExecute()){
                base.execute(taskBaseObj);
                break;
            }
        }
    }

    public boolean isCanExecute() {
        return canExecute;
    }

    /**
     * Matches the exact class, not subclasses, and returns false for a class not in the chain.
     */
    public boolean isExecute(Class c){
        for(int index=0;index<taskExecuteBases.size();index++){
            TaskExecuteBase base = taskExecuteBases.get(index);
            if(base.getClass().equals(c)){
                return base.isExecute;
            }
        }
        return false;
    }

    /**
     * Lets outside code mark a step done so later startExecute calls skip it; an unknown class
     * changes nothing.
     */
    public void setExecuteComplete(Class c){
        for(int index=0;index<taskExecuteBases.size();index++){
            TaskExecuteBase base = taskExecuteBases.get(index);
            if(base.getClass().equals(c)){
                base.setExecute(true);
                break;
            }
        }
    }

}
