/*
 * Uploads the current user's withdrawal orders through a DataSynchronizer and reports the result
 * as a success or failure message. On SYNC_TX_TOTAL_ORDER_MSG it shows a loading indicator and
 * starts an "upload" sync of the WithdrawalRecordDataManage model with the user's ID. The
 * synchronizer's result messages are claimed only when their id equals downKey. Both outcome
 * handlers close the loading indicator and resend the outcome with downKey as the id.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步用户提现总订单
 */
public class SyncTxTotalOrder extends ComponentBase{
    /**
     * 同步标识
     */
    protected String downKey="SyncTxTotalOrder";
    /**
     * A single synchronizer is shared by every sync this component starts.
     */
    DataSynchronizer dataSynchronizer=new DataSynchronizer();

    /**
     * Handlers are tried in order until one claims the message. The final ternary leaves ret
     * unchanged, so false means that none of the three handlers matched.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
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
        if (msg.equals(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_MSG)) {
            ret = true;
            // The indicator opened here is closed only by syncSucDeal or syncFailDeal, so it stays
            // up until one of the two result messages arrives.
            loaddingShow("加载中...");
            Map<String,String> param=new HashMap<>();
            // The user ID is read from the PersonInfoRecord model at the moment the sync starts.
            param.put("userId",((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).getUserId());
            // downKey is the key the result handlers compare against the incoming id.
            dataSynchronizer.startSyn(BzDefine.WithdrawalRecordDataManage,"upload",downKey,param);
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
        // Results are matched only by message name and downKey, so downKey must be unique to this
        // component. parameter must be a map holding errCode.
        if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            ret=true;
            loaddingClose();
            Map<String,String> param=(Map<String,String>)parameter;
            String code=param.get("errCode");
            if(code.equals("10000")){
                // Any code other than the success value becomes the fail message, which is the
                // same one syncFailDeal sends.
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_SUC_MSG,downKey,"","");
            }else{
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_FAIL_MSG,downKey,"","");
            }
        }
        return ret;
    }

    public boolean syncFailDeal(String id,String msg,Object parameter){
        boolean ret=false;

        // Handles a failed synchronizer call, as opposed to a completed call that returned an
        // error code.
        if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            ret=true;
            loaddingClose();
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_TOTAL_ORDER_FAIL_MSG,downKey,"","");
        }
        return ret;
    }
}
