package com.frame.abs.business.controller.preRequest.homePagePop;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.LocalAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorLaHuoPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorSignInPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.PopMonitorRequestHandle;

/**
 * 首页弹窗前置请求控制器
 */
public class HomePagePreRequestBzHandle extends PreRequestBzHandleBase {
    @Override
    protected void register() {
        // Popups are tried in this order; each key must match its monitor's constructor id.
        componentObjList.add(new PopMonitorRequestHandle("HomePageRequsetStartMsg",
                HomePagePopFlags.HomePage_LocalAntiCheatingDetectionHandle,
                HomePagePopFlags.HomePage_MonitorSignInPopHandle,
                HomePagePopFlags.HomePage_MonitorLaHuoPopHandle));
        componentObjList.add(new LocalAntiCheatingDetectionHandle(HomePagePopFlags.HomePage_LocalAntiCheatingDetectionHandle, 1, 1000, 0));
        componentObjList.add(new MonitorSignInPopHandle(HomePagePopFlags.HomePage_MonitorSignInPopHandle, 1, 1000, 0));
        componentObjList.add(new MonitorLaHuoPopHandle(HomePagePopFlags.HomePage_MonitorLaHuoPopHandle, 1, 1000, 0));
    }

    @Override
    protected void registerStateMachine() {
    }

    public static class HomePagePopFlags {
        public static final String HomePage_LocalAntiCheatingDetectionHandle = "HomePage_LocalAntiCheatingDetectionHandle";
        public static final String HomePage_MonitorSignInPopHandle = "HomePage_MonitorSignInPopHandle";
        public static final String HomePage_MonitorLaHuoPopHandle = "HomePage_MonitorLaHuoPopHandle";
    }
}
