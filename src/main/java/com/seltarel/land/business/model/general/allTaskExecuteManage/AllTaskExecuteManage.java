/*
 * Registers task execution managers, at most one per type key, and answers task lookups by
 * delegating to them. Lookups either scan every manager or go straight to the manager whose type
 * key matches.
 */
package com.seltarel.land.business.model.general.allTaskExecuteManage;

import com.seltarel.land.business.model.BusinessModelBase;

import java.util.ArrayList;

public class AllTaskExecuteManage extends BusinessModelBase {

    public static final String objKey = "AllTaskExecuteManage";

    protected ArrayList<TaskExecuteManageBase> taskExecuteManageObjList = new ArrayList<TaskExecuteManageBase>();

    /**
     * Asks each manager in registration order and returns the first non-null task. Null entries
     * are skipped. The objKey parameter shadows the static field of the same name.
     */
    public TaskBase getTaskObj(String objKey) {
        TaskExecuteManageBase taskExecuteManageBase;
        TaskBase taskObj;
        for (int i = 0; i < taskExecuteManageObjList.size(); i++) {
            taskExecuteManageBase = taskExecuteManageObjList.get(i);
            if (taskExecuteManageBase == null) {
                continue;
            }
            taskObj = taskExecuteManageBase.getTaskObj(objKey);
            if (taskObj != null) {
                return taskObj;
            }
        }
        return null;
    }

    /**
     * Only the first manager whose type key equals taskTypeKey is asked. Its answer is returned
     * even when it is null, without trying later managers.
     */
    public TaskBase getTaskObj(String taskTypeKey, String objKey) {
        TaskExecuteManageBase taskExecuteManageBase;
        for (int i = 0; i < taskExecuteManageObjList.size(); i++) {
            taskExecuteManageBase = taskExecuteManageObjList.get(i);
            if (taskExecuteManageBase.getObjTypeKey().equals(taskTypeKey)) {
                return taskExecuteManageBase.getTaskObj(objKey);
            }
        }
        return null;

    }

    /**
     * A null manager is ignored. So is a second manager with an already registered type key:
     * registering two managers of type "X" keeps only the first.
     */
    public void registerManageObj(TaskExecuteManageBase taskExecuteManageBase) {
        if (taskExecuteManageBase == null) {
            return;
        }
        String manageTypeKey = taskExecuteManageBase.getObjTypeKey();
        for (int i = 0; i < taskExecuteManageObjList.size(); i++) {
            if (taskExecuteManageObjList.get(i).getObjTypeKey().equals(manageTypeKey)) {
                return;
            }
        }
        taskExecuteManageObjList.add(taskExecuteManageBase);
    }

    /**
     * Empties the list and drops the reference before the base class finalize runs.
     */
    @Override
    protected void finalize() throws Throwable {
        if (taskExecuteManageObjList != null) {
            taskExecuteManageObjList.clear();
            taskExecuteManageObjList = null;
        }
        super.finalize();
    }
}
