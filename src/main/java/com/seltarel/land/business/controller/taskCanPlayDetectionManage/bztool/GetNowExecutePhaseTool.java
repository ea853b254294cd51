/*
 * Finds the phase a task is currently at, with one lookup each for app-program, game and audit
 * tasks. Each lookup acts only on tasks whose billing type is "0". It casts the task to its
 * concrete type and walks its phase list in order, asking the matching phase-state tool for each
 * phase's state. The first phase that is retryable after a failed audit, not started, playing or
 * timed out is returned, and null means no such phase exists. The three state tools are fetched
 * from the Factoray registry once, when this tool object is built, and are shared by every call.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class GetNowExecutePhaseTool extends ToolsObjectBase {
	/**
	 * Registry key for this tool; TaskExecuteTimeVerifyTool requests it from Factoray with the
	 * same string.
	 */
	public final static String objKey="GetNowExecutePhaseTool";
	
	protected AppprogramPhaseGetStateTool appprogramPhaseGetStateTool=(AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
	
	protected PhaseGetStateTool phaseGetStateTool=(PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
	
	protected GamePhaseGetStateTool gamePhaseGetStateTool=(GamePhaseGetStateTool)Factoray.getInstance().getTool("GamePhaseGetStateTool");
	
	/**
	 * When the billing type is "0" the caller must pass an AppprogramTaskInfo, or the cast throws
	 * ClassCastException, and a null billing type throws NullPointerException. Only the phase list
	 * of the first award type is examined; any later award types are ignored.
	 */
	public TaskPhaseConfig getAppNowPhase(TaskBase taskBase) {
		if (taskBase.getBillingType().equals("0")) {
			AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;
			if (appprogramTaskInfo.getAwardTypeObjList().isEmpty()) {
				return null;
			}
			
			// Phases in any state other than the four tested below are passed over. For example,
			// with phases in states [some other state, noStart, playing], the first is skipped and
			// the second is returned. If every phase is in some other state, the method falls
			// through to null.
			for (int i=0;i<appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size();i++) {
				TaskPhaseConfig taskPhaseConfig=appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
				int phaseState=appprogramPhaseGetStateTool.getPhaseExeState(taskPhaseConfig);
				if (phaseState==AppprogramPhaseGetStateTool.State.auditFailCanReTry) {
					return taskPhaseConfig;
				}
				if (phaseState==AppprogramPhaseGetStateTool.State.noStart) {
					return taskPhaseConfig;
				}
				if (phaseState==AppprogramPhaseGetStateTool.State.playing) {
					return taskPhaseConfig;
				}
				if (phaseState==AppprogramPhaseGetStateTool.State.timeOut) {
					return taskPhaseConfig;
				}
			}
		}
		return null;
	}
	
	/**
	 * Same walk as getAppNowPhase, but for a GameTaskInfo, with states judged by
	 * gamePhaseGetStateTool against GamePhaseGetStateTool.State constants. Only the first award
	 * type's phases are scanned.
	 */
	public TaskPhaseConfig getGameNowPhase(TaskBase taskBase) {
		if (taskBase.getBillingType().equals("0")) {
			GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;
			if (gameTaskInfo.getAwardTypeObjList().isEmpty()) {
				return null;
			}
			
			for (int i=0;i<gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size();i++) {
				TaskPhaseConfig taskPhaseConfig=gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
				int phaseState=gamePhaseGetStateTool.getPhaseExeState(taskPhaseConfig);
				if (phaseState==GamePhaseGetStateTool.State.auditFailCanReTry) {
					return taskPhaseConfig;
				}
				if (phaseState==GamePhaseGetStateTool.State.noStart) {
					return taskPhaseConfig;
				}
				if (phaseState==GamePhaseGetStateTool.State.playing) {
					return taskPhaseConfig;
				}
				if (phaseState==GamePhaseGetStateTool.State.timeOut) {
					return taskPhaseConfig;
				}
			}
		}
		return null;
	}
	
	/**
	 * Audit tasks hold their phases directly in getPhaseObjList rather than under award types, so
	 * the whole list is scanned and a PhaseBase is returned. Again the task must be an
	 * AuditTaskInfo when the billing type is "0".
	 */
	public PhaseBase getAuditNowPhase(TaskBase taskBase) {
		if (taskBase.getBillingType().equals("0")) {
			AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskBase;
			if (auditTaskInfo.getPhaseObjList().isEmpty()) {
				return null;
			}
			
			for (int i=0;i<auditTaskInfo.getPhaseObjList().size();i++) {
				PhaseBase taskPhaseConfig=auditTaskInfo.getPhaseObjList().get(i);
				int phaseState=phaseGetStateTool.getPhaseExeState(taskPhaseConfig);
				if (phaseState==PhaseGetStateTool.State.auditFailCanReTry) {
					return taskPhaseConfig;
				}
				if (phaseState==PhaseGetStateTool.State.noStart) {
					return taskPhaseConfig;
				}
				if (phaseState==PhaseGetStateTool.State.playing) {
					return taskPhaseConfig;
				}
				if (phaseState==PhaseGetStateTool.State.timeOut) {
					return taskPhaseConfig;
				}
			}
		}
		// Also reached for any billing type other than "0", so such tasks never have a current
		// phase.
		return null;
	}
}
