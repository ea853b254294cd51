/*
 * Turns the server reply to the gainBaoZangPushData request into a list of TaskBase objects. The
 * constructor sets the reply message routing and the request domain. jsonToObj empties the list,
 * then reads returnData, which is itself a JSON string, takes pushData from it and reads
 * baoZangPushDataList, an array of task keys. It looks up each key in AllTaskExecuteManage and
 * keeps only the keys that resolve to a task object.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动任务信息置顶数据
 */
public class ActivityTaskTopInfo extends BusinessModelBase {
	public static final String objKey = "ActivityTaskTopInfo";
	/**
	 * Rebuilt from scratch by each jsonToObj call.
	 */
	protected ArrayList<TaskBase> baoZangPushDataList = new ArrayList<>();
	protected AllTaskExecuteManage allTaskExecuteManage =
			(AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");

	public ActivityTaskTopInfo() {
		serverRequestMsgKey = "gainBaoZangPushData";
		serverRequestObjKey = "AppTaskController";
		requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * 把requestReturnData代表的json字符串转换为java对象
	 * @param requestReturnData 服务器返回的json字符串
	 */
	public void jsonToObj(String requestReturnData) {
		// Cleared first, so an empty or unparsable reply leaves an empty list rather than stale
		// tasks.
		baoZangPushDataList.clear();
		if (SystemTool.isEmpty(requestReturnData)) return;
		
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject root = jsonTool.jsonToObject(requestReturnData);
		
		// returnData holds JSON as a string, so it is parsed a second time before pushData is
		// read.
		root = jsonTool.jsonToObject(jsonTool.getString(root, "returnData"));
		if (root == null) return;
		
		root = jsonTool.getObj(root, "pushData");
		JSONArray array = jsonTool.getArray(root, "baoZangPushDataList");
		if (array != null) {
			for (int i = 0; i < array.length(); ++i) {
				String objKey = jsonTool.getString(array, i);
				// Keys with no task object are dropped; for example, the array ["a","b"] where
				// only "a" is known yields a list of one task.
				TaskBase obj = allTaskExecuteManage.getTaskObj(objKey);
				if (obj != null) {
					baoZangPushDataList.add(obj);
				}
			}
		}
	}
	
	/**
	 * 获得任务对象列表
	 * @return 任务对象列表
	 */
	public ArrayList<TaskBase> getBaoZangPushDataList() {
		// Returns the field itself, so changes a caller makes to the list affect this model until
		// the next jsonToObj.
		return baoZangPushDataList;
	}
	
	/**
	 * 设置任务对象列表
	 * @param baoZangPushDataList 任务对象列表
	 */
	public void setBaoZangPushDataList(ArrayList<TaskBase> baoZangPushDataList) {
		// The list passed in becomes the one the next jsonToObj call clears and refills.
		this.baoZangPushDataList = baoZangPushDataList;
	}
}
