/*
 * Holds one phase of an audit task, filled from a JSON object by jsonToObj, together with the
 * ordered list of StepBase entries it contains. jsonToObj copies the phase fields and applies
 * fallbacks for blank values. It also turns phaseFlags into a display label, builds one StepBase
 * per element of stepObjList, sorts them, and finally builds this phase's objKey. The fields
 * objTypeKey, vendorKey, taskKey and taskVersion are not read from the JSON, so callers set them
 * before calling jsonToObj. They flow into every step's key and into that step's local file paths.
 * Phases and steps both sort by the numeric value of their code.
 */
package com.seltarel.land.business.model.audit.auditTaskManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comparable so a list of phases can be sorted by numeric phaseCode; see compareTo.
 */
public class PhaseBase implements Comparable<PhaseBase> {
	/**
	 * Rebuilt at the end of jsonToObj as objTypeKey_vendorKey_taskKey_phaseCode_PhaseBase, so a
	 * value given through the setter is overwritten by the next parse.
	 */
	protected String objKey = "";
	protected String vendorKey = "";
	protected String taskKey = "";
	protected String objTypeKey = "";

	/**
	 * Handed to each step before that step parses, where it becomes part of the step's local file
	 * names.
	 */
	protected String taskVersion = "";
	
	/**
	 * Starts as true and is not touched by jsonToObj; only the setter changes it.
	 */
	protected boolean isPhaseCorrelation = true;
	
	protected String phaseCode = "";
	
	protected String phaseName = "";
	protected String phaseMoney = "";
	protected String mediaPhaseMoney = "";
	protected String userPhaseMoney = "";
	protected String phaseType = "";
	
	protected String phaseUserNum = "";
	protected String isPullTask = "2";   //是否节点是接取任务
	protected String dayStartTime = "";
	protected String dayEndTime = "";
	protected String phaseUserNumByDay="";  //每天可领取的任务数量
	
	
	protected String completionTimeOut = "";
	protected String phaseTypeDes = "";
	/**
	 * Read from JSON; a blank value falls back to "0" in jsonToObj.
	 */
	protected String appTiYanTime = "0";
	protected String installTips = "1";
	protected String timeInterval = "";
	
	protected String phaseDes = "";
	
	protected String phaseExplain = "";
	
	protected String taskName = "";
	/**
	 * These two fall back to "0" and "1" when the JSON leaves them blank, the same as their
	 * initial values.
	 */
	protected String auditFailedTimeOut = "0";
	protected String auditFailedNum = "1";
	/**
	 * After jsonToObj this holds the display label, not the raw JSON flag; see the switch there.
	 */
	protected String phaseFlags ="";
	
	protected String phaseStatisticsID = "";
	protected String phaseEntryType = "";



	/**
	 * Cleared and refilled by each jsonToObj call, then sorted by step code; each step points back
	 * to this phase through setPhaseObj.
	 */
	protected ArrayList<StepBase> stepObjList = new ArrayList<>();
	
	/**
	 * Not filled by jsonToObj; only the setter assigns it.
	 */
	protected AuditTaskInfo auditTaskInfo;

