/*
 * Wires the app-resume pre-request flow. AppResumeRequestHandle turns the restart message into a
 * start message addressed to the AppResume_AppResumeRequestHandle key. A
 * MonitorUploadSdkOrderHandle built with that same key and the values 1, 1000 and 0 is registered
 * next to it.
 */
package com.frame.abs.business.controller.preRequest.appResume;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorUploadSdkOrderHandle;

/**
* @Description: 应用恢复前置请求事件逻辑组件
*/
public class AppResumePreRequestBzHandle extends PreRequestBzHandleBase {
    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {
        componentObjList.add(new AppResumeRequestHandle());
        // This key must equal the one in AppResumeRequestHandle's monitor list, so that the start
        // message names this component.
        componentObjList.add(new MonitorUploadSdkOrderHandle(AppResumeRequestHandle.AppResumeMonitor.AppResume_AppResumeRequestHandle,
                                                                1, 1000, 0) );
    }
}
