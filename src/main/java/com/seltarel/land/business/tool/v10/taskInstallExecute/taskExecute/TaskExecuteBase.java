/*
 * Base for one step of the task install chain. A step keeps an isExecute flag, and startExecute
 * passes the task back to the registered TaskInstallExecuteTool so it runs the next step whose
 * flag is still false.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;

public abstract class TaskExecuteBase {

    public boolean isExecute = false;

    public abstract void execute(TaskBase taskBaseObj);

    protected void startExecute(TaskBase taskBaseObj){
        TaskInstallExecuteTool tool = (TaskInstallExecuteTool)Factoray.getInstance().getTool(TaskInstallExecuteTool.objKey);
        tool.startExecute(taskBaseObj);
        return;
    }

    public void initData(){
        isExecute = false;
    }

    public boolean isExecute() {
        return isExecute;
    }

    public void setExecute(boolean execute) {
        isExecute = execute;
    }
}
