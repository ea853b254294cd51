/*
 * Decides whether the user has already finished taking part in a task. isTaskComplete looks the
 * task up in the shared AllTaskExecuteManage and skips gain tasks. It then branches on the task's
 * type key to an app program, audit or game stage manager, fetched from Factoray by a key built
 * from the task's objKey. Only the first phase is checked: its order must exist and have status
 * "2" for the task to count as finished.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class PlatformTaskVerifyTool extends ToolsObjectBase {

    public static final String objKey = "PlatformTaskVerifyTool";
    /**
     * Each model is fetched from Factoray when the tool is constructed and held for the tool's
     * lifetime.
     */
    protected AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
    protected AuditRePlayManage auditRePlayManageObj = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
    protected AppprogramRePlayManage appprogramRePlayManageObj = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
    protected GameRePlayManage gameRePlayManageObj = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");


    /**
     * 任务是否已完成 用户端已完成参与
     */
    public boolean isTaskComplete(String taskObjKey) {
        // An unknown key yields null, which is reported as not complete.
        TaskBase taskObj = allTaskExecuteManage.getTaskObj(taskObjKey);
        if (taskObj == null) {
            return false;
        }
        // Gain tasks are never reported complete here, whatever their orders say.
        if (taskObj.isGainTask()) {
            return false;
        }
        boolean isTaskRepeatFinish = false;
        String objTypeKey = taskObj.getObjTypeKey();
        // A type key outside the three cases leaves the result false.
        switch (objTypeKey) {
            case "appprogram":
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskObj;
                // The stage manager is per task: for objKey "T1" the model key is
                // "T1_AppprogramTaskStageManage".
                String appprogramTaskRePlayManageKey = taskObj.getObjKey() + "_AppprogramTaskStageManage";
                AppprogramTaskStage appprogramRePlayManage = (AppprogramTaskStage)Factoray.getInstance().getModel(appprogramTaskRePlayManageKey);
                // With no award type, or no phase under the first award type, there is no phase to
                // check, so the task counts as finished.
                if (appprogramTaskInfo.getAwardTypeObjList().isEmpty() || appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
                    isTaskRepeatFinish = true;
                    break;
                }
                // Only the first phase of the first award type decides the result; later phases
                // are not looked at.
                AppprogramOrderInfo appprogramOrderInfo = appprogramRePlayManage.getOrderObj(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey());
                // A missing order, or any status other than "2", leaves the result false.
                if (appprogramOrderInfo != null && appprogramOrderInfo.getOrderStatus().equals("2")) {
                    isTaskRepeatFinish = true;
                }
                break;
            case "audit":
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskObj;
                String auditTaskRePlayManageKey = taskObj.getObjKey() + "_TaskStageManage";
                AuditTaskStage auditRePlayManage = (AuditTaskStage)Factoray.getInstance().getModel(auditTaskRePlayManageKey);
                // Audit tasks keep phases in a flat list rather than under award types, so only
                // that list's emptiness is tested.
                if (auditTaskInfo.getPhaseObjList().isEmpty()) {
                    isTaskRepeatFinish = true;
                    break;
                }
                AuditOrderInfo auditOrderInfo = auditRePlayManage.getOrderObj(auditTaskInfo.getPhaseObjList().get(0).getObjKey());
                if (auditOrderInfo  != null && auditOrderInfo.getOrderStatus().equals("2")) {
                    isTaskRepeatFinish = true;
                }
                break;
            case "game":
                GameTaskInfo gameTaskInfo = (GameTaskInfo)taskObj;
                // Game tasks follow the same rule as app program tasks, with the
                // "_GameTaskStageManage" suffix.
                String gameTaskRePlayManageKey = taskObj.getObjKey() + "_GameTaskStageManage";
                GameTaskStage gameTaskStage = (GameTaskStage)Factoray.getInstance().getModel(gameTaskRePlayManageKey);
                if (gameTaskInfo.getAwardTypeObjList().isEmpty() || gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
                    isTaskRepeatFinish = true;
                    break;
                }
                GameOrderInfo gameOrderInfo = gameTaskStage.getOrderObj(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey());
                if (gameOrderInfo != null && gameOrderInfo.getOrderStatus().equals("2")) {
                    isTaskRepeatFinish = true;
                }
                break;
        }
        return isTaskRepeatFinish;
    }
}
