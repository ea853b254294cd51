/*
 * Builds the ordered award list of an audit task's phases and finds the phase in progress.
 * creatData clears the shared list, loads the task's stage model into taskStageObj, and builds one
 * AwardListData per phase. Completed and lost phases go to the end of the list, except the last
 * phase. Day-based tasks (any type other than "phaseTask") then get date titles. These dates start
 * from the first phase's order audit time and are looked up through taskStageObj, so creatData
 * must set that field before the dates are worked out. Each row also gets a ticket count derived
 * from its money.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AwardListHandle extends ToolsObjectBase {
	/**
	 * The key under which Factoray hands out this tool.
	 */
	public static final String objKey = "AwardListHandle";

	public AwardListHandle() {

	}

	/**
	 * Indexed by phase code minus one, so only numeric codes from 1 to 10 are valid.
	 */
	public static final String[] phaseName = { "一阶", "二阶", "三阶", "四阶", "五阶", "六阶", "七阶", "八阶", "九阶", "十阶" };

	/**
	 * Set by creatData and getNowTaskPhaseObj; getFirstFinishTime reads it.
	 */
	protected AuditTaskStage taskStageObj;
	// 数据结构
	ArrayList<AwardListData> awardListDataObjList = new ArrayList<>();

	protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance()
			.getTool("PhaseGetStateTool");

	/**
	 * 组装阶段任务数据
	 * 
	 * @param auditTaskInfo
	 * @return
	 */
	public ArrayList<AwardListData> creatData(AuditTaskInfo auditTaskInfo) {
		// 清除数据
		awardListDataObjList.clear();

		// The stage model is stored under the task's object key plus the suffix
		// "_TaskStageManage".
		String taskStageObjKey = auditTaskInfo.getObjKey() + "_TaskStageManage";

		taskStageObj = (AuditTaskStage) Factoray.getInstance().getModel(taskStageObjKey);

		// 任务类型：
		// phaseTask 普通任务类型，其它类型按天发放
		boolean isDayTask = isDayType(auditTaskInfo.getTaskType());
		if (isDayTask) {
			// 创建任务阶段数据
			creatDayTypeInfo(auditTaskInfo);
			// 创建标题和说明
			creatTitleDes(auditTaskInfo);
		} else {
			creatPhaseTypeInfo(auditTaskInfo);
		}

		// The same list instance is returned on every call and cleared on the next one, so earlier
		// results change under their holders.
		return awardListDataObjList;

	}

	/**
	 * 获取正在进行中的阶段
	 * 
	 * @param auditTaskInfo
	 * @return
	 */
	public PhaseBase getNowTaskPhaseObj(AuditTaskInfo auditTaskInfo) {
		String taskStageObjKey = auditTaskInfo.getObjKey() + "_TaskStageManage";
		taskStageObj = (AuditTaskStage) Factoray.getInstance().getModel(taskStageObjKey);
		ArrayList<PhaseBase> phaseBaseObjList = auditTaskInfo.getPhaseObjList();

		// Returns the first phase that is neither completed nor lost. If every phase is, it
		// returns the last one, and it returns null only for an empty list. For example, states
		// [completed, lost, running] give the third phase.
		for (int i = 0; i < phaseBaseObjList.size(); i++) {
			PhaseBase phaseBaseObj = phaseBaseObjList.get(i);
			// 判断当前是否在进行中的阶段，如果是已失效阶段，但是是阶段列表中最后一个阶段，也可以作为进行中的阶段排列出来.
			if (isLoseEfficacy(phaseBaseObj)) {
				if (i != phaseBaseObjList.size() - 1) {
					continue;
				}
			}
			return phaseBaseObj;
		}
		return null;
	}

	/**
	 * 普通阶段任务列表
	 * 
	 * @param auditTaskInfo
	 */
	protected void creatPhaseTypeInfo(AuditTaskInfo auditTaskInfo) {

		// Holds completed or lost phases until the loop ends, so they follow the active ones.
		ArrayList<AwardListData> loseEfficacyData = new ArrayList<>();
		for (int i = 0; i < auditTaskInfo.getPhaseObjList().size(); i++) {

			PhaseBase phaseBaseObj = auditTaskInfo.getPhaseObjList().get(i);
			// 失效的阶段放到列表后面
			if (isLoseEfficacy(phaseBaseObj)) {
				// The final phase stays in place even when completed or lost. For example, with
				// phase 1 completed, phase 2 running and phase 3 lost, the list comes out as [2,
				// 3, 1].
				if (i != auditTaskInfo.getPhaseObjList().size() - 1) {
					loseEfficacyData.add(creatAwardDataList(phaseBaseObj));
					continue;
				}
			}
			// 可领取状态，展示到任务列表前面
			AwardListData awardListData = creatAwardDataList(phaseBaseObj);

			awardListDataObjList.add(awardListData);

		}

		awardListDataObjList.addAll(loseEfficacyData);

	}

	/**
	 * 按天发放任务列表
	 * 
	 * @param auditTaskInfo
	 */
	protected void creatDayTypeInfo(AuditTaskInfo auditTaskInfo) {
		// Orders rows the same way as creatPhaseTypeInfo; creatTitleDes later replaces the rank
		// titles with dates.
		ArrayList<AwardListData> loseEfficacyData = new ArrayList<>();
		for (int i = 0; i < auditTaskInfo.getPhaseObjList().size(); i++) {

			PhaseBase phaseBaseObj = auditTaskInfo.getPhaseObjList().get(i);
			// 失效的阶段放到列表后面
			if (isLoseEfficacy(phaseBaseObj)) {
				if (i != auditTaskInfo.getPhaseObjList().size() - 1) {
					loseEfficacyData.add(creatAwardDataList(phaseBaseObj));
					continue;
				}
			}
			// 可领取状态，展示到任务列表前面
			AwardListData awardListData = creatAwardDataList(phaseBaseObj);

			awardListDataObjList.add(awardListData);

		}

		awardListDataObjList.addAll(loseEfficacyData);

	}

	/**
	 * 创建标题信息
	 * 
	 * @param auditTaskInfo
	 */
	protected void creatTitleDes(AuditTaskInfo auditTaskInfo) {

		// 按日期发放任务
		for (int i = 0; i < awardListDataObjList.size(); i++) {

			AwardListData awardListDataObj = awardListDataObjList.get(i);
			// Looks the phase up again by the row's key, because the rows are no longer in phase
			// order.
			PhaseBase phaseBaseObj = auditTaskInfo.getPhaseObj(awardListDataObjList.get(i).getPhaseObjKey());
			awardListDataObj.setTitle(getDateDes(phaseBaseObj));

			// Titles are compared as month-and-day text. A date matching tomorrow or today is
			// replaced by a fixed label, and no date can match both.
			if (isTomorrow(awardListDataObj.getTitle())) {
				awardListDataObj.setTitle("明天再奖");
			}

			if (isToday(awardListDataObj.getTitle())) {
				awardListDataObj.setTitle("今天奖励");
			}

		}

	}

	/**
	 * 是否失效的阶段
	 * 
	 * @param phaseBaseObj
	 * @return
	 */
	protected boolean isLoseEfficacy(PhaseBase phaseBaseObj) {

		int testState = phaseGetStateTool.getPhaseExeState(phaseBaseObj);
		// Treats completed and lost effectiveness alike as no longer playable.
		if (testState == PhaseGetStateTool.State.completed || testState == PhaseGetStateTool.State.lostEffectiveness) {
			return true;
		}
		return false;
	}

	/**
	 * 是否天数类型
	 * 
	 * @return
	 */
	protected boolean isDayType(String taskType) {
		// phaseTask 普通任务类型

		if (taskType.equals("phaseTask")) {
			// Only the exact value "phaseTask" counts as a phase task; any other value, including
			// an empty one, is day-based. A null value throws.
			return false;
		}

		return true;
	}

	// 根据阶段数据创建列表数据：已完成和已失效的阶段排在后面（最后一个阶段除外）
	// 显示样式：阶段名称、金额,状态

	protected AwardListData creatAwardDataList(PhaseBase phaseBaseObj) {

		// 设置对应的阶段状态：5 已完成、6 已失效，其它显示奖励金额

		int testState = phaseGetStateTool.getPhaseExeState(phaseBaseObj);
		AwardListData dataObj = new AwardListData();
		dataObj.setPhaseState(testState);

		if (testState == PhaseGetStateTool.State.completed) {

			dataObj.setDes("已完成");

			dataObj.setComptlePhase(true);
		} else if (testState == PhaseGetStateTool.State.lostEffectiveness) {

			dataObj.setDes("已失效");

			dataObj.setComptlePhase(true);
		} else {
			dataObj.setDes("+" + phaseBaseObj.getUserPhaseMoney() + "元");
		}

		dataObj.setPhaseObjKey(phaseBaseObj.getObjKey());
		dataObj.setMoney(phaseBaseObj.getUserPhaseMoney());
		dataObj.setPhaseFlags(phaseBaseObj.getPhaseFlags());

		// Throws if the entry type is null.
		dataObj.setShowMiaoTi(phaseBaseObj.getPhaseEntryType().equals("personal"));

		if (!SystemTool.isEmpty(phaseBaseObj.getPhaseCode())) {
			// For example, code "3" gives phaseName[2]. A non-numeric code, or one outside 1 to
			// 10, throws.
			dataObj.setTitle(phaseName[Integer.parseInt(phaseBaseObj.getPhaseCode()) - 1]);
		} else {
			dataObj.setTitle(phaseName[0]);
		}

		// Needs the money to be set first, because setTicket reads it.
		setTicket(dataObj);

		return dataObj;
	}

	/**
	 * 创建该数据对应的券
	 * 
	 * @param dataObj
	 */
	protected void setTicket(AwardListData dataObj) {
		// 添加奖励券支持
		double money = Double.parseDouble(dataObj.getMoney());

		// 任务金额到券转换
		TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance()
				.getTool("TaskToTicketHandleTool");
		// An empty or non-numeric money string throws NumberFormatException here.
		dataObj.setTicketNum(taskToTicketHandleTool.getTicket(money));
		// 设置券状态
		dataObj.setIsShowTicket(taskToTicketHandleTool.getTaskToTicketStatus());
	}

	/**
	 * 获取第一次完成的时间
	 * 
	 * @param phaseBaseObj
	 * @return
	 */
	protected long getFirstFinishTime(PhaseBase phaseBaseObj) {
		// 取第一阶段订单的审核时间，没有则取当前时间(秒)

		String recordOrderKey = phaseBaseObj.getObjTypeKey() + "_" + phaseBaseObj.getVendorKey() + "_"
				+ phaseBaseObj.getTaskKey() + "_1_PhaseBase";
		// The key always names phase 1's order, so every phase's date counts from when the first
		// phase's order was audited.
		AuditOrderInfo audutOrderObj = taskStageObj.getOrderObj(recordOrderKey);
		// The audit time is taken as epoch seconds, the same unit as the current-time fallback.
		if (audutOrderObj != null && !SystemTool.isEmpty(audutOrderObj.getAuditTime())) {
			// 说明订单审核时间
			return Long.parseLong(audutOrderObj.getAuditTime());
		}

		// 当前时间
		long currentTime = SystemTool.currentTimeMillis() / 1000;

		return currentTime;
	}

	/**
	 * 根据时间间隔，获取显示日期文本
	 * 
	 * @param phaseBaseObj 阶段对象
	 * @return
	 */
	protected String getDateDes(PhaseBase phaseBaseObj) {

		// 第一阶段的完成时间
		long time = getFirstFinishTime(phaseBaseObj);

		String phaseCode = phaseBaseObj.getPhaseCode();
		// The interval is added once, whatever the phase number. For example, a first finish at T
		// and phase 3 with interval "2" give T + 172800 seconds.
		if (!phaseCode.equals("1")) {
			// 加上间隔时间
			time = time + getTimeIntervalTime(phaseBaseObj);
		}

		// 显示日期
		String currentTimeText = SystemTool.timeSecendToString(time, "MM月dd日");
		return currentTimeText;

	}

	/**
	 * 阶段时间间隔
	 * 
	 * @param phaseBaseObj
	 * @return
	 */
	protected long getTimeIntervalTime(PhaseBase phaseBaseObj) {
		// 阶段数据中带的时间间隔时间（单位天）
		if (!SystemTool.isEmpty(phaseBaseObj.getTimeInterval())) {
			// Days become seconds: "3" gives 259200.
			return Long.parseLong(phaseBaseObj.getTimeInterval()) * 24 * 60 * 60;
		}

		// With no interval, the default is one day, 86400 seconds.
		return 24 * 60 * 60;

	}

	/**
	 * 是否明天
	 * 
	 * @param text
	 * @return
	 */
	protected boolean isTomorrow(String text) {
		// 显示日期
		String currentTime = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000 + 24 * 60 * 60,
				"MM月dd日");

		// 明天再奖
		if (text.equals(currentTime)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否今天
	 * 
	 * @param text
	 * @return
	 */
	protected boolean isToday(String text) {
		// 显示日期
		String currentTime = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "MM月dd日");

		// 今天奖励
		if (text.equals(currentTime)) {
			return true;
		}
		return false;
	}
}
