/*
 * Tells whether the current time falls inside the daily time window of a task's current phase.
 * isExecuteTime runs the app-program, audit and game checks in turn and stops at the first false.
 * Each check returns true for tasks of other types, so only the one matching the task's type key
 * can reject it. The current phase comes from GetNowExecutePhaseTool, fetched once from the
 * Factoray registry. A task with no current phase, or whose phase lacks a start or end time,
 * always passes.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class TaskExecuteTimeVerifyTool extends ToolsObjectBase {
	public final static String objKey="TaskExecuteTimeVerifyTool";
	
	protected GetNowExecutePhaseTool tool=(GetNowExecutePhaseTool)Factoray.getInstance().getTool("GetNowExecutePhaseTool");
	
	/**
	 * The type keys exclude each other, so at most one of the three checks does real work for a
	 * given task. A type key outside "appprogram", "audit" and "game" passes straight through as
	 * true.
	 */
	public boolean isExecuteTime(TaskBase taskBase) {
		boolean result=isAppExecuteTime(taskBase);
		if (result) {
			result=isAuditExecuteTime(taskBase);
		}
		if (result) {
			result=isGameExecuteTime(taskBase);
		}
		return result;
	}
	
	public boolean isAppExecuteTime(TaskBase taskBase) {
		if (taskBase.getObjTypeKey().equals("appprogram")==false) {
			return true;
		}
		
		// getAppNowPhase casts to AppprogramTaskInfo, so it depends on the type check above having
		// passed.
		TaskPhaseConfig nowPhase=tool.getAppNowPhase(taskBase);
		if (nowPhase==null) {
			return true;
		}
		// Both times must be non-empty; if either is empty, no window is applied and the method
		// returns true.
		if (SystemTool.isEmpty(nowPhase.getDayStartTime())==false && SystemTool.isEmpty(nowPhase.getDayEndTime())==false) {
			//当前的日期
			String currentTimeString=SystemTool.timeSecendToString(SystemTool.currentTimeMillis()/1000,"yyyy-MM-dd");
			//当前的任务时间段开始和结束
			String dayStartTime=nowPhase.getDayStartTime();
			String dayEndTime=nowPhase.getDayEndTime();
			//获得当前任务的开始时间和结束时间
			long dayStartTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayStartTime,"yyyy-MM-dd HH:mm");
			long dayEndTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayEndTime,"yyyy-MM-dd HH:mm");
			// Because both ends are anchored to the same day, a window whose end is not after its
			// start always rejects the task. Examples are equal times, or 22:00 to 02:00.
			if (dayStartTime_second>=dayEndTime_second) {
				return false;
			}
			
			// Both bounds are inclusive. With 09:00 to 18:00, a time of exactly 18:00:00 passes,
			// while 18:00:30 and 20:15 fail.
			if (SystemTool.currentTimeMillis()/1000<dayStartTime_second || SystemTool.currentTimeMillis()/1000>dayEndTime_second) {
				return false;
			}
		}
		
		return true;
	}
	
	public boolean isAuditExecuteTime(TaskBase taskBase) {
		if (taskBase.getObjTypeKey().equals("audit")==false) {
			return true;
		}
		
		// Audit phases come back as PhaseBase from getAuditNowPhase. The window rules below are
		// the same as in isAppExecuteTime.
		PhaseBase nowPhase=tool.getAuditNowPhase(taskBase);
		if (nowPhase==null) {
			return true;
		}
		if (SystemTool.isEmpty(nowPhase.getDayStartTime())==false && SystemTool.isEmpty(nowPhase.getDayEndTime())==false) {
			//当前的日期
			String currentTimeString=SystemTool.timeSecendToString(SystemTool.currentTimeMillis()/1000,"yyyy-MM-dd");
			//当前的任务时间段开始和结束
			String dayStartTime=nowPhase.getDayStartTime();
			String dayEndTime=nowPhase.getDayEndTime();
			//获得当前任务的开始时间和结束时间
			long dayStartTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayStartTime,"yyyy-MM-dd HH:mm");
			long dayEndTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayEndTime,"yyyy-MM-dd HH:mm");
			if (dayStartTime_second>=dayEndTime_second) {
				return false;
			}
			
			if (SystemTool.currentTimeMillis()/1000<dayStartTime_second || SystemTool.currentTimeMillis()/1000>dayEndTime_second) {
				return false;
			}
		}
		
		return true;
	}
	
	public boolean isGameExecuteTime(TaskBase taskBase) {
		if (taskBase.getObjTypeKey().equals("game")==false) {
			return true;
		}
		
		// Game phase lookup, which relies on the "game" type check above for its cast. The same
		// daily-window rules follow.
		TaskPhaseConfig nowPhase=tool.getGameNowPhase(taskBase);
		if (nowPhase==null) {
			return true;
		}
		if (SystemTool.isEmpty(nowPhase.getDayStartTime())==false && SystemTool.isEmpty(nowPhase.getDayEndTime())==false) {
			//当前的日期
			String currentTimeString=SystemTool.timeSecendToString(SystemTool.currentTimeMillis()/1000,"yyyy-MM-dd");
			//当前的任务时间段开始和结束
			String dayStartTime=nowPhase.getDayStartTime();
			String dayEndTime=nowPhase.getDayEndTime();
			//获得当前任务的开始时间和结束时间
			long dayStartTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayStartTime,"yyyy-MM-dd HH:mm");
			long dayEndTime_second=SystemTool.stringToTimeSecend(currentTimeString+" "+dayEndTime,"yyyy-MM-dd HH:mm");
			if (dayStartTime_second>=dayEndTime_second) {
				return false;
			}
			
			if (SystemTool.currentTimeMillis()/1000<dayStartTime_second || SystemTool.currentTimeMillis()/1000>dayEndTime_second) {
				return false;
			}
		}
		
		return true;
	}
}
