/*
 * Routes the messages of the task install-and-execute flow to the matching step of a shared
 * TaskInstallExecuteTool. receiveMsg offers each message to the handlers in a fixed order and
 * stops at the first one that returns true. Most handlers mark one execute step complete and then
 * call startExecute with the current task from TaskFallPageOpenRecords, so the flow moves on to
 * the next step. Clicking "我知道啦" sends AnomalyDetectionStartMsg tagged with idCard. The matching
 * success message, carrying the same tag, closes the tips popup, calls initData and starts
 * execution again. APP_RESUME may restart execution but never claims the message.
 */
package com.seltarel.land.business.controller.v10.taskInstallExecute.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.BodyCertificationTaskExecute;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.GiveCardExecute;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.RealNameExecute;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.SignInExecute;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.StartTaskExecute;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.TaskPermissionToolExecute;
import com.seltarel.land.business.view.v10.taskInstallExecute.TaskTipsPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 任务安装执行消息处理组件
 */
public class TaskInstallExecuteHandle extends ComponentBase {
	/**
	 * Serves as the tag param on AnomalyDetectionStartMsg and the param detectionSucMsgHandle
	 * requires; signInDetectionMsgHandle also expects it as the objKey.
	 */
	public static final String idCard = "TaskInstallExecuteHandleId";
	
