/*
 * Carries one user's audit task progress as strings read from a JSON object, plus an experience
 * time in TiYanTime that only its setter fills. jsonToObj gets the shared JsonTool from Factoray
 * and overwrites every string field; the other methods are plain accessors.
 */
package com.seltarel.land.business.model.audit.userProgressTask;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UserProgressAuditTask 
{
	/**
	 * String fields default to "" and are replaced by jsonToObj. Values such as applyTaskTime and
	 * state are stored as received, with no parsing or validation.
	 */
	protected String objKey = "";
	protected String vendorKey = "";
	protected String objectTypeKey = "";
	protected String taskKey = "";
	protected String mediaKey = "";
	protected String mediaProductId = "";
	protected String mediaUserId = "";
	protected String deviceId = "";
	protected String applyTaskTime = "";
	protected String state = "";
	protected String applyTaskStageObjectKey = "";
	//任务体验时间
	protected long TiYanTime = 0;
	
	
	/**
	 * Leaves all fields at their declared defaults.
	 */
	public UserProgressAuditTask() 
	{
		
	}
	
	/**
	 * Each call replaces all eleven string fields from jsonObj but leaves TiYanTime unchanged, so
	 * a reused instance keeps its earlier experience time.
	 */
	public void jsonToObj(JSONObject jsonObj)
	{
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		this.objKey = jsonTool.getString(jsonObj, "objKey");
		this.vendorKey = jsonTool.getString(jsonObj, "vendorKey");
		this.objectTypeKey = jsonTool.getString(jsonObj, "objectTypeKey");
		this.taskKey = jsonTool.getString(jsonObj, "taskKey");
		this.mediaKey = jsonTool.getString(jsonObj, "mediaKey");
		this.mediaProductId = jsonTool.getString(jsonObj, "mediaProductId");
		this.mediaUserId = jsonTool.getString(jsonObj, "mediaUserId");
		this.deviceId = jsonTool.getString(jsonObj, "deviceId");
		this.applyTaskTime = jsonTool.getString(jsonObj, "applyTaskTime");
		// state keeps the raw string from JSON; this class defines no set of allowed values for
		// it.
		this.state = jsonTool.getString(jsonObj, "state");
		this.applyTaskStageObjectKey = jsonTool.getString(jsonObj, "applyTaskStageObjectKey");
	}
	
	
	
	public String getObjKey() {
		return objKey;
	}


	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}


	public String getVendorKey() {
		return vendorKey;
	}


	public void setVendorKey(String vendorKey) {
		this.vendorKey = vendorKey;
	}


	public String getObjectTypeKey() {
		return objectTypeKey;
	}


	public void setObjectTypeKey(String objectTypeKey) {
		this.objectTypeKey = objectTypeKey;
	}


	public String getTaskKey() {
		return taskKey;
	}


	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}


	public String getMediaKey() {
		return mediaKey;
	}


	public void setMediaKey(String mediaKey) {
		this.mediaKey = mediaKey;
	}


	public String getMediaProductId() {
		return mediaProductId;
	}


	public void setMediaProductId(String mediaProductId) {
		this.mediaProductId = mediaProductId;
	}


	public String getMediaUserId() {
		return mediaUserId;
	}


	public void setMediaUserId(String mediaUserId) {
		this.mediaUserId = mediaUserId;
	}


	public String getDeviceId() {
		return deviceId;
	}


	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	public String getApplyTaskTime() {
		return applyTaskTime;
	}


	public void setApplyTaskTime(String applyTaskTime) {
		this.applyTaskTime = applyTaskTime;
	}


	public String getState() {
		return state;
	}


	public void setState(String state) {
		this.state = state;
	}


	public String getApplyTaskStageObjectKey() {
		return applyTaskStageObjectKey;
	}


	public void setApplyTaskStageObjectKey(String applyTaskStageObjectKey) {
		this.applyTaskStageObjectKey = applyTaskStageObjectKey;
	}


	/**
	 * This is zero unless setTiYanTime was called, because no JSON key feeds this field.
	 */
	public long getTiYanTime() {
		return TiYanTime;
	}


	/**
	 * Assigns the value directly with no range check, so a negative value is kept as given.
	 */
	public void setTiYanTime(long tiYanTime) {
		TiYanTime = tiYanTime;
	}
}
