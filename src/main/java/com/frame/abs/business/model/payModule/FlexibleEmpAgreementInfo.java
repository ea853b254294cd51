/*
 * Holds a preview URL fetched from the server. The constructor sets the request message and
 * controller keys, and takes the second request domain from SoftInfo. jsonToObject digs the URL
 * out of the reply's nested returnData string.
 */
package com.frame.abs.business.model.payModule;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class FlexibleEmpAgreementInfo extends BusinessModelBase {
    public static final String objKey = "FlexibleEmpAgreementInfo";

    public FlexibleEmpAgreementInfo() {
        serverRequestMsgKey = "getFlexibleEmploymentPreviewUrl";
        serverRequestObjKey = "FlexibleEmploymentController";
        // The SoftInfo tool must be obtainable from Factoray when this model is built, or
        // requestUrl cannot be set.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    protected String url = "";

    @Override
    public void jsonToObject(String json) {
        // returnData is itself a JSON string, so it is parsed a second time before data.url is
        // read. If the input is empty or any level is missing, url keeps its earlier value rather
        // than being reset.
        if (SystemTool.isEmpty(json) == false) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);
            if (jsonObject != null) {
                String json1 = jsonTool.getString(jsonObject, "returnData");
                JSONObject jsonObject1 = jsonTool.jsonToObject(json1);
                if (jsonObject1 != null) {
                    JSONObject jsonObject2 = jsonTool.getObj(jsonObject1, "data");
                    if (jsonObject2 != null) {
                        url = jsonTool.getString(jsonObject2, "url");
                    }
                }
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
