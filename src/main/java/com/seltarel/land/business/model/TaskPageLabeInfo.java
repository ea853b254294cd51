/*
 * Parses a reply whose "returnData" holds a nested JSON string into a flag saying the task cannot
 * be done, a label text and a flag for showing game search. jsonToObj does not reset fields first,
 * unlike TaskAwardResultManage, so on empty or unparsable input the previous values stay.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskPageLabeInfo extends BusinessModelBase
{
	public static final String objKey = "TaskPageLabeInfo";

	public void jsonToObj(String jsonStr)
	{
		if (SystemTool.isEmpty(jsonStr)) return;
		
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		JSONObject jsonObject = jsonTool.jsonToObject(jsonStr);
		if (jsonObject == null) return;

		jsonStr = jsonTool.getString(jsonObject, "returnData");
		jsonObject = jsonTool.jsonToObject(jsonStr);
		if (jsonObject == null) return;
			
		// The flags are read with JsonTool.getBool; all three fields keep false and "" until a
		// reply with a valid payload is parsed.
		isTaskCanNotDo = jsonTool.getBool(jsonObject, "isTaskCanNotDo");
		labelInfo = jsonTool.getString(jsonObject, "labelInfo");

		isGameSearchShow = jsonTool.getBool(jsonObject, "isGameSearchShow");
	}


	protected boolean isTaskCanNotDo = false;
	protected String labelInfo = "";

	protected boolean isGameSearchShow = false;


	public boolean isTaskCanNotDo()
	{
		return isTaskCanNotDo;
	}


	public void setTaskCanNotDo(boolean isTaskCanNotDo)
	{
		this.isTaskCanNotDo = isTaskCanNotDo;
	}

	public String getLabelInfo()
	{
		return labelInfo;
	}

	public void setLabelInfo(String labelInfo)
	{
		this.labelInfo = labelInfo;
	}

	public boolean isGameSearchShow() {
		return isGameSearchShow;
	}

	public void setGameSearchShow(boolean gameSearchShow) {
		isGameSearchShow = gameSearchShow;
	}
}
