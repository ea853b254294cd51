/*
 * Downloads the list of software barred from upload from the anti-cheating host. Once the base
 * class delivers the text, it logs the raw JSON and hands it to the NoUploadSoftInfoManage model
 * through jsonToObj.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appInfo.NoUploadSoftInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

/**
 * 禁止上报的软件信息Json文件下载类
 */
public class NoUploadJsonFileDowload extends JsonFileDowloadBase {

    public NoUploadJsonFileDowload() {
        super("uploadforbidsoft", "NoUploadSoftInfoId");
        // Same layout as the cheat rule download, but under the 2285/2286/2287 segments, with the
        // inherited flag and file names already set by super().
        this.jsonUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getAntiCheatingUrl() + "/res/" + dowloadFileFlag + "/2285/2286/2287/" + dowloadFile;
    }

    /**
     * 模型化json数据
     */
    @Override
    protected void modelComplete(String jsonObj) {
        LogManagement logObj = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
        logObj.LogPrintln("NoUploadJsonFileDowload", "modelComplete", "", "3", "不通过软件信息Json下载工具，内容：" + jsonObj);
        NoUploadSoftInfoManage obj = (NoUploadSoftInfoManage) Factoray.getInstance().getModel("NoUploadSoftInfoManage");
        obj.jsonToObj(jsonObj);
    }
}
