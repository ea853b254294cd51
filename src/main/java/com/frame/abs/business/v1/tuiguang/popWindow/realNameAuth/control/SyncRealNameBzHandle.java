/*
 * Uploads the user's real-name data and turns the outcome into success or failure messages for
 * RealNameAuthHandle. beganSyncDeal builds the request from PersonInfoRecord and RealNameAuthData
 * and starts an upload tagged with downKey. The replies are recognised as DataSynchronizerUpload
 * or DataSynchronizerUploadFail messages whose key equals downKey. A reply with errCode "10000"
 * marks the user as verified and sends the success message. Any other code stores errMsg on the
 * model and sends the failure message, and a DataSynchronizerUploadFail reply sends the failure
 * message too.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode.RealNameAuthData;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncRealNameBzHandle extends ComponentBase {

    /**
     * Each handler instance owns its synchronizer, and uploads started with it are tagged with
     * downKey.
     */
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    /**
     * Passed to startSyn and compared with the key of each reply, so replies for other uploads
     * fall through to false.
     */
    protected String downKey = "SyncRealNameBzHandle";


    /**
     * 接收消息
     *
     * @param msgKey
     * @param paramJson
     */
    @Override
    public boolean receiveMsg(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        ret = beganSyncDeal(msgKey, msg, paramJson);
        if (!ret) {
            ret = syncSucDeal(msgKey, msg, paramJson);
            if (!ret) {
                ret = syncFailDeal(msgKey, msg, paramJson);
                ret = ret ? ret : false;
            }
        }
        return ret;
    }


    /**
     * 开始同步数据
     *
     * @param msgKey
     * @param paramJson
     * @return
     */
    public boolean beganSyncDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_MSG) == true) {
            Map<String, String> param = new HashMap<>();
            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            RealNameAuthData authData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
            param.put("userId", personInfoRecord.getUserId());
            param.put("realName", authData.getRealName());
            param.put("idCard", authData.getIdCard());
            // phone is always sent empty and cardType is fixed to "idcard"; the model's phone and
            // cardType fields are not read.
            param.put("phone", "");
            param.put("cardType", "idcard");
            // The upload runs through the RealNameAuthData model, whose constructor sets the
            // request URL and the server controller and message keys.
            dataSynchronizer.startSyn(BzDefine.RealNameAuthData, "upload", downKey, param);
            ret = true;
        }
        return ret;
    }

    /**
     * 同步成功提示,操作内容
     *
     * @param key
     * @param paramJson
     * @return
     */
    public boolean syncSucDeal(String key, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("DataSynchronizerUpload") && key.equals(downKey) == true) {
            // paramJson is cast to a string map, and errCode is compared as a string: "10000"
            // takes the success branch, while "10001" or any other value takes the failure branch.
            Map<String, String> map = (Map<String, String>) paramJson;
            if (map.get("errCode").equals("10000")) {
                PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
                // The cached person record is marked verified before success is announced, so
                // handlers of the success message already see the updated flag.
                personInfoRecord.setIsRealName("1");
                // 同步数据成功
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_SUC_MSG, downKey, "", "");
            } else {
                RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
                // The server's errMsg is stored first, so authFailMsgDeal can show it when the
                // failure message arrives.
                realNameAuthData.setErrorWarn(map.get("errMsg"));
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_FAIL_MSG, downKey, "", "");
            }
            ret = true;
        }
        return ret;
    }

    /**
     * 同步失败,执行操作
     *
     * @param key
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean syncFailDeal(String key, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("DataSynchronizerUploadFail") && key.equals(downKey) == true) {
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_FAIL_MSG, downKey, "", "");
            ret = true;
        }
        return ret;
    }


}
