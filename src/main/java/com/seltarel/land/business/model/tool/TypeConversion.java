/*
 * Routes a JSON result to the model object it belongs to. Each public method cuts the object key
 * down to its last underscore segment with modelObjKeyAnalysis and picks a model class by that
 * name. It then fetches the model registered under the full key from the Factoray singleton, casts
 * it to that class and hands it the JSON to parse. startDownloadConversion handles results of
 * downloads and startUploadConversion handles results of uploads. A name that neither method lists
 * is ignored, and the model keeps whatever it held before.
 */
package com.seltarel.land.business.model.tool;

import com.seltarel.land.business.model.ActivityTaskTopInfo;
import com.seltarel.land.business.model.GainPhaseReward;
import com.seltarel.land.business.model.GuideTaskTopInfo;
import com.seltarel.land.business.model.TaskAwardResultManage;
import com.seltarel.land.business.model.appprogram.AppGetDownloadUrl;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.TaskAwardProgressManage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.AuditStartTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.rePlayManage.ReTryAuditOrderInfo;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDataManage;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDetailInfo;
import com.seltarel.land.business.model.game.GameGetDownloadUrl;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.game.activityDetailManage.GameActivityDetailManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskControl.TaskControlManage;
import com.seltarel.land.business.model.general.taskStateVerify.ActivityRewardTaskStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskProgressVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.seltarel.land.business.model.list.TaskTopInfo;
import com.seltarel.land.business.model.sdkUploadTaskManage.SdkUploadTaskManage;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.model.taskLock.UserLockRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

/**
 * 数据类型转换器类
 *
 */
public class TypeConversion extends ToolsObjectBase {
	/**
	 * 执行数据下载成功后的数据类型转换操作
	 * @param objKey 对象键名
	 * @param lastDownloadState 下载结果json
	 * */
	public void startDownloadConversion(String objKey, String lastDownloadState){
		// 模型名
		String modelName = modelObjKeyAnalysis(objKey);

		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("TypeConversion", "startDownloadConversion", "", "3", "类型转换器："+"----------objKey："+objKey+"----------下载结果json:"+lastDownloadState);

		// The chain compares whole names with case-sensitive equals and stops at the first match,
		// so at most one model is updated per call. For example, "x_AppGetDownloadUrl" reaches the
		// AppGetDownloadUrl branch and not the GetDownloadUrl branch, which maps to
		// GameGetDownloadUrl. The factory lookup always uses the full objKey, not the short name,
		// so keys with different prefixes but the same last segment share a branch yet may fetch
		// different objects. If the object under the key is not of the cast class, a
		// ClassCastException is thrown. GainTaskDetailInfo is the one branch that calls
		// setTaskDetail instead of jsonToObj.
		if(modelName.equals("MediaInfo")){
			((MediaInfoManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("MyReplayData")){
			((AuditRePlayManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("UserProgressTaskManage")){
			((UserProgressAuditTaskManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskStageManage")){
			((AuditTaskStage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("ImageUploadDataOnline")){
			((ImageOnlineUrl) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("AppprogramUserProgressTaskManage")){
			((UserProgressAppprogramTaskManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GameUserProgressTaskManage")){
			((UserProgressGameTaskManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("AppprogramMyReplayData")){
			((AppprogramRePlayManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GameMyReplayData")){
			((GameRePlayManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("AppprogramTaskStageManage")){
			((AppprogramTaskStage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GameTaskStageManage")){
			((GameTaskStage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskAwardProgressManage")){
			((TaskAwardProgressManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskAwardProgressGameManage")){
			((TaskAwardProgressGameManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GetDownloadUrl")){
			((GameGetDownloadUrl) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("AppGetDownloadUrl")){
			((AppGetDownloadUrl) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}
		else if(modelName.equals("GameActivityDetailManage")){
			((GameActivityDetailManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskStateVerifyInfo")) {
			((TaskStateVerifyInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GainTaskDataManage")) {
			((GainTaskDataManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GainTaskDetailInfo")) {
			((GainTaskDetailInfo) Factoray.getInstance().getModel(objKey)).setTaskDetail(lastDownloadState);
		}else if(modelName.equals("UserLockRecord")) {
			((UserLockRecord) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskAwardResultManage")) {
			((TaskAwardResultManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskControlManage")) {
			((TaskControlManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("GainPhaseReward")) {
			((GainPhaseReward) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskExecuteResultInfo")) {
			((TaskExecuteResultInfoManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("ActivityRewardTaskStateVerifyInfo")) {
			((ActivityRewardTaskStateVerifyInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskListStateVerifyInfo")) {
			((TaskListStateVerifyInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}else if(modelName.equals("TaskTopInfo")) {
			((TaskTopInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}
		else if(modelName.equals("ActivityTaskTopInfo")) {
			((ActivityTaskTopInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}
		else if(modelName.equals("GuideTaskTopInfo")) {
			((GuideTaskTopInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}
		else if(modelName.equals("TaskProgressVerifyInfo")) {
			((TaskProgressVerifyInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
		}

	}

	/**
	 * 执行上传成功后的数据类型转换操作
	 * @param objKey 对象键名
	 * @param lastDownloadState 上传结果json
	 * */
	public void startUploadConversion(String objKey, String lastDownloadState){
		// 模型名
		String modelName = modelObjKeyAnalysis(objKey);

		// A switch on a String matches with equals, like the chain above, and it has no default
		// case, so any other name leaves every model untouched. modelName cannot be null here,
		// because split never yields null elements, so the switch itself never throws a
		// NullPointerException.
		switch(modelName){
			case "AuditOrderInfo":
				((AuditOrderInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				// Each case ends in break so that control never falls through into the next case
				// and casts the same model to a second class.
				break;
			case "AppprogramOrderInfo":
				((AppprogramOrderInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "GameOrderInfo":
				((GameOrderInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "AuditStartTaskInfo":
				((AuditStartTaskInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "ReTryAuditOrderInfo":
				((ReTryAuditOrderInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "AppStartTaskInfo":
				((AppStartTaskInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "GameStartTaskInfo":
				((GameStartTaskInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			case "SdkUploadTaskManage":
				((SdkUploadTaskManage) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
			// TaskStateVerifyInfo is the only name handled both here and in
			// startDownloadConversion, so that model is filled from both download and upload
			// results.
			case "TaskStateVerifyInfo":
				((TaskStateVerifyInfo) Factoray.getInstance().getModel(objKey)).jsonToObj(lastDownloadState);
				break;
		}
	}
	/**
	 * 模型对象键名解析
	 * @param objKey 对象键名
	 * @return modelName-模型名称
	 * */
	public String modelObjKeyAnalysis(String objKey){
		// 使用分隔符进行分割
		String[] parts = objKey.split("_");

		// 获取最后一部分
		String lastPart = parts[parts.length - 1];

		// split drops trailing empty strings, so this returns the last non-empty segment. For
		// example, "audit_1_MediaInfo" gives "MediaInfo", "a_b_" gives "b", and a key with no
		// underscore comes back whole. An empty key splits into one empty part and returns "". A
		// key made only of underscores splits into an empty array, and indexing it throws
		// ArrayIndexOutOfBoundsException. A null key throws NullPointerException at split.
		return lastPart;
	}
}
