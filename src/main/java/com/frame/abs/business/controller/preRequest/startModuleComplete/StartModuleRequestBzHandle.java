package com.frame.abs.business.controller.preRequest.startModuleComplete;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorCanWithdrawHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorToAccountHandle;

/**
 * 启动流程完成请求控制器
 */
public class StartModuleRequestBzHandle extends PreRequestBzHandleBase {
    @Override
    protected void register() {
        // The request handle is registered ahead of the monitors it starts.
        componentObjList.add(new StartModuleRequestHandle());
        componentObjList.add(new MonitorCanWithdrawHandle(StartModuleRequestHandle.StartModuleMonitorFlags.StartModule_MonitorCanWithdrawHandle, 1, 1000, 0));
        componentObjList.add(new MonitorToAccountHandle(StartModuleRequestHandle.StartModuleMonitorFlags.monitorTaskCompleteHandle, 6, 2000, 3000));
    }

    @Override
    protected void registerStateMachine() {
    }
}
