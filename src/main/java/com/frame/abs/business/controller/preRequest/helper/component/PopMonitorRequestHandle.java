package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * 弹窗监听链请求处理：收到开始消息后按顺序启动弹窗监听，
 * 上一个监听没有打开弹窗（MonitorPopNoOpenMsgHandle，id为其key）才启动下一个，一次最多弹出一个弹窗
 */
public class PopMonitorRequestHandle extends ComponentBase {
    protected String startMsg;
    protected ArrayList<String> monitor = new ArrayList<>();
    protected int index = -1;

    public PopMonitorRequestHandle(String startMsg, String... monitorKeys) {
        this.startMsg = startMsg;
        for (String key : monitorKeys) {
            monitor.add(key);
        }
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startMonitorMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startMonitorMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals(startMsg)) {
            index = 0;
            sendMoitorMsg(monitor.get(index));
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popNoOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("MonitorPopNoOpenMsgHandle") && index >= 0 && index < monitor.size()
                && id.equals(monitor.get(index))) {
            index++;
            if (index < monitor.size()) {
                sendMoitorMsg(monitor.get(index));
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
}
