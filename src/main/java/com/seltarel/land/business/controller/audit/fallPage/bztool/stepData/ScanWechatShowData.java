/*
 * Holds display data for a step tagged SCAN_WECHAT. creatData copies the key, code, description
 * and step image URLs from a StepBase, and the inherited download list fetches that image.
 * getResult yields null because this is not a result step.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;

public class ScanWechatShowData  extends StepDataBase {


	public ScanWechatShowData() {
		super();
		this.stepType = StepDataBase.StepType.SCAN_WECHAT;
		this.isResultStep = false;
	}

	@Override
	public void creatData(StepBase stepObj) {

		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();
		stepDes = stepObj.getStepDes();
		stepImageOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		stepImageLocalUrl = stepObj.getStepUniversalImageLoacalUrl();
	}

	@Override
	protected String getResult() {

		return null;
	}

}
