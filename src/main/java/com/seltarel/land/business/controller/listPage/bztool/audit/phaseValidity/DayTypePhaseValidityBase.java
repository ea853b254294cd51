/*
 * Works out the state of a phase in a "dayTask" task, where only phases of type "timePhase" are
 * valid. A phase that has not passed audit is judged from three values: the audit time of the
 * task's first phase, the phase's time interval, and the audit time of the latest order in the
 * task's stage. VerifyPhaseTaskLoseEfficacyTool turns these values into the final state. If the
 * first-phase data are missing the result is noStart or waitStart, and if there is no audited
 * latest order the result is audit.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity;

import com.seltarel.land.business.controller.listPage.bztool.VerifyPhaseTaskLoseEfficacyTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 *     日类型任务的工作阶段状态检测基类
 */
public class DayTypePhaseValidityBase extends PhaseValidityBase{
    protected VerifyPhaseTaskLoseEfficacyTool verifyPhaseTaskLoseEfficacyTool;

    public DayTypePhaseValidityBase(){
        super();
        // isValidity in the base class passes a phase to isPhaseValidity only when its task's type
        // equals this string.
        taskType = "dayTask";

        verifyPhaseTaskLoseEfficacyTool = (VerifyPhaseTaskLoseEfficacyTool) Factoray.getInstance().getTool("VerifyPhaseTaskLoseEfficacyTool");
    }
    @Override
    protected int isPhaseValidity(PhaseBase phaseObj) {
        return isTimePhase(phaseObj);
    }

    protected int isTimePhase(PhaseBase phaseObj){
        if(phaseObj.getPhaseType().equals("timePhase")) {
            if(!isCompletionPhase(phaseObj)) {      // 该工作阶段是否已审核合格

                // The first phase's order supplies the start time against which the time interval
                // is checked.
                PhaseBase firstPhaseObj = getFirstPhase(phaseObj);
                if (firstPhaseObj == null) {
                    return PhaseValidityBase.State.noStart;
                }
                AuditOrderInfo firstPhaseOrderObj = phaseObjToOrderObj(firstPhaseObj);
                if(firstPhaseOrderObj == null){
                    return PhaseValidityBase.State.noStart;
                }
                if (SystemTool.isEmpty(firstPhaseOrderObj.getAuditTime())) {
                    // Until phase 1 has been audited, phase 1 itself reports noStart and every
                    // later phase reports waitStart.
                    if (phaseObj.getPhaseCode().equals("1")) {
                        return PhaseValidityBase.State.noStart;
                    } else {
                        return PhaseValidityBase.State.waitStart;
                    }
                }

                // The audit time is parsed as a long, and a non-numeric value throws
                // NumberFormatException.
                long startTime = Long.parseLong(firstPhaseOrderObj.getAuditTime());  // 第一个工作阶段的审核时间

                if (SystemTool.isEmpty(phaseObj.getTimeInterval())) {
                    return PhaseValidityBase.State.lostEffectiveness;       // 未设定间隔时间视为已失效
                }

                // 获取最后一个订单
                AuditOrderInfo lastReviewedOrderInfo = getLastOrder(phaseObj);

                // 数据判断
                if (lastReviewedOrderInfo == null || SystemTool.isEmpty(lastReviewedOrderInfo.getAuditTime())) {
                    // The task has no latest order, or it has no audit time yet, so the phase is reported
                    // as awaiting audit.
                    return PhaseValidityBase.State.audit;
                }

                // 根据时间间隔判断失效状态
                return verifyPhaseTaskLoseEfficacyTool.getLoseEfficacyState(startTime, Long.parseLong(lastReviewedOrderInfo.getAuditTime()), phaseObj.getTimeInterval());
            }else{
                // An order with status "2" on this phase ends the check as completed before any
                // time is examined.
                return PhaseValidityBase.State.completed;
            }
        }else{
            // Any phase type other than "timePhase" is invalid for a day task.
            return PhaseValidityBase.State.lostEffectiveness;
        }
    }

    protected AuditOrderInfo getLastOrder(PhaseBase phaseObj){
        AuditTaskInfo taskObj = phaseObj.getAuditTaskInfo();
        // Reads the stage model stored under the task's objKey plus "_TaskStageManage" directly
        // from Factoray, not from the played-records list. An empty order list gives null;
        // otherwise the last order is returned, e.g. the third of three.
        AuditTaskStage taskPhaseManageObj = (AuditTaskStage) Factoray.getInstance().getModel(taskObj.getObjKey() + "_TaskStageManage");
        if(taskPhaseManageObj.getOrderObjectList().isEmpty()){
            return null;
        }
        return taskPhaseManageObj.getOrderObjectList().get(taskPhaseManageObj.getOrderObjectList().size() - 1);
    }
}
