/*
 * Loads one task's detail reply into a TaskBase supplied by the caller. setTaskBase must come
 * before setTaskDetail. setTaskDetail unwraps "returnData", takes its "taskDetailData" object and
 * passes it to that task's jsonToObj. An unparsable reply or a missing "returnData" returns
 * without touching the task.
 */
package com.seltarel.land.business.model.gainTaskDataManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
* <p>
* 类说明
* 获取任务详细数据
* </p>
*/
public class GainTaskDetailInfo extends BusinessModelBase{
	
	public static final String objKey = "GainTaskDetailInfo" ;
	
	protected TaskBase taskBase ;
	
	public GainTaskDetailInfo(){
		
		serverRequestMsgKey = "gainTaskDetailData";
		
		serverRequestObjKey = "AggVendorDataManage";
		
		SoftInfo softInfoToolObj = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
		
		requestUrl = softInfoToolObj.getRequestDoMain();
		
	}
	
	public void setTaskDetail(String data){
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jsonObject = jsonTool.jsonToObject(data);
		
		if(jsonObject==null){
			
			return;
		}
		
		JSONObject returnDataJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
		
		if(returnDataJson==null){
			
			return;
		}
		
		// The object is passed on without a null check, so the task's jsonToObj decides what an
		// absent detail means.
		JSONObject taskDetailDataObj = jsonTool.getObj(returnDataJson, "taskDetailData");
		
		taskBase.jsonToObj(taskDetailDataObj);
	}
	
	public TaskBase getTaskBase() {
		return taskBase;
	}
	public void setTaskBase(TaskBase taskBase) {
		this.taskBase = taskBase;
	}
	
	
}
