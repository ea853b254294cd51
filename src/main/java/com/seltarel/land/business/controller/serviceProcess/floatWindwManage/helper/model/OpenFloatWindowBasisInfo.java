/*
 * Carries the float window's launch parameters as a JSON string. toJson writes sixteen fields, and
 * jsonToObject reads the same sixteen keys back. jsonToObject also pushes the values into shared
 * models: the media info, the task kept by TaskFallPageOpenRecords, device info and card info. As
 * a result, decoding one string sets up all of that state at once.
 */
package com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFloatWindowBasisInfo extends BusinessModelBase{
	String typeKey;
	String taskKey;
	String MediaId;
	protected String imei;
	protected String oaid;
	/**
	 * Defaults to 0 when it is never set.
	 */
	protected long tiYanTime=0;
	protected String taskBaseJson;
	protected String taskObjTypeKey;
	protected boolean isOpenPlatformRecommend=false;
	/**
	 * Kept as text, starting at "0.0", not as a number.
	 */
	protected String otherAwardMoney="0.0";
	protected String registerCanPushTime="";
	protected String userRegisterTime="";
	protected String ip="";
	protected String sdkUserId="";
	protected int cardType=0;
	/**
	 * Serialised as text and parsed back with Float.parseFloat.
	 */
	protected float addMoney=0;
	public OpenFloatWindowBasisInfo() {
	}
	public long getTiYanTime() {
		return tiYanTime;
	}
	public void setTiYanTime(long tiYanTime) {
		this.tiYanTime = tiYanTime;
	}
	public String getTypeKey() {
		return typeKey;
	}
	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}
	public String getTaskKey() {
		return taskKey;
	}
	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}
	public String getMediaId() {
		return MediaId;
	}
	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}
	/**
	 * Returns an empty string if building the object throws JSONException. A field that is null is
	 * left out, because org.json's put with a null value removes the key.
	 */
	public String toJson(){
		JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject json=new JSONObject();
		try{
			json.put("typeKey", this.typeKey);
			json.put("taskKey", this.taskKey);
			json.put("MediaId", this.MediaId);
			json.put("tiYanTime", this.tiYanTime);
			json.put("oaid", this.oaid);
			json.put("imei", this.imei);
			json.put("taskBaseJson", this.taskBaseJson);
			json.put("taskObjTypeKey", this.taskObjTypeKey);
			
			json.put("isOpenPlatformRecommend", this.isOpenPlatformRecommend);
			json.put("ip", this.ip);
			json.put("otherAwardMoney", this.otherAwardMoney);
			json.put("registerCanPushTime", this.registerCanPushTime);
			
			json.put("userRegisterTime", this.userRegisterTime);
				json.put("sdkUserId", this.sdkUserId);
				json.put("cardType", this.cardType);
				// Written as a string, so 2.5f becomes "2.5" and jsonToObject parses it back.
				json.put("addMoney", this.addMoney+"");
				
			return jsonTool.objectToString(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Overwrites every field first and then updates the shared models, so the models receive the
	 * values just decoded.
	 */
	public void jsonToObject(String json){
		JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObj=jsonTool.jsonToObject(json);
		this.typeKey=jsonTool.getString(jsonObj, "typeKey");
		this.taskKey=jsonTool.getString(jsonObj, "taskKey");
		this.MediaId=jsonTool.getString(jsonObj, "MediaId");
		this.tiYanTime=jsonTool.getLong(jsonObj, "tiYanTime");
		this.oaid=jsonTool.getString(jsonObj, "oaid");
		this.imei=jsonTool.getString(jsonObj, "imei");
		this.taskObjTypeKey=jsonTool.getString(jsonObj, "taskObjTypeKey");
		
		this.taskBaseJson=jsonTool.getString(jsonObj, "taskBaseJson");
		this.isOpenPlatformRecommend=jsonTool.getBool(jsonObj, "isOpenPlatformRecommend");
		this.ip=jsonTool.getString(jsonObj, "ip");
			this.otherAwardMoney=jsonTool.getString(jsonObj, "otherAwardMoney");
			this.registerCanPushTime=jsonTool.getString(jsonObj, "registerCanPushTime");
			this.userRegisterTime=jsonTool.getString(jsonObj, "userRegisterTime");
			this.sdkUserId=jsonTool.getString(jsonObj, "sdkUserId");
			this.cardType=jsonTool.getInt(jsonObj, "cardType");
			// Float.parseFloat throws NumberFormatException if the stored text is not a number.
			this.addMoney=Float.parseFloat(jsonTool.getString(jsonObj, "addMoney"));
		// The media model takes MediaId as its user ID along with sdkUserId.
		MediaInfoManage mediaInfo=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		mediaInfo.setUserID(this.MediaId);
		mediaInfo.setSdkUserId(this.sdkUserId);
			TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
// Parses the nested task JSON a second time, into an object.
JSONObject taskBaseJsonObject=jsonTool.jsonToObject(this.taskBaseJson);
// Chooses the task class by taskObjTypeKey: "appprogram" gives AppprogramTaskInfo, "game" gives
// GameTaskInfo, and any other value, such as "audit", gives AuditTaskInfo. equals is called on the
// key, so it must not be null.
if(this.taskObjTypeKey.equals("appprogram")){
	AppprogramTaskInfo info=new AppprogramTaskInfo();
	info.jsonToObj(taskBaseJsonObject);
	taskFallPageOpenRecords.setTaskBase(info);
}else if(this.taskObjTypeKey.equals("game")){
	GameTaskInfo info=new GameTaskInfo();
	info.jsonToObj(taskBaseJsonObject);
	taskFallPageOpenRecords.setTaskBase(info);
}else{
	AuditTaskInfo info=new AuditTaskInfo();
	info.jsonToObj(taskBaseJsonObject);
	taskFallPageOpenRecords.setTaskBase(info);
}
// Copies the device identifiers and IP into the shared device model.
DeviceInfo di=(DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
di.setImei(this.imei);
di.setOaid(this.oaid);
di.setIp(this.ip);
// Copies the card amount and type into the shared card model.
CardInfo ci=(CardInfo)Factoray.getInstance().getModel("CardInfo");
ci.setAddMoney(this.addMoney);
ci.setCardType(this.cardType);
    	}
	public String getOaid() {
		return oaid;
	}
	public void setOaid(String oaid) {
		this.oaid = oaid;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getTaskObjTypeKey() {
		return taskObjTypeKey;
	}
	public void setTaskObjTypeKey(String taskObjTypeKey) {
		this.taskObjTypeKey = taskObjTypeKey;
	}
	public String getTaskBaseJson() {
		return taskBaseJson;
	}
	public void setTaskBaseJson(String taskBaseJson) {
		this.taskBaseJson = taskBaseJson;
	}
	public boolean isOpenPlatformRecommend() {
		return isOpenPlatformRecommend;
	}
	public void setOpenPlatformRecommend(boolean isOpenPlatformRecommend) {
		this.isOpenPlatformRecommend = isOpenPlatformRecommend;
	}
	public String getOtherAwardMoney() {
		return otherAwardMoney;
	}
	public void setOtherAwardMoney(String otherAwardMoney) {
		this.otherAwardMoney = otherAwardMoney;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public String getRegisterCanPushTime() {
		return registerCanPushTime;
	}
	public void setRegisterCanPushTime(String registerCanPushTime) {
		this.registerCanPushTime = registerCanPushTime;
	}
	public String getUserRegisterTime() {
		return userRegisterTime;
	}
	public void setUserRegisterTime(String userRegisterTime) {
		this.userRegisterTime = userRegisterTime;
	}
	public String getSdkUserId() {
		return sdkUserId;
	}
	public void setSdkUserId(String sdkUserId) {
		this.sdkUserId = sdkUserId;
	}
	public int getCardType() {
		return cardType;
	}
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	public float getAddMoney() {
		return addMoney;
	}
	public void setAddMoney(float addMoney) {
		this.addMoney = addMoney;
	}
}
