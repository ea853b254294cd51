/*
 * Listens for "AppRestoreRefreshStartWorkMsg". For each key in its monitor list, it sends
 * "MonitorApplicationStart" with a ControlMsgParam naming that key as receiver. The constructor
 * fills the list with the single AppResume key. Each send runs on its own new thread, so
 * receiveMsg returns at once and the sends have no fixed order among themselves.
 */
package com.frame.abs.business.controller.preRequest.appResume;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * @Description: 应用恢复请求处理
 */
public class AppResumeRequestHandle extends ComponentBase {

    //监听处理item key
    protected ArrayList<String> monitor = new ArrayList<>();

    /**
     * 关联组件key定义
     */
    public static class AppResumeMonitor {
        //监听
        public static final String AppResume_AppResumeRequestHandle = "AppResume_AppResumeRequestHandle";
    }

    public AppResumeRequestHandle() {
        monitor.add(AppResumeRequestHandle.AppResumeMonitor.AppResume_AppResumeRequestHandle);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // isHandle is always false here, so startMonitorMsgHandle always runs.
        if (!isHandle) {
            isHandle = startMonitorMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * @description 开始监听消息处理
     **/
    protected boolean startMonitorMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("AppRestoreRefreshStartWorkMsg")) {
            for (int i = 0; i < monitor.size(); i++) {
                // The index is copied because the anonymous Runnable can only capture an
                // effectively final local.
                int finalI = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendMoitorMsg(monitor.get(finalI));
                    }
                }).start();
            }
            // The message is reported as handled even when the monitor list is empty.
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * @description 发送监听消息
     **/
    protected void sendMoitorMsg(String receiveId) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart", "", "", controlMsgParam);
    }

}
