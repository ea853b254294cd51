/*
 * Turns a request to sync the topic entry list into an upload through DataSynchronizer. It then
 * translates the synchronizer's reply into the success or failure message that the home page
 * handler listens for. The tag under which the sync was started is kept in downKey and shared by
 * all three steps, so only replies carrying that tag as their id are handled.
 */
package com.frame.abs.business.v1.sd.topicModul.topic.control.componet;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncEnterListHander  extends ComponentBase {
    /**
     * Default tag for sync requests. pageInit replaces it with any non-null id, and the new value
     * is kept for later requests that arrive with a null id.
     */
    protected String downKey = "SyncEnterListHander";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = pageInit(id,msg,parameter);
        if (!ret) {
            ret = syncSucDeal(id,msg,parameter);
            if (!ret) {
                ret = syncFailDeal(id,msg,parameter);
                ret = ret ? ret : false;
            }
        }
        return ret;
    }

    /**
     * Returns false even after starting the sync. receiveMsg then moves on to the reply checks,
     * which do not match this message, so the request is reported as unhandled.
     */
    public boolean pageInit(String id,String msg,Object parameter) {
        if (msg.equals(SDBzMsgKeyDefine.SYNC_ENTER_LIST_DATA_MSG)) {
            if (id != null) {
                downKey = id;
            }

            Map<String, String> param = new HashMap<>();
            dataSynchronizer.startSyn(SdBzDefine.TopicEnterDataManage,"upload",downKey,param);
        }
        return false;
    }


    public boolean syncSucDeal(String id,String msg,Object parameter) {
        boolean ret = false;

        if (msg.equals("DataSynchronizerUpload") && id.equals(downKey)) {
            Map<String, String> result = (Map<String, String>) parameter;
            String errCode = result.get("errCode");
            // Only errCode "10000" counts as success. Any other code in a reply that did arrive is
            // forwarded as the failure message, the same as a synchronizer failure.
            if (errCode.equals("10000")) {
                Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ENTER_LIST_SUC_MSG,downKey, "", "");
            } else {
                Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ENTER_LIST_FAIL_MSG,downKey, "", "");
            }
            ret = true;
        }


        return ret;
    }

    public boolean syncFailDeal(String id,String msg,Object parameter) {
        boolean ret = false;

        if (msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)) {
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ENTER_LIST_FAIL_MSG,downKey, "", "");
            ret = true;
        }

        return ret;
    }

}
