/*
 * Holds the server's current time, fetched by the getServerTime request to UserManage on
 * SoftInfo's first request domain, with no upload target. jsonToObject reads returnData.servertime
 * in seconds and stores it in milliseconds. The getter falls back to the device clock.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ServerInfo extends BusinessModelBase {
    public static final String objKey = "ServerInfo";

    private long serverCurrentTime = 0;

    public ServerInfo(){
        serverRequestObjKey = "UserManage";
        serverRequestMsgKey = "getServerTime";
        uploadServerRequestObjKey = "";
        uploadServerRequestMsgKey = "";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject1 = jsonTool.jsonToObject(json);
        String content = jsonTool.getString(jsonObject1, "returnData");
        JSONObject jsonObject = jsonTool.jsonToObject(content);
        String serverTime = jsonTool.getString(jsonObject,"servertime");
        if(!SystemTool.isEmpty(serverTime)){
            // For example, servertime "1700000000" becomes 1700000000000 ms. A non-numeric value
            // makes Long.parseLong throw, and an empty one leaves the old time.
            long time = Long.parseLong(serverTime);
            serverCurrentTime = 1000* time;
        }
    }

    /**
     * 获取指定格式时间
     * @return
     */
    public String getFormatTime(){
        return SystemTool.unitTimeToString( getServerCurrentTime(),"yyyyMMdd");
    }

    public long getServerCurrentTime() {
        // Zero means no server time yet. The device time is stored at that point, so later calls
        // return that same fixed value until jsonToObject or the setter replaces it.
        if(serverCurrentTime ==0){
            serverCurrentTime = System.currentTimeMillis();
        }
        return serverCurrentTime;
    }

    public void setServerCurrentTime(long serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }
}
