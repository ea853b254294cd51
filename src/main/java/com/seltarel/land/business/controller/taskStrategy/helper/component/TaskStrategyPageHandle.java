/*
 * Opens the text strategy page when the page-open message names an existing task, and goes back a
 * page when the top bar's back button is clicked. receiveMsg tries the open handler first and the
 * back handler only if the first did not claim the message. Both page changes go through the
 * UIManager, fetched fresh on each call, and the class holds no state of its own.
 */
package com.seltarel.land.business.controller.taskStrategy.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 页面控制辅助
 * 监听页面打开消息
 * 监听返回按钮点击消息
 */
public class TaskStrategyPageHandle extends ComponentBase{

	@Override
	public boolean receiveMsg(String idCard, String msgName, Object objParam) {
		boolean result = false;
		result = pageOpenMsgHandle(idCard,msgName,objParam);
		if(!result) {
			result = backMsgHandle(idCard, msgName, objParam);
		}
		
		return result;
	}
	
	/**
	 * 任务攻略页面打开消息处理
	 */
	protected boolean pageOpenMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		if(idCard.equals("TaskStrategyPageId") && msgName.equals("TaskStrategyPageOpenMsg")) {
			try {
				ControlMsgParam param = (ControlMsgParam)objParam;
				HashMap<String, Object> paramInfo = (HashMap<String, Object>)(param.getParam());
				String taskObjKey = (String)paramInfo.get("taskObjKey");
				// The task is looked up only to gate opening: a missing key or an unknown task
				// leaves the page closed and returns false, and the task object itself is not
				// used.
				if(SystemTool.isEmpty(taskObjKey)) {
					return false;
				};
				//获取此key对应的任务对象
				AllTaskExecuteManage allTask = (AllTaskExecuteManage)(Factoray.getInstance().getModel("AllTaskExecuteManage"));
				TaskBase taskObj = allTask.getTaskObj(taskObjKey);
				if(taskObj == null) {
					return false;
				};
				//打开对应的页面
				openPage();
				result = true;
			}catch (Exception e) {
				// A parameter that is not a ControlMsgParam carrying a map shows an error tip, and
				// the message counts as unhandled.
				this.showErrTips("任务攻略页面处理类", "任务攻略页面处理类-任务攻略页打开消息处理-控件消息参数错误");
			}
		};
		return result;
	};
	
	/**
	 * 返回消息处理
	 */
	protected boolean backMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		// Matches the back button control on the strategy page's top bar by its control id,
		// together with the click message.
		if(idCard.equals("文字攻略-顶部通栏层-返回按钮") && msgName.equals("MSG_CLICK")) {
			//关闭页面
			closePage();
			result = true;
		};
		return result;
	}
	
	protected void openPage() {
		UIManager tool = (UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		tool.openPage("文字攻略页");
	};
	
	protected void closePage() {
		UIManager tool = (UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		// Leaves the page by stepping back through the UIManager rather than closing it by name.
		tool.backPage();
	};
}
