package com.seltarel.land.business.model.list;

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
 * 列表页任务置顶数据
 */
public class TaskTopInfo extends BusinessModelBase {
	public static final String objKey = "TaskTopInfo";
	protected ArrayList<String> auditPushDataList = new ArrayList<>();
	protected ArrayList<String> gamePushDataList = new ArrayList<>();

	public TaskTopInfo() {
		serverRequestMsgKey = "gainTaskPushData";
		serverRequestObjKey = "AppTaskController";
		requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	}

	/**
	 * 把requestReturnData代表的json字符串转换为java对象
	 * @param requestReturnData 服务器返回的json字符串
	 */
	@Override
	public void jsonToObj(String requestReturnData) {
		auditPushDataList.clear();
		gamePushDataList.clear();
		if(SystemTool.isEmpty(requestReturnData)) return;

		JsonTool jsonTool =(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject root = jsonTool.jsonToObject(requestReturnData);

		// returnData holds a JSON string, which is parsed a second time.
		root = jsonTool.jsonToObject(jsonTool.getString(root, "returnData"));
		if(root == null) return;

		root = jsonTool.getObj(root, "pushData");
		readList(jsonTool, jsonTool.getArray(root, "auditPushDataList"), auditPushDataList);
		readList(jsonTool, jsonTool.getArray(root, "gamePushDataList"), gamePushDataList);
	}

	protected void readList(JsonTool jsonTool, JSONArray array, ArrayList<String> list) {
		if(array != null) {
			for(int i=0;i<array.length() ;++i) {
				list.add(jsonTool.getString(array, i));
			}
		}
	}

	/**
	 * 获取审核型任务置顶KEY列表
	 * @return 审核型任务置顶KEY列表
	 */
	public ArrayList<String> getAuditPushDataList() {
		return auditPushDataList;
	}

	/**
	 * 获取游戏型任务置顶KEY列表
	 * @return 游戏型任务置顶KEY列表
	 */
	public ArrayList<String> getGamePushDataList() {
		return gamePushDataList;
	}
}
