/*
 * Fetches the install time upload settings JSON from the main domain and loads it into the
 * UploadInstallTimeInfoManage model.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appInfo.UploadInstallTimeInfoManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * 上报安装时间信息JSON下载解析类
 */
public class UploadInstallTimeInfoJsonFileDowload extends JsonFileDowloadBase {

    public UploadInstallTimeInfoJsonFileDowload() {
        super("uploadinstalltimeinfomanage", "UploadInstallTimeInfoId");
        // Same domain and 2282/2283/2284 path as the noplay config download, so only the inherited
        // flag and file names distinguish the two URLs.
        this.jsonUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getDoMain() + "/res/" + dowloadFileFlag + "/2282/2283/2284/" + dowloadFile;
    }

    /**
     * 模型化json数据
     */
    @Override
    protected void modelComplete(String jsonObj) {
        UploadInstallTimeInfoManage obj = (UploadInstallTimeInfoManage) Factoray.getInstance().getModel("UploadInstallTimeInfoManage");
        obj.jsonToObj(jsonObj);
    }
}
