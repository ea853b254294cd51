/*
 * Describes one step of a phase parsed from a JSON object, and derives local paths under
 * UseTempFile for the step's image and download. Those paths are built from objKey, taskVersion
 * and other fields. Because they are built inside jsonToObj, objKey and taskVersion have to be set
 * first, as PhaseBase does. Steps sort by the numeric value of stepCode, and phaseObj points back
 * to the owning phase.
 */
package com.seltarel.land.business.model.audit.auditTaskManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class StepBase implements Comparable<StepBase>  {
	
	protected String objKey = "";
	protected String stepCode = "";
	
	protected String stepName = "";
	protected String stepDes = "";
	protected String copyText = "";
	protected String downloadUrl = "";
	/**
	 * Not read from JSON; jsonToObj derives it only when downloadUrl is non-empty.
	 */
	protected String downloadLocalUrl = "";
	protected String packageName = "";
	protected String downloadDes = "";
	protected String stepType = "";
	protected String stepUniversalImageOnlineUrl = "";
	/**
	 * Not read from JSON; jsonToObj derives it only when stepUniversalImageOnlineUrl is non-empty.
	 */
	protected String stepUniversalImageLoacalUrl = "";
	protected String appDes = "";
	protected String taskVersion = "";


	/**
	 * Typed as Object, so callers must cast it; PhaseBase stores itself here.
	 */
	protected Object phaseObj;

	/**
	 * Reads the step fields, then fills the two local paths from them and from the objKey and
	 * taskVersion that were set beforehand.
	 */
	public void jsonToObj(JSONObject object) {
		JsonTool mJsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		this.stepCode = mJsonTool.getString(object, "stepCode");
		this.stepName = mJsonTool.getString(object, "stepName");
		
		this.stepDes = mJsonTool.getString(object, "stepDes");
		this.copyText = mJsonTool.getString(object, "copyText");
		this.downloadUrl = mJsonTool.getString(object, "downloadUrl");
		this.packageName = mJsonTool.getString(object, "packageName");
		
		this.stepType = mJsonTool.getString(object, "stepType");

		this.stepUniversalImageOnlineUrl = mJsonTool.getString(object, "stepUniversalImageOnlineUrl");
		this.downloadDes = mJsonTool.getString(object, "downloadDes");
		this.appDes = mJsonTool.getString(object, "appDes");

		// Only a step with an online image gets a local image path: objKey K and taskVersion 3
		// give UseTempFile/K_3.png. Otherwise the field keeps its previous value, which is "" on a
		// fresh object.
		if(!SystemTool.isEmpty(stepUniversalImageOnlineUrl)) {
			this.stepUniversalImageLoacalUrl = "UseTempFile/" +objKey + "_" +taskVersion +".png";
		}
		// The same rule applies to the download: objKey K, packageName p, stepType downloadApp and
		// taskVersion 3 give UseTempFile/K_p_downloadApp_3.apk. A new taskVersion therefore yields
		// a new file name.
		if(!SystemTool.isEmpty(downloadUrl)){
			this.downloadLocalUrl = "UseTempFile/" +objKey + "_"+packageName + "_" + stepType +"_" +taskVersion+".apk";
		}
	}
	
	/**
	 * Uses the same scheme as PhaseBase.compareTo: the integer difference of the step codes, or 0
	 * when either code is empty or not an int.
	 */
	@Override
	public int compareTo(StepBase compareObj) {
		if(SystemTool.isEmpty(compareObj.getStepCode()) || SystemTool.isEmpty(this.stepCode)) {return 0;}
		
		int mThisCode = 0;
		int mCompareCode = 0;
		
		try {
			mThisCode = Integer.parseInt(this.stepCode);
			mCompareCode = Integer.parseInt(compareObj.getStepCode());
		} catch (Exception e) {
			return 0;
		}
		
		
		return (mThisCode - mCompareCode);
	}
	
	public Object getPhaseObj() {
		return phaseObj;
	}

	public void setPhaseObj(Object phaseObj) {
		this.phaseObj = phaseObj;
	}

	public String getDownloadDes() {
		return downloadDes;
	}

	public void setDownloadDes(String downloadDes) {
		this.downloadDes = downloadDes;
	}

	public String getDownloadLocalUrl() {
		return downloadLocalUrl;
	}

	public void setDownloadLocalUrl(String downloadLocalUrl) {
		this.downloadLocalUrl = downloadLocalUrl;
	}

	public String getAppDes() {
		return appDes;
	}

	public void setAppDes(String appsDes) {
		this.appDes = appsDes;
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

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getStepDes() {
		return stepDes;
	}

	public void setStepDes(String stepDes) {
		this.stepDes = stepDes;
	}

	public String getCopyText() {
		return copyText;
	}

	public void setCopyText(String copyText) {
		this.copyText = copyText;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getStepType() {
		return stepType;
	}

	public void setStepType(String stepType) {
		this.stepType = stepType;
	}
	public String getStepUniversalImageOnlineUrl() {
		return stepUniversalImageOnlineUrl;
	}

	public void setStepUniversalImageOnlineUrl(String stepUniversalImageOnlineUrl) {
		this.stepUniversalImageOnlineUrl = stepUniversalImageOnlineUrl;
	}

	public String getStepUniversalImageLoacalUrl() {
		return stepUniversalImageLoacalUrl;
	}

	public void setStepUniversalImageLoacalUrl(String stepUniversalImageLoacalUrl) {
		this.stepUniversalImageLoacalUrl = stepUniversalImageLoacalUrl;
	}

	public String getTaskVersion() {
		return taskVersion;
	}

	public void setTaskVersion(String taskVersion) {
		this.taskVersion = taskVersion;
	}

	/**
	 * String values for stepType; the stepType string also becomes part of downloadLocalUrl.
	 */
	public final static class StepType {
		public final static String scanWechat = "scanWechat";
		public final static String scanAlipay = "scanAlipay";
		public final static String writeText = "writeText";
		public final static String copyText = "copyText";
		public final static String uploadImage = "uploadImage";
		public final static String saveImage = "saveImage";
		public final static String downloadApp = "downloadApp";
		public final static String writeTextValiata="writeTextValiata";
	}
}
