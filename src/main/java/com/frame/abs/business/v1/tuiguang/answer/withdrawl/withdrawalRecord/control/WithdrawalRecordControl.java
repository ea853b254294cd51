/*
 * Registers three business handling modules in the inherited component list, so the controller
 * base can later dispatch events to them; no state machine is registered.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class WithdrawalRecordControl extends BusinessControlFactoryBase {
	/**
	 * 状态机注册
	 */
	@Override
	protected void registerStateMachine() {

	}

	/**
	 * 构建控制器下的:业务处理模块对象,为业务控制器将来的事件分发做准备。
	 * 
	 */
	@Override
	protected void register() {
		// 业务处理模块
		this.componentObjList.add(new WithdrawalRecordBzHandle());
		this.componentObjList.add(new SyncUserAllOrder());
		this.componentObjList.add(new SyncTxTotalOrder());
	}
	
	

}
