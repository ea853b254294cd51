/*
 * Uploads an SDK task record when it gets the HttpApiSdkTaskUploadSyncMsg / HttpApiStartUpload
 * pair. It reads idCard, mediaKey, mediaProductID, mtUid and a nested sdkJson map from an
 * object-valued payload. It turns sdkJson into a JSON string with Gson and sends all of it through
 * the return-only synchronizer under module SdkUploadTaskManage. It returns true only after
 * startSyn returns without throwing. Any exception shows an error tip and returns false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务上传同步服务类
 * MT层控件器
 */
public class SdkTaskUploadSyncHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String action, String type, Object param) {
        if(this.startSyncHandle(action,type,param)){
            return true;
        }
        return false;
    }

    /**
     * 开始同步《sdk信息记录处理》
     */
    protected boolean startSyncHandle(String action, String type, Object param){
        if(action.equals("HttpApiSdkTaskUploadSyncMsg")&&type.equals("HttpApiStartUpload")){
            try{
                ControlMsgParam msgParam=((ControlMsgParam)param);
                HashMap<String,Object> paramObj=(HashMap<String,Object>) msgParam.getParam();
                // Unlike the string-map handlers, these values are cast one by one, so a
                // non-String value throws and goes to the catch.
                String idCard= (String) paramObj.get("idCard");
                String mediaKey= (String) paramObj.get("mediaKey");
                String mediaProductID= (String) paramObj.get("mediaProductID");
                String mt_uid= (String) paramObj.get("mtUid");
                // The cast is unchecked. A value that is not a map throws here, but a map with
                // non-string contents passes and is serialised as it is.
                HashMap<String,String> sdkJson= (HashMap<String,String>) paramObj.get("sdkJson");
                // Gson writes the map as a JSON object string. A missing sdkJson serialises to the
                // text "null", not to a Java null.
                String json=new Gson().toJson(sdkJson);
                DataSynchronizer dataSynChronizer=(DataSynchronizer)(Factoray.getInstance().getTool("DataSynchronizer"));
                HashMap<String,String> temp=new HashMap<>();
                temp.put("mediaKey",mediaKey);
                temp.put("mediaProductID",mediaProductID);
                temp.put("mtUid",mt_uid);
                // The vendor data travels as one string field inside the string map, so receivers
                // must parse it again.
                temp.put("vendorDataList",json);
                DataSynchronizerReturnOnly tempre=(DataSynchronizerReturnOnly)(dataSynChronizer.getDataSyncObj("DataSynchronizerReturnOnly"));
                // idCard is the transaction number, and the other four entries form the upload
                // body.
                tempre.startSyn("SdkUploadTaskManage","upload",idCard,temp);
                return true;
            }catch (Exception e){
                this.showErrTips("应用完成任务同步处理类","Sdk任务上传同步处理-完成任务开始处理处理-控件消息参数错误");
            }
        }
        return false;
    }
}
