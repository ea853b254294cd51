/*
 * Starts a media-info download when it gets the HttpApiMediaInfoVerificationSync /
 * HttpApiStartDownload pair. It reads idCard and four media fields from the message's string map,
 * copies the four fields into a new map, and gives them to the return-only synchronizer under
 * module MediaInfo. A message that doesn't match, or any exception on the way, makes receiveMsg
 * return false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 广告信息及sdkKey值验证同步处理
 * 下载业务控件器
 */
public class MediaInfoVerificationSyncHandle extends ComponentBase {


    @Override
    public boolean receiveMsg(String action, String type, Object param) {
        if(this.startDownloadHandle(action,type,param)){
            return true;
        }
        return false;
    }

    /**
     * 获取广告信息及sdkKey
     */
    protected boolean startDownloadHandle(String action, String type, Object param){
        // Both strings are compared by calling equals on them, so a null action or type throws
        // here, outside the try.
        if(action.equals("HttpApiMediaInfoVerificationSync")&&type.equals("HttpApiStartDownload")){
            try {
                ControlMsgParam msgParam=((ControlMsgParam)param);
                HashMap<String,String> paramObj=(HashMap<String,String>) msgParam.getParam();
                // idCard does not go into the outgoing map; startSyn receives it separately as the
                // transaction number.
                String transno= paramObj.get("idCard");
                String mediaAppId= paramObj.get("mediaAppId");
                String appSecret= paramObj.get("appSecret");
                String mediaKey= paramObj.get("mediaKey");
                String mediaAdditionalInfo= paramObj.get("mediaAdditionalInfo");
                // The synchronizer is looked up by name each time, so nothing carries over between
                // messages.
                DataSynchronizer dataSynChronizer=(DataSynchronizer)(Factoray.getInstance().getTool("DataSynchronizer"));
                HashMap<String,String> json=new HashMap<>();
                json.put("mediaAppId",mediaAppId);
                json.put("appSecret",appSecret);
                json.put("mediaKey",mediaKey);
                json.put("mediaAdditionalInfo",mediaAdditionalInfo);
                DataSynchronizerReturnOnly temp=(DataSynchronizerReturnOnly)dataSynChronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                // The four values are sent even when they are null. True comes back only when this
                // call returns without throwing.
                temp.startSyn("MediaInfo","download",transno,json);
                return true;
            }catch (Exception e){

            }
        }
        return false;
    }



}
