/*
 * Anti-cheating controller that registers four message components. One resets the shared state
 * machine on start, and the other three each download one data file and mark their own flag in
 * that machine. registerStateMachine registers nothing.
 */
package com.seltarel.land.business.controller.antiCheating;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.antiCheating.helper.component.AntiCheatingStateMachineResultHandle;
import com.seltarel.land.business.controller.antiCheating.helper.component.NoPassSoftInfoSyncHandle;
import com.seltarel.land.business.controller.antiCheating.helper.component.NoUploadSyncHandle;
import com.seltarel.land.business.controller.antiCheating.helper.component.UploadInstallTimeInfoSyncHandle;

/**防作弊控制器  */
public class AntiCheatingBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AntiCheatingStateMachineResultHandle());
        componentObjList.add(new NoPassSoftInfoSyncHandle());
        componentObjList.add(new NoUploadSyncHandle());
        componentObjList.add(new UploadInstallTimeInfoSyncHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
