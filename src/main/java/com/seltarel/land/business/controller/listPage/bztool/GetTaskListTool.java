/*
 * Picks the list-data builder for a task by its runtime type and returns that builder's
 * TaskListData.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramTaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.AuditTaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GameTaskListStateDataTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;

public class GetTaskListTool {

    public static TaskListData getTaskListData(TaskBase item) {
        // App-program and audit tasks are tested first, and every other value, including null,
        // falls through to the game builder.
        if (item instanceof AppprogramTaskInfo) {
            AppprogramTaskListStateDataTool tool = (AppprogramTaskListStateDataTool) Factoray.getInstance().getTool("AppprogramTaskListStateDataTool");

            // Each builder is looked up from the factory by name on every call, so it must be
            // registered under exactly this key.
            return tool.creatTaskListDataInfo(item);
        } else if (item instanceof AuditTaskInfo) {

            AuditTaskListStateDataTool tool = (AuditTaskListStateDataTool) Factoray.getInstance().getTool("AuditTaskListStateDataTool");

            return tool.creatTaskListDataInfo(item);

        } else {
            GameTaskListStateDataTool tool = (GameTaskListStateDataTool) Factoray.getInstance().getTool("GameTaskListStateDataTool");

            return tool.creatTaskListDataInfo(item);
        }

    }

}
