/*
 * Holds display data for a copy-text step: creatData fills it from a StepBase with the step's key,
 * code, description, image URLs and the text to copy.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;

public class CopyTextShowData  extends StepDataBase {

	protected String copyText = "";
	public CopyTextShowData() {
		super();
		this.stepType = StepDataBase.StepType.COPY_TEXT;
		this.isResultStep = false;
	}
	public String getCopyText()
	{
		return copyText;
	}
	public void setCopyText(String copyText)
	{
		this.copyText = copyText;
	}
	@Override
	public void creatData(StepBase stepObj) {

		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();
		stepDes = stepObj.getStepDes();
		stepImageOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		stepImageLocalUrl = stepObj.getStepUniversalImageLoacalUrl();
		copyText = stepObj.getCopyText();
	}
	@Override
	protected String getResult() {
	
		// This is not a result step, so if creatStepResultObj is still called, the stored result
		// content becomes null.
		return null;
	}

}
