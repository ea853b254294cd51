/*
 * Builds the base-config controller from four message components: one that resets the shared state
 * machine when a load starts, and three that each download one config file and report the result.
 * No state-machine records are registered here, because BaseConfigStateMachine registers its own
 * flags.
 */
package com.frame.abs.business.controller.baseConfig;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.baseConfig.helper.component.BaseConfigResultHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.CodeAdIntervalSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.PopFactoryConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.UnlockConfigSyncHandle;

public class BaseConfigFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new BaseConfigResultHandle());
        componentObjList.add(new CodeAdIntervalSyncHandle());
        componentObjList.add(new PopFactoryConfigSyncHandle());
        componentObjList.add(new UnlockConfigSyncHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
