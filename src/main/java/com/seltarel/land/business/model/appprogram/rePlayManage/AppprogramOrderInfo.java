/*
 * Holds one order record that the server returns and that this model uploads under fixed request
 * keys. The constructor sets the controller and message keys and takes the request domain from the
 * factory's SoftInfoTool. jsonToObj(String) unwraps the response envelope, parses its returnData
 * string as a second JSON document and hands the result to jsonToObj(JSONObject), which copies
 * each payload key into its field. The remaining members are plain accessors, and TaskType groups
 * string codes.
 */
package com.seltarel.land.business.model.appprogram.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * Holds one order. The constructor fixes the upload request keys this model is sent with.
 */
public class AppprogramOrderInfo extends BusinessModelBase { //订单表
	/**
	 * Being static and final, this class-wide key stays fixed; the payload value that jsonToObj
	 * passes to setObjKey cannot change it.
	 */
	public final static String objKey = "AppprogramOrderInfo" ;
	
	protected String vendorKey = "" ;				//供应商Key
	protected String objectTypeKey = "" ;			//订单对象类型Key
	protected String taskKey = "" ;					//任务key
	protected String stageObjectKey = "" ;			//阶段Key
	protected String taskName = "" ;				//任务名称
	protected String stageName = "" ;				//阶段名称
	protected String orderStartTime = "" ;			//订单开始时间
	protected String orderEndTime = "" ;			//订单完成时间
	protected String auditTime = "" ;				//审核时间
	protected String orderStatus = "" ;				//订单状态
	protected String mediaKey = "" ;				//媒体Key
	protected String mediaProductID = "" ;			//媒体应用产品id
	protected String mediaUserID = "" ;				//媒体用户id
	protected String deviceID = "" ;				//设备id
	protected String mediaAdditionalInfo = "" ;		//媒体附加信息
	
	/**
	 * Starts false until jsonToObj or setNewAward sets it.
	 */
	protected boolean isNewAward = false ;		//接口返回的服务器是否奖励
	
	protected String stairTypeKey = "" ;		//任务类型
	protected String vendorUserID = "" ;
	
	/**
	 * Nested holder of task type string codes, reached as AppprogramOrderInfo.TaskType.PhaseTask
	 * and so on.
	 */
	public static final class TaskType {
		public static final String PhaseTask = "phaseTask" ;
		public static final String DisposableTask = "disposableTask" ;
		public static final String DayTask = "dayTask" ;
	}
	


	
	/**
	 * SoftInfoTool must already be registered in the factory when an order is built; the request
	 * domain is taken from it here.
	 */
	public AppprogramOrderInfo(){ 
		setUploadServerRequestObjKey("AppTaskController") ;
		setUploadServerRequestMsgKey("applyFinishTask") ;
		// The tool is cast to SoftInfo, so a tool of another type registered under that name
		// throws ClassCastException here and no order can be built.
		this.requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain()  ;
	}
	
	/**
	 * An empty string or one that does not parse leaves every field unchanged. Otherwise
	 * "returnData" carries the order as an embedded JSON string, so it is parsed a second time.
	 */
	public void jsonToObj(String jsonStr){
		if(SystemTool.isEmpty(jsonStr) == true){
			return ;
		}
		JsonTool json = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil) ;
		JSONObject obj = json.jsonToObject(jsonStr) ;
		if(obj == null){
			return ;
		}
		String returnData = json.getString(obj, "returnData") ;
		if(SystemTool.isEmpty(returnData) == true){
			return ;
		}
		// E.g. an envelope whose returnData is the text {"taskKey":"t"} yields a dataObj whose
		// taskKey is "t", which the next call copies into the field.
		JSONObject dataObj = json.jsonToObject(returnData) ;
		if(dataObj == null){
			return ;
		}
		jsonToObj(dataObj);
	}

	
	/**
	 * Every field is overwritten, including objKey, which comes from the payload.
	 */
	public void jsonToObj(JSONObject obj){
		JsonTool json = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil) ;
		vendorKey = json.getString(obj, "vendorKey") ;
		objectTypeKey = json.getString(obj, "objectTypeKey") ;
		taskKey = json.getString(obj, "taskKey") ;
		stageObjectKey = json.getString(obj, "stageObjectKey") ;
		taskName = json.getString(obj, "taskName") ;
		stageName = json.getString(obj, "stageName") ;
		orderStartTime = json.getString(obj, "orderStartTime") ;
		orderEndTime = json.getString(obj, "orderEndTime") ;
		auditTime = json.getString(obj, "auditTime") ;
		orderStatus = json.getString(obj, "orderStatus") ;
		mediaKey = json.getString(obj, "mediaKey") ;
		mediaProductID = json.getString(obj, "mediaProductID") ;
		mediaUserID = json.getString(obj, "mediaUserID") ;
		deviceID = json.getString(obj, "deviceID") ;	
		mediaAdditionalInfo = json.getString(obj, "mediaAdditionalInfo") ;
		this.setObjKey(json.getString(obj, "objKey")) ;
		
		// Only the exact string "1" marks a new award. Anything else, such as "true", "0" or an
		// absent key, gives false.
		if(json.getString(obj, "isNewAward").equals("1") == true){
			isNewAward = true ;	
		}else{
			isNewAward = false ;
		}
		
		stairTypeKey = json.getString(obj, "stairTypeKey") ;
		vendorUserID = json.getString(obj, "vendorUserID") ;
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


	/**
	 * getPhaseOrderObj in AppprogramRePlayManage matches orders by calling equals on this value,
	 * so a null here throws there, while an empty string never matches a non-empty key.
	 */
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


	/**
	 * Times stay as the raw payload strings; no format is checked or parsed, so callers comparing
	 * them must parse them themselves.
	 */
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


	/**
	 * Returned exactly as read; unlike phaseFlags in TaskPhaseConfig, no code is turned into a
	 * label.
	 */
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

	/**
	 * JavaBeans naming makes this pair the boolean property newAward, so bean-based tools see that
	 * name rather than isNewAward.
	 */
	public boolean isNewAward() {
		return isNewAward;
	}


	public void setNewAward(boolean isNewAward) {
		this.isNewAward = isNewAward;
	}

	public String getStairTypeKey() {
		return stairTypeKey;
	}


	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}


	/**
	 * Filled from the payload's vendorUserID key on each jsonToObj call, replacing any value set
	 * earlier.
	 */
	public String getVendorUserID() {
		return vendorUserID;
	}


	public void setVendorUserID(String vendorUserID) {
		this.vendorUserID = vendorUserID;
	}
	
	
	

}
