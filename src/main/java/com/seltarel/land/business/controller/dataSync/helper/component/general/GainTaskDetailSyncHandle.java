/*
 * Prepares and starts the download of one task's detail. On an HttpApiGainTaskDetailSyncMsg /
 * HttpApiStartDownload message, it first stores a TaskBase in the GainTaskDetailInfo model. That
 * TaskBase comes from the message parameters or else from TaskFallPageOpenRecords. The method then
 * registers the request map with GainInfoManage and starts a return-only download under the
 * GainTaskDetailInfo name, keyed by the caller's idCard.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDetailInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 同步任务信息获取，方法
 */
public class GainTaskDetailSyncHandle extends ComponentBase {
    /**
     * These three instances are looked up once when the handler is constructed and are used for
     * every later message.
     */
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected GainTaskDetailInfo gainTaskDetailInfo = (GainTaskDetailInfo)Factoray.getInstance().getModel("GainTaskDetailInfo");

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
        if(objKey.equals("HttpApiGainTaskDetailSyncMsg") && msgType.equals("HttpApiStartDownload")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                HashMap param = (HashMap) controlMsgParam.getParam();
                // Each value is cast to String, so a non-String value throws and the method
                // returns false.
                String idCard = (String)param.get("idCard");
                String mediaKey = (String)param.get("mediaKey");
                String mediaProductID = (String)param.get("mediaProductID");
                String objTypeKey = (String)param.get("objTypeKey");
                String vendorKey = (String)param.get("vendorKey");
                String taskKey = (String)param.get("taskKey");
                // Uses containsKey, not a null check: a taskObj key mapped to null stores null
                // instead of falling back to the recorded task.
                if(param.containsKey("taskObj")) {
                    TaskBase taskBase = (TaskBase) param.get("taskObj");
                    gainTaskDetailInfo.setTaskBase(taskBase);
                }else {
                    // Without a taskObj entry, the task held by TaskFallPageOpenRecords is stored
                    // instead.
                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    gainTaskDetailInfo.setTaskBase(taskBase);
                }
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                // The TaskBase has already been stored at this point, so it stays set even if a
                // later step throws.
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("mediaKey", mediaKey);
                hashMap.put("mediaProductID", mediaProductID);
                hashMap.put("objTypeKey", objTypeKey);
                hashMap.put("vendorKey", vendorKey);
                hashMap.put("taskKey", taskKey);
                gainInfoManage.addSyncHash(hashMap);
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn("GainTaskDetailInfo", "download", idCard, hashMap);
                // Returns true only when every step ran without an exception; otherwise the empty
                // catch leads to false.
                return true;
            }catch (Exception ex){

            }
        }
        return false;
    }

}
