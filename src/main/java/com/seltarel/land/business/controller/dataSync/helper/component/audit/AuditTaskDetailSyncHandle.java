/*
 * Starts a download of one task's stage-management data when it receives a control message.
 * receiveMsg passes every message to startDownloadHandle, which acts only on the
 * HttpApiTaskDetailDataSync / HttpApiStartDownload pair. It copies five string fields into a new
 * map, builds a sync key from taskObjKey and hands both to the return-only synchronizer it gets
 * from the factory. It returns true once the download has been started, and false for any other
 * message or when reading the parameters fails.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 类描述： 审核模式任务详情同步处理类
 */
public class AuditTaskDetailSyncHandle extends ComponentBase {
    public AuditTaskDetailSyncHandle() {
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 任务开始处理的消息
        return this.startDownloadHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * controlKey and controlAct must not be null, because equals is called on them outside the
     * try; a null would throw to the caller instead of returning false.
     */
    protected boolean startDownloadHandle(String controlKey, String controlAct, Object controlMsgObj) {
        // 任务开始处理
        if (controlKey.equals("HttpApiTaskDetailDataSync") &&
                controlAct.equals("HttpApiStartDownload")) {
            // A failed cast, a missing parameter object or an exception from startSyn all land in
            // the empty catch below, so the method returns false and shows nothing.
            try {
                // 控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                // 获取参数对象
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                // 获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String typeKey = (String) controlParam.get("objectTypeKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                String mediaProductID = (String) controlParam.get("mediaProductID");
                String vendorKey = (String) controlParam.get("vendorKey");
                String taskKey = (String) controlParam.get("taskKey");
                // 获取业务唯一标识
                String taskObjKey = (String) controlParam.get("taskObjKey");

                // 封装参数容器
                HashMap<String, String> childParam = new HashMap<>();
                // Only these five values go into the map; idCard and taskObjKey are used
                // separately, and any entry missing from the message is stored as a null value.
                childParam.put("objectTypeKey", typeKey);
                childParam.put("mediaKey", mediaKey);
                childParam.put("mediaProductID", mediaProductID);
                childParam.put("vendorKey", vendorKey);
                childParam.put("taskKey", taskKey);

                // 封装下载子任务阶段管理
                String uploadManageKey = taskObjKey + "_TaskStageManage";
                DataSynchronizer synchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                // 处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) synchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                returnSync.startSyn(uploadManageKey, "download", idCard, childParam);
                return true;
            } catch (Exception err) {
                // 参数错误时不处理该消息
            }
        }
        return false;
    }
}
