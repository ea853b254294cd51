/*
 * Rates the phases of "disposableTask" tasks: a phase whose order has status "2" is completed, and
 * every other phase, of any type, is noStart.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity;

import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;

/**
 * 一次性任务的工作阶段的状态检测
 */
public class DisposableTypePhaseValidityBase extends PhaseValidityBase{
    public DisposableTypePhaseValidityBase(){
        super();
        taskType = "disposableTask";
    }

    @Override
    protected int isPhaseValidity(PhaseBase phaseObj) {
        if(isCompletionPhase(phaseObj)){
            return PhaseValidityBase.State.completed;
        }
        return PhaseValidityBase.State.noStart;
    }

    /**
     * Order status "1" counts as a failed audit; a phase with no order is not failed.
     */
    protected boolean isAuditFail(PhaseBase phaseObj){
        AuditOrderInfo audiTaskObj = phaseObjToOrderObj(phaseObj);
        if(audiTaskObj == null){
            return false;
        }
        if(audiTaskObj.getOrderStatus().equals("1")){
            return true;
        }
        return false;
    }
}
