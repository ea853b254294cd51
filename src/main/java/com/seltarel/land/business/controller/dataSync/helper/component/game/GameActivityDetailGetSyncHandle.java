/*
 * Starts a download of game activity details for one task. The constructor keeps the
 * GainInfoManage model from the factory. On a matching message the handler copies seven string
 * fields into a map, passes that map to gainInfoManage.addSyncHash and then to the return-only
 * synchronizer under a key built from taskObjKey. It returns true once startSyn has been called;
 * on any exception it shows an error tip and returns false.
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
 * 游戏活动详情获取数据同步类
 */
public class GameActivityDetailGetSyncHandle extends ComponentBase {
    /**
     * Set once in the constructor and reused for every message. If the factory returned null, each
     * matching message would fail at addSyncHash and end in the error tip.
     */
    protected GainInfoManage gainInfoManage;

    public GameActivityDetailGetSyncHandle() {
        gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 开始同步处理
        return this.startSyncHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * 开始同步处理
     *
     * @param controlKey   消息所在的控件所在的key
     * @param controlAct   消息代码
     * @param controlMsgObj 用于传递消息的对象
     */
    protected boolean startSyncHandle(String controlKey, String controlAct, Object controlMsgObj) {
        // 任务开始处理
        if (controlKey.equals("HttpApiGameActivityDetailDownloadGetDataSync") &&
                controlAct.equals("HttpApiStartDownload")) {
            // The casts of the message object and its parameter map happen inside this try, so a
            // message of the wrong type is caught below and does not escape to the caller.
            try {
                // 控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                // 获取参数对象
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                // 获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String taskObjKey = (String) controlParam.get("taskObjKey");
                String objectTypeKey = (String) controlParam.get("objectTypeKey");
                String vendorKey = (String) controlParam.get("vendorKey");
                String taskKey = (String) controlParam.get("taskKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                // This handler reads and sends mediaProductId with a lowercase d, while the other
                // handlers use mediaProductID. A sender using the other spelling leaves this value
                // null.
                String mediaProductId = (String) controlParam.get("mediaProductId");
                String stairTypeKey = (String) controlParam.get("stairTypeKey");
                String androidosv = (String) controlParam.get("androidosv");
                //获取数据同步器
                DataSynchronizer md = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                //封装同步参数Map
                HashMap<String, String> postParam = new HashMap<String, String>();
                postParam.put("objectTypeKey", objectTypeKey);
                postParam.put("vendorKey", vendorKey);
                postParam.put("taskKey", taskKey);
                postParam.put("mediaKey", mediaKey);
                postParam.put("mediaProductId", mediaProductId);
                postParam.put("stairTypeKey", stairTypeKey);
                postParam.put("androidosv", androidosv);
                //添加数据同步获取参数
                gainInfoManage.addSyncHash(postParam);
                //组装上传下载管理的key值，用过该key值取到唯一的下载或上传管理
                String syncKey = taskObjKey + "_GameActivityDetailManage";
                //处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) md.getDataSyncObj("DataSynchronizerReturnOnly");
                returnSync.startSyn(syncKey, "download", idCard, postParam);
                return true;
            } catch (Exception err) {
                showErrTips("游戏活动详情获取数据同步类", "游戏活动详情获取数据同步类-开始同步下载数据处理-控件消息参数对象对象");
            }
        }
        return false;
    }

}
