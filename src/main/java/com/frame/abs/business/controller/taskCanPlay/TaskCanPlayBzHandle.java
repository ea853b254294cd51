/*
 * Builds the task-can-play business controller by registering its two components, the page handle
 * and the install-source check; it defines no state machine.
 */
package com.frame.abs.business.controller.taskCanPlay;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.taskCanPlay.helper.component.InstallSourceVerifyComponent;
import com.frame.abs.business.controller.taskCanPlay.helper.component.TaskCanPlayPageHandle;

/**
 *
 * 任务可以开始玩处理
 * 功能描述:
 *
 */
public class TaskCanPlayBzHandle extends BusinessControlFactoryBase {

    /**
     * 功能描述: 构件注册
     */
    @Override
    protected void register() {
        // Components are added to the base class's component list in this order.
        componentObjList.add(new TaskCanPlayPageHandle());
        componentObjList.add(new InstallSourceVerifyComponent());
    }

    /**
     * 功能描述: 状态机注册
     */
    @Override
    protected void registerStateMachine() {

    }
}
