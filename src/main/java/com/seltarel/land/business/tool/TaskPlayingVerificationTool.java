/*
 * Reports which trial task is currently in progress, if any, by checking two progress-task
 * managers fetched from the Factoray model registry: the audit one first, then the appprogram one.
 * The first entry of the first non-empty list is copied field by field into a new TaskPlayInfo. An
 * in-progress audit task therefore always wins over an appprogram task. cancelAllTask empties both
 * lists, after which isOtherTaskPlaying returns null until a task is added again.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class TaskPlayingVerificationTool extends ToolsObjectBase {
    public static final String objKey = "TaskPlayingVerificationTool";

    // 试玩数据管理
    private UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
    private UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

    /**
     * Returns a snapshot rather than the live task: a fresh TaskPlayInfo holding the nine copied
     * keys. Null means neither list has an entry.
     */
    public TaskPlayInfo isOtherTaskPlaying() {
        if (!userProgressAuditTaskManage.getProgressTaskList().isEmpty()) {
            // Only index 0 is read, so any further in-progress audit tasks are not reported.
            UserProgressAuditTask task = userProgressAuditTaskManage.getProgressTaskList().get(0);
            TaskPlayInfo taskPlayInfo = new TaskPlayInfo();
            taskPlayInfo.setObjKey(task.getObjKey());
            taskPlayInfo.setVendorKey(task.getVendorKey());
            taskPlayInfo.setObjectTypeKey(task.getObjectTypeKey());
            taskPlayInfo.setTaskKey(task.getTaskKey());
            taskPlayInfo.setMediaKey(task.getMediaKey());
            taskPlayInfo.setMediaProductId(task.getMediaProductId());
            taskPlayInfo.setMediaUserId(task.getMediaUserId());
            taskPlayInfo.setDeviceId(task.getDeviceId());
            taskPlayInfo.setApplyTaskStageObjectKey(task.getApplyTaskStageObjectKey());
            return taskPlayInfo;
        }

        // Reached only when the audit list is empty; the same nine fields are copied from the
        // appprogram task.
        if (!userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()) {
            UserProgressAppprogramTask task = userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            TaskPlayInfo taskPlayInfo = new TaskPlayInfo();
            taskPlayInfo.setObjKey(task.getObjKey());
            taskPlayInfo.setVendorKey(task.getVendorKey());
            taskPlayInfo.setObjectTypeKey(task.getObjectTypeKey());
            taskPlayInfo.setTaskKey(task.getTaskKey());
            taskPlayInfo.setMediaKey(task.getMediaKey());
            taskPlayInfo.setMediaProductId(task.getMediaProductId());
            taskPlayInfo.setMediaUserId(task.getMediaUserId());
            taskPlayInfo.setDeviceId(task.getDeviceId());
            taskPlayInfo.setApplyTaskStageObjectKey(task.getApplyTaskStageObjectKey());
            return taskPlayInfo;
        }

        return null;
    }

    /**
     * Clears both lists in one call, so a following isOtherTaskPlaying returns null.
     */
    public void cancelAllTask() {
        userProgressAuditTaskManage.clearList();
        userProgressAppprogramTaskManage.clearList();
    }
}
