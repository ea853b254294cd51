/*
 * Holds one task stage: seven identifying strings and a list of AppprogramOrderInfo orders. It is
 * filled in one of three ways: from a server reply string, from an already parsed JSON object, or
 * from a TaskBase combined with the MediaInfoManage model. The string path unwraps the
 * "returnData" payload and fills the fields and orders. It then builds this stage's object key and
 * appends the stage to the AppprogramMyReplayData model's played records list. The constructor
 * reads the request domain from SoftInfoTool, so that tool must be registered in Factoray before
 * any instance is created.
 */
package com.seltarel.land.business.model.appprogram.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *该模式主要用于描述
 *任务阶段对象类
 *阶段任务本身就是一种服务器的存在不需要再做适配转句 只需要正确设置其对应的父任务类信息 实例化后 正确的增加到指定父任务类中即可
 *
 */
public class AppprogramTaskStage  extends BusinessModelBase{
	/**
	 * Appended after "_" to form each instance's object key, both in jsonToObj(String) and in
	 * creatNarmalData.
	 */
	public static final String objKey = "AppprogramTaskStageManage";
	/**厂家标识*/
	protected String vendorKey = "";
	/**用于区分当前模式为数据还是 订阅上次筛查后的数据 的标识:media数据订阅 task任务订阅*/
	protected String objectTypeKey = "";
	/**任务标识<多组任务标识通过特定的标识描述后将多个任务标识变成一个任务值>*/
	protected String taskKey = "";
	/**普通订阅媒体标识符*/
	protected String mediaKey = "";
	/**appID*/
	protected String mediaProductId = "";
	/**媒体用户标识*/
	protected String mediaUserId = "";
	/**设备标识*/
	protected String deviceId = "";
	/**任务订单列表*/
	protected ArrayList<AppprogramOrderInfo> orderObjectList = new ArrayList<AppprogramOrderInfo>();
	
