/*
 * Runs the guide-task-top sync step. TaskPageSyncStartMsg from any sender makes it ask
 * PlanetLandTool to send start_guide_task_top_sync_msg tagged with the flag. The result comes back
 * as guide_task_top_sync_complete_msg with the flag as id, and its parameter decides whether the
 * shared state machine record becomes complete or failed. After a failure, confirming the error
 * popup sends the request again, but only while this record is still failed.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine.Flags;
import com.frame.abs.frame.base.Factoray;

public class GuideTaskTopSyncHandle extends ComponentBase{
	final public static String idCard = "GuideTaskTopSyncHandle";
	
	protected TaskPageStateMachine taskPageStateMachine;
	
	public GuideTaskTopSyncHandle(){
		 taskPageStateMachine = (TaskPageStateMachine)Factoray.getInstance().getTool(TaskPageStateMachine.objKey);
	}

	/**
	 * Handlers are tried in order and the first one that claims the message ends the chain; the
	 * returned flag tells the dispatcher whether the message was consumed.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (isHandle == false) {
			isHandle = startSyncHandle(id, msg, parameter);
		}
		
		if(isHandle == false){
			isHandle = checkCompleteMsgHandle(id, msg, parameter);
		}
		
		if(isHandle == false){
			isHandle = errPopTipsMsgHandle(id, msg, parameter);
		}
		
		return isHandle;
	}
	
	protected boolean startSyncHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncStartMsg")) {
			sendSyncHandle();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean checkCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals(Flags.GuideTaskTopSyncHandle) && msg.equals("guide_task_top_sync_complete_msg")) {
			// Only the string "0" counts as success; any other value, for example "1", takes the
			// failure branch.
			if (parameter.equals("0")) {
				// 同步完成
				taskPageStateMachine.setFalgComplete(Flags.GuideTaskTopSyncHandle);
				// The complete broadcast goes out only when getState returns true, so a success
				// here does not end the sync while other records are unfinished.
				if (taskPageStateMachine.getState() == true) {
					taskPageStateMachine.sendCompleteMsg();
				}
			} else {
				// 同步失败
				taskPageStateMachine.setFlagFailed(Flags.GuideTaskTopSyncHandle);
				taskPageStateMachine.sendFailedMsg();
			}
			isHandle = true;
		}
		
		return isHandle;
	}

	
	protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// The failed-state check limits the retry to a failure of this step. The message name
		// begins with the key TaskPageSyncResultHandle passes to netWorkErrTips, so renaming
		// either side breaks the retry.
		if (id.equals("PopProcess")
				&& msg.equals("TaskPageSyncFailMsg_stateMachine_reuqest_error_\u786e\u5b9a\u6d88\u606f")
				&& taskPageStateMachine.getFlagState(Flags.GuideTaskTopSyncHandle) == StateMachineRecords.stateStatus.failed) {
			// 请求失败，再次执行检测
			sendSyncHandle();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected void sendSyncHandle(){
		PlanetLandTool planetLandTool = (PlanetLandTool)Factoray.getInstance().getTool("PlanetLandTool");
		// The flag passed as the third argument is the same value checkCompleteMsgHandle expects
		// as the reply id.
		planetLandTool.sendSDKMsg("","start_guide_task_top_sync_msg",Flags.GuideTaskTopSyncHandle);
	}
}
