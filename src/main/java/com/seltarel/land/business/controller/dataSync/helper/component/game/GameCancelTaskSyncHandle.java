/*
 * Sends a request to cancel a game task. The handler copies six task fields into a map. Through
 * the model-free synchronizer obtained as DataSyncModelFreeUse, it starts an upload naming
 * GameTaskController and applyCancelTask. Unlike the other handlers, it checks that synchronizer
 * for null and shows an error tip when it is missing, but it still returns true in that case; only
 * exceptions and unmatched messages give false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 取消任务数据同步处理类
 */
public class GameCancelTaskSyncHandle extends ComponentBase {
    public GameCancelTaskSyncHandle() {
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 取消任务消息开始处理
        return this.cancelTaskHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * 取消任务消息开始处理
     */
    protected boolean cancelTaskHandle(String controlKey, String controlAct, Object controlMsgObj) {
        //任务开始处理
        if (controlKey.equals("HttpApiGameCancelTaskDataSync") &&
                controlAct.equals("HttpApiStartUpload")) {
            // A cast failure or an exception from startSyn is caught below, shown as an error tip
            // and reported as false.
            try {
                //控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                //提交任务参数对象HashMap
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                //获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String vendorKey = (String) controlParam.get("vendorKey");
                String objectTypeKey = (String) controlParam.get("objectTypeKey");
                String taskKey = (String) controlParam.get("taskKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                String mediaProductID = (String) controlParam.get("mediaProductID");
                String taskStageObjKey = (String) controlParam.get("taskStageObjectKey");
                //获取数据同步器
                DataSynchronizer md = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                // No device, media-info or step data is added here. Values missing from the
                // message are sent as null.
                HashMap<String, String> postParam = new HashMap<>();
                postParam.put("vendorKey", vendorKey);
                postParam.put("objectTypeKey", objectTypeKey);
                postParam.put("taskKey", taskKey);
                postParam.put("mediaKey", mediaKey);
                postParam.put("mediaProductID", mediaProductID);
                postParam.put("taskStageObjectKey", taskStageObjKey);
                //获取M层数据同步器
                MFreeDataSynchronizer returnSync = (MFreeDataSynchronizer) md.getDataSyncObj("DataSyncModelFreeUse");
                // A null synchronizer does not throw, so execution reaches return true below. The
                // message then counts as handled even though no upload was started.
                if (returnSync != null) {
                    returnSync.startSyn("GameTaskController", "applyCancelTask", "upload", idCard, postParam);
                } else {
                    showErrTips("无M层数据同步器获取异常", "取消任务数据同步处理类 - 无M层数据同步器获取异常");
                }
                return true;
            } catch (Exception err) {
                showErrTips("取消任务数据同步处理类", "取消任务数据同步处理类-取消任务开始处理处理-控件消息参数错误");
            }
        }
        return false;
    }

}
