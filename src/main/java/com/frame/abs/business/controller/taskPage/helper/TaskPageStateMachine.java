/*
 * Tracks the task page's sync as a list of status records, and register adds exactly one of them,
 * flagged GuideTaskTopSyncHandle. Handler components fetch the machine from the factory under
 * objKey. They mark its records complete or failed, then call sendCompleteMsg or sendFailedMsg,
 * which broadcast TaskPageSyncCompleteMsg or TaskPageSyncFailMsg.
 */
package com.frame.abs.business.controller.taskPage.helper;

import com.frame.abs.business.controller.base.frame.StateMachineBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

import java.util.Iterator;

public class TaskPageStateMachine extends StateMachineBase {

	public static class Flags {
		public final static String GuideTaskTopSyncHandle = "GuideTaskTopSyncHandle";
	}

	/**
	 * Key that the factory's getTool lookup uses for this machine; both components that drive the
	 * sync fetch it by this key.
	 */
	final public static String objKey = "TaskPageStateMachine";


	@Override
	protected void register() {
		StateMachineRecords GuideTaskTopSyncHandle = new StateMachineRecords();
		GuideTaskTopSyncHandle.setFlag(Flags.GuideTaskTopSyncHandle);
		stateMachineRecordsObjList.add(GuideTaskTopSyncHandle);
	}

	/*
	 * 监听所有状态，当没有状态处于等待中时，返回true,否则返回false
	 */
	@Override
    public boolean isComplete() {
		Iterator<StateMachineRecords> iterator = stateMachineRecordsObjList.iterator();
		while (iterator.hasNext()) {
			StateMachineRecords stateMachineRecords = iterator.next();
			if(stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)){
				return false;
			}
		}
		return true;
	}

	/*
	 * 当状态机全部状态完成时，向系统发送完成消息
	 */
	@Override
    public void sendCompleteMsg() {
		// While isSendComplete stays true, further calls broadcast nothing, so listeners see at
		// most one completion per reset of the flag.
		if(!isSendComplete){
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncCompleteMsg", "", "", "");
			isSendComplete = true;
		}
	}

	/*
	 * 当有状态机状态失败时，向系统发送错误信息
	 */
	@Override
    public void sendFailedMsg() {
		// 所有状态都已结束（无等待中）时才发送失败消息
		if (isComplete() == true) {
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncFailMsg", "", "", "");
		}
	}

}
