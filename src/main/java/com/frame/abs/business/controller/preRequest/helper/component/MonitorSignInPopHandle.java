/*
 * Drives the sign-in guide pop-up. The timer hook checks the shared PopIntervalRecord for
 * SignInDetection and then either asks for a sign-in sync, passing receiveObjKey as the parameter,
 * or reports MonitorPopNoOpenMsgHandle. A later SigninGuidePopNoOpenMsg addressed to receiveObjKey
 * becomes the same no-open report. The stop check always returns false, so ending the watch is
 * left to the base class.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.frame.base.Factoray;

/**
 * name：签到弹窗监听处理
 * describe：<br>
 */
public class MonitorSignInPopHandle extends CustomApplicationMonitorBase {

    protected PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");

    public MonitorSignInPopHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);

    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = noOpenCardPopMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * Runs only for messages the base class did not handle; the id must equal receiveObjKey, the
     * value sent along with SigninGuidePopSyncMsg.
     */
    protected boolean noOpenCardPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(receiveObjKey) && msg.equals("SigninGuidePopNoOpenMsg")) {
            Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public boolean isCustomStop() {
        return false;
    }


    @Override
    public boolean isTimeToolHandle() {
        // Returns true every time, unlike the download monitors that gate on isNetWork, so the
        // detection check is not limited to one request.
        return true;
    }

    @Override
    public void timeToolHandle() {
        sendSignInDetectionMsg();
    }


    @Override
    public void networkSucHandle() {

    }

    protected void sendSignInDetectionMsg() {
        if (!popIntervalRecord.isCanShow(SignInDetection.class)) {
            Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
        } else {
            Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopSyncMsg", "", "", receiveObjKey);
        }
    }



}
