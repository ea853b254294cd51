/*
 * Model for the start-task request sent to the game task controller. jsonToObj reads errorKey from
 * the JSON text nested under returnData in the reply.
 */
package com.seltarel.land.business.model.game;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 游戏任务开始 数据管理类
 */
public class GameStartTaskInfo extends BusinessModelBase {
	public final static String objKey = "GameStartTaskInfo";
	protected String errorKey = "";
	/**
	 * 构造函数
	 */
	public GameStartTaskInfo() {
		// Only the upload request keys are set, unlike GameGetDownloadUrl, which sets the plain
		// request keys.
		uploadServerRequestMsgKey = "applySatrtTask";
		uploadServerRequestObjKey = "GameTaskController";
		requestUrl = ((SoftInfo)Factoray.getInstance(). getTool("SoftInfoTool")).getRequestDoMain();
	}

	public void initData() {
		errorKey = "";
	}
	/**
	 * 解析json 字符串，并为特定的数据结构赋值。
	 * @param json
	 */
	public void jsonToObj(String json) {
		// errorKey is reset before any check, so every early return leaves it empty instead of
		// holding a value from an earlier reply.
		initData();
		if(SystemTool.isEmpty(json)) {
			return;
		}
		JsonTool jsonTool = (JsonTool) Factoray.getInstance(). getTool(FrameKeyDefine.JsonUtil);
		JSONObject returnObj = jsonTool.jsonToObject(json);
		if(returnObj == null) {
			return;
		}
		// The payload is JSON text stored as a string, so it has to be parsed again before
		// errorKey can be read.
		String returnString = jsonTool.getString(returnObj,"returnData");
		JSONObject dataObj = jsonTool.jsonToObject(returnString);
		if(dataObj == null) {
			return;
		}
		errorKey = jsonTool.getString(dataObj,"errorKey");
	}

	public String getErrorKey() {
		return errorKey;
	}

	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
}
