/*
 * Resets and reports the overall task page sync. TaskPageSyncStartMsg calls initAllStatus on the
 * shared state machine. The machine's complete broadcast runs the page-init listener registered on
 * TaskPageOpenTool. Its fail broadcast shows a network error popup under a custom key, which
 * GuideTaskTopSyncHandle watches for so it can retry.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.frame.base.Factoray;

public class TaskPageSyncResultHandle extends ComponentBase {
	
	protected TaskPageStateMachine taskPageStateMachine;
	
	public TaskPageSyncResultHandle(){
		taskPageStateMachine = (TaskPageStateMachine)Factoray.getInstance().getTool(TaskPageStateMachine.objKey);
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (isHandle == false) {
			isHandle = startSyncHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = taskSyncCompleteMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = taskSyncFailMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	protected boolean startSyncHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncStartMsg")) {
			// The records must be reset before the sync reply is handled, because the reply
			// handler reads and updates them.
			taskPageStateMachine.initAllStatus();
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean taskSyncCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncCompleteMsg")) {
			sendTaskPageTabInitMsg();
			isHandle = true;
		}

		return isHandle;
	}

	protected boolean taskSyncFailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncFailMsg")) {
			// GuideTaskTopSyncHandle listens for a PopProcess message whose name begins with this
			// key, so renaming it breaks the retry.
			String customMsg = "TaskPageSyncFailMsg_stateMachine_reuqest_error";
			netWorkErrTips(customMsg);
			isHandle = true;
		}

		return isHandle;
	}

	protected void sendTaskPageTabInitMsg() {
		TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
		// This listener is the one TaskPageTopTabHandle registers when the page opens, so page
		// initialisation runs only after the sync completes.
		tool.getOnTaskPageInitListener().onInitComplete();
	}

}
