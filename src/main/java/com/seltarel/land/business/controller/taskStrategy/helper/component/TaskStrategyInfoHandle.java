/*
 * Handles the task strategy page-open message by looking up the task named by taskObjKey and
 * pushing its name, description, icon URL and reward money into the info display manager. The
 * display manager is fetched once at construction. The task last resolved is kept in taskBase,
 * which setTaskInfo reads.
 */
package com.seltarel.land.business.controller.taskStrategy.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.view.taskStrategy.TaskStrategyInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务信息模块
 * 监听页面打开消息
 */
public class TaskStrategyInfoHandle extends ComponentBase{

	protected TaskStrategyInfoShowManage pageManageObj;
	
	/**
	 * Set only when a page-open message resolves to a task; it keeps the previous task when a
	 * later lookup fails.
	 */
	protected TaskBase taskBase=null;
	
	//构造方法--初始化信息
	public TaskStrategyInfoHandle() {
		pageManageObj = (TaskStrategyInfoShowManage)(Factoray.getInstance().getTool("TaskStrategyInfoShowManage"));
	};
	
	@Override
	public boolean receiveMsg(String idCard, String msgName, Object objParam) {
		boolean result = false;
		result = pageOpenMsgHandle(idCard,msgName,objParam);
		
		return result;
	}
	
	/**
	 * 任务攻略页面打开消息处理
	 */
	protected boolean pageOpenMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		// Both the page id and the message name must match; anything else returns false, so
		// receiveMsg reports the message as not handled.
		if(idCard.equals("TaskStrategyPageId") && msgName.equals("TaskStrategyPageOpenMsg")) {
			try {
				ControlMsgParam param = (ControlMsgParam)objParam;
				HashMap<String, Object> paramInfo = (HashMap<String, Object>)(param.getParam());
				String taskObjKey = (String)paramInfo.get("taskObjKey");
				// A missing or empty key, or a key with no task, returns false without touching
				// the display.
				if(SystemTool.isEmpty(taskObjKey)) {
					return false;
				};
				//获取此key对应的任务对象
				AllTaskExecuteManage allTask = (AllTaskExecuteManage)(Factoray.getInstance().getModel("AllTaskExecuteManage"));
				TaskBase taskObj = allTask.getTaskObj(taskObjKey);
				if(taskObj == null) {
					return false;
				};
				taskBase = taskObj;
				//设置信息供页面显示使用
				setTaskInfo();
				// A bad parameter type is swallowed here: the method returns false and shows no
				// error tip.
				result = true;
			}catch (Exception e) {
	
			}
		};
		return result;
	};
	
	protected void setTaskInfo() {
		pageManageObj.setTaskDes(taskBase.getTaskDes());
		pageManageObj.setTaskIcon(taskBase.getTaskIconOnlineUrl());
		// The unit is always 元, whatever the task.
		pageManageObj.setTaskUnit("元");
		pageManageObj.setTaskAwardMoney(taskBase.getUserRewardMoney());
		pageManageObj.setTaskName(taskBase.getTaskName());
	};
	
}
