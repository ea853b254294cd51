/*
 * Turns a task-detail reply (request key getTaskExecuteDetails on GameTaskController) into vendor,
 * task, media and device fields plus a list of GameOrderInfo orders. The String jsonToObj unwraps
 * returnData, fills the fields, then derives this object's key and registers the instance in the
 * GameMyReplayData model's played records. The JSONObject overload fills the same fields but
 * neither sets a key nor registers. creatNarmalData builds a default stage from a TaskBase and the
 * media model instead of a reply, and getOrderObj looks up one order by its stage object key.
 */
package com.seltarel.land.business.model.game.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//游戏方任务关卡信息管理,
public class GameTaskStage extends BusinessModelBase {
	/**
	 * Suffix joined with "_" onto the base key in both keyed paths, so a base key "K" becomes
	 * "K_GameTaskStageManage".
	 */
	public static final String objKey="GameTaskStageManage";
	protected String vendorKey="";//开发商用户Key
	protected String objectTypeKey="";//所属对象类型
	protected String taskKey="";//任务Key
	protected String mediaKey="";//媒体Key
	protected String mediaProductId="";//媒体产品ID
	protected String mediaUserId="";//任务方系统ID
	protected String deviceId="";//设备ID
	//所有数据
	protected ArrayList<GameOrderInfo> orderObjectList=new ArrayList<GameOrderInfo>();//游戏方返回任务阶段对象
	public GameTaskStage(){
		super();
		serverRequestMsgKey="getTaskExecuteDetails";
		serverRequestObjKey="GameTaskController";
		SoftInfo SoftInfoTool=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
		// The constructor needs Factoray to already hold "SoftInfoTool", because the request URL
		// is read from it here.
		requestUrl=SoftInfoTool.getRequestDoMain();
	}
	public void jsonToObj(String rsult){
		// The list is cleared before any early return, but the string fields are only overwritten
		// after returnData parses, so an empty or bad reply leaves an empty order list next to the
		// previous stage's keys.
		orderObjectList.clear();
		if(SystemTool.isEmpty(rsult))return;
		JsonTool JsonUtil=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObject=JsonUtil.jsonToObject(rsult);
		if(jsonObject==null)return;
		// returnData is fetched as a string and parsed a second time, so it must be JSON text of
		// an object.
		JSONObject returnData=JsonUtil.jsonToObject(JsonUtil.getString(jsonObject, "returnData"));
		if(returnData==null)return;
		vendorKey=JsonUtil.getString(returnData, "vendorKey");
		objectTypeKey=JsonUtil.getString(returnData, "objectTypeKey");
		taskKey=JsonUtil.getString(returnData, "taskKey");
		mediaKey=JsonUtil.getString(returnData, "mediaKey");
		mediaProductId=JsonUtil.getString(returnData, "mediaProductId");
		mediaUserId=JsonUtil.getString(returnData, "mediaUserId");
		deviceId=JsonUtil.getString(returnData, "deviceId");
		JSONArray orderObjectListArray=JsonUtil.getArray(returnData, "orderObjectList");
		int index=0;
		// Items are read by rising index until getObj gives null; nothing else bounds the loop.
		while (true) {
			JSONObject item=JsonUtil.getObj(orderObjectListArray, index);
			if(item==null)break;
			GameOrderInfo data=new GameOrderInfo();
			data.jsonToObj(item);
			orderObjectList.add(data);
			index++;
		}
		// The key is built from the fields just parsed, so it must come after them; for a tool
		// result "K" the key becomes "K_GameTaskStageManage".
		String s=GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(GameTaskStage.this);
		s=s+"_"+GameTaskStage.objKey;
		GameTaskStage.this.setObjKey(s);
		GameRePlayManage dataManage=(GameRePlayManage)Factoray.getInstance().getModel("GameMyReplayData");
		// Registration happens only when the key is not yet listed and at least one order was
		// parsed, so a stage with zero orders is never stored and a second parse with the same key
		// does not replace the stored entry.
		if(dataManage.isInTaskStageList(getObjKey())==false&&orderObjectList!=null&&orderObjectList.size()>0){
			// The instance itself is stored, not a copy, so later changes to this object show up
			// in the played records.
			dataManage.getPlayedRecordsList().put(GameTaskStage.this.getObjKey(), GameTaskStage.this);
		}
	}
	/**
	 * Allocates a fresh order list, so lists handed out earlier keep their contents; the key and
	 * played-record registration are left untouched.
	 */
	public void jsonToObj(JSONObject p){
		orderObjectList=new ArrayList<GameOrderInfo>();
		JsonTool JsonUtil=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		vendorKey=JsonUtil.getString(p, "vendorKey");
		objectTypeKey=JsonUtil.getString(p, "objectTypeKey");
		taskKey=JsonUtil.getString(p, "taskKey");
		mediaKey=JsonUtil.getString(p, "mediaKey");
		mediaProductId=JsonUtil.getString(p, "mediaProductId");
		mediaUserId=JsonUtil.getString(p, "mediaUserId");
		deviceId=JsonUtil.getString(p, "deviceId");
		JSONArray orderObjectListArray=JsonUtil.getArray(p, "orderObjectList");
		int index=0;
		while (true) {
			JSONObject item=JsonUtil.getObj(orderObjectListArray, index);
			if(item==null)break;
			GameOrderInfo data=new GameOrderInfo();
			data.jsonToObj(item);
			orderObjectList.add(data);
			index++;
		}
	}
	/**
	 * Linear scan that returns the first order whose stage object key equals p, or null when none
	 * matches or the list is empty.
	 */
	public GameOrderInfo getOrderObj(String p){
		for(int i=0;i<orderObjectList.size();i++) {
			GameOrderInfo item=orderObjectList.get(i);
			if(item.getStageObjectKey().equals(p))return item;
		}
		return null;
	}
	//设置任务默认信息
	public void creatNarmalData(TaskBase p){
		MediaInfoManage mediaManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		
		this.setVendorKey(p.getVendorKey());//开发商用户Key
		this.setObjectTypeKey(p.getObjTypeKey());//所属对象类型
		this.setTaskKey(p.getTaskKey());//任务信息Key
		this.setMediaKey(mediaManage.getMediaKey());//媒体Key
		this.setMediaProductId(mediaManage.getMediaAppId());//媒体产品ID
		this.setMediaUserId(mediaManage.getUserID());//任务方系统ID
		this.setDeviceId(mediaManage.getDeviceID());//设备ID
		this.setOrderObjectList(new ArrayList<GameOrderInfo>());
		String s=p.getObjKey();
		s=s+"_"+GameTaskStage.objKey;
		this.setObjKey(s);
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
	public ArrayList<GameOrderInfo> getOrderObjectList() {
		return orderObjectList;
	}
	public void setOrderObjectList(ArrayList<GameOrderInfo> orderObjectList) {
		this.orderObjectList = orderObjectList;
	}
	@Override
	protected void finalize() throws Throwable {
		if(orderObjectList!=null){
			orderObjectList=null;
		}
		super.finalize();
	}
	
}
