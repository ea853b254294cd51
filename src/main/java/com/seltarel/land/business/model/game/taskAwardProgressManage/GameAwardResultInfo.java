/*
 * Holds one award stage: a stairTypeKey and its GameOrderInfo orders, filled from one JSON object
 * by jsonToObj; TaskAwardProgressGameManage builds one for each element of a reply's resultList.
 */
package com.seltarel.land.business.model.game.taskAwardProgressManage;

import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameAwardResultInfo {
	protected String stairTypeKey="";//阶段关卡关系
	ArrayList<GameOrderInfo> taskStairAwardResultList=new ArrayList<GameOrderInfo>();//单个阶段的订单集合
	public void jsonToObj(JSONObject p){
		// Cleared in place, so a list taken earlier through the getter is emptied; orders are then
		// read by rising index until getObj gives null.
		taskStairAwardResultList.clear();
		JsonTool JsonUtil=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		stairTypeKey=JsonUtil.getString(p, "stairTypeKey");
		JSONArray taskStairAwardResultListArray=JsonUtil.getArray(p, "taskStairAwardResultList");
		int index=0;
		while (true) {
			JSONObject item=JsonUtil.getObj(taskStairAwardResultListArray, index);
			if(item==null)break;
			GameOrderInfo data=new GameOrderInfo();
			data.jsonToObj(item);
			taskStairAwardResultList.add(data);
			index++;
		}
	}
	public String getStairTypeKey() {
		return stairTypeKey;
	}
	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}
	public ArrayList<GameOrderInfo> getTaskStairAwardResultList() {
		return taskStairAwardResultList;
	}
	public void setTaskStairAwardResultList(ArrayList<GameOrderInfo> taskStairAwardResultList) {
		this.taskStairAwardResultList = taskStairAwardResultList;
	}
	@Override
	protected void finalize() throws Throwable {
		if(taskStairAwardResultList!=null){
			taskStairAwardResultList=null;
		}
		super.finalize();
	}
}
