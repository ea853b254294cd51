/*
 * Runs an ordered set of local checks that decide whether one task may start, and stops at the
 * first check that fails. The first check looks for a day-long block stored under the task's
 * object key and copies the configured tip text into error. Every later check passes a reason key
 * to noPlayHandle when it fails. The remaining checks cover the bronze unlock, the execute time,
 * the task state, stop-new-add, a pre-task filter and completion. The tool fields are looked up by
 * name from Factoray when each instance is built.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpa;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.seltarel.land.business.controller.taskDetection.bztool.LocalDetectionBase;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayStorageInfo;
import com.seltarel.land.business.tool.UnlockVerifyTool;
import com.seltarel.land.frame.base.Factoray;

/**
 * 描述：cpa任务，走本地的检测
 */
public class CpaLocalDetection extends LocalDetectionBase {

    /**
     * Each tool is fetched by name from the Factoray registry and cast, so each name must be
     * registered with an object of the cast type or construction fails.
     */
    protected TaskExecuteTimeVerifyTool taskExecuteTimeVerifyTool = (TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool");
    protected UnlockVerifyTool unlockVerifyTool = (UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool");
    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
    protected GamePhaseGetStateTool gamePhaseGetStateTool = (GamePhaseGetStateTool) Factoray.getInstance().getTool("GamePhaseGetStateTool");
    protected AppprogramPhaseGetStateTool appprogramPhaseGetStateTool = (AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
    public CpaLocalDetection(TaskBase taskBase) {
        super(taskBase);
    }

    /**
     * Returns true only when every check passes; each failing check returns false at once, so
     * later checks are never evaluated for that call.
     */
    @Override
    public boolean startDetection() {
        //【0、是否有锁定不玩一天】
        NoPlayStorageInfo noPlayByDayStorageInfo = noPlayByDayStorage.getNoPlayInfo(taskBase.getObjKey());
        // A stored record rejects the task even when the config has no entry for its error key; in
        // that case error is left unchanged and noPlayHandle is not called.
        if (noPlayByDayStorageInfo != null) {
            NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(noPlayByDayStorageInfo.getErrorKey());
            if (noPlayInfo != null) {
                error = noPlayInfo.getTipsDesc();
            }
            return false;
        }

        //【1、是否解锁铜牌】
        if (!isBronzeMedalUnlockStatus()) {
            noPlayHandle("BronzeLock");
            return false;
        }

        //【2、是否执行时间】
        if (!isExecutTime()) {
            noPlayHandle("NoExecuteTime");
            return false;
        }

        //【4、任务是否被移除】
        if (!taskBase.getTaskState().equals("2")) {
            noPlayHandle("TaskRemoval");
            return false;
        }

        //【5、是否停止新增】
        if (taskBase.isStopNewAdd()) {
            noPlayHandle("TaskStopNewAdd");
            return false;
        }

        //【6、任务前检测】必须放在是否停止新增之后
        if (!taskVerifyTool.isFiltration(taskBase)) {
            noPlayHandle("TaskFrontInspectFiltration");
            return false;
        }

        //【7、任务已完成】
        if (!(taskBase.getBillingType().equals("0")
                && !taskBase.isGainTask()
                && tool.isFinish(taskBase.getObjTypeKey(), taskBase.getObjKey()))) {
        } else {
            // The task counts as complete only when all three hold: billing type "0", not a gain
            // task, and tool.isFinish reporting finished for its type key and object key; for
            // example a gain task with billing type "0" never reaches this branch.
            noPlayHandle("CpaTaskAllComplete");
            return false;
        }
        return true;
    }

    /**
     * Fails only while bronze is still locked and the task carries a bronze flag; once unlocked,
     * isHaveBronze is not consulted at all.
     */
    protected boolean isBronzeMedalUnlockStatus(){
        if (!unlockVerifyTool.isBronzeUnlock()) {
            if (isHaveBronze(getTaskBase())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 任务或当前执行阶段是否带铜牌标记
     */
    protected boolean isHaveBronze(TaskBase taskBase){
        //普通的情况下 是绑定铜牌 那么就需要解锁
        if (taskBase.getTaskTypeFlags().equals("铜牌")) {
            // A task-level bronze flag counts even for gain tasks, because this test runs before
            // the gain-task exit.
            return true;
        }
        if(taskBase.isGainTask()){
            return false;
        }
        // The object type key selects both the phase tool and the subclass the task is cast to;
        // every type other than "appprogram" and "game" takes the audit path and is cast to
        // AuditTaskInfo.
        if(taskBase.getObjTypeKey().equals("appprogram")) {
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
            //获取此时的阶段
            TaskPhaseConfig phaseBase = appprogramPhaseGetStateTool.getNowExecutePhase(appprogramTaskInfo);
            // When no phase is currently executing, the task is treated as having no bronze flag.
            if(phaseBase ==null) {
                return false;
            }
            if(phaseBase.getPhaseFlags().equals("铜牌")){
                return true;
            }
        }else if(taskBase.getObjTypeKey().equals("game")) {
            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
            //获取此时的阶段
            TaskPhaseConfig phaseBase = gamePhaseGetStateTool.getNowExecutePhase(gameTaskInfo);
            if(phaseBase ==null) {
                return false;
            }
            if(phaseBase.getPhaseFlags().equals("铜牌")){
                return true;
            }
        }
        else {
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
            //获取此时的阶段
            PhaseBase phaseBase = phaseGetStateTool.getNowExecutePhase(auditTaskInfo);
            if(phaseBase ==null) {
                return false;
            }
            if(phaseBase.getPhaseFlags().equals("铜牌")){
                return true;
            }
        }

        return false;
    }

    /**
     * 是否执行当前时间
     */
    protected boolean isExecutTime() {
        if (!taskExecuteTimeVerifyTool.isExecuteTime(getTaskBase())) {
            return false;
        }
        return true;
    }
}
