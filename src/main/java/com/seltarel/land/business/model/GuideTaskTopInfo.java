/*
 * Parses the server reply to the gainTaskGuidePushData request into a list of guide task keys. It
 * follows the same nested path as the activity variant, returnData as a JSON string, then
 * pushData, then taskGuidePushDataList. It stores the keys as strings and does not look them up.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 向导型任务信息置顶数据
 */
public class GuideTaskTopInfo extends BusinessModelBase {
	public static final String objKey = "GuideTaskTopInfo";
	/**
	 * Rebuilt from scratch by each jsonToObj call.
	 */
	protected ArrayList<String> taskGuidePushDataList = new ArrayList<>();
	
	public GuideTaskTopInfo() {
		serverRequestMsgKey = "gainTaskGuidePushData";
		serverRequestObjKey = "AppTaskController";
		requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * 把requestReturnData代表的json字符串转换为java对象
	 * @param requestReturnData 服务器返回的json字符串
	 */
	public void jsonToObj(String requestReturnData) {
		// Cleared first, so an empty reply or a missing returnData leaves an empty list.
		taskGuidePushDataList.clear();
		if(SystemTool.isEmpty(requestReturnData)) return;
		
		JsonTool jsonTool =(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject root = jsonTool.jsonToObject(requestReturnData);
		
		
		// returnData holds JSON as a string, so it is parsed a second time.
		root = jsonTool.jsonToObject(jsonTool.getString(root, "returnData"));
		if(root == null) return;
		
		root = jsonTool.getObj(root, "pushData");
		JSONArray array = jsonTool.getArray(root, "taskGuidePushDataList");
		if(array != null) {
			for(int i=0;i<array.length() ;++i) {
				String taskGuideKey = jsonTool.getString(array, i);
				// Keys are added as read, in array order, with no filtering, so duplicates and
				// empty keys are kept.
				taskGuidePushDataList.add(taskGuideKey);
			}
		}
	}

	/**
	 * 获取引导型任务KEY列表
	 * @return 引导型任务KEY列表
	 */
	public ArrayList<String> getTaskGuidePushDataList() {
		// Returns the field itself, not a copy.
		return taskGuidePushDataList;
	}

	/**
	 * 设置引导型任务KEY列表
	 * @param taskGuidePushDataList 引导型任务KEY列表
	 */
	public void setTaskGuidePushDataList(ArrayList<String> taskGuidePushDataList) {
		this.taskGuidePushDataList = taskGuidePushDataList;
	}

}
