/*
 * Builds the sub-process side of floating-window initialisation by registering the state-machine
 * component and the UI-loading component; registerStateMachine adds nothing.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.subProcess;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component.SubProcessSuspendedWindowInitComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component.SuspendedWindowInitStateMachineComponent;

/**
 * 子线程启动流程工厂
 *
 */
public class SubProcessFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // Both registered components handle StartSuspendedWindowInitMsg, and each one checks the
        // init flag for itself.
        componentObjList.add(new SuspendedWindowInitStateMachineComponent());//悬浮窗服务初始化状态机组件
        componentObjList.add(new SubProcessSuspendedWindowInitComponent());//悬浮窗服务初始化组件
    }

    @Override
    protected void registerStateMachine() {

    }
}
