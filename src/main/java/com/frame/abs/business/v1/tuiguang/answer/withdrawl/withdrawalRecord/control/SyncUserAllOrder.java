/*
 * Uploads the current user's withdrawal orders for one date through a DataSynchronizer and reports
 * the result as a success or failure message. On SYNC_USER_ALL_ORDER_MSG, the message parameter is
 * taken as the date. The date is stored as the current day on WithdrawalRecordDataManage, and an
 * "upload" sync of WithdrawalRecordDayManage is started with the user's ID and that date. Result
 * messages from the synchronizer are claimed only when their id equals downKey and are resent as
 * the date-sync success or failure messages. Unlike the total-order sync, no loading indicator is
 * shown.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步指定日期数据
 */
public class SyncUserAllOrder extends ComponentBase{
    /**
     * 指定日期订单
     */
    protected String downKey="SyncUserAllOrder";
    /**
     * A single synchronizer is shared by every date sync this component starts.
     */
    DataSynchronizer dataSynchronizer=new DataSynchronizer();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in order until one claims the message. The final ternary leaves ret
        // unchanged.
        boolean ret = beganSyncDeal(id, msg, parameter);
        if(!ret){
            ret=syncSucDeal(id,msg,parameter);
            if(!ret){
                ret=syncFailDeal(id,msg,parameter);
                ret=ret?ret:false;
            }
        }
        return ret;
    }

    /**
     * 开始同步
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean beganSyncDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_MSG)) {
            ret = true;
            Map<String,String> param=new HashMap<>();
            param.put("userId",((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).getUserId());
            // The message parameter must be the date as a String; any other type makes this cast
            // throw ClassCastException.
            param.put("date",(String)parameter);
            WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(
                    BzDefine.WithdrawalRecordDataManage);
            // The current day is stored on the total-record manager before the request is sent, so
            // it is changed even if the sync then fails.
            withdrawalRecordDataManage.setCurDay((String)parameter);
            // The target is the day manager, not the WithdrawalRecordDataManage model that holds
            // the current day.
            dataSynchronizer.startSyn(BzDefine.WithdrawalRecordDayManage,"upload",downKey,param);
        }
        return ret;
    }

    /**
     * 同步成功处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean syncSucDeal(String id,String msg,Object parameter){
        boolean ret=false;
        // Matching is by message name and downKey, which is unique to this component. The map
        // must contain errCode, and "10000" is the only success code.
        if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            ret=true;
            Map<String,String> param=(Map<String,String>)parameter;
            String code=param.get("errCode");
            if(code.equals("10000")){
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_SUC_MSG,downKey,"","");
            }else{
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_FAIL_MSG,downKey,"","");
            }
        }
        return ret;
    }

    /**
     * Handles a failed synchronizer call. It sends the same fail message that syncSucDeal sends
     * for an error code, so listeners cannot tell the two cases apart.
     */
    public boolean syncFailDeal(String id,String msg,Object parameter){
        boolean ret=false;

        if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            ret=true;
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_USER_ALL_ORDER_FAIL_MSG,downKey,"","");
        }
        return ret;
    }
}
