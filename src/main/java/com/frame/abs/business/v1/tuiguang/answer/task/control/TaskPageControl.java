/*
 * Adds the task page's four message components to componentObjList: page handling, list handling,
 * task-list sync and reward-claim sync. No state machine is registered.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.tuiguang.answer.task.control.handle.SyncTaskListHandle;
import com.frame.abs.business.v1.tuiguang.answer.task.control.handle.SyncTaskRewardHandle;
import com.frame.abs.business.v1.tuiguang.answer.task.control.handle.TaskListBzHandle;
import com.frame.abs.business.v1.tuiguang.answer.task.control.handle.TaskPageBzHandle;

/**
 * @title: TaskPageControl
 */
public class TaskPageControl extends BusinessControlFactoryBase{
    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {

        //任务页面业务处理
        componentObjList.add(new TaskPageBzHandle());

        //任务列表业务处理
        componentObjList.add(new TaskListBzHandle());

        //同步任务列表逻辑处理
        componentObjList.add(new SyncTaskListHandle());

        //同步任务领取奖励
        componentObjList.add(new SyncTaskRewardHandle());

    }
}
