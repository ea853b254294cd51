/*
 * Registers the component handlers that take part in the V7 sign-in page feature with the business
 * control factory base. Each handler is created here and appended to the shared componentObjList.
 * No state machine records are added through this class.
 */
package com.frame.abs.business.controller.signInPage;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.signInPage.helper.component.SignInAwardPopHandle;
import com.frame.abs.business.controller.signInPage.helper.component.SignInEnLargePageComponent;
import com.frame.abs.business.controller.signInPage.helper.component.SignRewardSyncHandle;
import com.frame.abs.business.controller.signInPage.helper.component.TodayValidTaskRecordSyncHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInGroupSyncHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInInfoHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInListHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInPageHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInPageStateMachineResultHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInTaskComplianceListHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInTaskCompliancePageHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInTaskRecommendHandle;

//参与该功能处理调用的功能模块集合
public class V7SignInPageBzHandle extends BusinessControlFactoryBase {

    /**
     * Fills componentObjList with one new instance of each sign-in handler. The list order is the
     * order in which the base class receives them. The two sync handlers match the first two flags
     * of V7SignInStateMachine by simple class name.
     */
    @Override
    protected void register(){
        componentObjList.add(new V7SignInPageHandle());
        componentObjList.add(new V7SignInInfoHandle());
        componentObjList.add(new V7SignInListHandle());
        componentObjList.add(new V7SignInTaskCompliancePageHandle());
        componentObjList.add(new V7SignInTaskComplianceListHandle());
        componentObjList.add(new V7SignInTaskRecommendHandle());
        componentObjList.add(new SignInAwardPopHandle());
        componentObjList.add(new V7SignInPageStateMachineResultHandle());
        componentObjList.add(new V7SignInGroupSyncHandle());
        componentObjList.add(new TodayValidTaskRecordSyncHandle());

        // Enlarged-page and sign-reward-sync components are added last, after the group and
        // task-record sync handlers.
        componentObjList.add(new SignInEnLargePageComponent());
        componentObjList.add(new SignRewardSyncHandle());
    }

    /**
     * Left empty, so this factory adds no state machine records of its own.
     */
    @Override
    protected void registerStateMachine() {

    }
}
