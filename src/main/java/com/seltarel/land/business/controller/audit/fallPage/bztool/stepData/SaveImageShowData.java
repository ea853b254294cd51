/*
 * Holds display data for a save-image step. It copies the key, code, description and step image
 * URLs from a StepBase so the inherited creatDownloadList can fetch the image, and it yields no
 * result content.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;

public class SaveImageShowData  extends StepDataBase {

	public SaveImageShowData() {
		super();
		this.stepType = StepDataBase.StepType.SAVE_IMAGE;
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
