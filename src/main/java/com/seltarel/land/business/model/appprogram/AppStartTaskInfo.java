/*
 * Holds the outcome of a start-task request, whose reply jsonToObj reads into errorKey. The
 * constructor sets the upload request keys rather than the plain request keys, plus the domain
 * from the SoftInfoTool. The reply nests its payload as a JSON string under returnData.
 */
package com.seltarel.land.business.model.appprogram;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class AppStartTaskInfo extends BusinessModelBase {

    public static final String objKey = "AppStartTaskInfo";

    protected String errorKey = "";


    public AppStartTaskInfo() {
        this.uploadServerRequestMsgKey = "applySatrtTask";
        this.uploadServerRequestObjKey = "AppTaskController";
        this.requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }

    public void initData() {
        this.errorKey = "";
    }


    /**
     * Clears errorKey before anything else, so an empty or malformed reply leaves it empty instead
     * of keeping the key from a previous reply.
     */
    public void jsonToObj(String serverJson) {
        initData();
        if (SystemTool.isEmpty(serverJson))
            return;

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject serverMsgObj = jsonUtil.jsonToObject(serverJson);
        if (serverMsgObj == null)
            return;

        JSONObject messageTotalObj = jsonUtil.jsonToObject(jsonUtil.getString(serverMsgObj, "returnData"));
        if (messageTotalObj == null)
            return;

        this.errorKey = jsonUtil.getString(messageTotalObj, "errorKey");
    }


    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }
}
