/*
 * Decides whether a task must go through can-play detection; isDetection returns true only when
 * none of three skip conditions holds. A task is skipped when TaskVerifyTool reports the user is
 * replaying it, when an unexpired install record exists for its package and key, or when it
 * matches one of the user's in-progress tasks. The in-progress check picks one of three
 * progress-task models from the Factoray registry by the task's type key. It then compares each
 * progress entry, converted to TaskBase key form, with the task's key.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.installRecordManage.InstallRecordManage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 1.功能
 *  
 *    判断任务是否需要进行可玩检测。
 *    
 */

public class NoDetectionVerifyTool extends ToolsObjectBase {
	public final static String objKey="NoDetectionVerifyTool";
	
	/**
	 * Fetched once from the Factoray registry when this tool is constructed.
	 */
	private TaskVerifyTool taskVerifyTool=(TaskVerifyTool)Factoray.getInstance().getTool("TaskVerifyTool");
	
	/**
	 * The checks run in the order replay, install, progress and stop at the first one that holds.
	 * A true result means detection should run.
	 */
	public boolean isDetection(TaskBase taskBase) {
		if (taskVerifyTool.isUserRePlay(taskBase)) {
			return false;
		}
		

		if (isTodayInstall(taskBase)) {
			return false;
		}
		
		if (isProgressTask(taskBase)) {
			return false;
		}
		
		return true;
	}
	
	public boolean isTodayInstall(TaskBase taskBase) {
		InstallRecordManage installRecordManage=(InstallRecordManage)Factoray.getInstance().getModel("InstallRecordManage");
		// Tasks with an empty package name are never treated as installed, so they cannot be
		// skipped on this ground.
		if (SystemTool.isEmpty(taskBase.getAppPackageName())) {
			return false;
		}
		// InstallRecordManage is looked up on every call. The task counts as installed when
		// isExpire, given 1, the package name and the task key, reports false.
		if (installRecordManage.isExpire(1, taskBase.getAppPackageName(),taskBase.getObjKey())==false) {
			return true;
		}
		return false;
	}
	
	public boolean isProgressTask(TaskBase taskBase) {
		//0.返回是否执行中的任务
		if (taskBase.getBillingType().equals("0")==false) {
			return false;
		}
		
		// Any type key other than "game" or "appprogram" falls through to the audit branch. An
		// unknown type is therefore compared against the audit progress tasks.
		if (taskBase.getObjTypeKey().equals("game")) {
			UserProgressGameTaskManage userPlayingGameTaskManage=(UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
			for (int i=0;i<userPlayingGameTaskManage.getProgressTaskList().size();i++) {
				// Each progress entry is converted to TaskBase key form by its type's transition
				// tool, and a match on any entry ends the scan with true. The registry keys used
				// for the models here differ from their class names.
				if (GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userPlayingGameTaskManage.getProgressTaskList().get(i)).equals(taskBase.getObjKey())) {
					return true;
				}
			}
		}else if(taskBase.getObjTypeKey().equals("appprogram")) {
			UserProgressAppprogramTaskManage appprogramUserProgressTaskManage=(UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
			
			for (int i=0;i<appprogramUserProgressTaskManage.getProgressTaskList().size();i++) {
				if (AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(appprogramUserProgressTaskManage.getProgressTaskList().get(i)).equals(taskBase.getObjKey())) {
					return true;
				}
			}
		}else {
			UserProgressAuditTaskManage userProgressAuditTaskManage=(UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
			
			for (int i=0;i<userProgressAuditTaskManage.getProgressTaskList().size();i++) {
				if (AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTaskManage.getProgressTaskList().get(i)).equals(taskBase.getObjKey())) {
					return true;
				}
			}
		}
		
		return false;
	}
}
