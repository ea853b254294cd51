/*
 * Keeps the player's played records as GameTaskStage objects keyed by a stage key, loaded from a
 * "playedRecords" server response. jsonToObj fills the map, and the query methods match a task or
 * a phase key against the stored stages and their order lists. The stage key is a GameTaskInfo
 * objKey plus "_GameTaskStageManage", which is how getNowTaskStage links a task to its stage.
 */
package com.seltarel.land.business.model.game.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRePlayManage extends BusinessModelBase {
	
	public static final String objKey = "GameMyReplayData";
	protected HashMap<String, GameTaskStage> playedRecordsList = new HashMap<String, GameTaskStage>();
	

	public GameRePlayManage() {
		super();
		// These request settings are inherited from BusinessModelBase; the domain comes from the
		// SoftInfoTool tool.
		serverRequestMsgKey = "playedRecords";
		serverRequestObjKey = "GameTaskController";
		requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * Scans every stage's order list and returns the first order whose stage object key equals
	 * phaseTaskKey, or null if none does. HashMap iteration order is unspecified, so when several
	 * stages hold a match, which one is returned is not defined.
	 */
	public GameOrderInfo getPhaseOrderObj(String phaseTaskKey) {
		Iterator<Entry<String, GameTaskStage>> it = playedRecordsList.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, GameTaskStage> o  = it.next();
			GameTaskStage gameTaskStage = o.getValue();
			for(int i = 0;i<gameTaskStage.getOrderObjectList().size();i++) {
				GameOrderInfo obj =gameTaskStage.getOrderObjectList().get(i);
				if(obj.getStageObjectKey().equals(phaseTaskKey)) {
					return obj;
				}
			}
		}
		return null;
	}
	
	public boolean isInTaskStageList(String key) {
		return playedRecordsList.containsKey(key);		
	}
	
	/**
	 * On a duplicate key this keeps the existing entry, unlike jsonToObj, which overwrites it.
	 */
	public void addList(GameTaskStage gameTaskStage) {
		if(!isInTaskStageList(gameTaskStage.getObjKey())) {
			playedRecordsList.put(gameTaskStage.getObjKey(), gameTaskStage);
		}
	}
	
	public void jsonToObj(String jsonStr) {
		if(SystemTool.isEmpty(jsonStr)) return;
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject json = jsonTool.jsonToObject(jsonStr);
		if(json == null) return;
		String returnData = jsonTool.getString(json, "returnData");
		// returnData is itself JSON text, so it is parsed a second time.
		json = jsonTool.jsonToObject(returnData);
		if(json == null) return;
		JSONArray playedRecordsList = jsonTool.getArray(json, "playedRecordsList");
		int clo =0;
		while (true) {
			JSONObject resultData = jsonTool.getObj(playedRecordsList, clo);
			if(resultData == null)break;
			// For example, objectTypeKey "game", vendorKey "v1" and taskKey "t9" give
			// "game_v1_t9_GameTaskInfo_GameTaskStageManage". The stage object comes from Factoray
			// under that key, and entries absent from this response stay in the map.
			String gameTaskStageKey =  jsonTool.getString(resultData, "objectTypeKey")+"_"+jsonTool.getString(resultData, "vendorKey")
			+"_"+jsonTool.getString(resultData, "taskKey")+"_GameTaskInfo_GameTaskStageManage";
			GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(gameTaskStageKey);
			gameTaskStage.jsonToObj(resultData);
			gameTaskStage.setObjKey(gameTaskStageKey);
			this.playedRecordsList.put(gameTaskStageKey, gameTaskStage);
			clo++;
		}
	}
	
	

	/**
	 * Returns true only when the first stage that maps back to this task's objKey has at least one
	 * order, and false when no stage matches.
	 */
	public boolean isTaskHaveOrder(TaskBase taskInfo) {
		Iterator<Entry<String, GameTaskStage>> it = playedRecordsList.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, GameTaskStage> o  = it.next();
			GameTaskStage gameTaskStage = o.getValue();
			if(taskInfo.getObjKey().equals(GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(gameTaskStage))) {
				return gameTaskStage.getOrderObjectList().isEmpty()?false:true;
			}
		}
		return false;
	}
	
	public GameTaskStage getNowTaskStage(TaskBase taskBase) {
		return playedRecordsList.get(taskBase.getObjKey()+"_GameTaskStageManage");
	}




	public HashMap<String, GameTaskStage> getPlayedRecordsList() {
		return playedRecordsList;
	}


	public void setPlayedRecordsList(HashMap<String, GameTaskStage> playedRecordsList) {
		this.playedRecordsList = playedRecordsList;
	}


	@Override
	protected void finalize() throws Throwable {
		if(playedRecordsList != null) {
			playedRecordsList = null;
		}

		super.finalize();
	}

	




}
