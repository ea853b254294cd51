/*
 * Holds one task phase row for the CPL fall page: id, title, money, stair group, flags, ticket
 * data and a PhaseState code. The two show-data handles create it and fill it through the setters.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.bztool;

public class CPLTaskPhaseShowData {
	
	protected String ticketNum =""; 
	
	/**
	 * Stays "close" until setTicket copies the ticket tool's status.
	 */
	protected String isShowTicket = "close"; 
	
	protected String objKey = "";
	
	/**
	 * Starts at CAN; the handles here only ever change it to FINISH, never to NO_CAN.
	 */
	protected int state = PhaseState.CAN;
	
	protected String stairTypeKey = "";
	
	protected String awardTitle = "";
	
	protected String awardMoney = "";
	
	protected String phaseFlags = "";
	
	/**
	 * Set true by creatNormalObj when the phase entry type equals "personal".
	 */
	protected boolean isMiaoTi = false; 
	
	protected boolean isCanUseCard = false;
	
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

	public String getObjKey() {
		return objKey;
	}

	public int getState() {
		return state;
	}

	public String getAwardTitle() {
		return awardTitle;
	}

	public String getAwardMoney() {
		return awardMoney;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setAwardTitle(String awardTitle) {
		this.awardTitle = awardTitle;
	}

	public void setAwardMoney(String awardMoney) {
		this.awardMoney = awardMoney;
	}

	public String getStairTypeKey() {
		return stairTypeKey;
	}

	public void setStairTypeKey(String stairTypeKey) {
		this.stairTypeKey = stairTypeKey;
	}

	public String getPhaseFlags() {
		return phaseFlags;
	}

	public void setPhaseFlags(String phaseFlags) {
		this.phaseFlags = phaseFlags;
	}

	public boolean isMiaoTi() {
		return isMiaoTi;
	}

	public void setMiaoTi(boolean isMiaoTi) {
		this.isMiaoTi = isMiaoTi;
	}

	public boolean isCanUseCard() {
		return isCanUseCard;
	}

	public void setCanUseCard(boolean isCanUseCard) {
		this.isCanUseCard = isCanUseCard;
	}

	/**
	 * Int codes kept in state: 0 not available, 1 available, 2 finished.
	 */
	public static final class PhaseState{
		public static final int NO_CAN = 0;
		public static final int CAN = 1;
		public static final int FINISH = 2;
	}
}
