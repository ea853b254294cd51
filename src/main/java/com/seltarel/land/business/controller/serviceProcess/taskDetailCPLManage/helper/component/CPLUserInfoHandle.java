/*
 * Drives the user-info panel of the CPL task detail page in response to two page messages. One
 * message resets the panel to a logged-out state; the other fills it with user text, a settled
 * money total and the sum of newly flagged awards. Every value is read from the current task held
 * by TaskFallPageOpenRecords, and its object type key ("game" or "appprogram") chooses which
 * per-task models are fetched from the factory under keys made from the task's object key plus a
 * suffix. When the new-award sum is above zero, the same entries are rebuilt as TaskAwardOrderInfo
 * objects and sent in a "WindowRewardGetMsg" server message.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.AwardResultInfo;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.TaskAwardProgressManage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.UserInfoObj;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLUserInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class CPLUserInfoHandle extends ComponentBase {

	/**
	 * Tools and the CardInfo model are fetched once when the component is built and shared by
	 * every method; getCardType may change the shared CardInfo.
	 */
	protected CPLUserInfoManage cplUserInfoManage = (CPLUserInfoManage) Factoray.getInstance().getTool("CPLUserInfoManage");
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	protected TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
	

	/**
	 * Reset by getCardType for withdraw-type cards, so its state outlives a single message.
	 */
	protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
	
	@Override
	public boolean receiveMsg(String pageName, String msgName, Object msgParam) {
		// The load handler is tried first and the init handler only when load did not match; the
		// result is true when either pair matched and false otherwise.
		boolean resultVal = CPLUserInfoLoadMsgHandle(pageName, msgName, msgParam);
		
		if(!resultVal) {
			resultVal = CPLUserInfoInitMsgHandle(pageName, msgName, msgParam);
		}
		
		return resultVal;
	}
	
	protected boolean CPLUserInfoInitMsgHandle(String pageName, String msgName, Object msgParam) {
		boolean resultVal = false;
		// equals is called on pageName and msgName, so both must be non-null.
		if(pageName.equals("ControllCPLPage") && msgName.equals("MsgCplUserInfoInit")) {
			
			//初始化用户登录状态
		    cplUserInfoManage.setLoginState("FloatTipManageSzKey", false);
		    //设置用户信息
		    cplUserInfoManage.setUserInfo("FloatTipManageSzKey", "");
		    //设置剩余金额
		    cplUserInfoManage.setMoney("FloatTipManageSzKey", "0.00元");
			
			resultVal = true;
		}
		return resultVal;
	}
	
	/**
	 * Matches only "MSG_CPL_USER_INFO_LOAD" on "ControllCPLPage" and then runs the full load.
	 */
	protected boolean CPLUserInfoLoadMsgHandle(String pageName, String msgName, Object msgParam) {
		boolean resultVal = false;
		if(pageName.equals("ControllCPLPage") && msgName.equals("MSG_CPL_USER_INFO_LOAD")) {
			//用户信息加载 
			CPLUserInfoLoad();
			
			resultVal = true;
		}
		return resultVal;
	}
	
	
	
	
	/**
	 * 用户信息加载处理
	 */
	protected void CPLUserInfoLoad() {
		//设置用户信息数据
		setUserInfoData();
		
	}
	
	/**
	 * 设置用户信息数据
	 */
	protected void setUserInfoData() {
		
		//用户登录状态同步显示
	    cplUserInfoManage.setLoginState("FloatTipManageSzKey", isHavaUserInfo());
		
		// isHavaUserInfo is evaluated again here, so the shown login state and this branch come
		// from the same check. When it is false, the user text, money and award page keep their
		// previous values. The check also guards getUserInfoText, which reads element 0 of the
		// user info list.
		if(isHavaUserInfo()) {
			//设置用户信息
		    cplUserInfoManage.setUserInfo("FloatTipManageSzKey", getUserInfoText());
			//金额保留两位小数显示
			cplUserInfoManage.setMoney("FloatTipManageSzKey", BzSystemTool.keepTwoDecimals(getUserMoney()) + "元");
			//获取新的奖励
			
			float awardSize = getNewAwardMoney();
			
			// The message is built only for a positive sum; a zero sum still reaches setAwardPage
			// below.
			if(awardSize > 0) {
				sendAwardMoneyMsg();
			}
			
			// Receives the base-money sum from getNewAwardMoney, which leaves out the add-money
			// that getNewAwardOderList puts into each sent order.
			cplUserInfoManage.setAwardPage("FloatTipManageSzKey", awardSize);
		}
	}
	
	protected void sendAwardMoneyMsg() {
		ServiceMessageTool serviceMessageTool = (ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
		
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		HashMap<String, Object> paramMap = new HashMap<>();
		// getNewAwardOderList walks the progress model a second time instead of reusing the sum
		// computed by the caller.
		paramMap.put("taskAwardOrderInfo", getNewAwardOderList());
		controlMsgParam.setParam(paramMap);
		serviceMessageTool.sendServerMessage("", "WindowRewardGetMsg", "", "", controlMsgParam);
	}
	
	/**
	 * Sums the user phase money of entries flagged as new across all result groups of the task's
	 * progress model. Each phase amount goes through keepTwoDecimals and is parsed back before
	 * adding; e.g. new entries whose phases hold "1.50" and "2.00" give 3.5. An entry whose award
	 * type or phase is missing adds 0, and any other object type returns 0.
	 */
	protected float getNewAwardMoney() {
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		float result = 0.0F;

		if(taskBase.getObjTypeKey().equals("game")) {
			TaskAwardProgressGameManage taskAwardProgressManageObj = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");
			for(int i=0;i< taskAwardProgressManageObj.getResultList().size();i++) {
				GameAwardResultInfo awardResultInfo = taskAwardProgressManageObj.getResultList().get(i);
				for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
					GameOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
					
					if(orderInfo.isNewAward()) {
						// getGamePhaseMoney casts the task base to GameTaskInfo, which is valid
						// only inside this "game" branch.
						result += Float.parseFloat(BzSystemTool.keepTwoDecimals(getGamePhaseMoney(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey())));
					}

				}
			}
		}
		else if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {
			TaskAwardProgressManage taskAwardProgressManageObj = (TaskAwardProgressManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressManage");
			for(int i=0;i< taskAwardProgressManageObj.getResultList().size();i++) {
				
				AwardResultInfo awardResultInfo = taskAwardProgressManageObj.getResultList().get(i);
				for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
					AppprogramOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
					
					if(orderInfo.isNewAward()) {
						result += Float.parseFloat(BzSystemTool.keepTwoDecimals(getAppprogramPhaseMoney(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey())));
					}

				}
			}
			
		}
		return result;
	}
	
	/**
	 * Builds one TaskAwardOrderInfo for each new-award entry whose phase config can be found;
	 * entries with no config are skipped rather than failing. The list is empty for other object
	 * types or when nothing is flagged new.
	 */
	protected ArrayList<TaskAwardOrderInfo> getNewAwardOderList(){
		ArrayList<TaskAwardOrderInfo> result = new ArrayList<>();
		
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		
		if(taskBase.getObjTypeKey().equals("game")) {
			TaskAwardProgressGameManage taskAwardProgressManageObj = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");
			for(int i=0;i< taskAwardProgressManageObj.getResultList().size();i++) {
				GameAwardResultInfo awardResultInfo = taskAwardProgressManageObj.getResultList().get(i);
				for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
					GameOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
					
					if(orderInfo.isNewAward()) {
						
						TaskPhaseConfig tpc = getGameTaskPhase(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey());
						
						if(tpc != null) {
							TaskAwardOrderInfo taskAwardOrderInfo = new TaskAwardOrderInfo();
							taskAwardOrderInfo.setOrderKey(orderInfo.getObjKey());
							taskAwardOrderInfo.setMoney(getTaskPhaseConfigMoney(tpc));
							taskAwardOrderInfo.setTaskObjKey(taskFallPageOpenRecords.getTaskBase().getObjKey());
							// Start from PERSONAL for a "personal" entry type and Normal
							// otherwise; competitor tasks may override this below.
							int orderType = tpc.getPhaseEntryType().equals("personal") ? TaskAwardOrderInfo.OrderMode.PERSONAL : TaskAwardOrderInfo.OrderMode.Normal;
							// For competitor tasks a value of "1" forces PLATFORM_RECOMMEND. Gain
							// tasks read it from the phase order-by field and all other tasks from
							// the phase sort field, so for a gain task the sort field has no
							// effect.
							if(tpc.getTaskBase().isCompetitor()) {
								
								
								
								if(tpc.getTaskBase().isGainTask()) {
									if(tpc.getPhaseOrderBy().equals("1")) {
										orderType = TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
									}
								}
								else {
									if(tpc.getPhaseSort().equals("1")) {
										orderType = TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
									}
								}
								
							}
							taskAwardOrderInfo.setOrderType(orderType);
							
							// getCardType may reset the shared CardInfo as a side effect while
							// building each order.
							taskAwardOrderInfo.setUseCardType(getCardType(tpc));
							
							result.add(taskAwardOrderInfo);
						}

					}

				}
			}
		}
		else if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {
			TaskAwardProgressManage taskAwardProgressManageObj = (TaskAwardProgressManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressManage");
			for(int i=0;i< taskAwardProgressManageObj.getResultList().size();i++) {
				
				AwardResultInfo awardResultInfo = taskAwardProgressManageObj.getResultList().get(i);
				for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
					AppprogramOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
					
					if(orderInfo.isNewAward()) {
						TaskPhaseConfig tpc = getAppTaskPhase(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey());
						
						if(tpc != null) {
							// Unlike the game branch, appprogram competitor tasks check only the
							// phase sort field, with no gain-task distinction.
							int orderType = tpc.getPhaseEntryType().equals("personal") ? TaskAwardOrderInfo.OrderMode.PERSONAL : TaskAwardOrderInfo.OrderMode.Normal;
							
							if(tpc.getTaskBase().isCompetitor()) {
								if(tpc.getPhaseSort().equals("1")) {
									orderType = TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
								}
							}
							TaskAwardOrderInfo taskAwardOrderInfo = new TaskAwardOrderInfo();
							taskAwardOrderInfo.setOrderKey(orderInfo.getObjKey());
							taskAwardOrderInfo.setMoney(getTaskPhaseConfigMoney(tpc));
							taskAwardOrderInfo.setTaskObjKey(taskFallPageOpenRecords.getTaskBase().getObjKey());
							taskAwardOrderInfo.setOrderType(orderType);
							taskAwardOrderInfo.setUseCardType(getCardType(tpc));
							
							result.add(taskAwardOrderInfo);
						}
					}

				}
			}
			
		}
		
		
		
		
		return result;
	}
	
	/**
	 * The order money is the phase's user money parsed as a float plus the add-money, combined by
	 * numAdd and turned back into a string. A non-numeric phase money makes Float.parseFloat throw
	 * NumberFormatException.
	 */
	protected String getTaskPhaseConfigMoney(TaskPhaseConfig taskPhaseConfig) {
		return String.valueOf(BzSystemTool.numAdd(Float.parseFloat(taskPhaseConfig.getUserPhaseMoney()),getAddMoney(taskPhaseConfig)));
	}
	
	protected float getAddMoney(TaskPhaseConfig taskPhaseConfig) {
		TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
		// The add-money depends on whether the entry type is "personal" and on the phase flags;
		// the tool is looked up again under the same key as the field.
		return tool.getAddMoney(taskPhaseConfig.getPhaseEntryType().equals("personal"), taskPhaseConfig.getPhaseFlags());
	}
	
	protected int getCardType(TaskPhaseConfig taskPhaseConfig) {
		
		// The detected card state is returned unchanged even when the shared CardInfo is reset
		// below.
		int result = tool.getPhaseCardState(taskPhaseConfig);
		
		// For the two withdraw card states the shared CardInfo is cleared to None with zero
		// add-money.
		if(result == CardInfo.CardType.AddMoenyWithdraw || result == CardInfo.CardType.Withdraw) {
			cardInfo.setCardType(CardInfo.CardType.None);
			cardInfo.setAddMoney(0.00f);
			
		}
		
		return result;

	}
	
	/**
	 * 是否有策略
	 */
	protected boolean isHaveStrategy() {
		// False for any object type other than the two handled; each cast is reached only after
		// its matching type key check.
		boolean  result = false;
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		
		if(taskBase.getObjTypeKey().equals("appprogram")) {
			result = !((AppprogramTaskInfo)taskBase).getTaskTextStrategyInfoObjList().isEmpty();
		}
		else {
			if(taskBase.getObjTypeKey().equals("game")) {
				result = !((GameTaskInfo)taskBase).getTaskTextStrategyInfoObjList().isEmpty();
			}
		}
		
		
		return result;
	}
	
	/**
	 * 判断是否有用户信息
	 */
	protected boolean isHavaUserInfo() {
		
		// Returns false only when the matching progress model has an empty user info list. Any
		// other object type falls through and counts as having user info.
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		
		if(taskBase.getObjTypeKey().equals("game")) {
			TaskAwardProgressGameManage taskAwardProgressManagePageManage = getTaskAwardProgressGameManage();
			
			if(taskAwardProgressManagePageManage.getUserInfoList().isEmpty()) {
				
				return false;

			}
		}
		else {
			if(taskBase.getObjTypeKey().equals("appprogram")) {
				
				TaskAwardProgressManage taskAwardProgressManagePageManage = getTaskAwardProgressManageObj();
				
				if(taskAwardProgressManagePageManage.getUserInfoList().isEmpty()) {
					
					return false;

				}
				
			}
		}
		
		

		return true;
	}
	
	
	
	/**
	 * 获取用户信息文本
	 */
	protected String getUserInfoText() {
		// Joins the display text of every user info entry with newlines; e.g. entries {name "A",
		// val "1"} and {empty name, val "2"} give "A:1\n2". Element 0 is read without a size
		// check, so the list must not be empty; setUserInfoData ensures this through
		// isHavaUserInfo. Other object types give "".
		String resultVal = "";
		
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		
		if(taskBase.getObjTypeKey().equals("game")) {
			TaskAwardProgressGameManage taskAwardProgressManagePageManage = getTaskAwardProgressGameManage();
			
			resultVal = getUserInfo(taskAwardProgressManagePageManage.getUserInfoList().get(0));
			
			for(int i=1;i<taskAwardProgressManagePageManage.getUserInfoList().size();i++) {
				resultVal += "\n" +  getUserInfo(taskAwardProgressManagePageManage.getUserInfoList().get(i));
			}
		}
		else {
			if(taskBase.getObjTypeKey().equals("appprogram")) {
				
				TaskAwardProgressManage taskAwardProgressManagePageManage = getTaskAwardProgressManageObj();
				
				resultVal = getUserInfo(taskAwardProgressManagePageManage.getUserInfoList().get(0));
				
				for(int i=1;i<taskAwardProgressManagePageManage.getUserInfoList().size();i++) {
					resultVal += "\n" +  getUserInfo(taskAwardProgressManagePageManage.getUserInfoList().get(i));
				}
				
			}
		}
		
		
		return resultVal;
	}
	
	protected String getUserInfo(UserInfoObj userInfoObj) {
		String resultVal = "";
		
		// A null entry contributes "", which still leaves a newline in the joined text when it is
		// not the first.
		if(userInfoObj != null) {
			// With no name only the value is shown; otherwise "name:value".
			if(SystemTool.isEmpty(userInfoObj.getName())) {
				resultVal += userInfoObj.getVal();
			}
			else {
				resultVal += userInfoObj.getName() + ":" + userInfoObj.getVal();
			}
			
		}
		
		return resultVal;
	}
	
	/**
	 * 获取任务进度管理对象
	 */
	protected TaskAwardProgressManage getTaskAwardProgressManageObj() {
		String taskObjKey = taskFallPageOpenRecords.getTaskBase().getObjKey();
		// The model key joins the task object key with a fixed suffix; e.g. object key "t1" gives
		// "t1_TaskAwardProgressManage".
		String modelName = taskObjKey + "_TaskAwardProgressManage";
		TaskAwardProgressManage taskAwardProgressManagePageManage = (TaskAwardProgressManage) Factoray.getInstance().getModel(modelName);
		
		return taskAwardProgressManagePageManage;
	}
	
	/**
	 * 获取应用程序任务阶段管理对象
	 */
	protected AppprogramTaskStage getAppprogramTaskStage() {
		// Same key scheme with the "_AppprogramTaskStageManage" suffix; a missing model would make
		// the callers' list access fail.
		String modelKey = taskFallPageOpenRecords.getTaskBase().getObjKey() + "_AppprogramTaskStageManage";
		AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(modelKey);

		return appprogramTaskStage;
	}
	
	/**
	 * 获取游戏任务阶段管理对象
	 */
	protected GameTaskStage getGameTaskStage() {
		String modelKey = taskFallPageOpenRecords.getTaskBase().getObjKey() + "_GameTaskStageManage";
		GameTaskStage appprogramTaskStage = (GameTaskStage) Factoray.getInstance().getModel(modelKey);

		return appprogramTaskStage;
	}
	
	/**
	 * 获取任务进度管理对象
	 */
	protected TaskAwardProgressGameManage getTaskAwardProgressGameManage() {
		String taskObjKey = taskFallPageOpenRecords.getTaskBase().getObjKey();
		String modelName = taskObjKey + "_TaskAwardProgressGameManage";
		TaskAwardProgressGameManage taskAwardProgressManagePageManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(modelName);
		
		return taskAwardProgressManagePageManage;
	}
	
	/*
	 * 游戏任务+应用程序任务的总金额
	 */
	protected float getUserMoney() {
		
		// Each part checks the object type itself, so at most one of the two adds a nonzero
		// amount.
		float resultVal = 0;
		
		resultVal += getAppprogramMoney();
		
		resultVal += getGameMoney();
		
		return resultVal;
	}
	
	protected float getGameMoney() {
		
		float resultVal = 0;
		
		if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game")) {
			
			GameTaskStage gameTaskStage = getGameTaskStage();
			
			for(int i=0;i<gameTaskStage.getOrderObjectList().size();i++) {
				GameOrderInfo gameOrderInfo = gameTaskStage.getOrderObjectList().get(i);
				
				// Only orders with status "2" add to the total; each amount is rounded through
				// keepTwoDecimals before summing, as in getNewAwardMoney.
				if(gameOrderInfo.getOrderStatus().equals("2")) {
					resultVal += Float.parseFloat(BzSystemTool.keepTwoDecimals(getGamePhaseMoney(gameOrderInfo.getStairTypeKey(), gameOrderInfo.getStageObjectKey())));
				}
				
			}
			
			
		}
		
		return resultVal;
	}
	
	protected float getGamePhaseMoney(String stairTypeKey,String StageObjectKey) {
		float resultVal = 0;
		
		// The cast is only valid for game tasks, so callers must check the object type first. A
		// missing award type or phase yields 0.
		AwardType at  = ((GameTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObj(stairTypeKey);
		
		// getTaskPhaseObj is called twice, once for the null check and once for the value.
		if(at != null && at.getTaskPhaseObj(StageObjectKey) != null) {		
			resultVal = Float.parseFloat(at.getTaskPhaseObj(StageObjectKey).getUserPhaseMoney());
		}
		
		return resultVal;
	}
	
	protected float getAppprogramMoney() {
		
		float resultVal = 0;
		
		if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {
			
			AppprogramTaskStage appprogramTaskStage = getAppprogramTaskStage();
			
			for(int i=0;i<appprogramTaskStage.getOrderObjectList().size();i++) {
				AppprogramOrderInfo appprogramOrderInfo = appprogramTaskStage.getOrderObjectList().get(i);
				
				if(appprogramOrderInfo.getOrderStatus().equals("2")) {
					// getAppprogramPhaseMoney casts to AppprogramTaskInfo, which is valid only
					// because the type key was checked above.
					resultVal += Float.parseFloat(BzSystemTool.keepTwoDecimals(getAppprogramPhaseMoney(appprogramOrderInfo.getStairTypeKey(), appprogramOrderInfo.getStageObjectKey())));
				}
				
			}
			
			
		}
		
		return resultVal;
	}
	
	/**
	 * 获取应用程序任务阶段金额
	 */
	protected float getAppprogramPhaseMoney(String stairTypeKey,String StageObjectKey) {
		float resultVal = 0;
		
		// The cast is only valid for appprogram tasks. A missing award type or phase yields 0, as
		// in the game version.
		AwardType at  = ((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObj(stairTypeKey);
		
		if(at != null && at.getTaskPhaseObj(StageObjectKey) != null) {		
			resultVal = Float.parseFloat(at.getTaskPhaseObj(StageObjectKey).getUserPhaseMoney());
		}
		
		return resultVal;
	}
	
	/**
	 * Returns null when either the award type or the phase inside it is missing; callers skip null
	 * results.
	 */
	protected TaskPhaseConfig getGameTaskPhase(String stairTypeKey,String StageObjectKey) {
		TaskPhaseConfig result = null;
		AwardType at  = ((GameTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObj(stairTypeKey);
		
		if(at != null) {		
			result  = at.getTaskPhaseObj(StageObjectKey);
		}
		
		return result;
	}
	
	/**
	 * Same lookup as getGameTaskPhase but casts the task base to AppprogramTaskInfo, so it must
	 * only run for "appprogram" tasks.
	 */
	protected TaskPhaseConfig getAppTaskPhase(String stairTypeKey,String StageObjectKey) {
		TaskPhaseConfig result = null;
		AwardType at  = ((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObj(stairTypeKey);
		
		if(at != null) {		
			result  = at.getTaskPhaseObj(StageObjectKey);
		}
		return result;
	}



}
