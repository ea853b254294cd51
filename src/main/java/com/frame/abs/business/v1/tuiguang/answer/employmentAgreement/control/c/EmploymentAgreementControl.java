/*
 * Registers the two agreement components with the business control base: the page handler and the
 * sync handler. The sync handler broadcasts results that the page handler listens for. No state
 * machine is set up.
 */
package com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.c;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.compont.EmploymentAgreementBzHandle;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.compont.SyncEmploymentAgreementBzHandle;

public class EmploymentAgreementControl extends BusinessControlFactoryBase{

	@Override
	protected void register() {
		componentObjList.add(new EmploymentAgreementBzHandle());
		componentObjList.add(new SyncEmploymentAgreementBzHandle());
	}

	@Override
	protected void registerStateMachine() {
		
	}

}
