/*
 * Handles popup button events. receiveMsg turns each message into an event key with the
 * MessageToEvent tool and offers that key to three handlers. Each handler asks the EventBind tool
 * which function key is bound to the event and acts only if it equals its own constant. The
 * confirm and cancel paths first try the startup-module popup, which sends a fixed startup
 * message. Otherwise they send a message built from the popup's user data plus a confirm or cancel
 * suffix. On these paths the parameter must be a PopWarnView.
 */
package com.frame.abs.business.controller;

import com.frame.abs.business.tool.MessageToEvent;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.PopWarnView;

/**
* 启动弹窗处理
* 控制拦截需要弹窗的key
*/
public class PopProcess extends BussinessObjectBase{
	
	@Override
	protected void receiveMsg(String id, String msg,Object parameter) {
		MessageToEvent msgToevent = (MessageToEvent)Factoray.getInstance().getTool("MessageToEvent");
		String eventKey = msgToevent.getEventKey(id, msg);
		// All three handlers run for every event; each compares the function key bound to eventKey
		// with a different constant.
		sureProcess(eventKey,parameter);
		cancelProcess(eventKey,parameter);
		countdownEndProcess(eventKey,parameter);
	}
	//确认按钮
	private void sureProcess(String eventKey,Object parameter) {
		String funkey = "PopProcess.sureProcess";
		EventBind eventBind = (EventBind)Factoray.getInstance().getTool("EventBind");
		// The constant comes first in equals, so an unbound event whose function key is null
		// simply fails the check.
		if(funkey.equals(eventBind.getFunctionKey(eventKey))) {
			startMouduleSureMsg(parameter);
		}
	}
	//取消
	private void cancelProcess(String eventKey,Object parameter) {
		String funkey = "PopProcess.cancelProcess";
		EventBind eventBind = (EventBind)Factoray.getInstance().getTool("EventBind");
		if(funkey.equals(eventBind.getFunctionKey(eventKey))) {
			startMouduleCancelMsg(parameter);
		}
	}
	//倒计时结束
	private void countdownEndProcess(String eventKey,Object parameter) { 
		String funkey = "PopProcess.countdownEndProcess";
		EventBind eventBind = (EventBind)Factoray.getInstance().getTool("EventBind");
		if(funkey.equals(eventBind.getFunctionKey(eventKey))) {
		}
	}
	
	
	//模块事件下 确定操作
	private void startMouduleSureMsg(Object parameter) {
		// The general message is sent only when no specific popup type claimed the event, so a
		// startup-module popup does not also send the general confirm message.
		if(!popSureIndependentConfigProcess(parameter)) {
			popSureGeneralConfigProcess(parameter);
		}
	}
	//模块事件下 取消操作
	private void startMouduleCancelMsg(Object parameter) {
		if(!popCancelIndependentConfigProcess(parameter)) {
			popCancelGeneralConfigProcess(parameter);
		}
	}
	
	
	
	//处理进入模式
	private Boolean popSureIndependentConfigProcess(Object parameter) {
		boolean reData = false;
		if(startModuleSureProcess(parameter)) {//启动模块
			reData = true;
		}else if(withdrawalModuleSureProcess(parameter)) {// 退出执行模式
			reData = true;
		}
		return reData;
	}
	
	private void popSureGeneralConfigProcess(Object parameter) {
		PopWarnView pop = (PopWarnView)parameter;
		String data = (String)pop.getUserData();
		// Example: user data "X" sends the message "X_确定消息". User data that is not a String throws
		// here, because this method has no catch.
		Factoray.getInstance().getMsgObject().sendMessage(data+"_"+"确定消息","PopProcess","",parameter);
	}
	
	
	//处理进入模式
	private Boolean popCancelIndependentConfigProcess(Object parameter) {
		boolean reData = false;
		if(startModuleCancelProcess(parameter)) {//启动模块
			reData = true;
		}
		return reData;
	}
	
	private void popCancelGeneralConfigProcess(Object parameter) {
		PopWarnView pop = (PopWarnView)parameter;
		String data = (String)pop.getUserData();
		Factoray.getInstance().getMsgObject().sendMessage(data+"_"+"取消消息","PopProcess","",parameter);
	}
	
	
	
	
	//是否是启动模块弹窗 确定
	private Boolean startModuleSureProcess(Object parameter) {
		boolean reData = false;
		// The cast is outside the try, so a parameter that is not a PopWarnView throws to the
		// caller. Only failures inside the try, such as non-String user data, are logged and
		// counted as no match.
		PopWarnView pop = (PopWarnView)parameter;
		try {
			String data = (String)pop.getUserData();
			if("启动模块弹窗".equals(data)) {
				reData = true;
				Factoray.getInstance().getMsgObject().sendMessage("启动模块确定消息","PopProcess","",parameter);
			}
		}catch (Exception e) {
			SystemTool.LogException(e);
		}
		return reData;
	}
	//是否是启动模块弹窗 取消
	private Boolean startModuleCancelProcess(Object parameter) {
		boolean reData = false;
		PopWarnView pop = (PopWarnView)parameter;
		String data = (String)pop.getUserData();
		// User data may be null here. This path has no catch, so an exception leaves
		// receiveMsg.
		if("启动模块弹窗".equals(data)) {
			reData = true;
			Factoray.getInstance().getMsgObject().sendMessage("启动模块取消消息","PopProcess","",parameter);
		}
		return reData;
	}
	
	//是否是撤回模块弹窗 确定
	private Boolean withdrawalModuleSureProcess(Object parameter) {
		boolean reData = false;
		return reData;
	}
	
	
}
