/*
 * Remembers the task currently opened from a fall page together with the chosen phase key for each
 * task type. Both setTaskBase overloads clear everything first, so phase keys set for an earlier
 * task never carry over; set phase keys only after the task.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class TaskFallPageOpenRecords extends ToolsObjectBase {
    public final static String objKey = "TaskFallPageOpenRecords";

    protected TaskBase taskBase = null;
    /**
     * Phase keys default to "" rather than null, both initially and after cleartData.
     */
    protected String auditPhaseObjKey = "";
    protected String appprogramPhaseObjKey = "";
    protected String gamePhaseObjKey = "";

    public void cleartData() {
        taskBase = null;
        auditPhaseObjKey = "";
        appprogramPhaseObjKey = "";
        gamePhaseObjKey = "";
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public boolean setTaskBase(String taskKey) {
        cleartData();
        // The task is looked up in AllTaskExecuteManage; an unknown key leaves taskBase null and
        // returns false.
        this.taskBase = ((AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage")).getTaskObj(taskKey);
        return this.taskBase != null;
    }

    public boolean setTaskBase(TaskBase taskBase) {
        cleartData();
        // A null argument clears the record and returns false.
        this.taskBase = taskBase;
        return this.taskBase != null;
    }


    public String getAuditPhaseObjKey() {
        return auditPhaseObjKey;
    }

    public void setAuditPhaseObjKey(String auditPhaseObjKey) {
        this.auditPhaseObjKey = auditPhaseObjKey;
    }

    public String getAppprogramPhaseObjKey() {
        return appprogramPhaseObjKey;
    }

    public void setAppprogramPhaseObjKey(String appprogramPhaseObjKey) {
        this.appprogramPhaseObjKey = appprogramPhaseObjKey;
    }

    public String getGamePhaseObjKey() {
        return gamePhaseObjKey;
    }

    public void setGamePhaseObjKey(String gamePhaseObjKey) {
        this.gamePhaseObjKey = gamePhaseObjKey;
    }
}
