/*
 * Takes a task-data reply and spreads it across four task managers that are fetched from Factoray
 * when the instance is created. The constructor sets the request message key "gainTaskDataV2", the
 * object key and the request URL taken from SoftInfoTool. jsonToObj unwraps "returnData", then
 * walks four arrays named after the managers in a fixed order, building a task object from each
 * element and handing it to its manager. Nothing here clears the managers first, so each call adds
 * to what they already hold.
 */
package com.seltarel.land.business.model.gainTaskDataManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTask;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* <p>
* 类说明
* 获取任务数据,以及相关的操作以及业务逻辑交互
* </p>
*/
public class GainTaskDataManage extends BusinessModelBase{

	public static final String objKey = "GainTaskDataManage";
	
	/**
	 * Field initializers run before the constructor body, once per instance. A manager not yet
	 * registered in Factoray at that moment stays null here. Two lookup keys differ from the class
	 * names: AuditTaskManage is fetched under "VendorPublishManage" and GameTaskManage under
	 * "GameTaskConfigManage".
	 */
	protected AllTypeTaskManage allTypeTaskManageObj = 
			(AllTypeTaskManage) Factoray.getInstance().getModel("allTypeTaskManage");
	
	protected AppprogramTaskManage appprogramTaskManage = 
			(AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");

	protected AuditTaskManage auditTaskManage = 
			(AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");

	protected GameTaskManage gameTaskManage = 
			(GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
	
	public GainTaskDataManage(){
		
		serverRequestMsgKey = "gainTaskDataV2";
		
		serverRequestObjKey = "AggVendorDataManage";
		
		SoftInfo softInfoToolObj = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
		
		requestUrl = softInfoToolObj.getRequestDoMain();
		
	}

	public void jsonToObj(String data) {
		
		// An empty reply returns before any parsing or manager access.
		if(SystemTool.isEmpty(data)){
			return;
		}
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jsonObject = jsonTool.jsonToObject(data);
		
		if(jsonObject==null){
			
			return;
		}
		
		JSONObject returnDataJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
		
		if(returnDataJson==null){
			
			return;
		}
		
		
		// Each loop reads elements by index and stops at the first index where getObj returns
		// null. The same pattern repeats for the game, audit and all-type arrays.
		String type = "AppprogramTaskManage" ;
		int index = 0 ;
		JSONArray taskArray = jsonTool.getArray(returnDataJson, type);
		JSONObject taskJson = null ;
		AppprogramTaskInfo appprogramTaskInfoObj = null;
	    while((taskJson=jsonTool.getObj(taskArray, index))!=null){
	    	
	    	appprogramTaskInfoObj = new AppprogramTaskInfo();
	    	
	    	// The flag is set before jsonToObj is called, so it is already in place while the task
	    	// parses its JSON.
	    	appprogramTaskInfoObj.setGainTask(true);
	    	
	    	appprogramTaskInfoObj.jsonToObj(taskJson);
	    	
			/**
			 * 加入任务
			 */
			appprogramTaskManage.addTask(appprogramTaskInfoObj);
	    	
	    	index++;
	    }
	    
	    
	    type = "GameTaskManage" ;
		index = 0 ;
		taskArray = jsonTool.getArray(returnDataJson, type);
		taskJson = null ;
		GameTaskInfo gameTaskInfoObj = null;
	    while((taskJson=jsonTool.getObj(taskArray, index))!=null){
	    	
	    	gameTaskInfoObj = new GameTaskInfo();
	    	
	    	gameTaskInfoObj.setGainTask(true);
	    	
	    	gameTaskInfoObj.jsonToObj(taskJson);
	    	
	    	gameTaskManage.addTask(gameTaskInfoObj);
	    	
	    	index++;
	    }
	    
	    type = "AuditTaskManage" ;
		index = 0 ;
		taskArray = jsonTool.getArray(returnDataJson, type);
		taskJson = null ;
		AuditTaskInfo auditTaskInfoObj = null;
	    while((taskJson=jsonTool.getObj(taskArray, index))!=null){
	    	
	    	auditTaskInfoObj = new AuditTaskInfo();
	    	
	    	auditTaskInfoObj.setGainTask(true);
	    	
	    	auditTaskInfoObj.jsonToObj(taskJson);
	    	
	    	auditTaskManage.addTask(auditTaskInfoObj);
	    	
	    	index++;
	    }
	    
	    type = "AllTypeTaskManage" ;
		index = 0 ;
		taskArray = jsonTool.getArray(returnDataJson, type);
		taskJson = null ;
		// Unlike the other three types, AllTypeTask gets no setGainTask call and is appended
		// straight to the manager's list instead of going through addTask.
		AllTypeTask allTypeTaskObj = null;
	    while((taskJson=jsonTool.getObj(taskArray, index))!=null){
	    	
	    	allTypeTaskObj = new AllTypeTask();
	    	
	    	allTypeTaskObj.jsonToObj(taskJson);
	    	
	    	allTypeTaskManageObj.getAllTypeTaskObjList().add(allTypeTaskObj);
	    	
	    	index++;
	    }
		
	}

}
