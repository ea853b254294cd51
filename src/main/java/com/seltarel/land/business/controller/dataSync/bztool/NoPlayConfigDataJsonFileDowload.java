/*
 * Fetches the noplay configuration JSON from the main domain and parses it into the NoPlayConfig
 * model obtained from the factory.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.frame.base.Factoray;

/**
 * NoPlay配置JSON下载解析类
 * */
public class NoPlayConfigDataJsonFileDowload extends JsonFileDowloadBase {

    public NoPlayConfigDataJsonFileDowload() {
        super("noplayconfig", "ConfigNoPlayConfigDataSyncId");
        // Uses getDoMain rather than the anti-cheating URL. The flag and file segments come from
        // the base constructor, which has already run.
        this.jsonUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getDoMain()+"/res/"+ dowloadFileFlag+"/2282/2283/2284/"+dowloadFile;

    }

    /**
     * 模型化json数据
     */
    @Override
    protected void modelComplete(String jsonObj) {
        NoPlayConfig obj = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
        obj.jsonToObj(jsonObj);
    }
}
