/*
 * Turns a reply into the list of vendor promotion entries that are switched on. jsonToObj clears
 * the list and reads the first element of the top-level "SdkVendorConfig" array. It then walks
 * that element's "sdkVendorConfigObjList" array, parses each object into a SdkVendorConfig, and
 * adds only those whose state is "1".
 */
package com.seltarel.land.business.model.sdkVendorConfig;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口的返回值集合
 */
public class SdkVendorConfigManage extends BusinessModelBase {
    public static final String objKey = "SdkConfigManage";

    public ArrayList<SdkVendorConfig> sdkVendorConfigList = new ArrayList<SdkVendorConfig>();          //sdk供应商宣传的配置

    @Override
    public void jsonToObj(String msgStr) {
        // Cleared before any check, so an unparsable reply or a missing array leaves an empty list
        // rather than the previous result.
        this.sdkVendorConfigList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(msgStr);
        if (jsonObject == null) {
            return;
        }

        JSONArray sdkVendorConfigArray = jsonTool.getArray(jsonObject, "SdkVendorConfig");
        if (sdkVendorConfigArray == null) return;
        // Only index 0 of the array is used; any further elements are ignored.
        JSONObject sdkVendorConfigObj = jsonTool.getObj(sdkVendorConfigArray, 0);
        if (sdkVendorConfigObj == null) return;

        JSONArray sdkVendorConfigObjList = jsonTool.getArray(sdkVendorConfigObj, "sdkVendorConfigObjList");

        int icon_i = 0;
        JSONObject sdkVendorObj = null;
        while (true)
        {
            //获取sdk供应商宣传的配置
            sdkVendorObj = jsonTool.getObj(sdkVendorConfigObjList, icon_i);
            // The walk stops at the first index for which getObj returns null.
            if (sdkVendorObj == null) break;
            SdkVendorConfig sdkVendorConfig = new SdkVendorConfig();
            sdkVendorConfig.jsonToObj(sdkVendorObj);

            // An entry whose state is "0", or anything other than "1", is parsed and then dropped.
            if(sdkVendorConfig.getSdkVendorState().equals("1")) {
                sdkVendorConfigList.add(sdkVendorConfig);
            }
            icon_i++;
        }
    }

    public ArrayList<SdkVendorConfig> getSdkVendorConfigList() {
        return sdkVendorConfigList;
    }

    public void setSdkVendorConfigList(ArrayList<SdkVendorConfig> sdkVendorConfigList) {
        this.sdkVendorConfigList = sdkVendorConfigList;
    }
}
