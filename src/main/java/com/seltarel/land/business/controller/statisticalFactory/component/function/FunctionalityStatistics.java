/*
 * Base for per-task statistics. Subclasses put the current TaskBase into the inherited taskBase
 * field through setTaskBase before calling the send step.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.controller.statisticalFactory.component.StatisticsBusinessBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/**
 * 功能相关统计抽象类，定义功能相关功能
 *
 */
public abstract class FunctionalityStatistics extends StatisticsBusinessBase {
    
    /**
     * 任务对象赋值
     */
    protected void setTaskBase(TaskBase taskBase) {
        // Overwrites any earlier task, null included.
        this.taskBase = taskBase;
    }
}
