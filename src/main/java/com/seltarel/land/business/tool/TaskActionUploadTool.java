/*
 * Reports a user's progress on a task, from exposure through download, install, app open and
 * completion. uploadAction hands a non-null task to sendActionUpload, which posts a
 * behaviour-report message on a new thread for first-phase tasks. Separately, it passes the action
 * to TaskUploadTool when that tool accepts the task.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.taskUpload.TaskUploadTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskActionUploadTool extends ToolsObjectBase {

    /**
     * Each action maps to the string code sent as "status", from "0" for exposure to "6" for
     * completion.
     */
    public enum Type {
        TASK_EXPOSE("0"),
        DOWNLOAD_START("1"),
        DOWNLOAD_COMPLETE("2"),
        INSTALL_START("3"),
        INSTALL_COMPLETE("4"),
        OPEN_APP("5"),
        TASK_COMPLETE("6");
        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final String objKey = "TaskActionUploadTool";
    private TaskUploadTool taskUploadTool = (TaskUploadTool) Factoray.getInstance().getTool("TaskUploadTool");

    public void uploadAction(TaskBase taskBase, TaskActionUploadTool.Type type) {
        if (taskBase == null) {
            return;
        }
        sendActionUpload(taskBase, type);
    }


    protected void sendActionUpload(TaskBase taskBase, TaskActionUploadTool.Type actionType) {
        // The phase check and message build run on a new thread, so this method returns before the
        // report is sent, and the TaskUploadTool call below may run first.
        new Thread(() -> {
            if (isFirstPhase(taskBase)) {
                ControlMsgParam controlMsgParam = new ControlMsgParam();
                HashMap<String, Object> param = new HashMap<>();
                controlMsgParam.setParam(param);
                param.put("idCard", "appSendActionUpload");
                param.put("vendorKey", taskBase.getVendorKey());
                param.put("objectTypeKey", taskBase.getObjTypeKey());
                param.put("taskKey", taskBase.getTaskKey());
                param.put("status", actionType.getValue());

                // The whole task object travels with the message alongside its extracted keys.
                param.put("taskBase", taskBase);

                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUserBehaviorReportSync", "", controlMsgParam);
            }
        }).start();

        // This path is independent of the first-phase check: a later-phase task can still reach
        // TaskUploadTool.
        if (isNeedGainUpload(taskBase)) {
            taskUploadTool.uploadTaskAction(taskBase, actionType);
        }

    }

    private boolean isNeedGainUpload(TaskBase taskBase) {
        return taskUploadTool.isCanUpload(taskBase);
    }

    private boolean isFirstPhase(TaskBase taskBase) {
        // An empty phase key or a gain task counts as first phase, so its action is always
        // reported.
        String phaseKey = taskBase.getCpaCanPlayPhaseObjKey();
        if (SystemTool.isEmpty(phaseKey)) {
            return true;
        }
        if (taskBase.isGainTask()) {
            return true;
        }

        // Other tasks are first phase when their phase's sort (app program, game) or code (audit)
        // is "1"; any type that is neither app program nor audit is cast as a game task.
        if (taskBase instanceof AppprogramTaskInfo) {
            return ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(phaseKey).getPhaseSort().equals("1");
        }
        if (taskBase instanceof AuditTaskInfo) {
            return ((AuditTaskInfo) taskBase).getPhaseObj(phaseKey).getPhaseCode().equals("1");
        }
        return ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(phaseKey).getPhaseSort().equals("1");
    }
}
