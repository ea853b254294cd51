/*
 * Holds one order record as string fields plus a boolean award flag. The string overload of
 * jsonToObj parses the response, reads "returnData" as a nested JSON string, parses that too, and
 * passes the inner object to the object overload, which overwrites every field in one pass. The
 * constructor sets the upload target before any parsing, so an instance can be uploaded as soon as
 * it is built. TaskType groups the task kind names as string constants.
 */
package com.seltarel.land.business.model.game.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * One order record for a game task stage, filled from server data.
 */
public class GameOrderInfo extends BusinessModelBase {	
	/**
	 * Fixed for the class, while jsonToObj separately calls setObjKey with whatever key the data
	 * holds.
	 */
	public static final String objKey ="GameOrderInfo";		
	/**
	 * String fields start as empty strings, so a never-parsed instance returns "" rather than null
	 * from its getters.
	 */
	protected String vendorKey="";
	protected String objectTypeKey = "";
	protected String taskKey = "";
	protected String stageObjectKey = "";
	protected String taskName = "";
	protected String stageName = "";
	/**
	 * Times are kept as the strings the server sent; nothing in this class parses or checks their
	 * format.
	 */
	protected String orderStartTime = "";
	protected String orderEndTime = "";
	protected String auditTime = "";
	/**
	 * The status is stored as raw text; this class defines no set of allowed values for it.
	 */
	protected String orderStatus = "";
	protected String mediaKey = "";
	protected String mediaProductID = "";
	protected String mediaUserID = "";
	protected String deviceID = "";
	protected String mediaAdditionalInfo = "";
	/**
	 * Stays false until jsonToObj reads "1" for it or setNewAward is called.
	 */
	protected boolean isNewAward = false;	
	protected String stairTypeKey = "";
	protected String vendorUserID = "";

    public GameOrderInfo() {
        super();
        // Uploads go to "applyFinishTask" on "GameTaskController", at the domain SoftInfoTool
        // gives at construction.
        setUploadServerRequestObjKey("GameTaskController");
        setUploadServerRequestMsgKey("applyFinishTask");
        // The domain is read once, here, and the instance keeps that value for later requests.
        requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }


    /**
     * The fields sit in a JSON string under "returnData", not in the outer object, so parsing
     * happens twice. On empty input the method returns and all fields stay unchanged.
     */
    public void jsonToObj(String jsonStr) {
		if(SystemTool.isEmpty(jsonStr)) return;
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject json = jsonTool.jsonToObject(jsonStr);
		// A failed parse of the outer text also returns early and leaves every field unchanged.
		if(json == null) return;		
		String returnData = jsonTool.getString(json, "returnData");
		// The value under "returnData" is itself JSON text, so it needs a second parse instead of
		// being read as an object.
		json = jsonTool.jsonToObject(returnData);
		if(json == null) return;
		 jsonToObj(json);
	}
	
	/**
	 * Every field is overwritten from the given object, including objKey.
	 */
	public void jsonToObj(JSONObject json) {	
		// The JSON tool is fetched from the factory on each call rather than kept in a field.
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		vendorKey=jsonTool.getString(json, "vendorKey");
	    objectTypeKey=jsonTool.getString(json, "objectTypeKey");
	    taskKey=jsonTool.getString(json, "taskKey");
	    stageObjectKey=jsonTool.getString(json, "stageObjectKey");
	    taskName=jsonTool.getString(json, "taskName");
	    stageName=jsonTool.getString(json, "stageName");
	    orderStartTime=jsonTool.getString(json, "orderStartTime");
	    orderEndTime=jsonTool.getString(json, "orderEndTime");
	    auditTime=jsonTool.getString(json, "auditTime");
	    orderStatus=jsonTool.getString(json, "orderStatus");
	    mediaKey=jsonTool.getString(json, "mediaKey");
 	    mediaProductID=jsonTool.getString(json, "mediaProductID");
 	    mediaUserID = jsonTool.getString(json, "mediaUserID");
 	    deviceID = jsonTool.getString(json, "deviceID");
	    mediaAdditionalInfo=jsonTool.getString(json, "mediaAdditionalInfo");	    
	    // Unlike the fields above, objKey goes through setObjKey, so any logic in that setter also
	    // runs here.
	    setObjKey(jsonTool.getString(json, "objKey"));
	    // Only the exact string "1" sets isNewAward. Any other value, such as "0" or "true",
	    // clears it.
	    if(jsonTool.getString(json, "isNewAward").equals("1")) {
	    	isNewAward =true;
	    }else {
	    	isNewAward =false;
	    }
	    stairTypeKey=jsonTool.getString(json, "stairTypeKey");
	    vendorUserID=jsonTool.getString(json, "vendorUserID"); 
	}

    /**
     * String constants for the PhaseTask, DayTask and DisposableTask kinds.
     */
    public static final class TaskType{
		/**
		 * The values are ordinary strings, so compare them with equals, not with ==.
		 */
		public static  final String PhaseTask = "phaseTask";
		public static  final String DayTask = "dayTask";
		public static  final String DisposableTask = "disposableTask"; 		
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

	public String getStageObjectKey() {
		return stageObjectKey;
	}

	public void setStageObjectKey(String stageObjectKey) {
		this.stageObjectKey = stageObjectKey;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getStageName() {
		return stageName;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public String getOrderStartTime() {
		return orderStartTime;
	}

	public void setOrderStartTime(String orderStartTime) {
		this.orderStartTime = orderStartTime;
	}

	public String getOrderEndTime() {
		return orderEndTime;
	}

	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getMediaKey() {
		return mediaKey;
	}

	public void setMediaKey(String mediaKey) {
		this.mediaKey = mediaKey;
	}

	public String getMediaProductID() {
		return mediaProductID;
	}

	public void setMediaProductID(String mediaProductID) {
		this.mediaProductID = mediaProductID;
	}

	public String getMediaUserID() {
		return mediaUserID;
	}

	public void setMediaUserID(String mediaUserID) {
		this.mediaUserID = mediaUserID;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getMediaAdditionalInfo() {
		return mediaAdditionalInfo;
	}

	public void setMediaAdditionalInfo(String mediaAdditionalInfo) {
		this.mediaAdditionalInfo = mediaAdditionalInfo;
	}

	public boolean isNewAward() {
		return isNewAward;
	}

	/**
	 * Setting the flag here bypasses the "1" rule that jsonToObj applies when parsing.
	 */
	public void setNewAward(boolean isNewAward) {
		this.isNewAward = isNewAward;
	}

	public String getStairTypeKey() {
		return stairTypeKey;
	}

	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}

	public String getVendorUserID() {
		return vendorUserID;
	}

	/**
	 * Like the other setters, this stores the value as given, with no check for null or empty
	 * input.
	 */
	public void setVendorUserID(String vendorUserID) {
		this.vendorUserID = vendorUserID;
	}

}
