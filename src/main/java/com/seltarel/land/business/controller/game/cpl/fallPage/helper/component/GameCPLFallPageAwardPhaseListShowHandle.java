/*
 * Builds the reward-phase list of a game CPL detail page. On page open it clears the list and
 * fills it for the first award type's stairTypeKey; on the phase-list init message it uses the
 * given key, falling back to the first award type when the key is empty. creatData gets rows from
 * GameCPLTaskPhaseShowDataHandle, records the first claimable phase's objKey in the shared
 * TaskFallPageOpenRecords, and marks at most one claimable row as able to use a card.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskPhaseListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;

/*CPL落地页奖励阶段列表展示处理类*/
public class GameCPLFallPageAwardPhaseListShowHandle  extends ComponentBase {

	/**
	 * Fetched again from Factoray on page open, so the handler works on the record current at that
	 * moment.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().
			getTool("TaskFallPageOpenRecords");
	protected GameCPLTaskPhaseShowDataHandle cplTaskPhaseShowDataObj=(GameCPLTaskPhaseShowDataHandle)
			Factoray.getInstance().getTool("GameCplTaskPhaseShowDataHandle");
	protected CPLDetailTaskPhaseListManage pageManage=(CPLDetailTaskPhaseListManage)Factoray.getInstance()
			.getTool("CplDetailTaskPhaseListManage");
	/**
	 * Turns a phase's flags and isMiaoTi value into a card type, which creatData compares with
	 * CardInfo.CardType values.
	 */
	protected TaskPhaseStateDetectionTool tool=(TaskPhaseStateDetectionTool)Factoray.getInstance().
			getTool("TaskPhaseStateDetectionTool");
	
	/**
	 * The first handler that returns true stops the chain.
	 */
	public boolean receiveMsg(String sender, String msgName, Object data) {
		boolean handle=pageOpenMsgHandle(sender, msgName, data);
		if(!handle){
			handle=initAwardPhaseListMsgHandle(sender, msgName, data);
		}
		return handle;
	}


/*CPL详情页打开初始化处理*/
	protected boolean pageOpenMsgHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals("51星球CPL详情页") && msgName.equals("PAGE_OPEN")){
			handle=true;
			/*初始化落地页记录工具*/
			taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance()
					.getTool("TaskFallPageOpenRecords");/*初始化落地页任务基础信息*/
			// With no task base the message still counts as handled but nothing is drawn; a
			// non-game task returns false, so receiveMsg tries the next handler.
			if(taskFallPageOpenRecords.getTaskBase()==null){
				return true;
			}			
			if(!isGameType()){
				return false;
			}						
			setNormalInfo();
		}
		return handle;
	}	
	

	
	
/*奖励阶段列表数据初始化*/	
	protected boolean initAwardPhaseListMsgHandle(String sender, String msgName, Object data){	
		boolean handle=false;	
		if(sender.equals("GameCplPageId") && msgName.equals("GameCplAwardPhaseListInitMsg")){				
			try{
				// Any failure in the casts, in the award list lookup, or in get(0) on an empty
				// list is caught and shown as error tips, and handle stays false.
				String stairTypeKey=(String)((HashMap<String, Object>)((ControlMsgParam)data).getParam()).get("stairTypeKey");
				// An empty key falls back to the first award type's stairTypeKey.
				if(SystemTool.isEmpty(stairTypeKey)){
					stairTypeKey=((GameTaskInfo)taskFallPageOpenRecords.getTaskBase())
							.getAwardTypeObjList().get(0).getStairTypeKey();
				}				
				updateUserPhaseInfo(stairTypeKey);
				handle=true;
			}catch(Exception ex){
				showErrTips("CPL落地页奖励阶段列表展示处理类", "CPL落地页奖励阶段列表展示处理类-加载奖励阶段列表数据消息处理-控件消息参数错误");
			}
		}
		return handle;
	}

/*检查是否为游戏类型任务*/
	protected boolean isGameType(){
		if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game"))
			return true;
		else 
			return false;
	}
	
/*默认信息配置*/
	protected void setNormalInfo(){
		removeList();
		GameTaskInfo gameTaskInfo=(GameTaskInfo)taskFallPageOpenRecords.getTaskBase();
		// An empty award type list leaves the list cleared and draws nothing.
		if(gameTaskInfo.getAwardTypeObjList().isEmpty()){
		}else{
			pageManage.setListData(creatData(gameTaskInfo.getAwardTypeObjList().get(0).getStairTypeKey()));
		}		
		
	}

	
/*根据stairTypeKey更新用户阶段信息*/	
	protected void  updateUserPhaseInfo(String stairTypeKey){
		removeList();
		GameTaskInfo gameTaskInfo=getGameTaskInfoObj();
		if(gameTaskInfo.getAwardTypeObjList().isEmpty()){
			
		}else{
			pageManage.setListData(creatData(stairTypeKey));
		}
	}	
	
/*列表阶段数据创建*/
	protected ArrayList<CPLTaskPhaseShowData> creatData(String stairTypeKey){
		// Cleared first so that the record holds an empty key when no row is in state CAN.
		taskFallPageOpenRecords.setGamePhaseObjKey("");
		ArrayList<CPLTaskPhaseShowData> phaseShowDateList=cplTaskPhaseShowDataObj.creatPhaseShowDataList(stairTypeKey);
		boolean hasUserAbleGetPhaseCard=false;
		for(int i=0;i<phaseShowDateList.size();i++){		
			// For rows in states X, CAN, CAN, row 1's objKey is recorded. If row 1's card state is
			// neither AddMoenyWithdraw nor AddMoney, the loop goes on, and row 2 may get the card
			// without changing the recorded key.
			if(phaseShowDateList.get(i).getState()==CPLTaskPhaseShowData.PhaseState.CAN){				
				CPLTaskPhaseShowData cplTaskPhaseShowData=phaseShowDateList.get(i);
				if(hasUserAbleGetPhaseCard==false){
					taskFallPageOpenRecords.setGamePhaseObjKey(cplTaskPhaseShowData.getObjKey());
					hasUserAbleGetPhaseCard=true;
				}

				int phaseCardState=tool.getPhaseCardState(cplTaskPhaseShowData.isMiaoTi(), cplTaskPhaseShowData.getPhaseFlags());
				if(phaseCardState==CardInfo.CardType.AddMoenyWithdraw || phaseCardState==CardInfo.CardType.AddMoney){/*进行中阶段，展示秒提卡*/
					phaseShowDateList.get(i).setCanUseCard(true);
					// The early return means at most one row gets setCanUseCard(true).
					return phaseShowDateList;
				}
			}
		}
		return phaseShowDateList;
	}
	
/*列表数据初始化*/
	protected void removeList(){
		pageManage.removeAll();
	}
	
/*获取游戏任务对象*/
	protected GameTaskInfo getGameTaskInfoObj(){
		return (GameTaskInfo)taskFallPageOpenRecords.getTaskBase();
	}
}
