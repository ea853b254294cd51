/*
 * Starts a download of the user's progress-task data when it receives the
 * HttpApiUserProgressTaskDataSync / HttpApiStartDownload message. Only three fields from the
 * message parameters are put in the map, and idCard is passed on separately. The sync key is fixed
 * and does not depend on any task. Failures inside the handler are ignored without a message and
 * reported to the caller as false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 用户进度任务同步处理类
 */
public class AuditUserProgressTaskSyncHandle extends ComponentBase {
    public AuditUserProgressTaskSyncHandle() {
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 任务开始处理的消息
        return this.startDownloadHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * 任务开始处理
     */
    protected boolean startDownloadHandle(String controlKey, String controlAct, Object controlMsgObj) {
        //任务开始处理
        if (controlKey.equals("HttpApiUserProgressTaskDataSync") &&
                controlAct.equals("HttpApiStartDownload")) {
            // A bad cast or a missing parameter object goes to the empty catch, so the message is
            // treated as not handled and nothing is shown.
            try {
                //控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                //获取参数对象
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                //获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String typeKey = (String) controlParam.get("objectTypeKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                String mediaProductID = (String) controlParam.get("mediaProductID");

                //封装参数容器
                HashMap<String, String> childParam = new HashMap<>();
                // No vendorKey or taskKey is sent here, unlike the task-level handlers. Missing
                // entries are passed on as null values.
                childParam.put("objectTypeKey", typeKey);
                childParam.put("mediaKey", mediaKey);
                childParam.put("mediaProductID", mediaProductID);

                //用户进度任务管理的同步key
                String uploadManageKey = "UserProgressTaskManage";
                DataSynchronizer synchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                //处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) synchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                returnSync.startSyn(uploadManageKey, "download", idCard, childParam);
                return true;
            } catch (Exception err) {
                //参数错误时不处理该消息
            }
        }
        return false;
    }
}
