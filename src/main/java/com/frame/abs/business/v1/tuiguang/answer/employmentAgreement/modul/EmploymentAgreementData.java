/*
 * Model holding the agreement's title and preview url, both empty until a response is parsed. The
 * constructor sets the server controller key, the action key and the request domain from SoftInfo
 * for the base class's upload request. jsonToObject parses the reply and overwrites both fields.
 */
package com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 灵活就业协议的数据模块
 *
 */
public class EmploymentAgreementData extends BusinessModelBase{
	
	String url = "";
	String title = "";
	
	public EmploymentAgreementData() {
		this.uploadServerRequestObjKey = "FlexibleEmploymentController";
		this.uploadServerRequestMsgKey = "getFlexibleEmploymentPreviewUrl";
		// 设置请求地址
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();
	}
	
	@Override
	public void jsonToObject(String responseStr) {
		try {
			// 解析出指定节点的json
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jb= jsonTool.jsonToObject(responseStr);
			// The payload is nested: returnData is itself a JSON string that is parsed again, and
			// the fields sit under its data object. For example, returnData holding
			// {"data":{"title":"T","url":"U"}} gives title T and url U.
			String jsonStr = jsonTool.getString(jb, "returnData");
			jb = jsonTool.jsonToObject(jsonStr);
			JSONObject jsonBody = jb.optJSONObject("data");
			
			// optString yields an empty string for a missing key. A missing data object makes
			// jsonBody null; the exception is caught and logged, and both fields keep their
			// previous values.
			this.title = jsonBody.optString("title");
			this.url = jsonBody.optString("url");
		}
		catch(Exception e) {
			SystemTool.LogException(e);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
