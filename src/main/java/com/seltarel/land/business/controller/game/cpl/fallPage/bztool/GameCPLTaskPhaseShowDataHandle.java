/*
 * Game counterpart of the app-program phase builder. It fills the same CPLTaskPhaseShowData rows,
 * but only when the task open on the fall page has type key "game". Each phase row starts as CAN.
 * It becomes FINISH when a GameOrderInfo with the row's objKey and status "2" appears in the game
 * stage orders or in the matching stair's award results. The stage and progress models sit in
 * fields that are reloaded per phase, before both checks.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.bztool;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData.PhaseState;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class GameCPLTaskPhaseShowDataHandle extends ToolsObjectBase {
	public static final String objKey = "GameCplTaskPhaseShowDataHandle";
	/**
	 * Obtained once at construction; it supplies the task currently open on the fall page.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	
	protected GameTaskStage gameTaskStage;
	protected TaskAwardProgressGameManage taskAwardProgressManage;
	
	/**
	 * An empty list comes back when there is no open game task or the award key is unknown.
	 * Otherwise there is one row per phase, in configuration order.
	 */
	public ArrayList<CPLTaskPhaseShowData> creatPhaseShowDataList(String awardTypeKey){
		ArrayList<CPLTaskPhaseShowData> objList = new ArrayList<CPLTaskPhaseShowData>();
		
		AwardType awardTypeObj = getAwardObj(awardTypeKey);
		if(awardTypeObj == null) {
			return objList;
		}
		
		for(int i=0;i<awardTypeObj.getTaskPhaseObjList().size();i++) {
			TaskPhaseConfig taskPhaseConfig = awardTypeObj.getTaskPhaseObjList().get(i);
			CPLTaskPhaseShowData showObj = creatNormalObj(taskPhaseConfig);
			// The phase's task base must be a GameTaskInfo, since its objKey selects the game
			// models.
			setDetailData(showObj,(GameTaskInfo) taskPhaseConfig.getTaskBase());
			objList.add(showObj);
		}
		
		return objList;
	}
	
	protected CPLTaskPhaseShowData creatNormalObj(TaskPhaseConfig taskPhaseConfig) {
		CPLTaskPhaseShowData showObj = new CPLTaskPhaseShowData();
		showObj.setObjKey(taskPhaseConfig.getObjKey());
		showObj.setState(PhaseState.CAN);
		showObj.setAwardTitle(taskPhaseConfig.getPhaseName());
		// The money is stored as a two-decimal string; setTicket later converts it back to a
		// number for the ticket lookup.
		showObj.setAwardMoney(BzSystemTool.keepTwoDecimals(taskPhaseConfig.getUserPhaseMoney()));
		showObj.setStairTypeKey(taskPhaseConfig.getStairTypeKey());
		showObj.setPhaseFlags(taskPhaseConfig.getPhaseFlags());
		showObj.setMiaoTi(taskPhaseConfig.getPhaseEntryType().equals("personal"));
		setTicket(showObj);
		return showObj;
	}
	
	/**
	 * Copies the ticket count for this money amount, and the show-ticket status, from the shared
	 * ticket tool onto the row.
	 */
	protected void setTicket(CPLTaskPhaseShowData cplTaskPhaseShowData)
	{	
		double openNumber=Double.parseDouble(cplTaskPhaseShowData.getAwardMoney());
		TaskToTicketHandleTool taskToTicketHandleTool=(TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		cplTaskPhaseShowData.setTicketNum(taskToTicketHandleTool.getTicket(openNumber));
		cplTaskPhaseShowData.setIsShowTicket(taskToTicketHandleTool.getTaskToTicketStatus());
	}
	
	/**
	 * The model keys use game suffixes; for example, objKey "G7" yields "G7_GameTaskStageManage"
	 * and "G7_TaskAwardProgressGameManage". The fields are overwritten for each phase, so the
	 * checks read the current task's data.
	 */
	protected void setDetailData(CPLTaskPhaseShowData showObj, GameTaskInfo taskObj) {
		this.gameTaskStage = (GameTaskStage)Factoray.getInstance().getModel(taskObj.getObjKey() + "_GameTaskStageManage");
		this.taskAwardProgressManage  = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskObj.getObjKey() + "_TaskAwardProgressGameManage");
		setTaskDetailData(showObj);
		setTaskAwardProgressData(showObj);
	}
	
	/**
	 * Each stage order with the row's objKey and status "2" sets FINISH; other statuses leave the
	 * row unchanged.
	 */
	protected void setTaskDetailData(CPLTaskPhaseShowData showObj) {
		for(int i=0;i<gameTaskStage.getOrderObjectList().size();i++){
			GameOrderInfo orderInfo = gameTaskStage.getOrderObjectList().get(i);
			if(orderInfo.getStageObjectKey().equals(showObj.getObjKey())){
				if(orderInfo.getOrderStatus().equals("2")) {
					showObj.setState(PhaseState.FINISH);
				}
			}
		}
	}
	
	/**
	 * Scans result groups whose stair type key equals the row's, then their orders, using the same
	 * objKey and status "2" test. A row finished by the stage check stays finished here.
	 */
	protected void setTaskAwardProgressData(CPLTaskPhaseShowData showObj) {
		for(int i=0;i<taskAwardProgressManage.getResultList().size();i++) {
			GameAwardResultInfo stairAwardResultObj = taskAwardProgressManage.getResultList().get(i);
			if(stairAwardResultObj.getStairTypeKey().equals(showObj.getStairTypeKey())) {
				for(int ii=0;ii<stairAwardResultObj.getTaskStairAwardResultList().size();ii++) {
					GameOrderInfo orderInfo = stairAwardResultObj.getTaskStairAwardResultList().get(ii);
					if(orderInfo.getStageObjectKey().equals(showObj.getObjKey())){
						if(orderInfo.getOrderStatus().equals("2")) {
							showObj.setState(PhaseState.FINISH);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Gives null unless an open task exists and its type key is "game". The caller then returns no
	 * rows.
	 */
	protected AwardType getAwardObj(String awardKey) {
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		if(taskBase == null) {
			return null;
		}
		
		if(taskBase.getObjTypeKey().equals("game")) {
			GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
			return gameTaskInfo.getAwardTypeObj(awardKey);
		}
		
		return null;
	}
}
