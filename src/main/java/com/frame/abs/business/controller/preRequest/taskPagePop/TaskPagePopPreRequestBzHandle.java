package com.frame.abs.business.controller.preRequest.taskPagePop;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.LocalAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorLaHuoPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.PopMonitorRequestHandle;

/**
 * 任务页弹窗前置请求控制器
 */
public class TaskPagePopPreRequestBzHandle extends PreRequestBzHandleBase {
    @Override
    protected void register() {
        // Popups are tried in this order; each key must match its monitor's constructor id.
        componentObjList.add(new PopMonitorRequestHandle("TaskPagePopRequsetStartMsg",
                TaskPagePopFlags.TaskPagePop_LocalAntiCheatingDetectionHandle,
                TaskPagePopFlags.TaskPagePop_MonitorLaHuoPopHandle));
        componentObjList.add(new LocalAntiCheatingDetectionHandle(TaskPagePopFlags.TaskPagePop_LocalAntiCheatingDetectionHandle, 1, 1000, 0));
        componentObjList.add(new MonitorLaHuoPopHandle(TaskPagePopFlags.TaskPagePop_MonitorLaHuoPopHandle, 1, 1000, 0));
    }

    @Override
    protected void registerStateMachine() {
    }

    public static class TaskPagePopFlags {
        public static final String TaskPagePop_LocalAntiCheatingDetectionHandle = "TaskPagePop_LocalAntiCheatingDetectionHandle";
        public static final String TaskPagePop_MonitorLaHuoPopHandle = "TaskPagePop_MonitorLaHuoPopHandle";
    }
}
