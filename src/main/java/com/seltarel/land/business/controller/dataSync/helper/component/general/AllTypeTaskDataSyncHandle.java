/*
 * Starts the all-type task data download when a matching control message arrives. receiveMsg
 * passes every message to startDownloadHandle, which acts on only one key and type pair and
 * returns whether it claimed the message.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AllTypeTaskDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 任务推荐列表同步处理，方法
 */
public class AllTypeTaskDataSyncHandle extends ComponentBase {

    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = startDownloadHandle(objKey, msgType, msgData);
        return checkInfo;
    }

    /**
     * 开始获取数据处理，方法
     * @param msgData 消息数据
     */
    protected boolean startDownloadHandle(String objKey, String msgType, Object msgData) {
        // Both objKey and msgType must match. Any other message returns false so the caller can
        // offer it elsewhere.
        if(objKey.equals("ConfigAllTypeTaskDataSyncId") && msgType.equals("ConfigTaskDataSyncStartMsg")){
            try {
                AllTypeTaskDataJsonFileDowload allTypeTaskDataJsonFileDowload = new AllTypeTaskDataJsonFileDowload();
                // msgData must be a ControlMsgParam. A wrong type throws and the empty catch
                // ignores it.
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                allTypeTaskDataJsonFileDowload.startDownLoad(controlMsgParam);
            }catch (Exception ex){

            }
            // A matching message returns true whether or not starting the download succeeded.
            return true;
        }else{
            return false;
        }
    }


}
