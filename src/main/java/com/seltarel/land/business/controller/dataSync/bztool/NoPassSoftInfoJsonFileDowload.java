/*
 * Downloads the client cheat rule JSON from the anti-cheating host and loads it into the
 * NoPassSoftInfoManage model. The base class drives the download and calls modelComplete with the
 * fetched text.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appInfo.NoPassSoftInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

/**
 * 不通过软件信息Json文件下载类
 */
public class NoPassSoftInfoJsonFileDowload extends JsonFileDowloadBase {

    public NoPassSoftInfoJsonFileDowload() {
        super("clientcheatrule", "NoPassSoftInfoId");
        // The URL is built after super() returns, so the inherited dowloadFileFlag and dowloadFile
        // are already set. It takes the form base/res/flag/2282/2283/2284/file.
        this.jsonUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getAntiCheatingUrl()+"/res/"+ dowloadFileFlag+"/2282/2283/2284/"+dowloadFile;
    }

    /**
     * 模型化json数据
     */
    @Override
    protected void modelComplete(String jsonObj) {
        LogManagement logObj = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
        logObj.LogPrintln("NoPassSoftInfoJsonFileDowload", "modelComplete", "", "3", "不通过软件信息Json下载工具，内容："+jsonObj);
        NoPassSoftInfoManage obj = (NoPassSoftInfoManage) Factoray.getInstance().getModel("NoPassSoftInfoManage");
        obj.jsonToObj(jsonObj);
    }
}
