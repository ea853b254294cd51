package com.frame.abs.business.controller.preRequest.startModuleComplete;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * On the start-module request message, starts every monitor in monitor, sending each start
 * message on its own thread.
 */
public class StartModuleRequestHandle extends ComponentBase {
    protected ArrayList<String> monitor = new ArrayList<>();

    public StartModuleRequestHandle() {
        monitor.add(StartModuleMonitorFlags.StartModule_MonitorCanWithdrawHandle);
        monitor.add(StartModuleMonitorFlags.monitorTaskCompleteHandle);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startMonitorMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startMonitorMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleRequsetStartMsg")) {
            for (int i = 0; i < monitor.size(); i++) {
                final int finalI = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendMoitorMsg(monitor.get(finalI));
                    }
                }).start();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendMoitorMsg(String receiveId) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart", "", "", controlMsgParam);
    }

    public static class StartModuleMonitorFlags {
        public static final String StartModule_MonitorCanWithdrawHandle = "StartModule_MonitorCanWithdrawHandle";
        /** Also started by TaskCanPlayPageHandle once a task is complete. */
        public static final String monitorTaskCompleteHandle = "monitorTaskCompleteHandle";
    }
}
