/*
 * Collects the task stages the user has already played, parsed from a server reply. jsonToObj
 * reads the reply's "returnData" field as a further JSON string and walks its "playedRecordsList"
 * array. For each entry it fetches an AppprogramTaskStage model from Factoray by a composed key,
 * fills it and adds it to playedRecordsList. addList and jsonToObj skip any stage whose objKey is
 * already in the list, so the first stage with a given key stays. The constructor sets the
 * inherited request fields that name this request and its domain.
 */
package com.seltarel.land.business.model.appprogram.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//回放管理类--回放阶段 回放任务列表管理类
public class AppprogramRePlayManage extends BusinessModelBase {
	public final static String objKey = "AppprogramMyReplayData" ;	

	protected ArrayList<AppprogramTaskStage> playedRecordsList = new ArrayList<AppprogramTaskStage>();//做过的任务对象列表
	   
	/**
	 * Searches the stages in list order, then each stage's orders, and returns the first order
	 * whose stage object key matches, or null when none does.
	 */
	public AppprogramOrderInfo getPhaseOrderObj(String stageObjectKey){
		for(int i =0 ; i< playedRecordsList.size() ; i++){
			AppprogramTaskStage ats = playedRecordsList.get(i) ;				
			AppprogramOrderInfo o ;
			for(int j =0 ; j< ats.getOrderObjectList().size() ; j++){
				o = ats.getOrderObjectList().get(j) ;
				if(o.getStageObjectKey().equals(stageObjectKey) == true){
					return o ;
				}
			}
		}
		return null ;
	}

	public boolean isInTaskStageList(String objKey){
		for(int i =0 ; i< playedRecordsList.size() ; i++){
			AppprogramTaskStage ats = playedRecordsList.get(i) ;
			if(ats.getObjKey().equals(objKey) == true){
				return true ;
			}
		}
		return false ;
	}
	
	public void addList(AppprogramTaskStage ats){
		// The stage already in the list is kept and the new one is dropped.
		if(isInTaskStageList(ats.getObjKey()) == true){
			return ;
		}
		playedRecordsList.add(ats) ;
	}
	
	public void jsonToObj(String jsonStr){
		if(SystemTool.isEmpty(jsonStr) == true){
			return ;
		}
		JsonTool jsonUtils = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil) ;
		JSONObject obj = jsonUtils.jsonToObject(jsonStr) ;
		if(obj == null){
			return ;
		}
		 
		// "returnData" is taken as a string and parsed a second time; the outer object is not used
		// further.
		obj = jsonUtils.jsonToObject(jsonUtils.getString(obj, "returnData")) ;		
		if(obj == null){
			return ;
		}
		
		JSONObject jtsObj = null ;
		String taskStoreKey = "" ;
		AppprogramTaskStage taskObj = null ;
		JSONArray taskStageListArr = jsonUtils.getArray(obj, "playedRecordsList") ;
		for(int i=0 ;;i++){
			jtsObj = jsonUtils.getObj(taskStageListArr, i) ;
			if(jtsObj == null){
				break ;
			}
			//由对象类型、供应商和任务Key拼出模型Key
			taskStoreKey = jsonUtils.getString(jtsObj, "objectTypeKey") + "_" + 
					jsonUtils.getString(jtsObj, "vendorKey") + "_" + 
					jsonUtils.getString(jtsObj, "taskKey") + "_AppprogramTaskInfo_AppprogramTaskStageManage" ;
			// The model is filled and given its key before the duplicate check below, so the
			// factory's object is updated even when it is not added.
			taskObj = (AppprogramTaskStage) Factoray.getInstance().getModel(taskStoreKey) ;
			taskObj.jsonToObj(jtsObj);
			// Set after parsing so this key replaces any key that jsonToObj may have put on the
			// model. For example, "app_v1_t9_AppprogramTaskInfo_AppprogramTaskStageManage".
			taskObj.setObjKey(taskStoreKey) ;
			//如果已存在则不添加保持数据原值
			if(this.isInTaskStageList(taskStoreKey) == false){
				playedRecordsList.add(taskObj) ;
			}
		}
	}
	
	public AppprogramRePlayManage(){
		serverRequestMsgKey = "playedRecords" ;
		serverRequestObjKey = "AppTaskController" ;
		this.requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain() ;
	}
	
	public ArrayList<AppprogramTaskStage> getPlayedRecordsList() {
		return playedRecordsList;
	}

	public void setPlayedRecordsList(ArrayList<AppprogramTaskStage> playedRecordsList) {
		this.playedRecordsList = playedRecordsList;
	}

	/**
	 * Drops the list without emptying it, so callers still holding it from getPlayedRecordsList
	 * keep its entries.
	 */
	@Override
	protected void finalize() throws Throwable {	
		if(playedRecordsList != null){
			playedRecordsList = null ;
		}
		super.finalize();
	}
	
	
}