	public AppprogramTaskStage(){
		super();
		// The message key and controller key, together with the domain read below, set which
		// server request this model sends.
		serverRequestMsgKey = "getTaskExecuteDetails";
		serverRequestObjKey = "AppTaskController";
		SoftInfo softInfo =  (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
	    requestUrl = softInfo.getRequestDoMain();
	}
	
	
	/**
	 * 解析需要处理的任务栈数据
	 */
	public void jsonToObj(String dataStr) {
		// Clearing happens before the empty and parse checks, so an empty or unparseable reply
		// leaves no orders while the seven string fields keep their earlier values.
		orderObjectList.clear();
		if(SystemTool.isEmpty(dataStr)){
			return;
		}
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject dataObj = jsonTool.jsonToObject(dataStr);
		if(dataObj == null){
			return;
		}
		// The real payload arrives as a JSON string under "returnData", so it is parsed a second
		// time; if that parse yields null, the method stops with an empty order list.
		String returnData = jsonTool.getString(dataObj, "returnData");
		dataObj = jsonTool.jsonToObject(returnData);
		if(dataObj == null){
			return;
		}
		//解析对应的顶级数据
		vendorKey = jsonTool.getString(dataObj, "vendorKey");
		objectTypeKey = jsonTool.getString(dataObj, "objectTypeKey");
		taskKey = jsonTool.getString(dataObj, "taskKey");
		mediaKey = jsonTool.getString(dataObj, "mediaKey");
		mediaProductId = jsonTool.getString(dataObj, "mediaProductId");
		mediaUserId = jsonTool.getString(dataObj, "mediaUserId");
		deviceId = jsonTool.getString(dataObj, "deviceId");
		//解析订单列表
		JSONArray arr = jsonTool.getArray(dataObj,"orderObjectList");
		// The only exit is the break, so the loop depends on getObj returning null past the last
		// element or for an absent array.
		for(int i=0;true;i++){
			JSONObject orderObj = jsonTool.getObj(arr, i);
			if(orderObj == null){
				break;
			}
			AppprogramOrderInfo member = new AppprogramOrderInfo();
			member.jsonToObj(orderObj);
			orderObjectList.add(member);
		}
		//此处的数据先报存 此处不做有效数据的判断
		setObjKey(AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(this)+"_"+AppprogramTaskStage.objKey);
		AppprogramRePlayManage mainModel = (AppprogramRePlayManage)Factoray.getInstance().getModel("AppprogramMyReplayData");
		// A stage is appended only if its key is not yet listed and it has at least one order; for
		// example, a reply with zero orders is parsed but never registered.
		if(!mainModel.isInTaskStageList(getObjKey())){
			if(orderObjectList != null && orderObjectList.size() > 0){
				mainModel.getPlayedRecordsList().add(this);
			}
		}
	}
	
	/**
	 * Parses a stage nested inside another reply: there is no "returnData" unwrap, no object key
	 * is set and nothing is registered with the replay model.
	 */
	public void jsonToObj(JSONObject dataObj){
		orderObjectList.clear();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		//解析对应的顶级数据
		vendorKey = jsonTool.getString(dataObj, "vendorKey");
		objectTypeKey = jsonTool.getString(dataObj, "objectTypeKey");
		taskKey = jsonTool.getString(dataObj, "taskKey");
		mediaKey = jsonTool.getString(dataObj, "mediaKey");
		mediaProductId = jsonTool.getString(dataObj, "mediaProductId");
		mediaUserId = jsonTool.getString(dataObj, "mediaUserId");
		deviceId = jsonTool.getString(dataObj, "deviceId");
		//解析订单列表
		JSONArray arr = jsonTool.getArray(dataObj,"orderObjectList");
		// Same open-ended loop as the string variant; it stops only when getObj returns null.
		for(int i=0;true;i++){
			JSONObject orderObj = jsonTool.getObj(arr, i);
			if(orderObj == null){
				break;
			}
			AppprogramOrderInfo member = new AppprogramOrderInfo();
			member.jsonToObj(orderObj);
			orderObjectList.add(member);
		}
	}
	
	/**
	 * Linear scan comparing each order's stage object key; the first match is returned, and null
	 * is returned when no order matches.
	 */
	public AppprogramOrderInfo getOrderObj(String orderObjKey){
		AppprogramOrderInfo member = null;
		for(int i=0;i<orderObjectList.size();i++){
			member = orderObjectList.get(i);
			if(member.getStageObjectKey().equals(orderObjKey)){
				return member;
			}
		}
		return null;
	}
 
	/** 生成正常的常规化数据 当MediaInfoManage被初始化后此方法调用才能有效<正常流程>
	 * @param taskBase
	 */
	public void creatNarmalData(TaskBase taskBase){
		// The vendor, object type and task keys come from taskBase; the media key, app id, user id
		// and device id come from the MediaInfoManage model.
		MediaInfoManage mediaInfo = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		setVendorKey(taskBase.getVendorKey());
		setObjectTypeKey(taskBase.getObjTypeKey());
		setTaskKey(taskBase.getTaskKey());
		setMediaKey(mediaInfo.getMediaKey());
		setMediaProductId(mediaInfo.getMediaAppId());
		setMediaUserId(mediaInfo.getUserID());
		setDeviceId(mediaInfo.getDeviceID());
		// Assigns a fresh empty list instead of clearing the old one, so a list handed out earlier
		// by the getter keeps its contents.
		setOrderObjectList(new ArrayList<AppprogramOrderInfo>());
		// Key format here is "<task objKey>_AppprogramTaskStageManage".
		setObjKey(taskBase.getObjKey()+"_"+objKey);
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
	/**
	 * Returns the live list; callers that add to it change this stage directly.
	 */
	public ArrayList<AppprogramOrderInfo> getOrderObjectList() {
		return orderObjectList;
	}
	public void setOrderObjectList(ArrayList<AppprogramOrderInfo> orderObjectList) {
		this.orderObjectList = orderObjectList;
	}


	/**
	 * The list may still be held by callers who got it from the getter, so finalize drops it
	 * without emptying it.
	 */
	@Override
	protected void finalize() throws Throwable {
		if(orderObjectList != null){
			orderObjectList = null;
		}
		super.finalize();
	}	
}
