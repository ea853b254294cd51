/*
 * Abstract base for per-step display data in an audit flow. Each subclass maps a StepBase into
 * these fields through creatData. creatDownloadList then lists the images still missing on disk,
 * and creatStepResultObj packs the key, code and getResult into a StepResult. The StepType
 * constants are the string tags subclasses store in stepType. The replay model is fetched from the
 * Factoray registry on construction, and WriteTextShowData uses it to restore earlier step
 * results.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public abstract class StepDataBase implements Cloneable{

	protected AuditRePlayManage rePlayManage;
	
	/**
	 * String tags stored in stepType; subclass constructors assign one after super() has set the
	 * field to an empty string.
	 */
	public static final class StepType
	{
		//步骤类型
		/**
		 拷贝文本
		 */
		public static final String COPY_TEXT = "copyText";
		//步骤类型
		/**
		 Apk下载
		 */
		public static final String DOWNLOAD_APP = "downloadApp";
		//步骤类型
		/**
		 保存图片
		 */
		public static final String SAVE_IMAGE = "saveImage";
		//步骤类型
		/**
		 扫描支付宝
		 */
		public static final String SCAN_ALIPAY = "scanAlipay";
		//步骤类型
		/**
		 扫描微信
		 */
		public static final String SCAN_WECHAT = "scanWechat";
		//步骤类型	
		/**
		 上传图片
		 */
		public static final String UPLOAD_IMAGE = "uploadImage";
		/**
		 输入本文
		 */
		public static final String WRITE_TEXT = "writeText";
		/**
		 输入本文并校验
		 */
		public static final String WRITE_TEXT_VALIATA = "writeTextValiata";	
	}
	protected String objKey;
	protected String stepCode;
	protected String stepDes;
	protected String stepImageLocalUrl;
	protected String stepImageOnlineUrl;
	protected String stepType;
	/**
	 * Defaults to false here; subclass constructors set it afterwards, with the upload and
	 * text-entry steps setting true.
	 */
	protected boolean isResultStep;
	
	/**
	 * A fresh StepResult per instance; a subclass may replace it with a stored record, and clone
	 * shares it rather than copying it.
	 */
	protected StepResult stepResult;
	/**
	 * Rebuilt by creatDownloadList; each FileDownload pairs a remote URL with a local save path
	 * and status "0".
	 */
	protected ArrayList<FileDownload> downloadArrayList;
	public StepDataBase() {
		super();
		
		rePlayManage = (AuditRePlayManage)Factoray.getInstance().getModel("MyReplayData");
		objKey = "";
		stepCode = "";
		stepDes = "";

		stepImageLocalUrl = "";
		stepImageOnlineUrl = "";

		stepType = "";
		isResultStep = false;
		
		stepResult = new StepResult();
		
		downloadArrayList = new ArrayList<FileDownload>();
	}

	

	/**
	 * Object.clone makes a shallow copy, so the clone shares stepResult, downloadArrayList and the
	 * replay model with the original.
	 */
	public StepDataBase clone() throws CloneNotSupportedException {

		return (StepDataBase)super.clone();
	}



	public String getObjKey() {
		return objKey;
	}



	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}



	public String getStepCode() {
		return stepCode;
	}



	public void setStepCode(String stepCode) {
		this.stepCode = stepCode;
	}



	public String getStepDes() {
		return stepDes;
	}



	public void setStepDes(String stepDes) {
		this.stepDes = stepDes;
	}



	public String getStepImageLocalUrl() {
		return stepImageLocalUrl;
	}



	public void setStepImageLocalUrl(String stepImageLocalUrl) {
		this.stepImageLocalUrl = stepImageLocalUrl;
	}



	public String getStepImageOnlineUrl() {
		return stepImageOnlineUrl;
	}



	public void setStepImageOnlineUrl(String stepImageOnlineUrl) {
		this.stepImageOnlineUrl = stepImageOnlineUrl;
	}



	public String getStepType() {
		return stepType;
	}



	public void setStepType(String stepType) {
		this.stepType = stepType;
	}



	public boolean isResultStep() {
		return isResultStep;
	}

	public void setResultStep(boolean isResultStep) {
		this.isResultStep = isResultStep;
	}

	public void creatDownloadList()
	{
		// Clearing first means repeated calls don't pile up duplicates. Subclasses must call this
		// before appending their own entries, or those entries would be wiped.
		downloadArrayList.clear();
		
		//StepImage
		
		if(!SystemTool.isEmpty(stepImageLocalUrl) && !SystemTool.isEmpty(stepImageOnlineUrl) )
		{
			if(!BzSystemTool.checkFileIsExists(stepImageLocalUrl))
			{
				FileDownload fileDownload = new FileDownload();
				fileDownload.setStatus("0");
				fileDownload.setLocalSaveFile(stepImageLocalUrl);
				fileDownload.setHttpUrl(stepImageOnlineUrl);
				downloadArrayList.add(fileDownload);				
			}
		}
	}

	public ArrayList<FileDownload> getDownloadArrayList() {
		return downloadArrayList;
	}



	public void setDownloadArrayList(ArrayList<FileDownload> downloadArrayList) {
		this.downloadArrayList = downloadArrayList;
	}
	
	/**
	 * getResult is evaluated before setStepResultContent stores it, so an override can still read
	 * the previous content as a fallback.
	 */
	public void creatStepResultObj()
	{
		stepResult.setStepObjKey(objKey);
		stepResult.setStepNum(stepCode);
		stepResult.setStepResultContent(getResult());
	}
	
	
	public abstract void creatData(StepBase stepObj);
	protected abstract String getResult();


	public StepResult getStepResult() {
		return stepResult;
	}


	public void setStepResult(StepResult stepResult) {
		this.stepResult = stepResult;
	}
}
