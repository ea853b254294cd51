/*
 * Works out the day-type state of one task phase from the review orders in the replayed task-stage
 * data. getPhaseState first checks whether the phase's own order has status "2". If it does not,
 * it takes the audit time of the first phase's order and the audit time of the last order in the
 * stage list. It passes both, with the phase's time interval, to VerifyPhaseTaskLoseEfficacyTool.
 * Orders are found by mapping the phase to its task, the task to its stage record in the replay
 * list, and that record to the order keyed by the phase. Results are codes from the nested State
 * table.
 */
package com.seltarel.land.business.controller.listPage.bztool.appprogram;

import com.seltarel.land.business.controller.listPage.bztool.VerifyPhaseTaskLoseEfficacyTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class AppprogramCPADayTypePhaseValidity extends ToolsObjectBase {
    public static final String objKey = "AppprogramCPADayTypePhaseValidityBase";

    protected VerifyPhaseTaskLoseEfficacyTool verifyPhaseTaskLoseEfficacyTool = (VerifyPhaseTaskLoseEfficacyTool) Factoray
    .getInstance().getTool("VerifyPhaseTaskLoseEfficacyTool");

    protected AppprogramRePlayManage rePlayManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");

    protected AppprogramTaskManage appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel(
        "AppprogramTaskManage");

    /**
     * Returns a State code, checked in this order. A completed phase returns completed. A missing
     * first phase, or a first phase with no order, gives noStart. If the first phase's order has
     * no audit time, phase sort "1" gives noStart and any later sort gives waitStart. A missing
     * time interval gives lostEffectiveness. In every other case the lose-efficacy tool decides
     * from the two audit times.
     */
    public int getPhaseState(final TaskPhaseConfig phaseObj) {
        if (!isCompletionPhase(phaseObj)) {
            TaskPhaseConfig firstPhaseObj = getFirstPhase(phaseObj);
            if (firstPhaseObj == null) return AppprogramCPADayTypePhaseValidity.State.noStart;
            AppprogramOrderInfo orderObj = phaseObjToOrderObj(firstPhaseObj);
            if (orderObj == null) return AppprogramCPADayTypePhaseValidity.State.noStart;
            if (SystemTool.isEmpty(orderObj.getAuditTime())) return phaseObj.getPhaseSort().equals("1") ? AppprogramCPADayTypePhaseValidity.State.noStart
                : AppprogramCPADayTypePhaseValidity.State.waitStart;
            // Audit times are parsed as epoch numbers, and a non-numeric value throws
            // NumberFormatException.
            long firstPhaseAuditTime = Long.parseLong(orderObj.getAuditTime());
            if (SystemTool.isEmpty(phaseObj.getTimeInterval())) return AppprogramCPADayTypePhaseValidity.State.lostEffectiveness;
            AppprogramOrderInfo lastOrderObj = getLastOrder(phaseObj);
            // Falls back to the first phase's audit time when there is no last order or it has no
            // audit time. For example, if only the first order exists and it was audited at 1000,
            // both arguments become 1000.
            long lastAuditTime = lastOrderObj == null || SystemTool.isEmpty(lastOrderObj.getAuditTime()) ? firstPhaseAuditTime
                : Long.parseLong(lastOrderObj.getAuditTime());
            return verifyPhaseTaskLoseEfficacyTool.getLoseEfficacyState(firstPhaseAuditTime, lastAuditTime, phaseObj.getTimeInterval());
          } else {
            return AppprogramCPADayTypePhaseValidity.State.completed;
          }
    }

    /**
     * Reads the stage model from the factory under "<taskKey>_AppprogramTaskStageManage", not from
     * the replay list. It returns the order at the end of that model's list, by position and not
     * by phase, or null when the list is empty.
     */
    protected AppprogramOrderInfo getLastOrder(final TaskPhaseConfig phaseObj) {
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) phaseObj.getTaskBase();
        // 获取一级提审状态
        AppprogramTaskStage taskPhaseOderObj = (AppprogramTaskStage) Factoray.getInstance().getModel(
            taskObj.getObjKey() + "_AppprogramTaskStageManage");
        // 检查是否有工单
        if (taskPhaseOderObj.getOrderObjectList().isEmpty()) return null;
        return taskPhaseOderObj.getOrderObjectList().get(taskPhaseOderObj.getOrderObjectList().size() - 1);
      }

    /**
     * A phase counts as complete only when its order exists and has status "2". A missing order
     * means not complete.
     */
    protected boolean isCompletionPhase(final TaskPhaseConfig phaseObj) {
        AppprogramOrderInfo orderObj = phaseObjToOrderObj(phaseObj);
        if (orderObj == null) return false;
        if (orderObj.getOrderStatus().equals("2")) return true;
        return false;
      }

    /**
     * Resolves the order in three hops: phase key to task, task to stage record, stage record to
     * order by phase key. A null at any hop returns null.
     */
    protected AppprogramOrderInfo phaseObjToOrderObj(final TaskPhaseConfig phaseObj) {
        TaskBase taskObj = appprogramTaskManage.getTaskObj(AppprogramTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseObj));
        if (taskObj == null) return null;
        AppprogramTaskStage appprogramTaskStage = getNowTaskStage(taskObj);
        if (appprogramTaskStage == null) return null;
        return appprogramTaskStage.getOrderObj(phaseObj.getObjKey());
      }

    /**
     * Scans the replay list in order and returns the first record whose key is the task key plus
     * "_AppprogramTaskStageManage".
     */
    protected AppprogramTaskStage getNowTaskStage(final TaskBase taskObj) {
        for (int i = 0; i < rePlayManage.getPlayedRecordsList().size(); i++) {
            if (rePlayManage.getPlayedRecordsList().get(i).getObjKey().equals(taskObj.getObjKey() + "_AppprogramTaskStageManage")) return rePlayManage
                .getPlayedRecordsList().get(i);
          }
        return null;
      }

    /**
     * Returns true when there is no previous phase, so phase sort "1" is never held back by a
     * predecessor.
     */
    protected boolean isCompletionLastPhase(final TaskPhaseConfig phaseObj) {
        TaskPhaseConfig lastPhaseObj = getLastPhase(phaseObj);
        if (lastPhaseObj == null) return true;
        return isCompletionPhase(lastPhaseObj);
      }

    /**
     * Phases sit in order in the first award type's phase list, so sort n is at index n-1 and its
     * predecessor at index n-2. For example, sort "3" looks up index 1. Sort "1" and sorts of zero
     * or below yield null, and a non-numeric sort throws.
     */
    protected TaskPhaseConfig getLastPhase(final TaskPhaseConfig phaseObj) {
        if (phaseObj.getPhaseSort().equals("1")) return null;
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) phaseObj.getTaskBase();
        if (taskObj == null) return null;
        if (Integer.parseInt(phaseObj.getPhaseSort()) > 1) {
            return taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(Integer.parseInt(phaseObj.getPhaseSort()) - 2);
          }
        return null;
      }

    /**
     * Takes index 0 of the first award type's phase list. It returns null only when the phase has
     * no task.
     */
    protected TaskPhaseConfig getFirstPhase(final TaskPhaseConfig phaseObj) {
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) phaseObj.getTaskBase();
        if (taskObj == null) return null;
        return taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
      }

    /**
     * Codes 0–6 have the same values as the matching names in AppprogramPhaseGetStateTool.State.
     * This matters because that tool returns getPhaseState's result as its own code and compares
     * it with its own constants.
     */
    public static final class State {
        public static final int noState = -1;
        public static final int waitStart = 0;
        public static final int noStart = 1;
        public static final int playing = 2;
        public static final int timeOut = 3;
        public static final int audit = 4;
        public static final int completed = 5;
        public static final int lostEffectiveness = 6;
        public static final int auditFail = 7;
      }
}
