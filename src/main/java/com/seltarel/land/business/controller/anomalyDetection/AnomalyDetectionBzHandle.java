/*
 * Business controller for the anomaly check: register() adds its single message component,
 * AnomalyDetectionHandle, and registerStateMachine() registers nothing.
 */
package com.seltarel.land.business.controller.anomalyDetection;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.anomalyDetection.helper.component.AnomalyDetectionHandle;

public class AnomalyDetectionBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AnomalyDetectionHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
