package com.seltarel.land.business.model.appprogram.taskAwardProgressManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 用户信息项：名称与值
 */
public class UserInfoObj {
	/**名称*/
	protected String name = "";
	/**值*/
	protected String val = "";

	public void jsonToObj(JSONObject dataObj) {
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		name = jsonTool.getString(dataObj, "name");
		val = jsonTool.getString(dataObj, "val");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
