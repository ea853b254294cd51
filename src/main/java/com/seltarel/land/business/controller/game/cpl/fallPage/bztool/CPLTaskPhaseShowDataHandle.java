/*
 * Builds the phase rows for an app-program task that is open on the fall page. The task comes from
 * TaskFallPageOpenRecords. Each TaskPhaseConfig of the requested award type becomes a
 * CPLTaskPhaseShowData in state CAN. The row is then checked against the task's stage order list
 * and its award progress results, and switched to FINISH on any matching order with status "2".
 * The two models are looked up per phase and held in fields, so the lookup step must run before
 * either check.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.bztool;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData.PhaseState;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.AwardResultInfo;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.TaskAwardProgressManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class CPLTaskPhaseShowDataHandle extends ToolsObjectBase {
	public static final String objKey = "CplTaskPhaseShowDataHandle";
	/**
	 * Resolved once when this object is built; getAwardObj reads the current task from it on each
	 * call.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	
	protected AppprogramTaskStage appprogramTaskStage;
	protected TaskAwardProgressManage taskAwardProgressManage;
	
	/**
	 * Returns a new list, empty when no app-program task is open or the award key resolves to
	 * null. Otherwise the rows keep the order of the award type's phase list.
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
			// Each phase's own task base is cast to AppprogramTaskInfo to find its stage and
			// progress models.
			setDetailData(showObj,(AppprogramTaskInfo) taskPhaseConfig.getTaskBase());
			objList.add(showObj);
		}
		
		return objList;
	}
	
	protected CPLTaskPhaseShowData creatNormalObj(TaskPhaseConfig taskPhaseConfig) {
		CPLTaskPhaseShowData showObj = new CPLTaskPhaseShowData();
		showObj.setObjKey(taskPhaseConfig.getObjKey());
		showObj.setState(PhaseState.CAN);
		showObj.setAwardTitle(taskPhaseConfig.getPhaseName());
		// The money is formatted to two decimals before storing; setTicket then parses this string
		// back into a double.
		showObj.setAwardMoney(BzSystemTool.keepTwoDecimals(taskPhaseConfig.getUserPhaseMoney()));
		showObj.setStairTypeKey(taskPhaseConfig.getStairTypeKey());
		showObj.setPhaseFlags(taskPhaseConfig.getPhaseFlags());
		showObj.setMiaoTi(taskPhaseConfig.getPhaseEntryType().equals("personal"));
		setTicket(showObj);
		return showObj;
	}
	
	/**
	 * Asks the shared ticket tool how many tickets the phase money is worth and whether tickets
	 * are shown, and copies both results onto the row.
	 */
	protected void setTicket(CPLTaskPhaseShowData cplTaskPhaseShowData)
	{	
		double openNumber=Double.parseDouble(cplTaskPhaseShowData.getAwardMoney());
		TaskToTicketHandleTool taskToTicketHandleTool=(TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		cplTaskPhaseShowData.setTicketNum(taskToTicketHandleTool.getTicket(openNumber));
		cplTaskPhaseShowData.setIsShowTicket(taskToTicketHandleTool.getTaskToTicketStatus());
	}
	
	
	/**
	 * Model keys are built from the task's objKey plus a suffix. For example, objKey "A1" gives
	 * "A1_AppprogramTaskStageManage" and "A1_TaskAwardProgressManage". Both fields are replaced on
	 * every call, so the two checks that follow always use the current phase's task.
	 */
	protected void setDetailData(CPLTaskPhaseShowData showObj, AppprogramTaskInfo taskObj) {
		this.appprogramTaskStage = (AppprogramTaskStage)Factoray.getInstance().getModel(taskObj.getObjKey() + "_AppprogramTaskStageManage");
		this.taskAwardProgressManage  = (TaskAwardProgressManage) Factoray.getInstance().getModel(taskObj.getObjKey() + "_TaskAwardProgressManage");
		setTaskDetailData(showObj);
		setTaskAwardProgressData(showObj);
	}
	
	/**
	 * Compares each stage order's stage key with the row's objKey. A match with order status "2"
	 * marks the row FINISH; any other status leaves the state as it was.
	 */
	protected void setTaskDetailData(CPLTaskPhaseShowData showObj) {
		for(int i=0;i<appprogramTaskStage.getOrderObjectList().size();i++){
			AppprogramOrderInfo orderInfo = appprogramTaskStage.getOrderObjectList().get(i);
			if(orderInfo.getStageObjectKey().equals(showObj.getObjKey())){
				if(orderInfo.getOrderStatus().equals("2")) {
					showObj.setState(PhaseState.FINISH);
				}
			}
		}
	}
	
	/**
	 * Looks only at result groups whose stair type key matches the row. Inside each group it
	 * applies the same rule: an order with the row's objKey and status "2" sets FINISH. Either
	 * check alone can finish a row, and neither check ever resets it to CAN.
	 */
	protected void setTaskAwardProgressData(CPLTaskPhaseShowData showObj) {
		for(int i=0;i<taskAwardProgressManage.getResultList().size();i++) {
			AwardResultInfo stairAwardResultObj = taskAwardProgressManage.getResultList().get(i);
			if(stairAwardResultObj.getStairTypeKey().equals(showObj.getStairTypeKey())) {
				for(int ii=0;ii<stairAwardResultObj.getTaskStairAwardResultList().size();ii++) {
					AppprogramOrderInfo orderInfo = stairAwardResultObj.getTaskStairAwardResultList().get(ii);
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
	 * Returns null when no task is open or the open task's type key is not "appprogram". That null
	 * makes creatPhaseShowDataList return an empty list.
	 */
	protected AwardType getAwardObj(String awardKey) {
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		if(taskBase == null) {
			return null;
		}
		
		if(taskBase.getObjTypeKey().equals("appprogram")) {
			AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
			return appprogramTaskInfo.getAwardTypeObj(awardKey);
		}
		
		return null;
	}
}
