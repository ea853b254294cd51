/*
 * Fills the app/game CPA-CPD floating-window page with the appprogram task that is currently open.
 * setInitShow reads that task from the TaskFallPageOpenRecords tool and stops unless the task
 * exists and its object type key is "appprogram". It then adds the page template and pushes title
 * texts, the reward tab list and the step list into view tools fetched from Factoray, all
 * addressed by SuspendedWindowContentPageView.appGameCpaCpdPage. The tab-list step stores the
 * first award entry's phase key in TaskFallPageOpenRecords, and the step list is built from that
 * same first entry. It ends by sending the AppCpaStepImgMsg message.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app;

import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdRewardListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class AppCpaInfoTool extends ToolsObjectBase{
	public String idCard ="AppCpaInfoTool";
	
	/**
	 * Each check runs only if the previous one passed, so judgeTaskObjKeyType never reads a null
	 * task. Once all pass, the template is added first, ahead of every call that addresses the
	 * page by appGameCpaCpdPage.
	 */
	public  void setInitShow() {
		boolean is =judgeTaskObjIsExist();
		if(is) {
			is =judgeTaskObjKeyType();
		}
		if(is) {
			is = judgeTaskObjType();
		}
		if(is) {
			
		}else {
			return;
		}
		//添加模板
		addTemplate();
		//设置介绍按钮显示
		setIntroductionBtnShow();
		//设置任务截图显示方式
		setResultFeedbackShow();
		//设置步骤强制返回关闭
		setForceReturnClose();
		//设置截图左边文本1
		setFeedbackLeftTxt1();
		//设置截图左边文本2
		setFeedbackLeftTxt2();
		//设置右边文本1显示
		setRightTxt1();
		//设置选项卡列表
		setTabList();
		//设置结果显示
		setResultShow();
		//设置步骤强制返回关闭
		setStepClose();
		//设置步骤列表
		setStepList();
		//告知App第一阶段图片信息
		sendAppCpaStepImgMsg();
	}
	/**
	 * 判断任务对象是否存在
	 * @return
	 */
	protected boolean judgeTaskObjIsExist() {
		// Returns true only when the fall-page record holds a task; every later method reads the
		// same record and relies on this.
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		return taskBase != null;
	}
	/**
	 * App cpa 判断任务外的类型
	 * @return
	 */
	protected boolean judgeTaskObjKeyType() {
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		String keyType =taskBase.getObjTypeKey();
		// Only the exact key "appprogram" passes; any other value, including one that differs only
		// in letter case, stops setInitShow.
		if(keyType.equals("appprogram")) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * App cpa 判断任务类型
	 * @return
	 */
	protected boolean judgeTaskObjType() {
		// Always passes, so the third check in setInitShow never stops the page setup.
		return true;
	}
	/**
	 * 获取任务对象
	 */
	protected TaskBase getTaskObj() {
		// Reads the record on every call instead of keeping a copy, so callers see whatever task
		// it holds at that moment.
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		TaskBase taskBase = fall.getTaskBase();
		return taskBase;
	}
	/**
	 * 添加模板
	 */
	protected void addTemplate() {
		SuspendedWindowContentPageView page =(SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
		page.addAppGameCpaCpdTemplate();
	}
	/**
	 * 设置介绍按钮显示
	 */
	protected void setIntroductionBtnShow() {
		boolean are =isHaveStrategy();
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		title.setIntroductionBtn(are, key);
	}
	/**
	 * 设置任务截图显示方式
	 */
	protected void setResultFeedbackShow() {
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		int type =1;
		title.setResultFeedbackShowType(type, key);
	}
	/**
	 * 设置步骤强制返回关闭
	 */
	protected void setForceReturnClose() {
		int type =3;
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		title.setForceReturn(type, key);
	}
	/**
	 * 设置截图左边文本1
	 */
	protected void setFeedbackLeftTxt1() {
		// Both left texts receive the same value from getTaskTime.
		String obj =getTaskTime();
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		title.setFeedbackLeftTxt1(obj, key);
	}
	/**
	 * 设置截图左边文本2
	 */
	protected void setFeedbackLeftTxt2() {
		String obj =getTaskTime();
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		title.setFeedbackLeftTxt2(obj, key);
	}
	/**
	 * 获取任务时长
	 * @return
	 */
	protected String getTaskTime() {
		AppprogramPhaseGetStateTool phaseGetStateTool =(AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
		TaskBase taskBase =getTaskObj();
		// The phase comes from AppprogramPhaseGetStateTool as the one currently executing, and the
		// cast requires the task to be an AppprogramTaskInfo.
		TaskPhaseConfig taskPhaseConfig =phaseGetStateTool.getNowExecutePhase((AppprogramTaskInfo)taskBase);
		long sec =0;
		// Any exception inside the try, whether from a non-numeric time string or a null phase,
		// yields 100; for example "45" gives "45", while "4.5" fails parseLong and gives "100".
		try {
			sec = Long.parseLong(taskPhaseConfig.getAppTiYanTime());
		}catch (Exception e) {
			sec =100;
		}
		return sec+"";
	}
	/**
	 * 设置右边文本1显示
	 */
	protected void setRightTxt1() {
		TaskBase taskBase =getTaskObj();
		AppprogramPhaseGetStateTool phaseGetStateTool =(AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
		TaskPhaseConfig taskPhaseConfig =phaseGetStateTool.getNowExecutePhase((AppprogramTaskInfo)taskBase);
		// The money string goes to the title view unformatted, exactly as it is configured on the
		// current phase.
		String money = taskPhaseConfig.getUserPhaseMoney();
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		AppAndGameAlsoCpaAndCpdTitleView title =(AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
		title.setRightTxt1(money, key);
	}
	/**
	 * 设置选项卡显示
	 */
	protected void setTabList() {
		AppAndGameAlsoCpaAndCpdRewardListView rewardListView =(AppAndGameAlsoCpaAndCpdRewardListView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdRewardListView");
		ArrayList<AwardListData> awardListDataList =getTaskPhaseConfig();
		// Index 0 selects the first award entry, which matches the phase key that
		// getTaskPhaseConfig stores.
		int index =0;
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		rewardListView.setRewardTypeListData(awardListDataList, index, key);
	}
	/**
	 * 获取阶段奖励列表
	 */
	protected ArrayList<AwardListData> getTaskPhaseConfig(){
		TaskFallPageOpenRecords fall =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		// Both phase keys are cleared first, so an empty award list leaves them empty instead of
		// keeping keys from an earlier task.
		fall.setAppprogramPhaseObjKey("");
		fall.setGamePhaseObjKey("");
		TaskBase taskInfo =getTaskObj();
		AppprogramTaskInfo appprogramTaskInfo =(AppprogramTaskInfo)taskInfo;
		AppprogramAwardListHandle handle =(AppprogramAwardListHandle)Factoray.getInstance().getTool("AppprogramAwardListHandle");
		ArrayList<AwardListData> awardListDataList =handle.creatData(appprogramTaskInfo);
		if(awardListDataList.size() == 0) {
			return new ArrayList<AwardListData>();
		}
		// Stores the first entry's phase key as the appprogram phase key; the game phase key stays
		// empty.
		fall.setAppprogramPhaseObjKey(awardListDataList.get(0).getPhaseObjKey());
		return awardListDataList;
	}
	/**
	 * 设置步骤列表显示
	 */
	public void setStepList() {
		AppAndGameAlsoCpaAndCpdStepListView stepList =(AppAndGameAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdStepListView");
		ArrayList<StepBase> stepBaseList =getStepList();
		String pageKey =SuspendedWindowContentPageView.appGameCpaCpdPage;
		// A null or empty list removes the step list from the page instead of showing an empty
		// one.
		if(stepBaseList == null || stepBaseList.size() == 0) {
			stepList.removeList(pageKey);
			return;
		}
		stepList.setStepData(stepBaseList, pageKey);
	}
	/**
	 * 获取步骤列表
	 * @return
	 */
	protected ArrayList<StepBase> getStepList() {
		//获取阶段OJ
		String phaseObjKey =getPhaseOjbKey();
		// With no award entries there is no phase key, so an empty list is returned before the
		// task's award types are touched.
		if(phaseObjKey.length() == 0) {
			return new ArrayList<StepBase>();
		}
		//通过任务对象获取阶段信息
		TaskFallPageOpenRecords taskFallPage =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		AppprogramTaskInfo taskBase =(AppprogramTaskInfo)taskFallPage.getTaskBase();
		// The phase lookup uses the first award type on the task, while the key comes from the
		// first award-list entry.
		AwardType awardType =taskBase.getAwardTypeObjList().get(0);
		TaskPhaseConfig taskPhaseConfig =awardType.getTaskPhaseObj(phaseObjKey);
		ArrayList<StepBase> list =taskPhaseConfig.getStepObjList();
		// A phase with no steps yields an empty list, which setStepList turns into removal of the
		// list.
		if(list == null) {
			list = new ArrayList<StepBase>();
		}
		return list;
	}
	/**
	 * 获取阶段OJ
	 * @return
	 */
	protected String getPhaseOjbKey() {
		TaskFallPageOpenRecords taskFallPage =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		AppprogramTaskInfo taskBase =(AppprogramTaskInfo)taskFallPage.getTaskBase();
		AppprogramAwardListHandle handle =(AppprogramAwardListHandle)Factoray.getInstance().getTool("AppprogramAwardListHandle");
		// Builds the award list again instead of reading the key stored by getTaskPhaseConfig, so
		// this works even when the public setStepList is called on its own.
		ArrayList<AwardListData> awardListDataList =handle.creatData(taskBase);
		if(awardListDataList.size() == 0) {
			return "";
		}
		AwardListData data =awardListDataList.get(0);
		return data.getPhaseObjKey();
	}
	/**
	 * 设置步骤强制返回关闭
	 */
	protected void setStepClose() {
		String pageKey =SuspendedWindowContentPageView.appGameCpaCpdPage;
		int stepType =3;
		AppAndGameAlsoCpaAndCpdStepListView stepList =(AppAndGameAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdStepListView");
		stepList.setResultShowType(stepType, pageKey);
	}
	/**
	 * 设置显示方式
	 */
	protected void setResultShow() {
		String key =SuspendedWindowContentPageView.appGameCpaCpdPage;
		int type =1;
		AppAndGameAlsoCpaAndCpdStepListView stepList =(AppAndGameAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdStepListView");
		stepList.setStepShowType(type, key);
		
	}
	/**
	 * 告知App第一阶段图片信息
	 */
	protected void sendAppCpaStepImgMsg() {
		// The message carries only its name; the other three arguments are empty strings.
		Factoray.getInstance().getMsgObject().sendMessage("AppCpaStepImgMsg", "", "", "");
	}
	/**
	 * 获取是否有配置攻略
	 * @return
	 */
	protected boolean isHaveStrategy() {
		// Always false, so setIntroductionBtnShow hands false to the title view.
		boolean is =false;
		return is;
	}
}
