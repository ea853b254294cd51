/*
 * Sends audit task progress events to the shared TaskStatisticsManage tool, tagged with the task
 * phase the event belongs to. The single-argument overload takes the task from
 * TaskFallPageOpenRecords and picks the phase through getTaskCanPlayPhase. The two-argument
 * overload reads the phase key already stored on the task. getTaskCanPlayPhase links the two: on
 * first use it takes the first entry of AwardListHandle's ordered award list and writes that phase
 * key into both the open-records tool and the task.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.statisticsTool.taskStatistics.TaskStatisticsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AuditCpaStatisticsTool extends ToolsObjectBase {

	public AuditCpaStatisticsTool() {
	}

	public static final String objKey = "AuditCpaStatisticsTool";

	/**
	 * Looked up once, when this tool is built; every method reads and writes the same record.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
			.getTool("TaskFallPageOpenRecords");

	/**
	 * 发送过程事件
	 *
	 * @param event
	 */
	public void sendStatistics(String event) {

		// Only AuditTaskInfo tasks carry phases; any other task type sends nothing.
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		if (taskBase instanceof AuditTaskInfo) {
			AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
			if (auditTaskInfo.getPhaseObjList().isEmpty()) {
				return;
			}
			// 通过阶段的领取顺序
			PhaseBase auditPhaseObj = auditTaskInfo.getPhaseObj(getTaskCanPlayPhase(taskBase));
			// A stored key that no longer matches a phase of this task drops the event.
			if (auditPhaseObj == null) {
				return;
			}
			TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance()
					.getTool("TaskStatisticsManage");
			// The phase object key and phase code go with the event, so statistics can be split
			// per phase.
			taskStatisticsManage.sendMsg(taskBase, auditPhaseObj.getObjKey(), auditPhaseObj.getPhaseCode(), event);
		}
	}

	/**
	 * 发送过程数据
	 *
	 * @param taskBase
	 * @param event 分发的过程数据
	 */
	public void sendStatistics(TaskBase taskBase, String event) {
		if (taskBase instanceof AuditTaskInfo) {
			AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
			if (auditTaskInfo.getPhaseObjList().isEmpty()) {
				return;
			}
			// 任务可以运行的阶段
			PhaseBase auditPhaseObj = auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
			if (auditPhaseObj == null) {
				return;
			}
			TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance()
					.getTool("TaskStatisticsManage");
			taskStatisticsManage.sendMsg(taskBase, auditPhaseObj.getObjKey(), auditPhaseObj.getPhaseCode(), event);
		}
	}

	/**
	 * 阶段领取顺序
	 *
	 * @param taskBase
	 * @return
	 */
	public String getTaskCanPlayPhase(TaskBase taskBase) {

		// 通过阶段的领取顺序
		if (SystemTool.isEmpty(taskFallPageOpenRecords.getAuditPhaseObjKey())) {

			// The task is cast to AuditTaskInfo, so callers must pass an audit task or a
			// ClassCastException follows.
			AwardListHandle awardListHandle = (AwardListHandle) Factoray.getInstance().getTool(AwardListHandle.objKey);
			ArrayList<AwardListData> dataList = awardListHandle.creatData((AuditTaskInfo) taskBase);
			// Only the entry at index 0 is used, the first phase in award-list order. An empty
			// list leaves the key unset, and the method then returns the still-empty key.
			for (int i = 0; i < dataList.size(); i++) {
				if (i == 0) {
					taskFallPageOpenRecords.setAuditPhaseObjKey(dataList.get(i).getPhaseObjKey());
					taskBase.setCpaCanPlayPhaseObjKey(dataList.get(i).getPhaseObjKey());
				}
			}

		}
		// Once set, the key is returned unchanged on later calls, even for another task, until
		// something resets the record.
		return taskFallPageOpenRecords.getAuditPhaseObjKey();

	}
}
