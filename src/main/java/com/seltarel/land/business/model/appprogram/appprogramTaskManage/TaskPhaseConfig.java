/*
 * Holds one phase of a task's configuration and builds it from JSON: jsonToObj reads the phase
 * fields, normalizes a few of them, creates and sorts the phase's StepBase children, and derives
 * objKey. The key parts objTypeKey, vendorKey, taskKey and stairTypeKey, and taskVersion, are not
 * read from the JSON, so they must be set through their setters before jsonToObj runs. Otherwise
 * the step keys and objKey are built with empty segments and the steps get an empty version.
 * compareTo orders phases by phaseSort read as a whole number.
 */
package com.seltarel.land.business.model.appprogram.appprogramTaskManage;

import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskPhaseConfig implements Comparable< TaskPhaseConfig> {
	/**
	 * Rebuilt at the end of every jsonToObj call, so a value given through setObjKey lasts only
	 * until the next parse.
	 */
	protected String objKey = "";
	protected String taskKey = "" ;			//任务key
	protected String objTypeKey = "" ;			//对象类型key
	protected String vendorKey = "" ;			//供应商key
	protected String stairTypeKey = "" ;			//任务阶段类型
	protected String phaseName = "" ;			//阶段名称
	protected String phaseDes = "" ;			//阶段描述
	protected String phaseNature = "" ;			//阶段性质
	protected String phaseSort = "" ;			//阶段排序
	/**
	 * Starts at "0" and is put back to "0" by jsonToObj whenever the JSON gives an empty value, so
	 * readers can expect a non-empty string after parsing.
	 */
	protected String appTiYanTime = "0" ;		//应用体验时间
	protected String timeInterval = "" ;		//时间间隔
	protected String installTips = "" ;			//安装提示
	protected String standardsCondition = "" ;	//达标条件
	protected String completionTimeOut = "" ;	//完成超时
	protected ArrayList<StepBase> stepObjList = new ArrayList<StepBase>() ;//步骤对象列表
	protected String userPhaseMoney = "" ;	//阶段奖励金额
	protected String taskVersion = "" ;			//任务版本
	protected String phaseStatisticsID = "" ;//统计ID
	
    protected String phaseFlags = "";  //阶段标记 金牌 银牌 铜牌
    protected String phaseEntryType = ""; // 阶段领取类型
    protected String phaseOrderBy = "";
    
    /**
     * Never touched by jsonToObj; only setTaskBase fills it.
     */
    protected TaskBase taskBase ;
    
    protected String dayStartTime ="";
    protected String dayEndTime ="";
    protected String phaseUserNum ="";
    protected String phaseUserNumByDay ="";
	

	
	public void jsonToObj(JSONObject jsonObj) {
		// Emptied first so a second parse replaces the steps instead of appending to them.
		stepObjList.clear();
		JsonTool json = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil) ;
		
		phaseName = json.getString(jsonObj , "phaseName") ;
		phaseDes = json.getString(jsonObj , "phaseDes") ;
		phaseNature = json.getString(jsonObj , "phaseNature") ;
		phaseSort = json.getString(jsonObj , "phaseSort") ;
		appTiYanTime = json.getString(jsonObj , "appTiYanTime") ;
		if(SystemTool.isEmpty(appTiYanTime) == true){
			appTiYanTime = "0" ;
		}
		timeInterval = json.getString(jsonObj , "timeInterval") ;
		installTips = json.getString(jsonObj , "installTips") ;
		standardsCondition = json.getString(jsonObj , "standardsCondition") ;
		completionTimeOut = json.getString(jsonObj , "completionTimeOut") ;
		userPhaseMoney = json.getString(jsonObj , "userPhaseMoney") ;
		phaseStatisticsID = json.getString(jsonObj , "phaseStatisticsID") ;
		
		phaseFlags = json.getString(jsonObj , "phaseFlags") ;
    	phaseEntryType = json.getString(jsonObj , "phaseEntryType") ;
    	phaseOrderBy = json.getString(jsonObj , "phaseOrderBy") ;
    	dayStartTime = json.getString(jsonObj , "dayStartTime") ;
    	dayEndTime = json.getString(jsonObj , "dayEndTime") ;
    	phaseUserNum = json.getString(jsonObj , "phaseUserNum") ;
    	phaseUserNumByDay = json.getString(jsonObj , "phaseUserNumByDay") ;
		
		// Replaces whatever SystemTool.isEmpty counts as empty with the empty string.
		if(SystemTool.isEmpty(phaseEntryType) == true){
    		phaseEntryType = "" ;
        }
		
		// Turns the flag code into its display label. "goldMedalTask" becomes 金牌 and
		// "silverMedalTask" becomes 银牌. Any other non-empty code falls to the default and becomes
		// 铜牌. An empty flag is left unchanged.
		if(SystemTool.isEmpty(phaseFlags) == false){
			switch (phaseFlags) {
				case "goldMedalTask": // 金牌
					phaseFlags = "金牌" ;
					break ;
				case "silverMedalTask": // 银牌
					phaseFlags = "银牌" ;
					break ;
				default: // 铜牌
					phaseFlags = "铜牌" ;
					break ;
			}
		}
		
		
		if(SystemTool.isEmpty(appTiYanTime) == true){
			appTiYanTime = "0" ;
		}
		
		JSONObject obj = null ;
		StepBase stepObj = null ;
		JSONArray arr = json.getArray(jsonObj , "stepObjList") ;
		// No bound is checked here; reading stops at the first index where getObj returns null, so
		// a null entry inside the array also ends the loop.
		for(int i=0 ;; i++){
			obj = json.getObj(arr, i) ;
			if(obj == null){
				break ;
			}
			stepObj = new StepBase() ;
			// The step key reuses this phase's key parts plus the step's own stepCode. For
			// example, "app", "v1", "t9", "s" with phaseSort "2" and stepCode "3" gives
			// "app_v1_t9_s_2_3_StepBase". phaseSort has already been read above, so it is part of
			// the key.
			stepObj.setObjKey(objTypeKey + "_" +  vendorKey + "_" +  taskKey + "_" +  stairTypeKey + "_" +  phaseSort + "_" + 
					json.getString(obj, "stepCode") + "_StepBase");
			// Back-reference and version are set before the step parses its own JSON, so they are
			// already in place during that call.
			stepObj.setPhaseObj(this);
			stepObj.setTaskVersion(taskVersion);
			stepObj.jsonToObj(obj);
			stepObjList.add(stepObj) ;
		}
		// Sorting relies on StepBase's own compareTo, which is what decides the step order.
		if(stepObjList.size() > 0){
			//按步骤排序
			Collections.sort(stepObjList);
		}
		
		// Built after the steps with the same parts but no stepCode. For example,
		// "app_v1_t9_s_2_TaskPhaseConfig".
		objKey = objTypeKey + "_" +  vendorKey + "_" +  taskKey + "_" + stairTypeKey + "_" +  phaseSort + "_TaskPhaseConfig";
	}


	public String getObjKey() {
		return objKey;
	}
	
	/**
	 * Overwritten by the next jsonToObj call.
	 */
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
	
	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public String getPhaseDes() {
		return phaseDes;
	}

	public void setPhaseDes(String phaseDes) {
		this.phaseDes = phaseDes;
	}

	public String getPhaseNature() {
		return phaseNature;
	}

	public void setPhaseNature(String phaseNature) {
		this.phaseNature = phaseNature;
	}

	public String getPhaseSort() {
		return phaseSort;
	}

	public void setPhaseSort(String phaseSort) {
		this.phaseSort = phaseSort;
	}

	public String getAppTiYanTime() {
		return appTiYanTime;
	}

	public void setAppTiYanTime(String appTiYanTime) {
		this.appTiYanTime = appTiYanTime;
	}

	public String getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		this.timeInterval = timeInterval;
	}

	public String getInstallTips() {
		return installTips;
	}

	public void setInstallTips(String installTips) {
		this.installTips = installTips;
	}

	public String getStandardsCondition() {
		return standardsCondition;
	}

	public void setStandardsCondition(String standardsCondition) {
		this.standardsCondition = standardsCondition;
	}

	public String getCompletionTimeOut() {
		return completionTimeOut;
	}

	public void setCompletionTimeOut(String completionTimeOut) {
		this.completionTimeOut = completionTimeOut;
	}

	public String getTaskKey() {
		return taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	public String getObjTypeKey() {
		return objTypeKey;
	}

	public void setObjTypeKey(String objTypeKey) {
		this.objTypeKey = objTypeKey;
	}

	public String getVendorKey() {
		return vendorKey;
	}

	public void setVendorKey(String vendorKey) {
		this.vendorKey = vendorKey;
	}


	public String getStairTypeKey() {
		return stairTypeKey;
	}


	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}


	/**
	 * Returns the live list; changes by the caller or by jsonToObj show up on both sides.
	 */
	public ArrayList<StepBase> getStepObjList() {
		return stepObjList;
	}


	public void setStepObjList(ArrayList<StepBase> stepObjList) {
		this.stepObjList = stepObjList;
	}

	public String getUserPhaseMoney() {
		return userPhaseMoney;
	}

	public void setUserPhaseMoney(String userPhaseMoney) {
		this.userPhaseMoney = userPhaseMoney;
	}


	@Override
	public int compareTo(TaskPhaseConfig another) {
		// When both phases have an empty sort value they compare as equal. When only one is empty,
		// parsing below fails and they also compare as equal.
		if(SystemTool.isEmpty(phaseSort) == true && SystemTool.isEmpty(another.getPhaseSort()) == true){
			return 0 ;
		}
		
		long  myTime ;
		long  oTime ; 
		// Any phaseSort that is not a whole number makes the two phases compare as equal rather
		// than throwing.
		try{
			myTime = Long.parseLong(phaseSort) ;
			oTime = Long.parseLong(another.getPhaseSort()) ;
		}catch(Exception ex){
			return 0 ;
		}

		// Positive when this phase sorts later. For example, phaseSort "5" against "2" gives 3, so
		// this phase goes after the other.
		return (int)(myTime - oTime) ;
	}


	public TaskBase getTaskBase() {
		return taskBase;
	}


	public void setTaskBase(TaskBase taskBase) {
		this.taskBase = taskBase;
	}


	public String getPhaseStatisticsID() {
		return phaseStatisticsID;
	}


	public void setPhaseStatisticsID(String phaseStatisticsID) {
		this.phaseStatisticsID = phaseStatisticsID;
	}

	public String getTaskVersion() {
		return taskVersion;
	}


	public void setTaskVersion(String taskVersion) {
		this.taskVersion = taskVersion;
	}


	public String getPhaseFlags() {
		return phaseFlags;
	}


	public void setPhaseFlags(String phaseFlags) {
		this.phaseFlags = phaseFlags;
	}


	public String getPhaseEntryType() {
		return phaseEntryType;
	}


	public void setPhaseEntryType(String phaseEntryType) {
		this.phaseEntryType = phaseEntryType;
	}


	public String getPhaseOrderBy() {
		return phaseOrderBy;
	}


	public void setPhaseOrderBy(String phaseOrderBy) {
		this.phaseOrderBy = phaseOrderBy;
	}


	/**
	 * Drops the list without emptying it, so callers still holding it from getStepObjList keep
	 * its entries.
	 */
	@Override
	protected void finalize() throws Throwable {
		if(stepObjList != null){
			stepObjList = null ;
		}
		super.finalize();		
	}


	public String getDayStartTime() {
		return dayStartTime;
	}

	public void setDayStartTime(String dayStartTime) {
		this.dayStartTime = dayStartTime;
	}

	public String getDayEndTime() {
		return dayEndTime;
	}

	public void setDayEndTime(String dayEndTime) {
		this.dayEndTime = dayEndTime;
	}
	
	public String getPhaseUserNum() {
		return phaseUserNum;
	}

	public void setPhaseUserNum(String phaseUserNum) {
		this.phaseUserNum = phaseUserNum;
	}

	public String getPhaseUserNumByDay() {
		return phaseUserNumByDay;
	}

	public void setPhaseUserNumByDay(String phaseUserNumByDay) {
		this.phaseUserNumByDay = phaseUserNumByDay;
	}
	
}
