/*
 * Starts the service-provider config file download when it gets the ConfigSdkVendorConfigSyncId /
 * ConfigTaskDataSyncStartMsg pair. It hands the message to a fresh
 * SdkVendorConfigDataJsonFileDowload.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.SdkVendorConfigDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 服务商配置信息下载服务类
 * 服务层控件器
 */
public class SdkVendorConfigSyncHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String action, String type, Object param) {
        return this.startDownloadHandle(action,type,param);
    }

    /**
     * 开启配置下载同步《开启服务商配置文件下载》
     */
    protected boolean  startDownloadHandle(String action, String type, Object param){
        if(action.equals("ConfigSdkVendorConfigSyncId")&&type.equals("ConfigTaskDataSyncStartMsg")){
            try {
                ControlMsgParam msgParam=(ControlMsgParam)param;
                // A new downloader is made for every message, and the handler keeps no reference
                // to it.
                SdkVendorConfigDataJsonFileDowload temp=new SdkVendorConfigDataJsonFileDowload();
                temp.startDownLoad(msgParam);
            }catch (Exception e){

            }
            // The matching pair is claimed even when the cast or startDownLoad threw, because the
            // catch falls through to here.
            return true;
        }
        return false;
    }


}
