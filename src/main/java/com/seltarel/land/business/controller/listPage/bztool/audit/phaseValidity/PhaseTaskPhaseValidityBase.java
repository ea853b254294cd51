/*
 * Rates the phases of "phaseTask" tasks in sequence. A "taskPhase" phase is completed once its own
 * order has status "2". Otherwise it is noStart when it is phase 1 or when the previous phase is
 * complete, and waitStart when the previous phase is not. Any other phase type is
 * lostEffectiveness.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity;

import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;

/**
 * 工作阶段任务类型的工作阶段状态检测
 */
public class PhaseTaskPhaseValidityBase extends PhaseValidityBase{
    public PhaseTaskPhaseValidityBase(){
        super();
        taskType = "phaseTask";
    }

    @Override
    protected int isPhaseValidity(PhaseBase phaseObj) {
        return isTaskPhase(phaseObj);
    }

    protected int isTaskPhase(PhaseBase phaseObj){
        if(phaseObj.getPhaseType().equals("taskPhase")) {
            if(!isCompletionPhase(phaseObj)) {      // 该工作阶段是否已审核合格
                if(isCompletionLastPhase(phaseObj)){
                    return PhaseValidityBase.State.noStart;
                }else{
                    return PhaseValidityBase.State.waitStart;
                }
            }else{
                return PhaseValidityBase.State.completed;
            }
        }
        else{
            return PhaseValidityBase.State.lostEffectiveness;
        }
    }
}
