/*
 * Builds the background-popup controller by registering five components, in a fixed order, into
 * the inherited componentObjList; it registers no state machine.
 */
package com.seltarel.land.business.controller.backstagePopHandle;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.backstagePopHandle.helper.component.AppBackstagePopHandle;
import com.seltarel.land.business.controller.backstagePopHandle.helper.component.FloatingWindowPermissionHandle;
import com.seltarel.land.business.controller.backstagePopHandle.helper.component.PopProcessInitHandle;
import com.seltarel.land.business.controller.backstagePopHandle.helper.component.PlatformRecommendAwardCompleteHandle;
import com.seltarel.land.business.controller.backstagePopHandle.helper.component.WindowRewardGetDetectionHandle;

/**
 * App后台弹窗处理类
 */

public class BackstagePopHandle extends BusinessControlFactoryBase {
    @Override
    protected void registerStateMachine() {


    }

    @Override
    protected void register() {
        componentObjList.add(new PopProcessInitHandle());
        // On APP_STOP this component starts or initializes the suspended-window service as needed,
        // then asks for the popup once initialization succeeds.
        componentObjList.add(new AppBackstagePopHandle());
        componentObjList.add(new FloatingWindowPermissionHandle());
        componentObjList.add(new WindowRewardGetDetectionHandle());
        // This component claims PlatformRecommendAwardCompleteMsg and sends a one-order
        // task-complete callback.
        componentObjList.add(new PlatformRecommendAwardCompleteHandle());
    }
}
