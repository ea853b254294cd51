/*
 * Tracks a list of flagged records, each waiting, succeeded or failed, for a multi-step process
 * whose subclass reports the outcome through sendCompleteMsg or sendFailedMsg. The constructor
 * creates the list before calling register, so subclasses add their records there.
 */
package com.frame.abs.business.controller.base.frame;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * <p>
 * 内部状态机
 * </p>
 */
public abstract class StateMachineBase extends ToolsObjectBase{
	protected ArrayList<StateMachineRecords> stateMachineRecordsObjList;
	protected boolean isSendComplete;

	public StateMachineBase(){
		stateMachineRecordsObjList = new ArrayList<StateMachineRecords>();
		isSendComplete =false;

		register();
	}

	/**
	 * Puts every record back to waitting and clears isSendComplete, ready for a new run.
	 */
	public void initAllStatus(){
		if(!stateMachineRecordsObjList.isEmpty()){
			for( int i =0; i < stateMachineRecordsObjList.size(); i++){
				stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
			}
		}
		isSendComplete =false;
	}

	/**
	 * True only when every record is suc, and also true for an empty list; records suc and failed
	 * give false.
	 */
	public boolean getState() {
		synchronized (this) {
			if (stateMachineRecordsObjList.size() >0)
			{
				for (int i = 0; i<stateMachineRecordsObjList.size(); i++)
				{
					if (!stateMachineRecordsObjList.get(i).getStatus().equals(StateMachineRecords.stateStatus.suc)){
						return false;
					}
				}
			}
			return true;
		}
	}

	/**
	 * Finished means no record is waitting, so failed counts as done: records suc and failed give
	 * true here while getState gives false.
	 */
	public boolean isComplete()
	{
		for ( StateMachineRecords t : stateMachineRecordsObjList)
		{
			if (t.getStatus().equals(StateMachineRecords.stateStatus.waitting))
				return false;
		}

		return true;
	}

	/**
	 * Returns the status of the first record whose flag matches; an unknown flag reads as
	 * waitting.
	 */
	public String getFlagState(String flag)
	{
		if (stateMachineRecordsObjList.size() >0)
		{
			for (int i = 0; i< stateMachineRecordsObjList.size(); i++)
			{
				if (stateMachineRecordsObjList.get(i).getFlag().equals(flag))
				{
					return stateMachineRecordsObjList.get(i).getStatus();
				}
			}
		}
		return StateMachineRecords.stateStatus.waitting;
	}
	/**
	 * 发送失败消息
	 */
	public abstract void sendFailedMsg();

	/**
	 * 发送完成
	 */
	public abstract void sendCompleteMsg();

	/**
	 * Marks only the first record with a matching flag, and an unknown flag changes nothing; the
	 * two setters below work the same way.
	 */
	public void setFalgComplete(String flag)
	{
		if (stateMachineRecordsObjList.size() >0)
		{
			for (int i = 0; i< stateMachineRecordsObjList.size(); i++)
			{
				if (stateMachineRecordsObjList.get(i).getFlag().equals(flag))
				{
					stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.suc);
					return;
				}
			}
		}
	}

	public void setFlagWaitting(String flag) {
		if (stateMachineRecordsObjList.size() > 0) {
			for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
				if (stateMachineRecordsObjList.get(i).getFlag().equals(flag)) {
					stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
					return;
				}
			}
		}
	}

	public void setFlagFailed(String flag)
	{
		if (stateMachineRecordsObjList.size() >0)
		{
			for (int i = 0; i< stateMachineRecordsObjList.size(); i++)
			{
				if (stateMachineRecordsObjList.get(i).getFlag().equals(flag))
				{
					stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.failed);
					return;
				}
			}
		}
	}
	/** 注册 */
	protected abstract void register();

}
