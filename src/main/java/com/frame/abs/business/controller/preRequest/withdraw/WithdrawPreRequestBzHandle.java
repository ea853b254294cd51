/*
 * Registers the withdraw pre-request components: the handler for the start message and the
 * withdraw-success monitor that the handler wakes.
 */
package com.frame.abs.business.controller.preRequest.withdraw;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWithdrawSucHandle;

/**
 * 提现步骤请求控制器
 */
public class WithdrawPreRequestBzHandle extends PreRequestBzHandleBase {

    @Override
    protected void register() {
        componentObjList.add(new WithdrawRequestHandle());
        // This id equals WithdrawFlags.Withdraw_MonitorWithdrawSucHandle, which is the key the
        // handler sends to.
        componentObjList.add(new MonitorWithdrawSucHandle("Withdraw_MonitorWithdrawSucHandle",6,2000,3000));
    }

    @Override
    protected void registerStateMachine() {

    }

}
