/*
 * Decides whether a task can be played now and whether its final phase has been reached.
 * isTaskNowCanPlay first rejects null or expired tasks. It then tries the CPA path, which applies
 * only to billing type "0" and dispatches on objTypeKey to the appprogram, game or audit phase
 * scan. Otherwise it falls back to the CPL path, which accepts any other billing type. A phase
 * scan that succeeds on a phase writes that phase's key back onto the task. isFinish separately
 * loads a task by key from its manager model and tests the state of its last phase.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPADayTypePhaseValidity;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseValidityTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GameCPADayTypePhaseValidity;
import com.seltarel.land.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class TaskCanExecuteTool extends ToolsObjectBase {
    public static final String objKey = "TaskCanExecuteTool";
    /**
     * The three phase-state tools are fetched from Factoray once, when each instance is
     * constructed, and reused by every phase scan. The casts throw ClassCastException if the
     * object registered under that name has another type.
     */
    protected AppprogramPhaseGetStateTool appprogramPhaseGetStateTool = (AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
    protected GamePhaseGetStateTool gamePhaseGetStateTool = (GamePhaseGetStateTool) Factoray.getInstance().getTool("GamePhaseGetStateTool");

    /**
     * 任务是否可继续执行
     *
     * @param taskBase
     * @return
     */
    public boolean isTaskNowCanPlay(TaskBase taskBase) {
        // A null task is rejected before any getter is called on it.
        if (taskBase == null) {
            return false;
        }
        // Expiry is checked before the phase scans, so an expired task never gets a playable phase
        // key written onto it.
        if (isTaskTimeOut(taskBase)) {
            return false;
        }
        // The CPA check returns false for every billing type other than "0", and the CPL check
        // returns true for exactly those types. The net result is true for any non-"0" billing
        // type; for "0" it is whatever the phase scan decides.
        boolean isCanPlay = isCPANowCanPlay(taskBase);
        if (isCanPlay) {
            return isCanPlay;
        }
        isCanPlay = isCPLNowCanPlay(taskBase);
        return isCanPlay;
    }


    /**
     * Compares the expiration time, parsed as yyyy-MM-dd HH:mm:ss into epoch seconds, with the
     * current epoch second.
     */
    protected boolean isTaskTimeOut(TaskBase taskBase) {
        String expirationTime = taskBase.getExpirationTime();
        // A task with no expiration time never times out.
        if (SystemTool.isEmpty(expirationTime)) {
            return false;
        }
        long nowTime = SystemTool.currentTimeMillis() / 1000; //获取当前时间轴秒
        long expirationTimeNum = SystemTool.stringToTimeSecend(expirationTime, "yyyy-MM-dd HH:mm:ss");//转成时间轴
        long chaTime = expirationTimeNum - nowTime;
        // The boundary counts as expired: with an expiration of 12:00:00 and a current time of
        // exactly 12:00:00, chaTime is 0 and true is returned.
        if (chaTime <= 0) {
            return true;
        }
        return false;
    }


    /**
     * 是否可以执行CPL任务
     *
     * @param taskBase
     * @return
     */
    protected boolean isCPLNowCanPlay(TaskBase taskBase) {
        // Every billing type other than "0" qualifies here without any phase check. equals is
        // called on the billing type, so it must be non-null.
        if (!taskBase.getBillingType().equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以执行CPA任务
     *
     * @param taskBase
     * @return
     */
    protected boolean isCPANowCanPlay(TaskBase taskBase) {
        // Only billing type "0" goes through the phase scans; every other type is left to the CPL
        // check.
        if (!taskBase.getBillingType().equals("0")) {
            return false;
        }
        boolean flag;
        // Each of the three checks returns false at once unless objTypeKey names its own type, so
        // at most one of them can return true.
        flag = isAppprogramTaskNowCanPlay(taskBase);
        if (flag) {
            return flag;
        }
        flag = isGameTaskNowCanPlay(taskBase);
        if (flag) {
            return flag;
        }
        flag = isAuditTaskNowCanPlay(taskBase);
        if (flag) {
            return flag;
        }
        return false;
    }

    /**
     * 是否可以执行Appprogram任务
     *
     * @param taskBase
     * @return
     */
    protected boolean isAppprogramTaskNowCanPlay(TaskBase taskBase) {
        // The cast below relies on a task whose objTypeKey is "appprogram" being an
        // AppprogramTaskInfo.
        if (!taskBase.getObjTypeKey().equals("appprogram")) {
            return false;
        }
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
        // An empty award list, or a first award type with no phases, counts as playable. No phase
        // key is written in that case, so any key already on the task stays.
        if (appprogramTaskInfo.getAwardTypeObjList().isEmpty()) {
            return true;
        }
        if (appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return true;
        }

        // Only the phases of the first award type are scanned, in list order. The first phase in
        // auditFailNoCanReTry ends the scan with false. The first phase in auditFailCanReTry,
        // noStart, playing or timeOut has its key stored and yields true. Phases in any other
        // state are skipped. Example: states [other, playing, noStart] store the second phase's
        // key and return true; if every phase is skipped, the result is false.
        for (int i = 0; i < appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
            int state = appprogramPhaseGetStateTool.getPhaseExeState(taskPhaseConfig);
            if (state == AppprogramPhaseGetStateTool.State.auditFailNoCanReTry) {
                return false;
            }
            if (state == AppprogramPhaseGetStateTool.State.auditFailCanReTry) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == AppprogramPhaseGetStateTool.State.noStart) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == AppprogramPhaseGetStateTool.State.playing) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == AppprogramPhaseGetStateTool.State.timeOut) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
        }
        return false;
    }


    /**
     * 是否可以执行Game任务
     *
     * @param taskBase
     * @return
     */
    protected boolean isGameTaskNowCanPlay(TaskBase taskBase) {
        if (!taskBase.getObjTypeKey().equals("game")) {
            return false;
        }
        // The cast relies on a task whose objTypeKey is "game" being a GameTaskInfo.
        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
        if (gameTaskInfo.getAwardTypeObjList().isEmpty()) {
            return true;
        }
        if (gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return true;
        }

        // This is the same first-match scan as the appprogram case, except that states come from
        // the game tool and are compared with GamePhaseGetStateTool.State constants.
        for (int i = 0; i < gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
            TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
            int state = gamePhaseGetStateTool.getPhaseExeState(taskPhaseConfig);
            if (state == GamePhaseGetStateTool.State.auditFailNoCanReTry) {
                return false;
            }
            if (state == GamePhaseGetStateTool.State.auditFailCanReTry) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == GamePhaseGetStateTool.State.noStart) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == GamePhaseGetStateTool.State.playing) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
            if (state == GamePhaseGetStateTool.State.timeOut) {
                taskBase.setCpaCanPlayPhaseObjKey(taskPhaseConfig.getObjKey());
                return true;
            }
        }
        return false;
    }


    /**
     * 是否可以执行Audit任务
     *
     * @param taskBase
     * @return
     */
    protected boolean isAuditTaskNowCanPlay(TaskBase taskBase) {
        if (!taskBase.getObjTypeKey().equals("audit")) {
            return false;
        }

        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
        // Audit tasks hold their phases directly on the task rather than under an award type. An
        // empty phase list means playable, with no phase key written.
        if (auditTaskInfo.getPhaseObjList().isEmpty()) {
            return true;
        }

        // This is the same first-match scan over the audit phases, using PhaseGetStateTool and its
        // State constants.
        for (int i = 0; i < auditTaskInfo.getPhaseObjList().size(); i++) {
            PhaseBase phaseBase = auditTaskInfo.getPhaseObjList().get(i);
            int state = phaseGetStateTool.getPhaseExeState(phaseBase);
            if (state == PhaseGetStateTool.State.auditFailNoCanReTry) {
                return false;
            }
            if (state == PhaseGetStateTool.State.auditFailCanReTry) {
                taskBase.setCpaCanPlayPhaseObjKey(phaseBase.getObjKey());
                return true;
            }
            if (state == PhaseGetStateTool.State.noStart) {
                taskBase.setCpaCanPlayPhaseObjKey(phaseBase.getObjKey());
                return true;
            }
            if (state == PhaseGetStateTool.State.playing) {
                taskBase.setCpaCanPlayPhaseObjKey(phaseBase.getObjKey());
                return true;
            }
            if (state == PhaseGetStateTool.State.timeOut) {
                taskBase.setCpaCanPlayPhaseObjKey(phaseBase.getObjKey());
                return true;
            }
        }
        return false;
    }


    /**
     * Fetches the per-task stage model registered under the task key plus "_GameTaskStageManage".
     * It returns the last order in its list, or null when the list is empty.
     */
    protected GameOrderInfo getGameLastOrder(TaskBase taskBase) {
        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
        GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(gameTaskInfo.getObjKey() + "_GameTaskStageManage");
        if (gameTaskStage.getOrderObjectList().isEmpty()) {
            return null;
        }
        return gameTaskStage.getOrderObjectList().get(gameTaskStage.getOrderObjectList().size() - 1);
    }

    /**
     * Same as the game lookup, but the stage model key uses the suffix "_TaskStageManage".
     */
    protected AuditOrderInfo getAuditLastOrder(TaskBase taskBase) {
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
        AuditTaskStage auditTaskStage = (AuditTaskStage) Factoray.getInstance().getModel(auditTaskInfo.getObjKey() + "_TaskStageManage");
        if (auditTaskStage.getOrderObjectList().isEmpty()) {
            return null;
        }
        return auditTaskStage.getOrderObjectList().get(auditTaskStage.getOrderObjectList().size() - 1);
    }

    /**
     * Same as the game lookup, but the stage model key uses the suffix
     * "_AppprogramTaskStageManage".
     */
    protected AppprogramOrderInfo getAppLastOrder(TaskBase taskBase) {
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
        AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(appprogramTaskInfo.getObjKey() + "_AppprogramTaskStageManage");
        if (appprogramTaskStage.getOrderObjectList().isEmpty()) {
            return null;
        }
        return appprogramTaskStage.getOrderObjectList().get(appprogramTaskStage.getOrderObjectList().size() - 1);
    }

    //返回true则表示该任务已经没有下一阶段了，是最后一个阶段了
    public boolean isFinish(String objTypeKey, String taskKey) {
        // Any objTypeKey other than "audit" or "appprogram", including an unrecognised one, is
        // handled as a game task.
        if (objTypeKey.equals("audit")) {
            return isAuditFinish(taskKey);
        }
        if (objTypeKey.equals("appprogram")) {
            return isAppFinish(taskKey);
        }
        return isGameFinish(taskKey);
    }

    protected boolean isAppFinish(String taskKey) {
        // Loads the task by key from the AppprogramTaskManage model and gets the phase-state tool
        // registered as "AppprogramCPADayTypePhaseValidityBase".
        AppprogramTaskManage appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskKey);
        AppprogramCPADayTypePhaseValidity tool = (AppprogramCPADayTypePhaseValidity) Factoray.getInstance().getTool("AppprogramCPADayTypePhaseValidityBase");
        // An empty award list counts as not finished, while a first award type with no phases
        // counts as finished.
        if (appprogramTaskInfo.getAwardTypeObjList().isEmpty()) {
            return false;
        }
        if (appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return true;
        }
        // Only the last phase of the first award type is checked. The task counts as finished when
        // getPhaseState returns 5 or 6.
        TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1);
        if (tool.getPhaseState(taskPhaseConfig) == 5 || tool.getPhaseState(taskPhaseConfig) == 6) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isAuditFinish(String taskKey) {
        // Audit tasks come from the model registered as "VendorPublishManage". Unlike the app and
        // game cases, an empty phase list means not finished.
        AuditTaskManage auditTaskManage = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) auditTaskManage.getTaskObj(taskKey);
        PhaseValidityTool tool = (PhaseValidityTool) Factoray.getInstance().getTool("PhaseValidityTool");
        if (auditTaskInfo.getPhaseObjList().isEmpty()) {
            return false;
        }
        // The last audit phase decides the result: finished when isValidity returns 5 or 6.
        if (tool.isValidity(auditTaskInfo.getPhaseObjList().get(auditTaskInfo.getPhaseObjList().size() - 1)) == 5 || tool.isValidity(auditTaskInfo.getPhaseObjList().get(auditTaskInfo.getPhaseObjList().size() - 1)) == 6) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean isGameFinish(String taskKey) {
        // Game tasks come from the model registered as "GameTaskConfigManage". The empty-list
        // rules and the last-phase test match the appprogram case.
        GameTaskManage gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
        GameTaskInfo gameTaskInfo = (GameTaskInfo) gameTaskManage.getTaskObj(taskKey);
        GameCPADayTypePhaseValidity tool = (GameCPADayTypePhaseValidity) Factoray.getInstance().getTool("GameCPADayTypePhaseValidityBase");
        if (gameTaskInfo.getAwardTypeObjList().isEmpty()) {
            return false;
        }
        if (gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return true;
        }
        TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1);
        if (tool.getPhaseState(taskPhaseConfig) == 5 || tool.getPhaseState(taskPhaseConfig) == 6) {
            return true;
        } else {
            return false;
        }
    }
}
