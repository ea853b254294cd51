/*
 * Fills a task detail page's view manager with the opened task's name, icon, description, reward
 * amount with its unit, and phase progress text. The task comes from a shared open-records tool
 * fetched from the factory, and every helper tool is looked up by name the same way. receiveMsg
 * tries the page-open message first, which switches the view to fall-page mode and sends
 * statistics and an exposure action. If that message is not handled, it tries the init-start
 * message, which runs setData and then setPhaseData. initControlCode binds each view key to a
 * named UI control under the same fall-page mode key.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppCpaStatisticsTool;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.cpaFallPage.DetailTaskInfoShowManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * 关于详情应用的基本信息
 * */
public class AppprogramCPAFallPageTaskInfoShowHandle extends ComponentBase {

	/**
	 * The page-open handler fetches this tool again, so setData and setPhaseData read whatever
	 * task the latest lookup recorded.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	
	protected DetailTaskInfoShowManage pageManage;
	
	public AppprogramCPAFallPageTaskInfoShowHandle(){
		super();
		pageManage = new DetailTaskInfoShowManage();
		// The inherited bzViewManage is set before init(), so anything init runs against
		// bzViewManage sees this manager instead of null.
		this.bzViewManage = pageManage;
		
		init();
	}
	
	@Override
	public boolean receiveMsg(String moduleName, String msgCode, Object obj) {
		boolean isHandle = false;
		isHandle = pageOpenMsgHandle(moduleName, msgCode, obj);
		
		// The init-start message is tried only when the page-open handler returned false.
		if(!isHandle){
			isHandle = initMsgHandle(moduleName, msgCode, obj);
		}
		
		return isHandle;
	}
	
	protected boolean initMsgHandle(String moduleName, String msgCode, Object obj){
		boolean isHandle = false;
		
		if(moduleName.equals("AppprogramCpaFallPageId") && msgCode.equals("AppprogramCpaFallPageInitStartMsg")){
			setData();
			
			setPhaseData();
			
			isHandle = true;
		}
		
		return isHandle;
	}
	
	protected boolean pageOpenMsgHandle(String moduleName, String msgCode, Object obj){
		boolean isHandle = false;
		
		if (moduleName.equals("51星球SDK详情页")
				&& msgCode.equals("PAGE_OPEN")) {
			
			taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			// With no recorded task the message still counts as handled, so nothing is shown or
			// uploaded and initMsgHandle is never tried.
			if(taskFallPageOpenRecords.getTaskBase() == null){
				return true;
			}
			
			// For a task of another type this returns false, so the message is left for other
			// handlers and the view mode is not changed.
			if(!taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")){
				return false;
			}
			
			taskFallPageOpenRecords.setAppprogramPhaseObjKey("");
			
			// This must be the same mode key used in initControlCode, or the registered UI codes
			// do not apply.
			bzViewManage.setUseModeKey(PageKey.FallPageMode);		
			
			sendActionUpload();
			
			isHandle = true;
		}
		
		return isHandle;
	}
	
	protected void setPhaseData(){
		// The cast assumes an appprogram task; casting null is allowed, so the null check that
		// follows still works.
		AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
		
		if(taskInfo == null){
			return;
		}
		
		AppprogramAwardListHandle awardListHandle = (AppprogramAwardListHandle) Factoray.getInstance().getTool("AppprogramAwardListHandle");
		
		// The current phase object is used below without a null check, so the award handler must
		// return a phase.
		TaskPhaseConfig taskPhaseConfigObj = awardListHandle.getNowTaskPhaseObj(taskInfo);
		
		// Needs at least one award type, because nothing here checks that. Example: phase sort 2
		// with 5 phases in the first award type gives "第2/5天".
		pageManage.setPhase("第"+taskPhaseConfigObj.getPhaseSort()+"/"+taskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()+"天");
		
		pageManage.setPhaseTitleDes(taskPhaseConfigObj.getPhaseDes());
		
		pageManage.setGetAwardDes(taskInfo.getTaskExplain());
	}
	
	
	/**
	 * Takes the current phase, passes whether its entry type is "personal" along with its flags to
	 * the detection tool, and returns that tool's extra amount.
	 */
	protected float getAddMoney(TaskBase taskBase){
		TaskPhaseStateDetectionTool taskPhaseStateTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
		
		AppprogramAwardListHandle awardListHandle = (AppprogramAwardListHandle) Factoray.getInstance().getTool("AppprogramAwardListHandle");
		
		AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskBase;
		
		TaskPhaseConfig taskPhaseConfigObj = awardListHandle.getNowTaskPhaseObj(taskInfo);
		
		// equals is called on the entry type, so a phase with a null entry type throws here.
		float addMoney = taskPhaseStateTool.getAddMoney((taskPhaseConfigObj.getPhaseEntryType().equals("personal")),
				taskPhaseConfigObj.getPhaseFlags());
		
		return addMoney;
	}
	
