/*
 * Fetches reward progress details (request key rewardProgressDetail on GameTaskController) and
 * parses the reply into a status code and message, a VIP code, an error key, a list of UserInfoObj
 * and a list of GameAwardResultInfo stages. The constructor sets the request target through
 * setSyncInfo. jsonToObj blanks the four strings first, unwraps returnData, reads the status
 * object and both lists, and only at the end fills in failure defaults.
 */
package com.seltarel.land.business.model.game.taskAwardProgressManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.UserInfoObj;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//游戏方任务获赠进度管理
public class TaskAwardProgressGameManage extends BusinessModelBase{
	public static final String objKey="TaskAwardProgressGameManage";
	/**
	 * "1" until the first parse; jsonToObj sets it to "" at once, and then to the reply's value or
	 * "0".
	 */
	protected String code="1";
	protected String msg="";
	protected String errorKey="";///返回消息Key
	protected ArrayList<UserInfoObj> userInfoList=new ArrayList<UserInfoObj>();
	protected ArrayList<GameAwardResultInfo> resultList=new ArrayList<GameAwardResultInfo>();
	protected String vipCode="";
	public TaskAwardProgressGameManage(){
		setSyncInfo();
	}
	//状态码 1：成功 0：失败
	//json数据转成对象
	public void jsonToObj(String rsult){
		code="";
		msg="";
		vipCode="";
		errorKey="";
		// Early returns happen before the default-filling below, so an empty or unparsable reply
		// leaves code and msg as "" rather than "0", and both lists keep their earlier contents.
		if(SystemTool.isEmpty(rsult))return;
		JsonTool JsonUtil=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObject=JsonUtil.jsonToObject(rsult);
		if(jsonObject==null)return;
		JSONObject returnData=JsonUtil.jsonToObject(JsonUtil.getString(jsonObject, "returnData"));
		if(returnData==null)return;
		
		vipCode=JsonUtil.getString(returnData, "vipCode");
		errorKey=JsonUtil.getString(returnData, "errorKey");
		// code and msg come from the nested status object, not straight from returnData.
		JSONObject status=JsonUtil.getObj(returnData, "status");
		code=JsonUtil.getString(status, "code");
		msg=JsonUtil.getString(status, "msg");
		JSONArray userInfoListArray=JsonUtil.getArray(returnData, "userInfoList");
		userInfoList.clear();
		// Bounded by the array length and also stopped at the first null item, so items after a
		// null one are dropped; a missing array leaves the list empty.
		for(int i=0;userInfoListArray!=null&&i<userInfoListArray.length();i++){
			JSONObject item=JsonUtil.getObj(userInfoListArray, i);
			if(item==null)break;
			UserInfoObj data=new UserInfoObj();
			data.jsonToObj(item);
			userInfoList.add(data);
		}
		JSONArray resultListArray=JsonUtil.getArray(returnData, "resultList");
		resultList.clear();
		for(int i=0;resultListArray!=null&&i<resultListArray.length();i++){
			JSONObject item=JsonUtil.getObj(resultListArray, i);
			if(item==null)break;
			GameAwardResultInfo data=new GameAwardResultInfo();
			data.jsonToObj(item);
			resultList.add(data);
		}
		// Only reached after a full parse: a blank code becomes "0" (failure) and a blank msg gets
		// a default server-data error text, so a returnData without status reads as a failure.
		if(SystemTool.isEmpty(code)){
			code="0";
		}
		if(SystemTool.isEmpty(msg)){
			msg="服务器数据异常";
		}
	}
	
	//设置服务器请求信息
	protected void setSyncInfo(){
		serverRequestMsgKey="rewardProgressDetail";
		serverRequestObjKey="GameTaskController";
		SoftInfo SoftInfoTool=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
		requestUrl=SoftInfoTool.getRequestDoMain();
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
	public ArrayList<GameAwardResultInfo> getResultList() {
		return resultList;
	}
	public void setResultList(ArrayList<GameAwardResultInfo> resultList) {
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
		if(userInfoList!=null){
			userInfoList=null;
		}
		if(resultList!=null){
			resultList=null;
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
