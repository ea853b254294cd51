/*
 * Builds the main-process side of floating-window startup by registering three components. The
 * first starts the window service and tracks whether it started, the second forwards init requests
 * to the client side and records the result, and the third forwards open and close notices.
 * registerStateMachine adds nothing here.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component.FiringSuspendedWindowServiceComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component.MainProcessSuspendedWindowInitComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component.SuspendedWindowNoticeComponent;

/**
 * 主线程启动流程工厂
 *
 */
public class MainProcessFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new FiringSuspendedWindowServiceComponent());//点火悬浮窗服务组件
        componentObjList.add(new MainProcessSuspendedWindowInitComponent());//悬浮窗服务初始化组件
        componentObjList.add(new SuspendedWindowNoticeComponent());//悬浮窗服务通知组件
    }

    @Override
    protected void registerStateMachine() {

    }
}
