/*
 * Starts a download of a game task's reward progress details. Like the activity-detail handler, it
 * keeps GainInfoManage from construction and builds a map of seven string fields, including
 * androidosv and mediaAdditionalInfo. It passes that map to addSyncHash and starts a return-only
 * download keyed on the task object key. A matching message returns true once the download starts,
 * any exception shows an error tip and returns false, and other messages return false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 游戏任务奖励进度详情同步处理类
 */
public class GameAwardProgressSyncHandle extends ComponentBase {
    /**
     * Fetched once in the constructor, so the factory must be able to supply GainInfoManage when
     * this handler is created. A null would make every matching message fail at addSyncHash.
     */
    protected GainInfoManage gainInfoManage;

    public GameAwardProgressSyncHandle() {
        gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 游戏任务奖励进度详情同步处理
        return this.awardProgressSyncTaskHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * 游戏任务奖励进度详情同步处理
     */
    protected boolean awardProgressSyncTaskHandle(String controlKey, String controlAct, Object controlMsgObj) {
        //游戏任务奖励进度详情同步处理
        if (controlKey.equals("HttpApiGameTaskAwardProgressSync") &&
                controlAct.equals("HttpApiStartDownload")) {
            // Any failure from here to startSyn, including a message object that is not a
            // ControlMsgParam, is caught below and shown as an error tip.
            try {
                //控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                //获取参数对象
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                //获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String objectTypeKey = (String) controlParam.get("objectTypeKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                String mediaProductID = (String) controlParam.get("mediaProductID");
                String taskKey = (String) controlParam.get("taskKey");
                String vendorKey = (String) controlParam.get("vendorKey");
                String taskObjKey = (String) controlParam.get("taskObjKey");
                String androidosv = (String) controlParam.get("androidosv");
                String mediaAdditionalInfo = (String) controlParam.get("mediaAdditionalInfo");
                //获取数据同步器
                DataSynchronizer md = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                //封装同步参数Map
                HashMap<String, String> childParam = new HashMap<String, String>();
                childParam.put("objectTypeKey", objectTypeKey);
                childParam.put("mediaKey", mediaKey);
                childParam.put("mediaProductID", mediaProductID);
                childParam.put("taskKey", taskKey);
                childParam.put("vendorKey", vendorKey);
                childParam.put("androidosv", androidosv);
                childParam.put("mediaAdditionalInfo", mediaAdditionalInfo);
                //添加数据同步获取参数
                gainInfoManage.addSyncHash(childParam);
                //组装上传下载管理的key值，用过该key值取到唯一的下载或上传管理
                String syncKey = taskObjKey + "_TaskAwardProgressGameManage";
                //处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) md.getDataSyncObj("DataSynchronizerReturnOnly");
                returnSync.startSyn(syncKey, "download", idCard, childParam);
                return true;
            } catch (Exception err) {
                showErrTips("游戏任务奖励进度详情同步处理类", "游戏任务奖励进度详情同步处理类-任务奖励进度详情同步消息处理-控件消息参数对象对象");
            }
        }
        return false;
    }
}
