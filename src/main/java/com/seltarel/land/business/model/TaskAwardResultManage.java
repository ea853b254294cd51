/*
 * Requests an award result through requestResult on TaskPhaseListenController, then parses the
 * reply into a status code and message, a vip code, and the user info and result lists. jsonToObj
 * resets every parsed field first, so data from an earlier reply never mixes with the new one.
 * Each array element is passed to UserInfoObj or AwardResultInfo, which read their own fields. The
 * getters return the live lists, and the next jsonToObj clears those lists in place.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.AwardResultInfo;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.UserInfoObj;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskAwardResultManage extends BusinessModelBase
{
	public static final String objKey = "TaskAwardResultManage";
	
	public TaskAwardResultManage()
	{
		super.serverRequestMsgKey = "requestResult";
		super.serverRequestObjKey = "TaskPhaseListenController";
		SoftInfo softInfoTool = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
		super.requestUrl = softInfoTool.getRequestDoMain();
	}

	public void jsonToObj(String jsonStr)
	{
		// The reset runs before any check, so empty or unparsable input leaves code and msg empty
		// rather than at the initial "1".
		userInfoList.clear();
		resultList.clear();
		code = "";
		msg = "";
		vipCode = "";
		if (SystemTool.isEmpty(jsonStr)) return;
		
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		JSONObject jsonObject = jsonTool.jsonToObject(jsonStr);
		if (jsonObject == null) return;

		// "returnData" holds the payload as a JSON string, which is parsed a second time.
		jsonStr = jsonTool.getString(jsonObject, "returnData");
		jsonObject = jsonTool.jsonToObject(jsonStr);
		if (jsonObject == null) return;
		vipCode = jsonTool.getString(jsonObject, "vipCode");

		JSONObject jsonObjectSub = jsonTool.getObj(jsonObject, "status");
		code = jsonTool.getString(jsonObjectSub, "code");
		msg = jsonTool.getString(jsonObjectSub, "msg");
		
		JSONArray jsonArraySub = jsonTool.getArray(jsonObject, "userInfoList");
		
	    // The null check sits in the loop condition, so a missing array just skips the loop.
	    for(int i = 0; jsonArraySub != null && i < jsonArraySub.length(); ++i)
	    {
	    	jsonObjectSub = jsonTool.getObj(jsonArraySub, i);
	    	if (jsonObjectSub == null)
	    	{
	    		// A null element ends the loop, so later elements are skipped, e.g. [a, null, c]
	    		// yields only a.
	    		break;
	    	}
	    	
		    UserInfoObj userInfoObj = new UserInfoObj();		    
		    userInfoObj.jsonToObj(jsonObjectSub);	    	
	    	userInfoList.add(userInfoObj);
	    }
	    
	    jsonArraySub = jsonTool.getArray(jsonObject, "resultList");	    
	    for(int i = 0; jsonArraySub != null && i < jsonArraySub.length(); ++i)
	    {
	    	jsonObjectSub = jsonTool.getObj(jsonArraySub, i);
	    	if (jsonObjectSub == null) break;
	    	
	    	AwardResultInfo awardResultInfo = new AwardResultInfo();
	    	awardResultInfo.jsonToObj(jsonObjectSub);
	    	resultList.add(awardResultInfo);
	    }

	}


	/**
	 * "1" only until the first jsonToObj; after that it is the server's value or empty.
	 */
	protected String code = "1";
	protected String msg = "";
	protected ArrayList<UserInfoObj> userInfoList = new ArrayList<UserInfoObj>();
	protected ArrayList<AwardResultInfo> resultList = new ArrayList<AwardResultInfo>();

	protected String vipCode = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<UserInfoObj> getUserInfoList() {
		return userInfoList;
	}

	/**
	 * Replaces the list reference; the next jsonToObj clears and refills whichever list is held
	 * then.
	 */
	public void setUserInfoList(ArrayList<UserInfoObj> userInfoList) {
		this.userInfoList = userInfoList;
	}

	public ArrayList<AwardResultInfo> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<AwardResultInfo> resultList) {
		this.resultList = resultList;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	/**
	 * Drops both lists without clearing them when this object is collected, so a list a caller
	 * got from a getter keeps its entries.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		if(this.userInfoList!=null)
		{
			this.userInfoList = null;
		}

		if(this.resultList!=null)
		{
			this.resultList = null;
		}

		super.finalize();
	}
	
}
