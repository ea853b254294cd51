package com.frame.appTest;

import com.frame.abs.AppParam;
import com.frame.abs.MainEnter;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.BussinessBase;
import com.frame.appTest.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;

/**
 * Hands over to the business code: load() starts com.frame.abs.MainEnter (compiled into this app),
 * sendMsg passes shell events on to it; messages sent before load() are kept and passed on then.
 */
public class LoadJar extends BussinessBase {
    protected MainEnter mainEnter;
    protected ArrayList<Object[]> waitMsgList = new ArrayList<Object[]>();

    public void load() {
        if (mainEnter != null) {
            return;
        }
        // The launch page lies above guiRoot and would cover the business pages.
        ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).closeAll();
        AppParam appParam = new AppParam();
        appParam.setContent(EnvironmentTool.getInstance().getApplicationContext());
        appParam.setActivity(EnvironmentTool.getInstance().getActivity());
        appParam.setClassName(EnvironmentTool.getInstance().getActivity().getClass());
        appParam.setApkVersion(SystemTool.getApkVersion());
        appParam.setOaid(SystemTool.getOaid());
        appParam.setOpenLog(false);
        mainEnter = new MainEnter();
        mainEnter.start(appParam);
        for (Object[] msg : waitMsgList) {
            mainEnter.sendMsg((String) msg[0], (String) msg[1], (String) msg[2], msg[3]);
        }
        waitMsgList.clear();
    }

    public void sendMsg(String msgKey, String msgTag, String objKey, Object content) {
        if (msgKey.startsWith("ACTIVITY_")) {
            Factoray.getInstance().getMsgObject().sendMessage(msgKey, msgTag, objKey, content);
        }
        if (msgKey.equals(MsgKeyDefine.APP_BEGAN)) {
            // the business code also knows the return from the background as APP_RESTORE_MSG
            sendMsg("APP_RESTORE_MSG", msgTag, objKey, content);
        }
        if (mainEnter == null) {
            waitMsgList.add(new Object[]{msgKey, msgTag, objKey, content});
            return;
        }
        mainEnter.sendMsg(msgKey, msgTag, objKey, content);
    }

    public boolean isLoad() {
        return mainEnter != null;
    }
}