	/**
	 * Copies a phase from a JSON object into this instance and replaces any earlier step list.
	 * objTypeKey, vendorKey, taskKey and taskVersion must already be set, because they are used
	 * here but never parsed.
	 */
	public void jsonToObj(JSONObject object) {
		// Clearing first lets the same instance be parsed again without steps from the previous
		// JSON piling up.
		this.stepObjList.clear();
		JsonTool mJsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		// phaseCode is read first because both the step keys and objKey below are built from it.
		this.phaseCode = mJsonTool.getString(object, "phaseCode");
		this.phaseName = mJsonTool.getString(object, "phaseName");
		this.phaseMoney = mJsonTool.getString(object, "phaseMoney");
		this.mediaPhaseMoney = mJsonTool.getString(object, "mediaPhaseMoney");
		this.userPhaseMoney = mJsonTool.getString(object, "userPhaseMoney");
		this.phaseType = mJsonTool.getString(object, "phaseType");
		this.phaseUserNum = mJsonTool.getString(object, "phaseUserNum");
		this.phaseUserNumByDay = mJsonTool.getString(object, "phaseUserNumByDay");
		this.completionTimeOut = mJsonTool.getString(object, "completionTimeOut");
		this.phaseTypeDes = mJsonTool.getString(object, "phaseTypeDes");
		this.phaseExplain = mJsonTool.getString(object, "phaseExplain");
		this.timeInterval = mJsonTool.getString(object, "timeInterval");
		this.phaseDes = mJsonTool.getString(object, "phaseDes");
		this.auditFailedTimeOut = mJsonTool.getString(object, "auditFailedTimeOut");
		this.auditFailedNum = mJsonTool.getString(object, "auditFailedNum");
		this.appTiYanTime = mJsonTool.getString(object, "appTiYanTime");
		this.phaseStatisticsID = mJsonTool.getString(object, "phaseStatisticsID");
		this.phaseFlags = mJsonTool.getString(object, "phaseFlags");
		this.phaseEntryType = mJsonTool.getString(object, "phaseEntryType");
		this.isPullTask = mJsonTool.getString(object, "isPullTask");
		this.dayStartTime = mJsonTool.getString(object, "dayStartTime");
		this.dayEndTime = mJsonTool.getString(object, "dayEndTime");
		//未填时默认为 2
		if(SystemTool.isEmpty(isPullTask)){
			isPullTask = "2";
		}
		// Whatever SystemTool.isEmpty reports as empty is replaced with the literal "", so the
		// field ends up as exactly "" in every empty case.
		if(SystemTool.isEmpty(phaseEntryType)){
			phaseEntryType = "";
		}
		// A non-empty flag becomes a Chinese medal label: silverMedalTask gives the silver label
		// and goldMedalTask the gold label. Any other non-empty value, unknown ones included,
		// gives the bronze label, and an empty flag is left as read.
		if(!SystemTool.isEmpty(phaseFlags)){
			switch (phaseFlags) {
				case "silverMedalTask":
					this.phaseFlags = "银牌";
					break;
				case "goldMedalTask":
					this.phaseFlags = "金牌";
					break;
				default:
					this.phaseFlags = "铜牌";
					break;
			}
		}
		
		if(SystemTool.isEmpty(this.appTiYanTime)){
			this.appTiYanTime = "0";
		}
		
		// installTips gets no blank fallback, so the initial "1" is replaced by whatever getString
		// returns.
		this.installTips = mJsonTool.getString(object, "installTips");
		if(SystemTool.isEmpty(this.auditFailedTimeOut)){
			this.auditFailedTimeOut = "0";
		}
		if(SystemTool.isEmpty(this.auditFailedNum)){
			this.auditFailedNum = "1";
		}
		
		
		JSONArray mJsonArray = mJsonTool.getArray(object, "stepObjList");
		JSONObject mObj = null;
		// Walks the array by index and stops at the first index for which getObj returns null.
		for(int i = 0; true; i++) {
			mObj = mJsonTool.getObj(mJsonArray, i);
			if(mObj == null) {break;}
			
			StepBase mStepBase = new StepBase();
			// The key and version are set before the step's jsonToObj because that method builds
			// the step's local image and apk paths from them. Example: objTypeKey A, vendorKey v,
			// taskKey t, phaseCode 2 and stepCode 5 give A_v_t_2_5_StepBase.
			mStepBase.setObjKey(objTypeKey + "_" + vendorKey + "_" + taskKey + "_" + this.phaseCode + "_"
					+ mJsonTool.getString(mObj, "stepCode") + "_StepBase");
			mStepBase.setPhaseObj(this);
			mStepBase.setTaskVersion(this.taskVersion);
			mStepBase.jsonToObj(mObj);
			stepObjList.add(mStepBase);
		}
		// Orders steps by numeric stepCode through StepBase.compareTo; Collections.sort is stable,
		// so steps whose codes compare equal keep their JSON order.
		if(!stepObjList.isEmpty()) {
			Collections.sort(stepObjList);
		}
		
		// Built after the loop from the same parts as the step keys; with the example above this
		// gives A_v_t_2_PhaseBase.
		this.objKey = objTypeKey + "_" + vendorKey + "_" + taskKey + "_" + this.phaseCode + "_PhaseBase";
	}
	
	public AuditTaskInfo getAuditTaskInfo() {
		return auditTaskInfo;
	}

	public void setAuditTaskInfo(AuditTaskInfo auditTaskInfo) {
		this.auditTaskInfo = auditTaskInfo;
	}

	public boolean isPhaseCorrelation() {
		return isPhaseCorrelation;
	}

	public void setPhaseCorrelation(boolean isPhaseCorrelation) {
		this.isPhaseCorrelation = isPhaseCorrelation;
	}

	public String getObjTypeKey() {
		return objTypeKey;
	}

