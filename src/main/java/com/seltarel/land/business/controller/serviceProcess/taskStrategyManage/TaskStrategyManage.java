/*
 * Business control factory for task strategy components whose register and registerStateMachine
 * overrides are both empty.
 */
package com.seltarel.land.business.controller.serviceProcess.taskStrategyManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

/**
 * 任务攻略组件管理类
 */
public class TaskStrategyManage extends BusinessControlFactoryBase {
    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }
}
