/*
 * Routes the task page's own UI events. Opening the page broadcasts TaskPageSyncStartMsg, which
 * starts the sync that the other components handle. The back button and the list page's no-data
 * button both send OPEN_HOMEPAGE through openGuide. One tab-layer click opens the withdraw page
 * and the other also opens the home page. Each handler matches an exact control id together with
 * PAGE_OPEN or MSG_CLICK and reports whether it consumed the message.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

public class TaskPageHandle extends ComponentBase{

	/**
	 * Handlers run in sequence until one returns true; every handler checks a different control
	 * id, so at most one can match a message and the order only saves comparisons.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		boolean isHandle = taskPageOpenMsgHandle(id,msg,parameter);

		if(isHandle == false){
			isHandle = returnBtnClickMsg(id,msg,parameter);
		}
		if (isHandle == false) {
			isHandle = noDataClickMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = withdrawClickMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = liveClickMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	protected boolean noDataClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875-\u5217\u8868\u9875-\u53bb\u8d5a\u94b1\u6309\u94ae") && msg.equals("MSG_CLICK")) {
			openGuide();
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean taskPageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875") && msg.equals("PAGE_OPEN")) {
			// The start message carries empty id and parameter, so the sync components match it on
			// the message name alone.
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncStartMsg", "", "", "");
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-Tab\u5c42-\u63d0\u73b0\u5c42")&&msg.equals("MSG_CLICK")){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE,"","","");
			isHandle = true;
		}
		return isHandle;
		
	}
	
	protected boolean liveClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// This tab click does not open a tab page of its own; it routes to OPEN_HOMEPAGE, the same
		// target openGuide uses.
		if (id.equals("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-Tab\u5c42-\u76f4\u64ad\u5c42") && msg.equals("MSG_CLICK")) {
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE, "", "", "");
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * Shared by the no-data button and the back button, so changing this target changes where both
	 * of them lead.
	 */
	protected void openGuide() {
		Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE, "","", "");
	}

	protected boolean returnBtnClickMsg(String id,String msg,Object parameter){
		boolean isHandle = false;
		if(id.equals("5.2\u4efb\u52a1\u9875-\u6807\u9898\u5c42-\u8fd4\u56de")&&msg.equals("MSG_CLICK")){
			// TaskPageOpenTool opens this page after closing all others: back leads to the home.
			openGuide();
			isHandle = true;
		}
		return isHandle;
	}
}
