/*
 * Receives the SDK vendor configuration JSON, logs it, and passes it to the model stored under the
 * factory key SdkConfigManage.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.sdkVendorConfig.SdkVendorConfigManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

/**
 * SDK厂商Json文件获取工具
 */
public class SdkVendorConfigDataJsonFileDowload extends JsonFileDowloadBase {

    public SdkVendorConfigDataJsonFileDowload() {

        // No jsonUrl is assigned here, so the download address is whatever the base class sets up.
        super("sdkvendorconfig", "ConfigSdkVendorConfigSyncId");
    }

    /**
     * 模型化json数据
     */
    @Override
    protected void modelComplete(String jsonObj) {
        LogManagement logObj = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
        logObj.LogPrintln("SdkVendorConfigDataJsonFileDowload", "modelComplete", "", "3", "SDK厂商配置文件获取类，内容：" + jsonObj);
        // The cast needs the object under key SdkConfigManage to be an SdkVendorConfigManage, or
        // it throws ClassCastException.
        SdkVendorConfigManage obj = (SdkVendorConfigManage) Factoray.getInstance().getModel("SdkConfigManage");
        obj.jsonToObj(jsonObj);
    }
}
