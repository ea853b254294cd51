package com.seltarel.land.business.tool.statisticsTool;

import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 统计基础信息：应用标志与用户id
 */
public class BasicStatisticalInfo {

    /**
     * 应用标志
     */
    private String app_id = "0";

    /**
     * 用户id
     */
    private String uid = "0";

    /**
     * 从媒体信息读取基础信息，为空的项保持"0"
     */
    public void getBasicInformation(){
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if(!SystemTool.isEmpty(mediaInfoManage.getMediaAppId())){
            app_id = mediaInfoManage.getMediaAppId();
        }
        if(!SystemTool.isEmpty(mediaInfoManage.getUserID())){
            uid = mediaInfoManage.getUserID();
        }
    }

    public String getApp_id() {
        return app_id;
    }

    public String getUid() {
        return uid;
    }
}
