/*
 * Turns an HttpApiApplyListenSyncMsg / HttpApiStartUpload control message into an applyListen
 * upload to TaskPhaseListenController. receiveMsg delegates to startSyncHandle. That method reads
 * string values out of the message's parameter map and records them with the GainInfoManage model.
 * It then starts the upload under the idCard supplied by the caller.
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
 * 申请执行任务数据同步，方法
 */
public class ApplyListenSyncHandle extends ComponentBase {
    /**
     * Looked up once when the handler is constructed; each request map is handed to it before its
     * upload starts.
     */
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");

    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = startSyncHandle(objKey, msgType, msgData);
        return checkInfo;
    }

    /**
     * 开始获取按任务请求信息数据处理，方法
     * @param msgData 消息数据
     */
    protected boolean startSyncHandle(String objKey, String msgType, Object msgData) {
        if(objKey.equals("HttpApiApplyListenSyncMsg") && msgType.equals("HttpApiStartUpload")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                // msgData must be a ControlMsgParam whose param is a HashMap with String values. A
                // wrong type throws and ends in the catch, which shows an error tip.
                HashMap param = (HashMap) controlMsgParam.getParam();
                String idCard = (String)param.get("idCard");
                String objectTypeKey = (String)param.get("objectTypeKey");
                String mediaKey = (String)param.get("mediaKey");
                String mediaProductID = (String)param.get("mediaProductID");
                String mediaAdditionalInfo = (String)param.get("mediaAdditionalInfo");
                String vendorKey = (String)param.get("vendorKey");
                String taskKey = (String)param.get("taskKey");
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                // idCard is not put into the request map; it is passed to startSyn on its own.
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("objectTypeKey", objectTypeKey);
                hashMap.put("mediaKey", mediaKey);
                hashMap.put("mediaProductID", mediaProductID);
                hashMap.put("mediaAdditionalInfo", mediaAdditionalInfo);
                hashMap.put("vendorKey", vendorKey);
                hashMap.put("taskKey", taskKey);
                // Registered before the synchronizer is fetched, so the map is recorded even when
                // the synchronizer is missing.
                gainInfoManage.addSyncHash(hashMap);
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
                if(mFreeDataSynchronizer != null) {
                    mFreeDataSynchronizer.startSyn("TaskPhaseListenController","applyListen","upload",idCard,hashMap);
                }else{
                    this.showErrTips("无M层数据同步器获取异常", "开始任务请求消息处理 - 无M层数据同步器获取异常");
                }
                // Returns true once the message matched and nothing threw, including when only the
                // missing-synchronizer tip was shown.
                return true;
            }catch (Exception ex){
                this.showErrTips("应用完成任务同步处理类", "Sdk任务上传同步处理-完成任务开始处理处理-控件消息参数错误");
            }
        }
        // Reached for non-matching messages and after an exception.
        return false;
    }

}
