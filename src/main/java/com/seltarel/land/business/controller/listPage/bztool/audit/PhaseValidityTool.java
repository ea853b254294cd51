/*
 * Classifies a phase's validity by asking a fixed chain of validators in registration order
 * (day-type, disposable-type, then phase-task) and returning the first answer that is not -1. When
 * no validator handles the phase, it returns PhaseGetStateTool.State.lostEffectiveness.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit;

import com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity.DayTypePhaseValidityBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity.DisposableTypePhaseValidityBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity.PhaseTaskPhaseValidityBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.phaseValidity.PhaseValidityBase;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class PhaseValidityTool extends ToolsObjectBase {
    public static final String objKey = "PhaseValidityTool";
    /**
     * Filled once by register in the constructor; its order sets which validator gets the first
     * chance to answer.
     */
    protected ArrayList<PhaseValidityBase> phaseValidityBaseArrayList = new ArrayList<PhaseValidityBase>();

    public PhaseValidityTool(){
        register();
    }

    protected void register(){
        phaseValidityBaseArrayList.add(new DayTypePhaseValidityBase());
        phaseValidityBaseArrayList.add(new DisposableTypePhaseValidityBase());
        phaseValidityBaseArrayList.add(new PhaseTaskPhaseValidityBase());
    }

    public int isValidity(PhaseBase phaseBase){
        // Example: if the day-type validator returns -1 and the disposable-type one returns 5, the
        // result is 5 and the phase-task validator is never asked.
        for(int i=0;i<phaseValidityBaseArrayList.size();i++){
            int v = phaseValidityBaseArrayList.get(i).isValidity(phaseBase);
            if(v != -1){//-1表示验证方法对传入的对象无法处理
                return v;
            }
        }
        return PhaseGetStateTool.State.lostEffectiveness;
    }
}
