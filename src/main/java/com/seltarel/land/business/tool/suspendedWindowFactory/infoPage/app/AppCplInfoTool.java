/*
 * Fills the CPL floating-window page for the appprogram task that is currently open, and reports
 * newly granted rewards. setInitShow checks that TaskFallPageOpenRecords holds a task whose object
 * type key is "appprogram", resets the totalMoney accumulator, then drives CplTitleView,
 * CplRewardTabView and CplStepListView under SuspendedWindowContentPageView.cplPage. Login state
 * and user data come from the per-task TaskAwardProgressManage model, and received money from the
 * per-task AppprogramTaskStage model. Both models are found in Factoray by the task's object key
 * plus a suffix. New awards are summed into totalMoney, and when that sum is positive the new
 * award orders are sent as TaskAwardOrderInfo entries in a WindowRewardGetMsg server message.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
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
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplRewardTabView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AppCplInfoTool extends ToolsObjectBase{
	public String idCard ="AppCplInfoTool";
	/**
	 * Running sum of new award money. getNewAwardMoney adds to it and never clears it, so
	 * setInitShow sets it to 0 before setUserReward reads it; calling again without that reset
	 * adds the same new awards a second time.
	 */
	private float totalMoney =0f;
	/**
	 * Every view step reads the task through getTaskObj, and the step list starts from the first
	 * award type's stair key, which is the same tab that setRewardList selects.
	 */
	public  void setInitShow() {
		boolean is =judgeTaskObjIsExist();
		if(is) {
			is =judgeTaskObjKeyType();
		}
		if(is) {
			
		}else {
			return;
		}
		// Reset on every successful open, so the reward shown by setUserReward counts only this
		// pass.
		this.totalMoney =0f;
		//添加模板
		addTemplate();
		//设置攻略按钮显示状态
		setIntroductionBtnShow();
		//设置登录状态
		setLoginState();
		//设置用户数据
		setUserData();
		//设置用户奖励
		setUserReward();
		//设置用户总奖励
		setUserTotalReward();
		//设置奖励列表
		setRewardList();
		//设置步骤列表
		setStepList(getRewardTypeKey());
	}
	/**
	 * 判断任务对象是否存在
	 * @return
	 */
	protected boolean judgeTaskObjIsExist() {
		// Returns true only when the fall-page record holds a task; later steps rely on this.
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		return taskBase != null;
	}
	/**
	 * 判断任务外类型
	 */
	protected boolean judgeTaskObjKeyType() {
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		String keyType =taskBase.getObjTypeKey();
		// Only the exact key "appprogram" lets setInitShow continue.
		if(keyType.equals("appprogram")) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 获取任务对象
	 */
	protected TaskBase getTaskObj() {
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		return taskBase;
	}
	/**
	 * 添加模板
	 */
	protected void addTemplate() {
		SuspendedWindowContentPageView page =(SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
		page.addCplTemplate();
	}
	/**
	 * 设置攻略按钮显示状态
	 */
	protected void setIntroductionBtnShow() {
		boolean is = isHaveStrategy();
		String key =SuspendedWindowContentPageView.cplPage;
		CplTitleView view =(CplTitleView)Factoray.getInstance().getTool("CplTitleView");
		view.setStrategyButton(key, is);
	}
	/**
	 * 设置登录状态
	 */
	protected void setLoginState() {
		// Login is derived from the user info text; no separate flag is read.
		boolean is = siLogin();
		String key =SuspendedWindowContentPageView.cplPage;
		CplTitleView view =(CplTitleView)Factoray.getInstance().getTool("CplTitleView");
		view.setLoginState(key, is);
	}
	/**
	 * 获取是否登录
	 * @return
	 */
	protected boolean siLogin() {
		String text = this.getUserInfoText();
		// Empty text means not logged in, which also happens when the only user entry is null,
		// because getUserInfo returns "" for it.
		if(text.equals("")) {
			return false;
		}else {
			return true;
		}
	}
	/**
	 * 设置用户数据
	 */
	protected void setUserData() {
		// When not logged in, the user info in the view is left untouched.
		boolean is = siLogin();
		if(is) {
			
		}else {
			return;
		}
		String key =SuspendedWindowContentPageView.cplPage;
		String text = this.getUserInfoText();
		CplTitleView view =(CplTitleView)Factoray.getInstance().getTool("CplTitleView");
		view.setUserInfo(key, text);
	}
	/**
	 * 获取用户信息文本
	 * @return
	 */
	protected String getUserInfoText() {
		TaskAwardProgressManage manage=this.getTaskAwardProgressManageObj();
		// Entries are joined with newlines; for example, entries (level, 5) and (no name, 12) give
		// "level:5\n12".
		if(manage.getUserInfoList().size() <=0) {
			return "";
		}
		String text =this.getUserInfo(manage.getUserInfoList().get(0));
		for(int i=1;i<manage.getUserInfoList().size();i++) {
			UserInfoObj userInfoObj =manage.getUserInfoList().get(i);
			 text =text +"\n"+ this.getUserInfo(userInfoObj);
		}
		return text;
	}
	/**
	 * 获取用户信息
	 * @param userInfoObj
	 * @return
	 */
	protected String getUserInfo(UserInfoObj userInfoObj) {
		if(userInfoObj == null) {
			return "";
		}
		// An empty name drops both the label and the colon, leaving only the value.
		if(SystemTool.isEmpty(userInfoObj.getName())) {
			return ""+userInfoObj.getVal();
		}else {
			return userInfoObj.getName()+":"+userInfoObj.getVal();
		}
	}
	/**
	 * 获取任务奖励进度管理对象
	 * @return
	 */
	protected TaskAwardProgressManage getTaskAwardProgressManageObj() {
		TaskBase obj =this.getTaskObj();
		String objKey = obj.getObjKey();
		// The model key is the task's object key plus a suffix; for example, task key "t1" looks
		// up "t1_TaskAwardProgressManage".
		objKey =objKey+"_TaskAwardProgressManage";
		TaskAwardProgressManage manage =(TaskAwardProgressManage)Factoray.getInstance().getModel(objKey);
		return manage;
	}
	/**
	 * 设置用户奖励
	 */
	public void setUserReward() {
		// A logged-out user gets neither a reward display nor a message.
		boolean is = siLogin();
		if(is) {

		}else {
			return;
		}
		CplTitleView view =(CplTitleView)Factoray.getInstance().getTool("CplTitleView");
		float rewardMoney =getNewAwardMoney();
		// The server message is sent only for a positive sum, but the award page is updated with
		// the amount either way, including 0.
		if(rewardMoney >0f) {
			this.sendAwardMoneyMsg();
		}
		
		String key =SuspendedWindowContentPageView.cplPage;
		view.setAwardPage(key, rewardMoney);
	}
	/**
	 * 获取新获取的提现金额
	 * @return
	 */
	protected float getNewAwardMoney() {
		TaskBase taskBase=this.getTaskObj();
		String objKey =taskBase.getObjKey();
		objKey = objKey+"_TaskAwardProgressManage";
		TaskAwardProgressManage taskAwardProgressManage=(TaskAwardProgressManage)Factoray.getInstance().getModel(objKey);
		// Walks every result and every stair award inside it, adding only entries flagged as new
		// awards.
		for(int i=0;i<taskAwardProgressManage.getResultList().size();i++) {
			AwardResultInfo awardResultInfo =taskAwardProgressManage.getResultList().get(i);
			for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
				AppprogramOrderInfo appprogramOrderInfo =awardResultInfo.getTaskStairAwardResultList().get(j);
				if(appprogramOrderInfo.isNewAward()) {
					String stairObjKey =appprogramOrderInfo.getStairTypeKey();
					String phaseObjKey =appprogramOrderInfo.getStageObjectKey();
					float phaseMoney =this.getPhaseMoney(stairObjKey, phaseObjKey);
					// Each phase amount goes through keepTwoDecimals and is parsed back to float
					// before being added; for example, new awards of 1.5 and 2 raise totalMoney
					// from 0 to 3.5.
					String moneyStr =BzSystemTool.keepTwoDecimals(phaseMoney);
					this.totalMoney =this.totalMoney +Float.parseFloat(moneyStr);
				}
			}
		}
		return this.totalMoney;
	}
	/**
	 * 获取阶段金额
	 * @param stairObjKey
	 * @param phaseObjKey
	 * @return
	 */
	protected float getPhaseMoney(String stairObjKey,String phaseObjKey) {
		TaskBase taskBase=this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo =(AppprogramTaskInfo) taskBase;
		// A missing award type or phase counts as 0, while a phase that is found must hold a money
		// string that Float.parseFloat accepts.
		AwardType awardType =appprogramTaskInfo.getAwardTypeObj(stairObjKey);
		if(awardType != null) {
			TaskPhaseConfig taskPhaseConfig =awardType.getTaskPhaseObj(phaseObjKey);
			if(taskPhaseConfig == null) {
				return 0f;
			}
			String str =taskPhaseConfig.getUserPhaseMoney();
			return Float.parseFloat(str);
		}else {
			return 0f;
		}
		
	}
	/**
	 * 设置用户总提现金额
	 */
	public void setUserTotalReward() {
		String key =SuspendedWindowContentPageView.cplPage;
		CplTitleView view =(CplTitleView)Factoray.getInstance().getTool("CplTitleView");
		boolean is =siLogin();
		// A logged-out user sees the fixed text "0.00元" and the stage model is never read.
		if(is == false) {
			view.setMoney(key, "0.00元");
			return;
		}
		float money =this.getUserMoney();
		String moneyStr =BzSystemTool.keepTwoDecimals(money);
		moneyStr =moneyStr+"元";
		view.setMoney(key, moneyStr);
	}
	/**
	 * 获取用户钱
	 * @return
	 */
	protected float getUserMoney() {
		float money =0f;
		money =money +this.getMoney();
		return money;
	}

	/**
	 * 获取已到账钱
	 * @return
	 */
	protected float getMoney() {
		AppprogramTaskStage appprogramTaskStage =getAppprogramTaskStage();
		float money =0f;
		for(int i=0;i<appprogramTaskStage.getOrderObjectList().size();i++) {
			AppprogramOrderInfo  appprogramOrderInfo=appprogramTaskStage.getOrderObjectList().get(i);
			// Only orders with status "2" count toward received money; orders with any other
			// status are skipped.
			if(appprogramOrderInfo.getOrderStatus().equals("2")) {
				String stairObjKey = appprogramOrderInfo.getStairTypeKey();
				String phaseObjKey = appprogramOrderInfo.getStageObjectKey();
				float phaseMoney =this.getPhaseMoney(stairObjKey, phaseObjKey);
				String str =BzSystemTool.keepTwoDecimals(phaseMoney);
				money =money +Float.parseFloat(str);
			}
		}
		return money;
	}
	/**
	 * 获取接口任务阶段管理对象
	 * @return
	 */
	protected AppprogramTaskStage getAppprogramTaskStage() {
		TaskBase taskBase =this.getTaskObj();
		String objKey =taskBase.getObjKey();
		// Uses the same key pattern as the award progress model, with the suffix
		// _AppprogramTaskStageManage.
		objKey = objKey +"_AppprogramTaskStageManage";
		AppprogramTaskStage appprogramTaskStage =(AppprogramTaskStage)Factoray.getInstance().getModel(objKey);
		return appprogramTaskStage;
	}
	/**
	 * 通知奖励金额
	 */
	protected void sendAwardMoneyMsg() {
		String key =FrameKeyDefine.ServiceMessageTool;
		ServiceMessageTool serviceMessageTool =(ServiceMessageTool) Factoray.getInstance().getTool(key);
		ControlMsgParam param=new ControlMsgParam();
		// The raw map carries the new-order list under the key taskAwardOrderInfo.
		HashMap map =new HashMap();
		ArrayList<TaskAwardOrderInfo> list =this.getNewAwardOderList();
		map.put("taskAwardOrderInfo", list);
		param.setParam(map);
		// Sent through ServiceMessageTool under the name WindowRewardGetMsg, with the other string
		// arguments empty.
		serviceMessageTool.sendServerMessage("", "WindowRewardGetMsg", "", "", param);
	}
	/**
	 * 获取新的奖励订单列表
	 * @return
	 */
	protected ArrayList<TaskAwardOrderInfo> getNewAwardOderList(){
		ArrayList<TaskAwardOrderInfo> list =new ArrayList();
		TaskBase taskBase=this.getTaskObj();
		String objKey =taskBase.getObjKey();
		objKey = objKey+"_TaskAwardProgressManage";
		TaskAwardProgressManage taskAwardProgressManage=(TaskAwardProgressManage)Factoray.getInstance().getModel(objKey);
		for(int i=0;i<taskAwardProgressManage.getResultList().size();i++) {
			AwardResultInfo awardResultInfo =taskAwardProgressManage.getResultList().get(i);
			for(int j=0;j<awardResultInfo.getTaskStairAwardResultList().size();j++) {
				AppprogramOrderInfo appprogramOrderInfo =awardResultInfo.getTaskStairAwardResultList().get(j);
				if(appprogramOrderInfo.isNewAward()) {
					TaskPhaseConfig taskPhaseConfig =this.getTaskPhase(appprogramOrderInfo.getStairTypeKey(), appprogramOrderInfo.getStageObjectKey());
					// New awards whose stair or phase cannot be found are skipped here, whereas
					// getNewAwardMoney counts them as 0.
					if(taskPhaseConfig != null) {
						
					}else {
						continue;
					}
					
					// The order type starts as Normal and becomes PERSONAL for a "personal" entry
					// type. For a competitor task with phase sort "1" it becomes
					// PLATFORM_RECOMMEND, which overrides PERSONAL because that check runs last.
					int orderType =TaskAwardOrderInfo.OrderMode.Normal;
					if(taskPhaseConfig.getPhaseEntryType().equals("personal")) {
						orderType =TaskAwardOrderInfo.OrderMode.PERSONAL;
					}
					if(taskPhaseConfig.getTaskBase().isCompetitor()) {
						if(taskPhaseConfig.getPhaseSort().equals("1")) {
							orderType =TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
						}
					}
					TaskAwardOrderInfo taskAwardOrderInfo =new TaskAwardOrderInfo();
					taskAwardOrderInfo.setOrderKey(appprogramOrderInfo.getObjKey());
					// The money is the configured phase money plus the extra amount from
					// getAddMoney, combined by BzSystemTool.numAdd and sent as text.
					taskAwardOrderInfo.setMoney(this.getTaskPhaseConfigMoney(taskPhaseConfig));
					taskAwardOrderInfo.setTaskObjKey(this.getTaskObj().getObjKey());
					taskAwardOrderInfo.setOrderType(orderType);
					// getCardType also changes the shared CardInfo model, so building this list
					// has side effects beyond the list itself.
					taskAwardOrderInfo.setUseCardType(this.getCardType(taskPhaseConfig));
					list.add(taskAwardOrderInfo);
				}
			}
		}
		return list;
	}
	/**
	 * 获取任务阶段定义
	 * @param stairObjKey
	 * @param phaseObjKey
	 * @return
	 */
	protected TaskPhaseConfig getTaskPhase(String stairObjKey,String phaseObjKey) {
		TaskBase taskBase=this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo =(AppprogramTaskInfo) taskBase;
		AwardType awardType =appprogramTaskInfo.getAwardTypeObj(stairObjKey);
		if(awardType == null) {
			return null;
		}
		TaskPhaseConfig taskPhaseConfig =awardType.getTaskPhaseObj(phaseObjKey);
		return taskPhaseConfig;
	}
	/**
	 * 获取任务配置的钱
	 * @param taskPhaseConfig
	 * @return
	 */
	protected String getTaskPhaseConfigMoney(TaskPhaseConfig taskPhaseConfig) {
		String configMoneyStr = taskPhaseConfig.getUserPhaseMoney();
		float configFloat = Float.parseFloat(configMoneyStr);
		float addFloat =this.getAddMoney(taskPhaseConfig);
		return String.valueOf(BzSystemTool.numAdd(configFloat, addFloat));
	}
	/**
	 * 获取添加金额
	 * @param taskPhaseConfig
	 * @return
	 */
	protected float getAddMoney(TaskPhaseConfig taskPhaseConfig) {
		TaskPhaseStateDetectionTool taskPhaseStateDetectionTool =(TaskPhaseStateDetectionTool)Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
		// The personal flag and the phase flags are handed to TaskPhaseStateDetectionTool, which
		// decides the extra amount.
		return taskPhaseStateDetectionTool.getAddMoney(taskPhaseConfig.getPhaseEntryType().equals("personal"), taskPhaseConfig.getPhaseFlags());
	}
	/**
	 * 获取卡类型
	 * @param taskPhaseConfig
	 * @return
	 */
	protected int getCardType(TaskPhaseConfig taskPhaseConfig) {
		TaskPhaseStateDetectionTool taskPhaseStateDetectionTool =(TaskPhaseStateDetectionTool)Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
		int state=taskPhaseStateDetectionTool.getPhaseCardState(taskPhaseConfig);
		CardInfo cardInfo =(CardInfo)Factoray.getInstance().getModel("CardInfo");
		// For the two withdraw card states, the shared CardInfo model is reset to no card and zero
		// extra money, while the state itself is still returned for the order.
		if(state == CardInfo.CardType.AddMoenyWithdraw||state == CardInfo.CardType.Withdraw) {
			cardInfo.setCardType(CardInfo.CardType.None);
			cardInfo.setAddMoney(0f);
		}
		return state;
	}
	/**
	 * 设置奖励列表
	 */
	public void setRewardList() {
		String key =SuspendedWindowContentPageView.cplPage;
		CplRewardTabView view =(CplRewardTabView)Factoray.getInstance().getTool("CplRewardTabView");
		// Cleared first, so a task with no award types leaves an empty tab list rather than an
		// earlier task's tabs.
		view.removeAll(key);
		TaskBase taskBase =this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo) taskBase;
		if(appprogramTaskInfo.getAwardTypeObjList().size() >0) {
			
		}else{
			return;
		}
		view.setRewardListDate(appprogramTaskInfo.getAwardTypeObjList(), key);
		// Selects the first tab, which matches the stair key that setInitShow passes to
		// setStepList.
		view.setSelectIndex(appprogramTaskInfo.getAwardTypeObjList(), 0, key);
	}
	/**
	 * 更新设置奖励列表
	 * @param index
	 */
	public void updateSetRewardList(int index) {
		TaskBase taskBase =this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo) taskBase;
		// Returns early only when index is greater than the number of award types.
		if(appprogramTaskInfo.getAwardTypeObjList().size() < index) {
			return;
		}
		String key =SuspendedWindowContentPageView.cplPage;
		CplRewardTabView view =(CplRewardTabView)Factoray.getInstance().getTool("CplRewardTabView");
		// Rebuilds the whole tab list and moves the selection to index.
		view.removeAll(key);
		view.setRewardListDate(appprogramTaskInfo.getAwardTypeObjList(), key);
		view.setSelectIndex(appprogramTaskInfo.getAwardTypeObjList(), index, key);
	}
	/**
	 * 设置步骤列表
	 * @param rewardKey
	 */
	public void setStepList(String rewardKey) {
		// The handle builds phase rows for the given stair key, and the list view is cleared
		// before they are set.
		CPLTaskPhaseShowDataHandle cPLTaskPhaseShowDataHandle=(CPLTaskPhaseShowDataHandle) Factoray.getInstance().getTool("CplTaskPhaseShowDataHandle");
		ArrayList<CPLTaskPhaseShowData> CPLTaskPhaseShowDataList =cPLTaskPhaseShowDataHandle.creatPhaseShowDataList(rewardKey);
		CplStepListView view =(CplStepListView)Factoray.getInstance().getTool("CplStepListView");
		String key =SuspendedWindowContentPageView.cplPage;
		view.removeAll(key);
		view.setTaskStageListDate(CPLTaskPhaseShowDataList, key);
	}
	/**
	 * 获取对象OJ
	 * @param index
	 * @return
	 */
	public String getObjKey(int index) {
		TaskBase taskBase =this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo) taskBase;
		ArrayList<AwardType> list =appprogramTaskInfo.getAwardTypeObjList();
		// Any index at or beyond the list size returns an empty key.
		if(list.size() > index) {
			
		}else {
			return "";
		}
		AwardType awardType =list.get(index);
		return awardType.getStairTypeKey();
	}
	/**
	 * 获取奖励类型OJ
	 * @return
	 */
	private String getRewardTypeKey() {
		TaskBase taskBase =this.getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo) taskBase;
		ArrayList<AwardType> list = appprogramTaskInfo.getAwardTypeObjList();
		// When the task has no award types, an empty key reaches setStepList.
		if(list.size() > 0 ) {
			return list.get(0).getStairTypeKey();
		}else {
			return "";
		}
	}
	/**
	 * 获取是否有配置攻略
	 * @return
	 */
	protected boolean isHaveStrategy() {
		// Always false, so the strategy button state is set with false.
		boolean is =false;
		
		return is;
	}
}
