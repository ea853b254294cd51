/*
 * Asks the data sync tool to download the top task info and reports the outcome to the main side.
 * A StartTaskTopSyncMsg with any target starts a download tagged with syncIdCard and stored under
 * the model key "TaskTopInfo". Download success or failure messages aimed at that id card are
 * turned into TaskTopSyncCompleteMsg through MsgBridgingTool, carrying "0" for success and "1" for
 * failure. Handlers are tried in that order, and the first match consumes the message.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.TaskPageLabeInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class TaskTopSyncHandle extends ComponentBase {
    /**
     * The sync tool addresses its result messages to this id card, which is how both result
     * handlers recognise them.
     */
    public static final String syncIdCard = "TaskTopSyncHandle";

    @Override
    public boolean receiveMsg(String target, String msg, Object data) {
        boolean isHandle = false;
        isHandle = startSync(target, msg, data);
        if (!isHandle) {
            isHandle = resultDownloadSucMsgHandle(target, msg, data);
        }
        if (!isHandle) {
            isHandle = resultDownloadErrorMsgHandle(target, msg, data);
        }
        return isHandle;
    }

    /**
     * 开始同步
     */
    protected boolean startSync(String target, String msg, Object data) {
        // Only the message name is checked, so a start request sent to any target begins a sync.
        if (msg.equals("StartTaskTopSyncMsg")) { // 开始同步
            startSync();
            return true;
        }
        return false;
    }

    /**
     * 数据下载成功
     */
    protected boolean resultDownloadSucMsgHandle(String target, String msg, Object data) {
        if (target.equals(syncIdCard) && msg.equals("DataSynchronizerDowload")) { // 数据同步成功
            MsgBridgingTool bridge = ((MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool"));
            // "0" marks success. No data travels with the message, so receivers read the
            // downloaded model themselves.
            bridge.sendMainMsg("TaskTopSyncCompleteMsg", "", "0");
            return true;
        }
        return false;
    }

    /**
     * 数据下载失败
     */
    protected boolean resultDownloadErrorMsgHandle(String target, String msg, Object data) {
        if (target.equals(syncIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            MsgBridgingTool bridge = ((MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool"));
            // "1" marks failure, sent under the same message name as success.
            bridge.sendMainMsg("TaskTopSyncCompleteMsg", "", "1");
            return true;
        }
        return false;
    }

    /**
     * 开始同步
     */
    protected void startSync() {
        // 获取媒体信息

        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskPageLabeInfo curLabelInfo = (TaskPageLabeInfo) Factoray.getInstance().getModel("TaskPageLabeInfo");
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");

        DataSyncTool task = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // The request is built in one chain, from init() through to startSync(). Media keys and
        // user id come from MediaInfoManage, phone model and ip from DeviceInfo, and the label
        // info from TaskPageLabeInfo. androidosv and sysVersion both send the same system version
        // as a string, and sysInfo and isroot are fixed values.
        task.init()
                .setSyncIdCard(syncIdCard)
                .addParameter("mediaKey", mediaInfo.getMediaKey())
                .addParameter("mediaProductID", mediaInfo.getAppKey())
                .addParameter("androidosv", SystemTool.SystemVersion() + "")
                .addParameter("mtUid", mediaInfo.getSdkUserId())
                .addParameter("deviceInfo",deviceInfo.getPhoneModel())
                .addParameter("sysVersion", SystemTool.SystemVersion() + "")
                .addParameter("sysInfo", "2")
                .addParameter("ip",deviceInfo.getIp())
                .addParameter("userAgent", SystemTool.getUserAgent())
                .addParameter("isroot", "0")
                .addParameter("labellnfo", curLabelInfo.getLabelInfo())
                .setModelKey("TaskTopInfo")
                .setSyncType("download")
                .startSync();
    }
}
