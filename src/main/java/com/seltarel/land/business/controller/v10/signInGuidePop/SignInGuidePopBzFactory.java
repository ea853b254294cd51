/*
 * Registers the two sign-in guide components. One drives the popup view and forwards its clicks.
 * The other opens the popup after a sign-in sync and reacts to those forwarded clicks. The
 * state-machine hook stays empty.
 */
package com.seltarel.land.business.controller.v10.signInGuidePop;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.v10.signInGuidePop.component.SdkTaskSignInGuidePopComponent;
import com.seltarel.land.business.controller.v10.signInGuidePop.component.SignInGuidePopComponent;

public class SignInGuidePopBzFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new SignInGuidePopComponent());
        componentObjList.add(new SdkTaskSignInGuidePopComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
