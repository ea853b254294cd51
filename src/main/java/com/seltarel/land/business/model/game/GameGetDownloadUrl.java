/*
 * Model for a server request that fetches a download URL. The constructor sets the message key,
 * the controller key and the request domain from the shared SoftInfoTool. jsonToObj then pulls
 * downloadUrl out of the reply.
 */
package com.seltarel.land.business.model.game;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class GameGetDownloadUrl extends BusinessModelBase {
	public final static String objKey = "GetDownloadUrl"; 
	protected String downloadUrl = "";
	
	public GameGetDownloadUrl() {
		// These are the plain request keys; GameStartTaskInfo sets the upload variants instead.
		serverRequestMsgKey = "getDownloadUrl";
		serverRequestObjKey = "GameTaskController";
		requestUrl = ((SoftInfo)Factoray.getInstance(). getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * 解析json 字符串，并为特定的数据结构赋值。
	 * @param json
	 */
	public void jsonToObj(String json) {
		// downloadUrl is not reset here, so an empty or unparsable reply keeps the URL from the
		// previous reply.
		if(SystemTool.isEmpty(json)) {
			return;
		}
		JsonTool jsonTool = (JsonTool) Factoray.getInstance(). getTool(FrameKeyDefine.JsonUtil);
		JSONObject returnObj = jsonTool.jsonToObject(json);
		if(returnObj == null) {
			return;
		}
		// returnData holds nested JSON text, so it is read as a string and parsed a second time
		// before downloadUrl is read.
		String returnString = jsonTool.getString(returnObj,"returnData");
		JSONObject businessDataObj = jsonTool.jsonToObject(returnString);
		if(businessDataObj == null) {
			return;
		}
		downloadUrl = jsonTool.getString(businessDataObj,"downloadUrl");
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
