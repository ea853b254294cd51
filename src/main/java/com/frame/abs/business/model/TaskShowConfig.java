/*
 * Holds the task display settings fetched from the server: whether tasks show, two float show
 * prices and a withdrawal activity switch. The constructor sets the controller and message keys
 * for the request and takes the request URL from the second domain in SoftInfo. jsonToObject then
 * overwrites all four fields from the reply.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class TaskShowConfig extends BusinessModelBase {
	public static final String objKey = "TaskShowConfig";
	
	protected boolean taskIsShow = false;
	
	/**
	 * Both prices start at 999 and keep that value until a reply is parsed.
	 */
	protected float activityShowPrice = 999;
	
	protected float videoShowPrice = 999;
	
	protected boolean withdrawalActivityToggle = false;
	
	public TaskShowConfig() {
		// Requests go to TaskInfoPreCheckController with message getTaskShowConfig. No upload keys
		// are set, unlike the two user models.
		this.serverRequestObjKey = "TaskInfoPreCheckController";
		
		this.serverRequestMsgKey = "getTaskShowConfig";
		
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();
	}
	
	@Override
	public void jsonToObject(String json) {
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jsObj = jsonTool.jsonToObject(json);
		// The payload arrives as a JSON string under returnData, so it is parsed a second time to
		// reach the fields.
		String retrunData = jsonTool.getString(jsObj, "returnData");
		JSONObject jsObj_return = jsonTool.jsonToObject(retrunData);
		
		this.taskIsShow = jsonTool.getBool(jsObj_return, "taskIsShow");
		
		// The prices are read as strings and converted. A value that is not a number makes
		// Float.parseFloat throw, and nothing here catches it, so the call ends with only
		// taskIsShow updated.
		this.activityShowPrice = Float.parseFloat(jsonTool.getString(jsObj_return, "activityShowPrice"));
		
		this.videoShowPrice = Float.parseFloat(jsonTool.getString(jsObj_return, "videoShowPrice"));
		
		this.withdrawalActivityToggle = jsonTool.getBool(jsObj_return, "withdrawalActivityToggle");
	}

	public boolean isTaskIsShow() {
		return taskIsShow;
	}

	public void setTaskIsShow(boolean taskIsShow) {
		this.taskIsShow = taskIsShow;
	}

	public float getActivityShowPrice() {
		return activityShowPrice;
	}

	public void setActivityShowPrice(float activityShowPrice) {
		this.activityShowPrice = activityShowPrice;
	}

	public float getVideoShowPrice() {
		return videoShowPrice;
	}

	public void setVideoShowPrice(float videoShowPrice) {
		this.videoShowPrice = videoShowPrice;
	}

	public boolean isWithdrawalActivityToggle() {
		return withdrawalActivityToggle;
	}

	public void setWithdrawalActivityToggle(boolean withdrawalActivityToggle) {
		this.withdrawalActivityToggle = withdrawalActivityToggle;
	}
}
