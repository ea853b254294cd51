/*
 * Holds display data for a text-entry step with validation. It is a result step, and getResult
 * reads its answer from the UI edit control keyed by a fixed prefix plus objKey. creatData moves
 * the StepBase's universal image into the tips-image fields, and creatDownloadList queues that
 * tips image when it is missing locally.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIEditTextView;

public class WriteTextValiataShowData extends StepDataBase {
	protected String stepTipsImageOnlineUrl ;
	protected String stepTipsImageLocalUrl ;
	public WriteTextValiataShowData() {
		super();
		stepTipsImageOnlineUrl = "";
		stepTipsImageLocalUrl = "";
		this.stepType = StepDataBase.StepType.WRITE_TEXT_VALIATA;
		this.isResultStep = true;
		
	}
	@Override
	protected String getResult() {
		
		return ((UIEditTextView)(Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-校验类-输入框_"+getObjKey()))).getText();
	}

	@Override
	public void creatData(StepBase stepObj) {
		
		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();		
		stepDes = stepObj.getStepDes();
		

		stepTipsImageOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		stepTipsImageLocalUrl = stepObj.getStepUniversalImageLoacalUrl();
		
		// Emptying the inherited image fields keeps the base creatDownloadList from adding a
		// step-image entry, so the image is queued only once, as the tips image.
		stepImageOnlineUrl = "";
		stepImageLocalUrl = "";
	}

	@Override
	public void creatDownloadList() {
		// The base call clears the list first, so after creatData the tips image is the only entry
		// this list can hold.
		super.creatDownloadList();
		
		if(!SystemTool.isEmpty(stepTipsImageOnlineUrl) && !SystemTool.isEmpty(stepTipsImageLocalUrl) )
		{
			if(!BzSystemTool.checkFileIsExists(stepTipsImageLocalUrl))
			{
				FileDownload fileDownload = new FileDownload();
				fileDownload.setStatus("0");
				fileDownload.setLocalSaveFile(stepTipsImageLocalUrl);
				fileDownload.setHttpUrl(stepTipsImageOnlineUrl);
				downloadArrayList.add(fileDownload);				
			}
		}
	}
	public String getStepTipsImageOnlineUrl() {
		return stepTipsImageOnlineUrl;
	}
	public void setStepTipsImageOnlineUrl(String stepTipsImageOnlineUrl) {
		this.stepTipsImageOnlineUrl = stepTipsImageOnlineUrl;
	}
	public String getStepTipsImageLocalUrl() {
		return stepTipsImageLocalUrl;
	}
	public void setStepTipsImageLocalUrl(String stepTipsImageLocalUrl) {
		this.stepTipsImageLocalUrl = stepTipsImageLocalUrl;
	}

}
