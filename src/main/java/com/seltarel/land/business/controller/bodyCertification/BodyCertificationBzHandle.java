/*
 * Registers the two components that handle real-name verification, the verification popup and then
 * the flexible-employment agreement page, and sets up no state machine.
 */
package com.seltarel.land.business.controller.bodyCertification;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.bodyCertification.component.BodyCertificationPopHandle;
import com.seltarel.land.business.controller.bodyCertification.component.FlexibleEmpAgreements;

public class BodyCertificationBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        //实名认证弹窗处理器
        componentObjList.add(new BodyCertificationPopHandle());
        //灵活就业协议处理器
        componentObjList.add(new FlexibleEmpAgreements());
    }

    @Override
    protected void registerStateMachine() {

    }
}
