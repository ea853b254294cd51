package com.seltarel.land.business.controller.backstagePopHandle;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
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

        // Only these two components are registered here; AppBackstagePopHandle and
        // FloatingWindowPermissionHandle are not added to this list.
        componentObjList.add(new WindowRewardGetDetectionHandle());
        componentObjList.add(new PlatformRecommendAwardCompleteHandle());
    }
}
