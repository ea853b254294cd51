/*
 * Holds display data for an image-upload step, which is a result step. It tracks a reference image
 * from the StepBase and the user's uploaded image. The uploaded image's online URL is looked up in
 * a shared ImageUploadSaveUrlManage under the key objKey + "_ImageUploadDataOnline". creatData
 * fills both URL pairs, creatDownloadList queues whichever image is missing locally, and
 * creatStepResultObj stores the uploaded image's URL and name in the StepResult. When no upload is
 * recorded, the result falls back to content the StepResult already holds.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class UploadImageShowData  extends StepDataBase {
	/**
	 * Reference image taken from the step's universal image URLs. creatData does not fill the
	 * inherited stepImage fields, so the base download list adds nothing unless a setter does.
	 */
	protected String updateImageOnlineUrl;
	protected String updateImageLocalUrl;	
	
	/**
	 * After creatData, the local path is UseTempFile/<objKey>_upload.png. The online URL comes
	 * from the upload manager when it holds an entry for this step.
	 */
	protected String userUpdateImageLocalUrl;
	protected String userUpdateImageOnlineUrl;

	public UploadImageShowData() {
		super();
		this.stepType = StepDataBase.StepType.UPLOAD_IMAGE;
		this.isResultStep = true;
		updateImageOnlineUrl = "";
		updateImageLocalUrl = "";		
		userUpdateImageLocalUrl = "";
		userUpdateImageOnlineUrl = "";
	
	}
	
	public String getUpdateImageOnlineUrl() {
		return updateImageOnlineUrl;
	}
	public void setUpdateImageOnlineUrl(String updateImageOnlineUrl) {
		this.updateImageOnlineUrl = updateImageOnlineUrl;
	}
	public String getUpdateImageLocalUrl() {
		return updateImageLocalUrl;
	}
	public void setUpdateImageLocalUrl(String updateImageLocalUrl) {
		this.updateImageLocalUrl = updateImageLocalUrl;
	}
	
	public String getUserUpdateImageOnlineUrl() {
		return userUpdateImageOnlineUrl;
	}
	public void setUserUpdateImageOnlineUrl(String userUpdateImageOnlineUrl) {
		this.userUpdateImageOnlineUrl = userUpdateImageOnlineUrl;
	}
	public String getUserUpdateImageLocalUrl() {
		return userUpdateImageLocalUrl;
	}
	public void setUserUpdateImageLocalUrl(String userUpdateImageLocalUrl) {
		this.userUpdateImageLocalUrl = userUpdateImageLocalUrl;
	}
	
	@Override
	public void creatDownloadList() {
		super.creatDownloadList();
	
		if(!SystemTool.isEmpty(updateImageOnlineUrl) && !SystemTool.isEmpty(updateImageLocalUrl))
		{
			if(!BzSystemTool.checkFileIsExists(updateImageLocalUrl))
			{
				FileDownload fileDownload = new FileDownload();
				fileDownload.setStatus("0");
				fileDownload.setLocalSaveFile(updateImageLocalUrl);
				fileDownload.setHttpUrl(updateImageOnlineUrl);
				downloadArrayList.add(fileDownload);				
			}
		}
		// The user's upload is fetched only once its online URL is known; for objKey s12 it goes
		// to UseTempFile/s12_upload.png if that file is absent.
		if(!SystemTool.isEmpty(userUpdateImageLocalUrl) && !SystemTool.isEmpty(userUpdateImageOnlineUrl) )
		{
			if(!BzSystemTool.checkFileIsExists(userUpdateImageLocalUrl))
			{
				FileDownload fileDownload = new FileDownload();
				fileDownload.setStatus("0");
				fileDownload.setLocalSaveFile(userUpdateImageLocalUrl);
				fileDownload.setHttpUrl(userUpdateImageOnlineUrl);
				downloadArrayList.add(fileDownload);				
			}
		}

	}
	
	@Override
	public void creatStepResultObj() {
		// The base call stores the image URL through getResult; this adds the image name from the
		// same manager entry when one exists.
		super.creatStepResultObj();
		

		ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage)Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
		
		String saveUrlKey = getObjKey()+"_"+"ImageUploadDataOnline";
		if(imageUploadSaveUrlManage.isInList(saveUrlKey))
		{
			ImageOnlineUrl imageOnlineUrl = imageUploadSaveUrlManage.getObj(saveUrlKey);
			stepResult.setImageBaseName(imageOnlineUrl.getImageName());
		}
	}



	@Override
	protected String getResult() {

		ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage)Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
		
		// Same key format as in creatData; for example, objKey s12 gives
		// s12_ImageUploadDataOnline.
		String saveUrlKey = getObjKey()+"_"+"ImageUploadDataOnline";		
		if(imageUploadSaveUrlManage.isInList(saveUrlKey))
		{
			ImageOnlineUrl imageOnlineUrl = imageUploadSaveUrlManage.getObj(saveUrlKey);
			

			return imageOnlineUrl.getImgUrl();
		}
		else {
			// No upload is recorded here, so this branch returns what the StepResult already
			// holds, or an empty string, and never null.
			if(!SystemTool.isEmpty(stepResult.getStepResultContent()))
			{
				return stepResult.getStepResultContent();
			}
			else
			{
				return "";
			}
			
		}
	}

	@Override
	public void creatData(StepBase stepObj) {
		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();		
		stepDes = stepObj.getStepDes();
		
		updateImageOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		updateImageLocalUrl = stepObj.getStepUniversalImageLoacalUrl();		
	
		// The temp path is derived from objKey alone, so each step always maps to the same upload
		// file.
		userUpdateImageLocalUrl = "UseTempFile/"+stepObj.getObjKey()+"_upload.png";
		

		ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage)Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
		
		String saveUrlKey = stepObj.getObjKey()+"_"+"ImageUploadDataOnline";
		
		if(imageUploadSaveUrlManage.isInList(saveUrlKey))
		{
			ImageOnlineUrl imageOnlineUrl = imageUploadSaveUrlManage.getObj(saveUrlKey);
			userUpdateImageOnlineUrl = imageOnlineUrl.getImgUrl();
		}
		
		// The hook that restores a prior result runs only when no uploaded URL is known;
		// subclasses can override setStepResultToObj to supply that.
		if(SystemTool.isEmpty(userUpdateImageOnlineUrl))
		{
			setStepResultToObj(stepObj);
		}
	}
	protected void setStepResultToObj(StepBase stepObj)
	{
		
	}
}
