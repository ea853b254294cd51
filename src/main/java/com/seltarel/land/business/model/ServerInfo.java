/*
 * Fetches the server time through the getServerTime message of UserManage, sent to SoftInfo's
 * request domain, and parses the reply. jsonToObject unwraps "returnData", which holds a JSON
 * string, reads "servertime" in seconds and keeps it in milliseconds. getFormatTime renders that
 * value as yyyyMMdd.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ServerInfo extends BusinessModelBase
{	
	public ServerInfo()
	{
		super.serverRequestObjKey = "UserManage";
		super.serverRequestMsgKey = "getServerTime";
		// The upload keys are left empty, so no upload target is set.
		super.uploadServerRequestObjKey = "";
		super.uploadServerRequestMsgKey = "";
		SoftInfo softInfoTool = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
		super.requestUrl = softInfoTool.getRequestDoMain();
		
	}
	
	private long serverCurrentTime;

	@Override
	public void jsonToObject(String jsonStr)
	{
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObject = jsonTool.jsonToObject(jsonStr);
		jsonStr = jsonTool.getString(jsonObject, "returnData");

		jsonObject = jsonTool.jsonToObject(jsonStr);
		String value = jsonTool.getString(jsonObject, "servertime");
		
		// The value is cast to long before multiplying, e.g. "1500" gives 1500000 without int
		// overflow; non-numeric text or a value beyond int range throws NumberFormatException.
		serverCurrentTime = (long)Integer.parseInt(value) * 1000;
	}
	
	public String getFormatTime()
	{
		// Uses the stored server time, which is 0 until a reply has been parsed.
		return SystemTool.unitTimeToString(getServerCurrentTime(), "yyyyMMdd");
	}
	
	public long getServerCurrentTime()
	{
		return serverCurrentTime;
	}

	public void setServerCurrentTime(long serverCurrentTime)
	{
		this.serverCurrentTime = serverCurrentTime;
	}
}
