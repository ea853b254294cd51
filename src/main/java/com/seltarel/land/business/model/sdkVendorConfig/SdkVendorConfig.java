/*
 * Holds one vendor's promotion entry, filled from a JSON object by jsonToObj and read back through
 * plain getters and setters. jsonToObj copies six string fields from the object and derives the
 * local icon path from the official directory and vendorKey, so the online icon URL and the local
 * path are kept apart. SdkVendorConfigManage keeps an entry only when its state is "1".
 */
package com.seltarel.land.business.model.sdkVendorConfig;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class SdkVendorConfig {
    protected String sdkVendorName = "";//sdk供应商名称
    protected String sdkVendorDes = "";//sdk供应商广告描述
    protected String sdkVendorIconOnlineUrl = "";//sdk供应商广告icon在线图片
    protected String sdkVendorIconLocalUrl = "";//sdk供应商广告icon本地绝对路径
    protected String vendorKey = "";//sdk任务key,用于标记sdk供应商
    protected String sdkVendorState = "";//sdk供应商宣传状态(0:不宣传|1:宣传)
    protected String aggType = "";            //与vendorKey一样，用于标记sdk供应商

    /**
     * Reads each field from itemJSON through the JsonTool tool and then builds the local icon
     * path. vendorKey has to be assigned before the last line, because that path is built from it.
     */
    public void jsonToObj(JSONObject itemJSON) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.sdkVendorName = jsonTool.getString(itemJSON, "sdkVendorName");
        this.sdkVendorDes = jsonTool.getString(itemJSON, "sdkVendorDes");
        this.sdkVendorIconOnlineUrl = jsonTool.getString(itemJSON, "sdkVendorIconOnlineUrl");
        this.vendorKey =   jsonTool.getString(itemJSON, "vendorKey");
        this.sdkVendorState =  jsonTool.getString(itemJSON, "sdkVendorState");
        this.aggType =  jsonTool.getString(itemJSON, "aggType");
        // The path is the official directory followed by "/moreTask_", vendorKey and ".png". With
        // vendorKey "v1" and official directory D it becomes "D/moreTask_v1.png". The path is only
        // composed here, not checked on disk.
        this.sdkVendorIconLocalUrl = EnvironmentTool.getInstance().getOfficialDir()+"/moreTask_"+vendorKey+".png";
    }

    public String getSdkVendorName() {
        return sdkVendorName;
    }

    public void setSdkVendorName(String sdkVendorName) {
        this.sdkVendorName = sdkVendorName;
    }

    public String getSdkVendorDes() {
        return sdkVendorDes;
    }

    public void setSdkVendorDes(String sdkVendorDes) {
        this.sdkVendorDes = sdkVendorDes;
    }

    public String getSdkVendorIconOnlineUrl() {
        return sdkVendorIconOnlineUrl;
    }

    public void setSdkVendorIconOnlineUrl(String sdkVendorIconOnlineUrl) {
        this.sdkVendorIconOnlineUrl = sdkVendorIconOnlineUrl;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getSdkVendorState() {
        return sdkVendorState;
    }

    public void setSdkVendorState(String sdkVendorState) {
        this.sdkVendorState = sdkVendorState;
    }

    public String getSdkVendorIconLocalUrl() {
        return sdkVendorIconLocalUrl;
    }

    public void setSdkVendorIconLocalUrl(String sdkVendorIconLocalUrl) {
        this.sdkVendorIconLocalUrl = sdkVendorIconLocalUrl;
    }

    public String getAggType() {
        return aggType;
    }

    public void setAggType(String aggType) {
        this.aggType = aggType;
    }
}