	/**
	 * These three tools are fetched from the factory once, when the component is built, and all
	 * handlers share them; getTaskBase supplies the task that every startExecute call continues
	 * with.
	 */
	private TaskFallPageOpenRecords taskFallPageOpenRecords =
			(TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	
	private TaskTipsPopManage taskTipsPopManage =
			(TaskTipsPopManage) Factoray.getInstance().getTool("TaskTipsPopManage");
	
	private TaskInstallExecuteTool taskInstallExecuteTool = (TaskInstallExecuteTool)
			Factoray.getInstance().getTool("TaskInstallExecuteTool");
	
	/**
	 * objKey and msgKey must be non-null, because each handler calls equals on them;
	 * startTaskCompleteHandle and appResumeMsgHandle match on msgKey alone, so a message with
	 * those keys matches whatever its source.
	 */
	@Override
	public boolean receiveMsg(String objKey, String msgKey, Object param) {
		boolean isHandle = false;
		
		//处理关闭弹窗按钮点击消息
		isHandle = closePopClickHandle(objKey,msgKey,param);

		//处理我知道啦按钮点击
		if( ! isHandle)isHandle = iKnowClickHandle(objKey,msgKey,param);

		//处理弹窗点击消息
		if( ! isHandle)isHandle = popClickMsgHandle(objKey,msgKey,param);

		//处理反赚收益验证成功
		if( ! isHandle)isHandle = antiVerifySucMsgHandle(objKey,msgKey,param);

		//处理卡包检测
		if( ! isHandle)isHandle = cardNoDetectionMsgHandle(objKey,msgKey,param);

		//处理实名检测
		if( ! isHandle)isHandle = realNameDetectionMsgHandle(objKey,msgKey,param);

		//处理签到检测完成消息
		if( ! isHandle)isHandle = signInDetectionMsgHandle(objKey,msgKey,param);

		//处理APP返回界面消息
		if( ! isHandle)isHandle = appResumeMsgHandle(objKey,msgKey,param);

		//处理启动Task完成
		if( ! isHandle)isHandle = startTaskCompleteHandle(objKey,msgKey,param);

		//处理异常检测成功
		if( ! isHandle)isHandle = detectionSucMsgHandle(objKey,msgKey,param);

		// The result is false when no handler claims the message; this includes APP_RESUME,
		// because appResumeMsgHandle returns false and no later handler matches it.
		return isHandle;
	}
	
	/**
	 * 反赚收益引导任务验证成功
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean antiVerifySucMsgHandle(String objKey, String msgKey, Object param) {
		// Accepts only AntiBzVerifySuc sent by BodyCertificationTaskExecute; it marks that step
		// complete, then continues the same current task.
		if( ! objKey.equals("BodyCertificationTaskExecute") ||
				! msgKey.equals("AntiBzVerifySuc")) return false;
		//设置执行完成
		taskInstallExecuteTool.setExecuteComplete(BodyCertificationTaskExecute.class);
		
		//开启下一个执行任务
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	
	
	/**
	 * 关闭按钮点击消息处理
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean closePopClickHandle(String objKey, String msgKey, Object param) {
		// Handles the click on the reward-steps popup itself; it closes the popup and calls
		// initData on the tool without starting a new execution.
		if( ! objKey.equals("奖励获得步骤弹窗")
				|| ! msgKey.equals("MSG_CLICK")) return false;
		
		taskTipsPopManage.closePop();
		taskInstallExecuteTool.initData();
		
		return true;
	}
	
	/**
	 * 卡包检测消息处理
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 */
	protected boolean cardNoDetectionMsgHandle(String objKey, String msgKey, Object param) {
		// Accepts only the card-pack detection completion from GiveCardExecute; then it follows
		// the same mark-complete-then-continue pattern.
		if( ! objKey.equals("GiveCardExecute") ||
				! msgKey.equals("CardPackDetectionCompleteMsg")) return false;
		
		//设置执行完成
		taskInstallExecuteTool.setExecuteComplete(GiveCardExecute.class);
		
		//开启下一个执行任务
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	/**
	 * 实名检测消息处理
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 */
	protected boolean realNameDetectionMsgHandle(String objKey, String msgKey, Object param) {
		// Accepts only the real-name detection completion from RealNameExecute, and continues the
		// same way.
		if( ! objKey.equals("RealNameExecute") ||
				! msgKey.equals("SdkRealNameDetectionCompleteMsg")) return false;
		
		//设置执行完成
		taskInstallExecuteTool.setExecuteComplete(RealNameExecute.class);
		
		//开启下一个执行任务
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	/**
	 * 签到检测消息
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean signInDetectionMsgHandle(String objKey, String msgKey, Object param) {
		// Unlike the other detection handlers, this one expects this component's own idCard as the
		// source, not the execute class's name.
		if( ! objKey.equals(TaskInstallExecuteHandle.idCard) ||
				! msgKey.equals("SdkSigninDetectionCompleteMsg")) return false;
		
		//设置执行完成
		taskInstallExecuteTool.setExecuteComplete(SignInExecute.class);
		
		//开启下一个执行任务
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	/**
	 * APP返回到界面消息，可以根据需要重新启动Task
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 始终返回false，消息继续交给后续其他方法处理
	 */
	protected boolean appResumeMsgHandle(String objKey, String msgKey, Object param) {
		// Acts on APP_RESUME from any source, but only when the tool can execute,
		// BodyCertificationTaskExecute is executing and TaskPermissionToolExecute is not.
		if( ! msgKey.equals("APP_RESUME")) return false;
		
		if( ! taskInstallExecuteTool.isCanExecute()) return false;
		
		//判断是否是反赚收益引导页面，是的才需要继续执行反赚收益页面检测
		if( ! taskInstallExecuteTool.isExecute(BodyCertificationTaskExecute.class)) return false;
		
		//判断是否需要弹窗提醒权限开启
		if(taskInstallExecuteTool.isExecute(TaskPermissionToolExecute.class)) return false;
		
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		// Returns false even after restarting execution, so receiveMsg goes on to the handlers
		// listed after this one.
		return false;
	}
	
	/**
	 * 启动Task完成消息
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean startTaskCompleteHandle(String objKey, String msgKey, Object param) {
		// Matches StartTaskCompleteMsg whatever its objKey.
		if( ! msgKey.equals("StartTaskCompleteMsg")) return false;
		
		//设置执行完成
		taskInstallExecuteTool.setExecuteComplete(StartTaskExecute.class);
		
		//开启下一个执行任务
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	/**
	 * 检测成功消息
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean detectionSucMsgHandle(String objKey, String msgKey, Object param) {
		// param must be non-null once msgKey matches, because equals is called on it; only a param
		// equal to idCard, the value iKnowClickHandle passes, is accepted.
		if( ! msgKey.equals("AnomalyDetectionSucMsg") ||
				! param.equals(TaskInstallExecuteHandle.idCard))
				return false;
		
		// Closes the popup and calls initData before startExecute, so execution restarts only
		// after both.
		taskTipsPopManage.closePop();
		taskInstallExecuteTool.initData();
		taskInstallExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
		
		return true;
	}
	
	/**
	 * 点击我知道啦按钮消息
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean iKnowClickHandle(String objKey, String msgKey, Object param) {
		// Same test as the other handlers, written as the negation of a conjunction: both the
		// button key and MSG_CLICK must match.
		if( ! (objKey.equals("奖励获得步骤弹窗-内容层-我知道啦按钮")
				&& msgKey.equals("MSG_CLICK")) ) return false;
		
		// Sends the start request; this handler does not wait for detection, whose success arrives
		// later as AnomalyDetectionSucMsg.
		Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionStartMsg",
				"",
				"",
				TaskInstallExecuteHandle.idCard);
		
		return true;
	}
	
	/**
	 * 引导页面按钮点击消息处理
	 * @param objKey 消息源key
	 * @param msgKey  消息类型
	 * @param param 消息参数
	 * @return 返回true表示该方法消息处理完毕，否则需要交个后续其他方法处理
	 */
	protected boolean popClickMsgHandle(String objKey, String msgKey, Object param) {
		//判断是否是后台悬浮窗权限点击处理
		if( ! objKey.equals("OpenFloatingWindowPermissionPopId")
				||  ! msgKey.equals("OpenFloatingWindowPermissionPopClickMsg")) return false;
		
		//判断消息源是否是权限检测执行
		try {
			// A param that is not a ControlMsgParam, or is null, throws here and the catch below
			// handles it; only clicks that came from TaskPermissionToolExecute open the settings
			// page.
			if( ! ((ControlMsgParam) param).getObjKey().equals("TaskPermissionToolExecute")) return false;
			
			openSettingPage();
			
			return true;
		} catch (Exception ex) {
			// After the error tip the method returns false, so receiveMsg still offers the message
			// to the remaining handlers.
			showErrTips("后台悬浮窗权限管理处理类",
					"后台悬浮窗权限管理处理类-权限引导按钮点击消息处理-控件消息参数对象错误");
		}
		
		return false;
	}
	
	/**
	 * 打开系统设置页面
	 */
	protected void openSettingPage() {
		// Opens the system page for the floating-window permission, using the current activity
		// from EnvironmentTool.
		SystemTool.openFloatingWindowPermission(EnvironmentTool.getInstance().getActivity());
	}
}
