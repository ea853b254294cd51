/*
 * Starts the award-progress result download when it gets the HttpApiRequestMonitorResultSync /
 * HttpApiStartDownload pair. It reads idCard and five task keys from the message, puts the five
 * keys into a new map, and registers that map with GainInfoManage. It then starts a download under
 * module TaskAwardResultManage. receiveMsg returns true only once startSyn has returned without
 * throwing. Otherwise, exceptions included, it returns false.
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
 * 下载获奖进度结果同步进度通知处理
 * 同步控件器
 */
public class RequestMonitorResultSyncHandle extends ComponentBase {
    /**
     * Shared model, taken from Factoray when the handler is built. Every matching message adds its
     * request map to it.
     */
    protected GainInfoManage gainInfoManage=(GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");




    @Override
    public boolean receiveMsg(String action, String type, Object param) {
        if(this.awardProgressSyncTaskHandle(action,type,param)){
            return true;
        }
        return false;
    }

    /**
     * 下载获奖进度结果同步进度通知处理《下载获奖进度》
     */
    protected boolean awardProgressSyncTaskHandle(String action, String type, Object param){
        if(action.equals("HttpApiRequestMonitorResultSync")&&type.equals("HttpApiStartDownload")){
            try {
                ControlMsgParam msgParam=((ControlMsgParam)param);
                HashMap<String,String> paramObj=(HashMap<String,String>) msgParam.getParam();
                // idCard becomes the transaction number. The five keys below form the request
                // body, and any of them may be null.
                String transno= paramObj.get("idCard");
                String objectTypeKey= paramObj.get("objectTypeKey");
                String mediaKey= paramObj.get("mediaKey");
                String mediaProductID= paramObj.get("mediaProductID");
                String taskKey= paramObj.get("taskKey");
                String vendorKey= paramObj.get("vendorKey");
                DataSynchronizer dataSynChronizer=(DataSynchronizer)(Factoray.getInstance().getTool("DataSynchronizer"));
                HashMap<String,String> json=new HashMap<>();
                json.put("objectTypeKey",objectTypeKey);
                json.put("mediaKey",mediaKey);
                json.put("mediaProductID",mediaProductID);
                json.put("taskKey",taskKey);
                json.put("vendorKey",vendorKey);
                // The map is registered before the synchronizer is looked up. If that lookup or
                // cast then throws, the entry stays in GainInfoManage while the method returns
                // false.
                this.gainInfoManage.addSyncHash(json);
                DataSynchronizerReturnOnly temp=(DataSynchronizerReturnOnly)dataSynChronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                // The same map instance that was handed to GainInfoManage is the one sent here.
                temp.startSyn("TaskAwardResultManage","download",transno,json);
                return true;
            }catch (Exception e){

            }
        }
        return false;
    }





}