	protected void setData(){
		TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
		
		if(taskBase == null){
			return;
		}
		
		// The extra amount is worked out once and used by both display branches below.
		float addMoney = getAddMoney(taskBase);
		
		pageManage.setTitle(taskBase.getTaskName());
		
		pageManage.setName(taskBase.getTaskName());
		pageManage.setIcon(taskBase.getTaskIconOnlineUrl());
		pageManage.setDes(taskBase.getTaskDes());
		
		TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		String taskType = getTaskTypeDes(taskBase);
		
		// In the ticket branch, reward plus extra is turned into a ticket count, and the separate
		// extra display is set to 0 because the extra is already counted in.
		if(judgeTicketIsShow(taskType)){
			// Float.parseFloat throws if the reward string is null or not numeric.
			float taskAward = BzSystemTool.numAdd(Float.parseFloat(taskBase.getUserRewardMoney()), addMoney);
			
			String ticketMoney = taskToTicketHandleTool.getTicket(taskAward);
			
			pageManage.setMoney(ticketMoney);
			
			pageManage.setUnit("张劵");
			
			pageManage.setAddMoeny(0);
		}else {
			// In the cash branch the extra is shown on its own and also added into the displayed
			// total, whose unit is yuan.
			pageManage.setAddMoeny(addMoney);
			
			// String.valueOf on a float keeps a decimal part, so a whole sum such as 2 is shown as
			// "2.0".
			String money = String.valueOf(BzSystemTool.numAdd(Float.parseFloat(taskBase.getUserRewardMoney()), addMoney));
			
			pageManage.setMoney(money);
			
			pageManage.setUnit("元");
		}
	}

	/**
	 * Asks the ticket tool to describe the task type from its billing type, CPD flag and object
	 * type key; setData passes the result to judgeTicketIsShow.
	 */
	private String getTaskTypeDes(TaskBase taskBase){
		TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		String taskType = taskToTicketHandleTool.getTaskTypeDes(taskBase.getBillingType(), taskBase.isCpd(), taskBase.getObjTypeKey());
		
		return taskType;
	}
	
	/**
	 * Whether a reward is shown as tickets depends only on the type description, as decided by the
	 * ticket tool.
	 */
	private boolean judgeTicketIsShow(String taskType){
		TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		return taskToTicketHandleTool.getTaskChangeTicket(taskType);
	}

	@Override
	protected boolean initControlCode() {
		// Each key read from pageManage is tied to one UI control name for fall-page mode, eleven
		// in all, including the extra-amount text and its layer.
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.titleUiCodeKey, "51星球SDK详情页-标题");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.iconUiCodeKey, "51星球SDK详情页-任务信息层-应用头像");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.nameUiCodeKey, "51星球SDK详情页-任务信息层-应用标题");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.desUiCodeKey, "51星球SDK详情页-任务信息层-应用描述");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.moneyUiCodeKey, "51星球SDK详情页-任务信息层-应用描述-奖励金额");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.unitUiCodeKey, "51星球SDK详情页-任务信息层-应用描述-奖励金额单位");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.awaedStepUiCodeKey, "51星球SDK详情页-任务信息层-领奖步骤");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.tipsUiCodeKey, "51星球SDK详情页-提示层-提示文本");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.tipsProgressUiCodeKey, "51星球SDK详情页-提示层-第文本");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.addMoneyTextUiCodeKey, "51星球SDK详情页-任务信息层-已加价提示层-已加价金额");
		bzViewManage.registerCode(PageKey.FallPageMode, pageManage.addMoneyPage, "51星球SDK详情页-任务信息层-已加价提示层");
		
		return true;
	}
	
	protected void sendActionUpload(){
		AppCpaStatisticsTool statisticsTool = (AppCpaStatisticsTool) Factoray.getInstance().getTool("AppCpaStatisticsTool");
		// Statistics code "1" is sent before the exposure upload, and both run only on a page-open
		// message for an appprogram task.
		statisticsTool.sendStatistics("1");
		
		TaskBase task = taskFallPageOpenRecords.getTaskBase();
		
		TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
		
		taskActionUploadTool.uploadAction(task, TaskActionUploadTool.Type.TASK_EXPOSE);
	}

	public static final class PageKey{
		/**
		 * The single mode key shared by setUseModeKey and every registerCode call.
		 */
		public static final String FallPageMode = "fallPage";
	}
}
