/*
 * Holds the version type and channel id that the server returns for the getVersionType request to
 * AnswerController. The constructor sets the request keys and takes the URL from SoftInfo's second
 * request domain. jsonToObject later parses the reply, and the getters expose the result.
 */
package com.frame.abs.business.v1.startModule.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class VersionTypeData extends BusinessModelBase {
	/**
	 * Stays "ordinary" until a parsed reply says otherwise, and jsonToObject falls back to
	 * "ordinary" again when the key is absent.
	 */
	String versionType = "ordinary";
	protected String channel = "";
	
	public VersionTypeData(){
		serverRequestObjKey = "AnswerController";
		serverRequestMsgKey = "getVersionType";
		uploadServerRequestMsgKey = "getVersionType";
		uploadServerRequestObjKey = "AnswerController";
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool(
				"SoftInfo");
		requestUrl = softInfo.getRequestDoMain2();
	}

	public String getVersionType() {
		return versionType;
	}
	
	@Override
	public void jsonToObject(String json) {
		try {
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
					FrameKeyDefine.JsonUtil);
			JSONObject outerObject = jsonTool.jsonToObject(json);
			// returnData holds JSON encoded as a string, not a nested object, so it is parsed a
			// second time below.
			String  content= jsonTool.getString(outerObject, "returnData");
			JSONObject jsonObject = jsonTool.jsonToObject(content);
			versionType = jsonObject.optString("versionType", "ordinary");
			channel = jsonObject.optString("channelId","");
		} catch (Exception e) {
			SystemTool.LogException(e);
		}
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

}
