/*
 * Holds the parsed reply to the reward progress request: a status code and message, a vip code, an
 * error key, a list of UserInfoObj and a list of AwardResultInfo. jsonToObj first resets every
 * field, unwraps the "returnData" payload, reads the "status" object and both arrays, then fills
 * in defaults for a missing code or message. The constructor takes its request domain from
 * SoftInfoTool.
 */
package com.seltarel.land.business.model.appprogram.taskAwardProgressManage;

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
 *该模式主要用于描述
 *任务推送的数据状态
 *
 */
public class TaskAwardProgressManage extends BusinessModelBase {
	public static final String objKey = "TaskAwardProgressManage";
	/**
	 * "1" holds only until the first parse, because jsonToObj resets it to "".
	 */
	protected String code = "1";
	protected String msg = "";
	protected String errorKey = "";
	protected ArrayList<UserInfoObj> userInfoList = new ArrayList<UserInfoObj>();
	protected ArrayList<AwardResultInfo> resultList = new ArrayList<AwardResultInfo>();
 
	protected String vipCode = "";
	
	/**
	 * 构造方法初始化操作
	 */
	public TaskAwardProgressManage(){
		super();
		serverRequestMsgKey = "rewardProgressDetail";//发包的地址配置
		serverRequestObjKey = "AppTaskController";
		SoftInfo softInfo =  (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
	    requestUrl = softInfo.getRequestDoMain();
	}
	
	public void jsonToObj(String dataStr) {
		//清空容器数据
		userInfoList.clear();
		resultList.clear();
		code = "";
		msg = "";
		vipCode = "";
		errorKey = "";
		// The early returns come before the defaults at the end, so an empty, unparseable or
		// unwrapped-to-null reply leaves code and msg as "", not "0".
		if(SystemTool.isEmpty(dataStr)){
			return;
		}
		//解析数据
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject dataObj = jsonTool.jsonToObject(dataStr);
		if(dataObj == null){
			return;
		}
		String returnData = jsonTool.getString(dataObj, "returnData");
		dataObj = jsonTool.jsonToObject(returnData);
		if(dataObj == null){
			return;
		}
		vipCode = jsonTool.getString(dataObj, "vipCode");
		errorKey = jsonTool.getString(dataObj, "errorKey");
		//得到返回码
		JSONObject statusObj = jsonTool.getObj(dataObj, "status");
		code = jsonTool.getString(statusObj, "code");
		msg = jsonTool.getString(statusObj, "msg");
		//处理用户任信息列表信息
		JSONArray arr = jsonTool.getArray(dataObj, "userInfoList");
		// Unlike the order loops, this one is bounded by arr.length(), but a null element still
		// breaks out and drops every later entry.
		for(int i=0;arr != null && i<arr.length();i++){
			JSONObject userInfoObj = jsonTool.getObj(arr, i);
			if(userInfoObj == null){
				break;
			}
			UserInfoObj member = new UserInfoObj();
			member.jsonToObj(userInfoObj);
			userInfoList.add(member);
		}
		JSONArray resultArr = jsonTool.getArray(dataObj, "resultList");
		for(int i=0;resultArr != null && i<resultArr.length();i++){
			JSONObject resultObj = jsonTool.getObj(resultArr, i);
			if(resultObj == null){
				break;
			}
			AwardResultInfo member = new AwardResultInfo();
			member.jsonToObj(resultObj);
			resultList.add(member);
		}
		//中间过程解析没有错误 审核数据
		if(SystemTool.isEmpty(code)){
			code = "0";
		}
		if(SystemTool.isEmpty(msg)){
			msg = "服务器数据异常";
		}
	}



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

	@Override
	protected void finalize() throws Throwable {
		// Only the references are dropped; lists that callers obtained from the getters keep their
		// entries.
		if(userInfoList != null){
			userInfoList = null;
		}
		if(resultList != null){
			resultList = null;
		}
		super.finalize();
	}


	public String getErrorKey() {
		return errorKey;
	}


	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}
}
