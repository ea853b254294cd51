package com.seltarel.land.business.model.audit.userProgressTask;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the tasks returned for the "getProgressTask" request to "TaskController".
 */
public class UserProgressAuditTaskManage extends BusinessModelBase
{
	public static final String objKey = "UserProgressTaskManage";
	
	protected ArrayList<UserProgressAuditTask> progressTaskList = new ArrayList<UserProgressAuditTask>();

	public UserProgressAuditTaskManage() 
	{
		//设置请求的消息的消息的ID.
		this.serverRequestMsgKey = "getProgressTask";
		this.serverRequestObjKey = "TaskController";
		
		//获得配置的服务器的路径
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
		// The request URL is taken from SoftInfo once, when the object is built.
		this.requestUrl = softInfo.getRequestDoMain();
	}
	
	public void clearList()
	{
		this.progressTaskList.clear();
	}
	
	public void addObj(UserProgressAuditTask task)
	{
		this.progressTaskList.add(task);
	}
	
	public void jsonToObj(String rootJsonText)
	{
		// The list is cleared before any check, so empty or unparsable text leaves it empty rather
		// than holding the previous result.
		this.progressTaskList.clear();
		if(SystemTool.isEmpty(rootJsonText))
		{
			return;
		}
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject rootObj = jsonTool.jsonToObject(rootJsonText);
		if(rootObj == null)
		{
			return;
		}

		// "returnData" is read as text and parsed a second time to reach the task array.
		rootObj = jsonTool.jsonToObject(jsonTool.getString(rootObj, "returnData"));
		if(rootObj == null)
		{
			return;
		}
		JSONArray taskArray = jsonTool.getArray(rootObj, "progressTaskList");
		
		// The loop has no bound. It ends at the first index where getObj gives null.
		for(int i = 0; ;i++)
		{
			JSONObject taskObj = jsonTool.getObj(taskArray, i);
			if(taskObj == null)
			{
				break;
			}
			UserProgressAuditTask task = new UserProgressAuditTask();
			task.jsonToObj(taskObj);
			// Tasks in state "3" or "4" are skipped. Every other state, including "", is kept.
			if(task.getState().equals("3") || task.getState().equals("4"))
			{
				continue;
			}
			this.progressTaskList.add(task);
		}
	}

	
	public ArrayList<UserProgressAuditTask> getProgressTaskList() {
		return progressTaskList;
	}

	
	/**
	 * Stores the caller's list itself, so later changes made by either side are shared.
	 */
	public void setProgressTaskList(ArrayList<UserProgressAuditTask> progressTaskList) {
		this.progressTaskList = progressTaskList;
	}
	
	/**
	 * Drops the reference to the list without clearing it, so a caller still holding it from
	 * getProgressTaskList keeps its tasks.
	 */
	@Override
	protected void finalize() throws Throwable 
	{
		if(this.progressTaskList != null)
		{
			this.progressTaskList = null;
		}
		super.finalize();
	}
}
