/*
 * Watches for a finished withdrawal. The PayInfoManage payment list is emptied, one download sync
 * of that model is requested, and a non-empty list ends the watch and sends the withdraw-finished
 * message. A null list counts as empty in every check, so the stop test and the success hook
 * agree.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.PayInfoManage;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * name：领取成功监听处理
 * describe：<br>
 */
public class MonitorWithdrawSucHandle extends CustomApplicationMonitorBase {





    public MonitorWithdrawSucHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    protected void initData() {
        super.initData();
        PayInfoManage payInfoManage = (PayInfoManage) Factoray.getInstance().getModel("PayInfoManage");
        // A null list is left null; only an existing list is cleared.
        if (payInfoManage.getPayInfoObjList() != null) {
            payInfoManage.getPayInfoObjList().clear();
        }
    }

    @Override
    public boolean isCustomStop() {
        PayInfoManage payInfoManage = (PayInfoManage) Factoray.getInstance().getModel("PayInfoManage");
        // The size() != 0 test here and the isEmpty test in networkSucHandle express the same
        // condition.
        return payInfoManage.getPayInfoObjList() != null && payInfoManage.getPayInfoObjList().size() != 0;
    }


    @Override
    public boolean isTimeToolHandle() {
        // After the first sync request isNetWork is true, so no further request is asked for while
        // it stays set.
        return !isNetWork;
    }

    @Override
    public void timeToolHandle() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("PayInfoManage").setSyncType("download").startSync();
        isNetWork = true;
    }

    @Override
    public void networkSucHandle() {
        PayInfoManage payInfoManage = (PayInfoManage) Factoray.getInstance().getModel("PayInfoManage");
        if (payInfoManage.getPayInfoObjList() != null && !payInfoManage.getPayInfoObjList().isEmpty()) {
            sendFinishMsg();
        }
    }

    protected void sendFinishMsg() {
        // Sent to MonitorApplicationId with an empty parameter.
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishWithdraw", "MonitorApplicationId", "", "");
    }
}
