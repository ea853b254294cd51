/*
 * Starts a download of task data for one media when an HttpApiGainTaskDataSyncMsg /
 * HttpApiStartDownload message arrives. The media key and product ID from the message parameters
 * form the request map. That map is registered with GainInfoManage and passed to the return-only
 * synchronizer under the GainTaskDataManage name, keyed by the caller's idCard.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 同步任务信息获取，方法
 */
public class GainTaskDataSyncHandle extends ComponentBase {
    /**
     * Looked up once when the handler is constructed.
     */
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");

    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = startDownloadHandle(objKey, msgType, msgData);
        return checkInfo;
    }

    /**
     * 开始获取数据处理，方法
     * @param msgData 消息数据
     */
    protected boolean startDownloadHandle(String objKey, String msgType, Object msgData) {
        // Both objKey and msgType must match; any other message returns false.
        if(objKey.equals("HttpApiGainTaskDataSyncMsg") && msgType.equals("HttpApiStartDownload")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                // msgData must be a ControlMsgParam holding a HashMap; a wrong type throws and the
                // method returns false.
                HashMap param = (HashMap) controlMsgParam.getParam();
                String idCard = (String)param.get("idCard");
                String mediaKey = (String)param.get("mediaKey");
                String mediaProductID = (String)param.get("mediaProductID");
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("mediaKey", mediaKey);
                hashMap.put("mediaProductID", mediaProductID);
                gainInfoManage.addSyncHash(hashMap);
                // There is no null check here. If getDataSyncObj returns null, startSyn throws a
                // NullPointerException, the catch does nothing and false is returned.
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn("GainTaskDataManage", "download", idCard, hashMap);
                // Returns true only when the download was started without an exception.
                return true;
            }catch (Exception ex){

            }
        }
        return false;
    }

}
