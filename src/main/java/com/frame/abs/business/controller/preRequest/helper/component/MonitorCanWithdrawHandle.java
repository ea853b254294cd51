/*
 * Watches for a positive withdrawable total. The hook overrides reset the total in the
 * StageWithdrawalDataQuery model to zero, ask for one download sync of that model tagged with
 * idCard, and send a pop-up message once a positive total arrives. The stop check reads the same
 * shared model, so clearing it in initData keeps an old total from ending the watch early. Any
 * message the base class does not consume is tested as the sync-download notice, which starts a
 * withdraw request.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.StageWithdrawalDataQuery;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * name：物品领取回調监听处理
 * describe：<br>
 */
public class MonitorCanWithdrawHandle extends CustomApplicationMonitorBase {


    public MonitorCanWithdrawHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    /**
     * Base handling gets first claim on every message; only a message it leaves unhandled is
     * tested as the sync-download notice.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The sync notice comes back under idCard with "app" appended, the same idCard passed to
        // DataSyncTool in timeToolHandle; for example, idCard "w1" expects id "w1app".
        if (id.equals(idCard + "app") && msg.equals("DataSynchronizerDowload")) {
            Factoray.getInstance().getMsgObject().sendMessage("WithdrawRequsetStartMsg", "", "", "");
            isHandle = true;
        }
        return  isHandle;
    }

    @Override
    protected void initData() {
        super.initData();
        StageWithdrawalDataQuery stageWithdrawalDataQuery = (StageWithdrawalDataQuery) Factoray.getInstance().getModel("StageWithdrawalDataQuery");
        // Zeroing here keeps isCustomStop false until a download writes a positive total.
        stageWithdrawalDataQuery.setTotalMoney(0f);
    }

    @Override
    public boolean isCustomStop() {
        StageWithdrawalDataQuery stageWithdrawalDataQuery = (StageWithdrawalDataQuery) Factoray.getInstance().getModel("StageWithdrawalDataQuery");
        return stageWithdrawalDataQuery.getTotalMoney() > 0f;
    }

    @Override
    public boolean isTimeToolHandle() {
        // isNetWork is set to true right after the first sync request, so while it stays true no
        // further request is asked for.
        return !isNetWork;
    }

    @Override
    public void timeToolHandle() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("StageWithdrawalDataQuery").setSyncType("download").startSync();
        isNetWork = true;
    }


    @Override
    public void networkSucHandle() {
        StageWithdrawalDataQuery stageWithdrawalDataQuery = (StageWithdrawalDataQuery) Factoray.getInstance().getModel("StageWithdrawalDataQuery");
        // A total of exactly 0 or below sends nothing, matching the stop test in isCustomStop.
        if (stageWithdrawalDataQuery.getTotalMoney() > 0f ) {
            sendFinishMsg();
        }
    }

    protected void sendFinishMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("CanWithdrawPopMsg", "", "", "");
    }
}
