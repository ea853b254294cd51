/*
 * Groups the award results of one stage: a stage type key and a list of AppprogramOrderInfo
 * entries. jsonToObj clears the list, reads "stairTypeKey" and converts each element of
 * "taskStairAwardResultList". TaskAwardProgressManage builds one of these for each entry of its
 * "resultList".
 */
package com.seltarel.land.business.model.appprogram.taskAwardProgressManage;

import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *该模式主要用于描述
 *物品头信息 究竟属于那个阶段
 *
 */
public class AwardResultInfo {
	/**阶段标识*/
	protected String stairTypeKey = "";
	ArrayList<AppprogramOrderInfo> taskStairAwardResultList  = new ArrayList<AppprogramOrderInfo>();
	
	public void jsonToObj(JSONObject dataObj) {
		// Clearing first makes a second parse replace the earlier results instead of adding to
		// them.
		taskStairAwardResultList.clear();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		stairTypeKey = jsonTool.getString(dataObj, "stairTypeKey");
		JSONArray arr = jsonTool.getArray(dataObj, "taskStairAwardResultList");
		// The loop has no index bound; it ends only when getObj returns null, so an absent array
		// or a null element stops it.
		for(int i=0;true;i++){
			JSONObject orderObj = jsonTool.getObj(arr, i);
			if(orderObj == null){
				break;
			}
			AppprogramOrderInfo member = new AppprogramOrderInfo();
			member.jsonToObj(orderObj);
			taskStairAwardResultList.add(member);
		}
	}

	public String getStairTypeKey() {
		return stairTypeKey;
	}

	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}

	/**
	 * Returns the live list; any change a caller makes shows up in this object.
	 */
	public ArrayList<AppprogramOrderInfo> getTaskStairAwardResultList() {
		return taskStairAwardResultList;
	}

	public void setTaskStairAwardResultList(ArrayList<AppprogramOrderInfo> taskStairAwardResultList) {
		this.taskStairAwardResultList = taskStairAwardResultList;
	}

	/**
	 * The list may be shared through the getter or setter, so it is dropped here, not cleared.
	 */
	@Override
	protected void finalize() throws Throwable {
		if(taskStairAwardResultList != null){
			taskStairAwardResultList = null;
		}
		super.finalize();
	}
	
}
