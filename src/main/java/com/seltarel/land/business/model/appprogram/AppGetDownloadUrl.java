/*
 * Fetches a download address from the server. The constructor fills in the request keys and the
 * domain taken from the SoftInfoTool, and jsonToObj later pulls downloadUrl out of the reply. The
 * reply carries its payload as a JSON string under returnData, which is parsed a second time.
 */
package com.seltarel.land.business.model.appprogram;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class AppGetDownloadUrl extends BusinessModelBase {

    public static final String objKey = "AppGetDownloadUrl";

    protected String downloadUrl = "";


    public AppGetDownloadUrl() {
        this.serverRequestMsgKey = "getDownloadUrl";
        this.serverRequestObjKey = "AppTaskController";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }


    /**
     * An empty or unparsable reply, or one with no usable returnData, returns early without
     * touching downloadUrl. The value from an earlier successful parse then stays in place.
     */
    public void jsonToObj(String serverJson) {
        if (SystemTool.isEmpty(serverJson))
            return;

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject serverMsgObj = jsonUtil.jsonToObject(serverJson);
        if (serverMsgObj == null)
            return;

        JSONObject messageTotalObj = jsonUtil.jsonToObject(jsonUtil.getString(serverMsgObj, "returnData"));
        if (messageTotalObj == null)
            return;

        this.downloadUrl = jsonUtil.getString(messageTotalObj, "downloadUrl");
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
