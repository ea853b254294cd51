/*
 * Business control factory for task detail content whose register and registerStateMachine
 * overrides are empty.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailContentManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

/**
 * 天类任务详情内容管理
 */
public class TaskDetailContentManage extends BusinessControlFactoryBase {
    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }
}