	public void setObjTypeKey(String objTypeKey) {
		this.objTypeKey = objTypeKey;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	public String getPhaseExplain() {
		return phaseExplain;
	}

	public void setPhaseExplain(String phaseExplain) {
		this.phaseExplain = phaseExplain;
	}

	public String getTaskKey() {
		return taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	public String getVendorKey() {
		return vendorKey;
	}

	public void setVendorKey(String vendorKey) {
		this.vendorKey = vendorKey;
	}

	public String getObjKey() {
		return objKey;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public String getPhaseCode() {
		return phaseCode;
	}

	public void setPhaseCode(String phaseCode) {
		this.phaseCode = phaseCode;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public String getPhaseMoney() {
		return phaseMoney;
	}

	public void setPhaseMoney(String phaseMoney) {
		this.phaseMoney = phaseMoney;
	}
	
	public String getMediaPhaseMoney() {
		return mediaPhaseMoney;
	}

	public void setMediaPhaseMoney(String mediaPhaseMoney) {
		this.mediaPhaseMoney = mediaPhaseMoney;
	}

	public String getUserPhaseMoney() {
		return userPhaseMoney;
	}

	public void setUserPhaseMoney(String userPhaseMoney) {
		this.userPhaseMoney = userPhaseMoney;
	}

	public String getPhaseType() {
		return phaseType;
	}

	public void setPhaseType(String phaseType) {
		this.phaseType = phaseType;
	}

	public String getPhaseUserNum() {
		return phaseUserNum;
	}

	public void setPhaseUserNum(String phaseUserNum) {
		this.phaseUserNum = phaseUserNum;
	}

	public String getCompletionTimeOut() {
		return completionTimeOut;
	}

	public void setCompletionTimeOut(String completionTimeOut) {
		this.completionTimeOut = completionTimeOut;
	}

	public String getPhaseTypeDes() {
		return phaseTypeDes;
	}

	public void setPhaseTypeDes(String phaseTypeDes) {
		this.phaseTypeDes = phaseTypeDes;
	}

	public String getAppTiYanTime() {
		return appTiYanTime;
	}

	public void setAppTiYanTime(String appTiYanTime) {
		this.appTiYanTime = appTiYanTime;
	}

	public String getInstallTips() {
		return installTips;
	}

	public void setInstallTips(String installTips) {
		this.installTips = installTips;
	}

	public String getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		this.timeInterval = timeInterval;
	}

	public String getPhaseDes() {
		return phaseDes;
	}

	public void setPhaseDes(String phaseDes) {
		this.phaseDes = phaseDes;
	}

	public ArrayList<StepBase> getStepObjList() {
		return stepObjList;
	}

	public void setStepObjList(ArrayList<StepBase> stepObjList) {
		this.stepObjList = stepObjList;
	}
	
	/**
	 * Orders by the integer value of phaseCode, so "2" sorts before "10" (2 - 10 = -8), which
	 * plain string order would not do. If either code is empty or does not parse as an int, the
	 * pair counts as equal and 0 is returned.
	 */
	@Override
	public int compareTo(PhaseBase compareObj) {
		if(SystemTool.isEmpty(this.phaseCode) || SystemTool.isEmpty(compareObj.getPhaseCode())) {return 0;}
		int mThisCode = 0;
		int mCompareCode = 0;
		
		try {
			mThisCode = Integer.parseInt(this.phaseCode);
			mCompareCode = Integer.parseInt(compareObj.getPhaseCode());
		} catch (Exception e) {
			return 0;
		}
		
		
		return (mThisCode - mCompareCode);
	}
	
	/**
	 * String constants for the two phaseType values timePhase and taskPhase.
	 */
	public final static class PhaseType {
		public final static String timePhase = "timePhase";
		public final static String taskPhase = "taskPhase";
	}

	public String getAuditFailedTimeOut() {
		return auditFailedTimeOut;
	}

	public void setAuditFailedTimeOut(String auditFailedTimeOut) {
		this.auditFailedTimeOut = auditFailedTimeOut;
	}

	public String getAuditFailedNum() {
		return auditFailedNum;
	}

	public void setAuditFailedNum(String auditFailedNum) {
		this.auditFailedNum = auditFailedNum;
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

	/**
	 * Drops the reference to the step list, then hands on to Object.finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		if(stepObjList != null) {
			stepObjList = null;
		}
		
		super.finalize();
	}

	public String getIsPullTask() {
		return isPullTask;
	}

	public void setIsPullTask(String isPullTask) {
		this.isPullTask = isPullTask;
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

	public String getPhaseUserNumByDay() {
		return phaseUserNumByDay;
	}

	public void setPhaseUserNumByDay(String phaseUserNumByDay) {
		this.phaseUserNumByDay = phaseUserNumByDay;
	}
}
