/*
 * Holds one game task parsed from JSON: the base task fields plus its award types, text strategies
 * and download locations. jsonToObj first lets TaskBase parse the shared fields and then derives
 * objKey from them. It then rebuilds and sorts both child lists and computes the local icon and
 * APK paths from that key. getAwardTypeObj looks up an award by stair type in the sorted list.
 */
package com.seltarel.land.business.model.game.gameTaskManage;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameTaskInfo extends TaskBase {
	/** 奖励类型列表*/
	protected ArrayList<AwardType> awardTypeObjList = new ArrayList<AwardType>();    
	/** 策略文字列表*/
    protected ArrayList<TaskTextStrategyInfo> taskTextStrategyInfoObjList = new ArrayList<TaskTextStrategyInfo>();
	/** 任务在线安装包地址*/
    protected String downloadUrl = "";
    /**  任务本地安装包地址*/
    protected String downloadLocalUrl = "";
	

	@Override
	public void jsonToObj(JSONObject json) {
		super.jsonToObj(json);
	    // The key is built from the inherited key fields, read after super.jsonToObj. For example,
	    // objTypeKey "game", vendorKey "v1" and taskKey "t9" give "game_v1_t9_GameTaskInfo".
	    // GameRePlayManage finds a task's stage by appending "_GameTaskStageManage" to this key.
	    objKey = objTypeKey+"_"+vendorKey+"_"+taskKey+"_GameTaskInfo";
		
		// Both lists are emptied so that a repeated parse replaces earlier entries rather than
		// appending to them.
		awardTypeObjList.clear();
		taskTextStrategyInfoObjList.clear();
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);	
		
		downloadUrl = jsonTool.getString(json, "downloadUrl");
		JSONArray awardTypeObjArray = jsonTool.getArray(json, "awardTypeObjList");
		int clo = 0;
		while (true) {
			JSONObject obj =  jsonTool.getObj(awardTypeObjArray, clo);
			if(obj==null)break;			
			AwardType obj2 = new AwardType();			
			// Each award carries its task's identity, version and a back reference, all set before
			// its own jsonToObj runs.
			obj2.setTaskKey(taskKey);
			obj2.setObjTypeKey(objTypeKey);
			obj2.setVendorKey(vendorKey);
			obj2.setTaskVersion(taskVersion);
			obj2.setTaskBase(this);
			obj2.jsonToObj(obj);			
			awardTypeObjList.add(obj2);	
			clo++;
		}		
		
		JSONArray taskTextStrategyInfoObjArray = jsonTool.getArray(json, "taskTextStrategyInfoObjList");
	    clo = 0;
		while (true) {
			JSONObject obj =  jsonTool.getObj(taskTextStrategyInfoObjArray, clo);
			if(obj==null)break;
			TaskTextStrategyInfo obj2 = new TaskTextStrategyInfo();
			obj2.setTaskKey(taskKey);
			obj2.setObjTypeKey(objTypeKey);
			obj2.setVendorKey(vendorKey);
			obj2.jsonToObj(obj);
			taskTextStrategyInfoObjList.add(obj2);			
			clo++;
		}		
		
		if(!awardTypeObjList.isEmpty()) {
			// The list is sorted by the element type's natural ordering, so getAwardTypeObj and
			// callers see awards in that order rather than in JSON order.
			Collections.sort(awardTypeObjList);
		}
		
		if(!taskTextStrategyInfoObjList.isEmpty()) {
			Collections.sort(taskTextStrategyInfoObjList);
		}
		
		// When the JSON left this empty, it falls back to the current app's package name from
		// MediaInfoManage.
		if(SystemTool.isEmpty(specifySourcePackageName)) {
		   specifySourcePackageName = ((MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey)).getPackageName();
		}
		taskIconLoacalUrl = objTypeKey+"/"+objKey+"_"+taskVersion+".png";
		// Both paths depend on objKey, so they must be computed after it. For example, objKey
		// "game_v1_t9_GameTaskInfo", appPackageName "p" and taskVersion 3 give
		// "UseTempFile/game_v1_t9_GameTaskInfo_p_3.apk".
		downloadLocalUrl = "UseTempFile/"+objKey+"_"+appPackageName+"_"+taskVersion+".apk";
	}
	
	
	/**
	 * A linear scan returns the first award whose stair type key equals the argument, or null when
	 * none matches or the list is empty.
	 */
	public AwardType getAwardTypeObj(String stairTypeKey) {
		for(int i = 0;i<awardTypeObjList.size();i++) {
			AwardType awardType = awardTypeObjList.get(i);
			if(awardType.getStairTypeKey().equals(stairTypeKey)) {
				return awardType;
			}
		}		
		return null;
	}


	/**
	 * Returns the live list, so a caller's changes, such as clear(), affect this task directly.
	 */
	public ArrayList<AwardType> getAwardTypeObjList() {
		return awardTypeObjList;
	}


	public void setAwardTypeObjList(ArrayList<AwardType> awardTypeObjList) {
		this.awardTypeObjList = awardTypeObjList;
	}


	public ArrayList<TaskTextStrategyInfo> getTaskTextStrategyInfoObjList() {
		return taskTextStrategyInfoObjList;
	}


	public void setTaskTextStrategyInfoObjList(ArrayList<TaskTextStrategyInfo> taskTextStrategyInfoObjList) {
		this.taskTextStrategyInfoObjList = taskTextStrategyInfoObjList;
	}


	public String getDownloadUrl() {
		return downloadUrl;
	}


	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}


	public String getDownloadLocalUrl() {
		return downloadLocalUrl;
	}


	public void setDownloadLocalUrl(String downloadLocalUrl) {
		this.downloadLocalUrl = downloadLocalUrl;
	}


	@Override
	protected void finalize() throws Throwable {
		if(awardTypeObjList != null) {
			awardTypeObjList = null;
		}

		if(taskTextStrategyInfoObjList != null) {
			taskTextStrategyInfoObjList = null;
		}

		super.finalize();
	}
	
	




}
