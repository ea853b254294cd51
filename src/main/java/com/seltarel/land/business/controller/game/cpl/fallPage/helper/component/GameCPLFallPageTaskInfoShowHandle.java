/*
 * Fills the detail page's task-info view when the page opens with a game task: name, icon,
 * description, flags, expiry, periods, reward amount and contact-button visibility. Only the
 * detail page's PAGE_OPEN message is handled. It re-reads the shared task record, returns true
 * without filling anything when there is no task, and returns false for non-game tasks.
 * TaskToTicketHandleTool decides whether the reward is shown as a converted ticket amount or as
 * raw money.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class GameCPLFallPageTaskInfoShowHandle extends ComponentBase{
	
	protected TaskFallPageOpenRecords taskFallPageOpenRecords;
	
	protected CPLDetailTaskInfoShowManage pageManage;
	
	
	public GameCPLFallPageTaskInfoShowHandle(){
		// Replaced on each page open, so the handler always reads the task record current at that
		// moment.
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		this.pageManage = (CPLDetailTaskInfoShowManage) Factoray.getInstance().getTool("CplDetailTaskInfoShowManage");
	}
	
	@Override
	public boolean  receiveMsg(String sentKey, String msgKey, Object userData) {
		boolean bool = this.pageOpenMsgHandle(sentKey,msgKey,userData);
		
		return bool;
	}
	
	
	/*页面打开消息*/
	protected boolean pageOpenMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页") || ! msgKey.equals("PAGE_OPEN")) return bool;
		bool = true;
		
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords") ;
		
		// No task: the message is still claimed, but the view keeps whatever it showed before.
		if(this.taskFallPageOpenRecords.getTaskBase() == null) return bool;
		
		/*页面为游戏类型才进行处理*/
		if(!this.isGameType()) return false;
		
		// Reaches here only with a non-null game task, which is what the GameTaskInfo cast in
		// setData relies on.
		this.setData();
		
		return bool;
	}
	
	/**设置数据*/
	protected void setData() {
				
		TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
		if(taskBase != null) {
			
			// Safe to cast because pageOpenMsgHandle has already checked that the object type key
			// is "game".
			GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
			
			this.pageManage.setName(gameTaskInfo.getTaskName());
			this.pageManage.setIcon(gameTaskInfo.getTaskIconOnlineUrl());
			this.pageManage.setUnit("元");
			
			this.pageManage.setTaskDes(gameTaskInfo.getTaskDes());

			
			this.pageManage.setFlags(gameTaskInfo.getTaskTypeFlags());
			
			this.pageManage.setDate(gameTaskInfo.getExpirationTime());
			
			this.pageManage.setPeriods(gameTaskInfo.getPeriods());
					
			TaskToTicketHandleTool ticketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
			// The billing type, the cpd flag and the type key are mapped to a description string,
			// and that string decides ticket or money display.
			if(judgeTicketIsShow(getTaskTypeDes(taskBase))){
				
				// The stored reward text must parse as a double; for example "2.5" becomes 2.5 and
				// then goes to getTicket. Text that does not parse throws, and nothing here
				// catches it.
				double userRewardMoney = Double.parseDouble(gameTaskInfo.getUserRewardMoney());
	
				this.pageManage.setMoney(ticketHandleTool.getTicket(userRewardMoney));
				this.pageManage.setTotalAwardTxt("总奖(劵)");
			}else {
				// The money path shows the reward string exactly as stored, with no parsing.
				this.pageManage.setMoney(gameTaskInfo.getUserRewardMoney());
				this.pageManage.setTotalAwardTxt("总奖(元)");
			}
		}
		
		/*判断是否有QQ*/
		if(SystemTool.isEmpty(taskBase.getServiceQicq())) {
			this.pageManage.hideAddQQ();
		}else {
			this.pageManage.showAddQQ();
		}
	}
	
	/*获取任务类型描述*/
	private String getTaskTypeDes(TaskBase taskBase) {
		TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		return tool.getTaskTypeDes(taskBase.getBillingType(), taskBase.isCpd(), taskBase.getObjTypeKey());
	}
	
	/*判断是否显示兑换券*/
	private boolean judgeTicketIsShow(String value) {
		
		TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
		
		return tool.getTaskChangeTicket(value);
	}



	/*是游戏类型*/
	protected boolean isGameType() {
		if(this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game"))
		{
			return true;
		}else {
			return false;
		}
	}

}
