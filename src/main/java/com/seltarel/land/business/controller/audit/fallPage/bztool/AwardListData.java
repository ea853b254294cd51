/*
 * Holds one row of the landing page's award list: the phase it stands for, its title, its
 * description, its money, its ticket count and its state. AwardListHandle fills it in.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;

/**
 * Rows are filled by AwardListHandle.creatAwardDataList and, for day-based tasks, get their titles
 * rewritten by creatTitleDes.
 */
public class AwardListData {
	protected String title = "";
	protected String des = "";
	protected String phaseObjKey = "";
	/**
	 * Must hold a number as text, because setTicket passes it to Double.parseDouble.
	 */
	protected String money = "";
	/**
	 * Set to true for phases that are completed or have lost effectiveness, not only completed
	 * ones.
	 */
	protected boolean isComptlePhase = false;
	protected String phaseFlags = "";
	/**
	 * True when the phase's entry type equals "personal".
	 */
	protected boolean isShowMiaoTi = false;

	/**
	 * 该阶段的状态
	 */
	protected int phaseState = PhaseGetStateTool.State.noStart;

	/**
	 * 奖励的券数量
	 */
	protected String ticketNum = "";

	/**
	 * 券的显示状态，默认 close
	 */
	protected String isShowTicket = "close";

	/**
	 * 任务类型
	 */
	protected String taskType = "";

	/**
	 * A count returned by the ticket tool for this row's money.
	 */
	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public String getIsShowTicket() {
		return isShowTicket;
	}

	public void setIsShowTicket(String isShowTicket) {
		this.isShowTicket = isShowTicket;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getPhaseObjKey() {
		return phaseObjKey;
	}

	public void setPhaseObjKey(String phaseObjKey) {
		this.phaseObjKey = phaseObjKey;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public boolean isComptlePhase() {
		return isComptlePhase;
	}

	public void setComptlePhase(boolean isComptlePhase) {
		this.isComptlePhase = isComptlePhase;
	}

	public String getPhaseFlags() {
		return phaseFlags;
	}

	public void setPhaseFlags(String phaseFlags) {
		this.phaseFlags = phaseFlags;
	}

	public boolean isShowMiaoTi() {
		return isShowMiaoTi;
	}

	public void setShowMiaoTi(boolean isShowMiaoTi) {
		this.isShowMiaoTi = isShowMiaoTi;
	}

	public int getPhaseState() {
		return phaseState;
	}

	/**
	 * Holds a PhaseGetStateTool.State value and starts at noStart.
	 */
	public void setPhaseState(int phaseState) {
		this.phaseState = phaseState;
	}

}
