/*
 * Sends an applyCancel upload to TaskPhaseListenController when an HttpApiCancelMonitorSync /
 * HttpApiStartUpload message arrives. receiveMsg delegates to awardProgressSyncTaskHandle. That
 * method reads strings from the message's parameter map, registers the request map with
 * GainInfoManage, and starts the upload under the caller-supplied idCard.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 取消订阅领奖流程监听数据同步，方法
 */
public class CanaelAwardMonitorSyncHandle extends ComponentBase {
    /**
     * Looked up once when the handler is constructed and reused for every message.
     */
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");

    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = awardProgressSyncTaskHandle(objKey, msgType, msgData);
        return checkInfo;
    }

    /**
     * 领奖状态同步获取处理，方法
     * @param msgData 消息数据
     */
    protected boolean awardProgressSyncTaskHandle(String objKey, String msgType, Object msgData) {
        // Both objKey and msgType must match; otherwise false is returned.
        if(objKey.equals("HttpApiCancelMonitorSync") && msgType.equals("HttpApiStartUpload")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                // Each value is cast to String. A missing key gives null, which goes into the
                // request map as null.
                HashMap param = (HashMap) controlMsgParam.getParam();
                String idCard = (String)param.get("idCard");
                String objectTypeKey = (String)param.get("objectTypeKey");
                String mediaKey = (String)param.get("mediaKey");
                String mediaProductID = (String)param.get("mediaProductID");
                String taskKey = (String)param.get("taskKey");
                String vendorKey = (String)param.get("vendorKey");
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("objectTypeKey", objectTypeKey);
                hashMap.put("mediaKey", mediaKey);
                hashMap.put("mediaProductID", mediaProductID);
                hashMap.put("taskKey", taskKey);
                hashMap.put("vendorKey", vendorKey);
                // Registered before the synchronizer lookup, so the map is recorded even if the
                // upload cannot start.
                gainInfoManage.addSyncHash(hashMap);
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
                if(mFreeDataSynchronizer != null) {
                    mFreeDataSynchronizer.startSyn("TaskPhaseListenController","applyCancel","upload",idCard,hashMap);
                }else{
                    this.showErrTips("无M层数据同步器获取异常", "开始任务请求消息处理 - 无M层数据同步器获取异常");
                }
                // Returns true for a matching message unless something threw. On an exception the
                // catch does nothing and false is returned, so the message looks unclaimed.
                return true;
            }catch (Exception ex){

            }
        }
        return false;
    }

}
