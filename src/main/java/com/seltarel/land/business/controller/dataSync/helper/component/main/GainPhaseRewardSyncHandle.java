/*
 * Starts a download sync for claiming a task phase reward and reports its outcome for one user id.
 * The start message carries a ControlMsgParam map with idCard, taskBase, maxRewardMoney and
 * rewardProp. syncHandle turns these into a flat String map and starts the "GainPhaseReward"
 * download through the DataSynchronizerReturnOnly object obtained from the DataSynchronizer tool.
 * Download success or failure messages addressed to the stored id are answered with
 * GainPhaseRewardSyncCompleteMsg, status 0 or 1. The two private helpers derive the stage and
 * stair keys from the concrete task type.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 获取阶段奖励 数据同步 处理 单元
 */
public class GainPhaseRewardSyncHandle extends ComponentBase {

    protected MsgBridgingTool msgBridgingTool= (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
    protected String idCard="";


    /**
     * Checks success, then failure, then start, and stops at the first handler that claims the
     * message.
     */
    @Override
    public boolean receiveMsg(String msgRecipient, String msg, Object param) {
        boolean result=downloadGetSucMsgHandle(msgRecipient,msg,param);

        if (result==false){
            result=downloadGetFailMsgHandle(msgRecipient,msg,param);
        }

        if (result==false){
            result=startSyncHandle(msgRecipient, msg, param);
        }

        return result;
    }

    /**
     * 开始 同步 请求 处理
     * @param msgRecipient
     * @param msg
     * @param param
     * @return
     */
    protected boolean startSyncHandle(String msgRecipient, String msg, Object param) {
        boolean result=false;


        if (msg.equals("GainPhaseRewardSyncMsg")==true) {
            result=true;


            // idCard is stored before syncHandle runs, so even if building the request throws,
            // later completions are matched against the new id. A wrong param type, a missing
            // taskBase, an unlisted task type or empty phase lists all throw inside the try and
            // are caught. result is already true in those cases.
            try {
                HashMap paramh=(HashMap)((ControlMsgParam) param).getParam();
                idCard = (String)paramh.get("idCard");
                TaskBase taskBase=(TaskBase)paramh.get("taskBase");
                // Note the argument order: maxRewardMoney becomes maxMoney and rewardProp becomes
                // profit.
                syncHandle((String)paramh.get("maxRewardMoney"),
                        (String)paramh.get("rewardProp"),
                        taskBase);
            }catch (Exception ex){

            }
        }

        return result;
    }

    protected boolean downloadGetSucMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        // Claims only download messages addressed to the id from the last start.
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowload")==true){
            result=true;

            msgBridgingTool.sendMainMsg("GainPhaseRewardSyncCompleteMsg", idCard,0);
        }
        return result;
    }

    protected boolean downloadGetFailMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowloadFail")==true){
            result=true;

            msgBridgingTool.sendMainMsg("GainPhaseRewardSyncCompleteMsg", idCard,1);
        }
        return result;
    }

    /**
     * 同步 处理
     * @param taskBase
     */
    private void syncHandle(String maxMoney,
                            String profit,
                            TaskBase taskBase) {

        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(
                MediaInfoManage.objKey);
        DataSynchronizer dataSynchronizer=(DataSynchronizer)Factoray.getInstance().getTool(
                "DataSynchronizer");


        // The user id names the sync, and "download" is the sync direction passed to startSyn.
        String usedUserId=idCard;
        String dataSyncTypeKey="download";
        HashMap<String, String> paramh=new HashMap<>();

        // A null taskBase already throws here, before either helper runs.
        paramh.put("objectTypeKey",taskBase.getObjTypeKey());
        paramh.put("mediaKey",mediaInfoManage.getMediaKey());
        paramh.put("mediaProductID",mediaInfoManage.getAppKey());
        paramh.put("taskKey",taskBase.getTaskKey());
        paramh.put("vendorKey",taskBase.getVendorKey());
        paramh.put("taskStageObjectKey",getTaskStageObjectKey(taskBase));
        paramh.put("stairTypeKey",getStairTypeKey(taskBase));
        paramh.put("profit",profit);
        paramh.put("maxMoney",maxMoney);



        // The sync is started on the sub-object registered under "DataSynchronizerReturnOnly", not
        // on the DataSynchronizer tool itself.
        DataSynchronizerReturnOnly dataSynchronizer1= (DataSynchronizerReturnOnly)
                dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");


        dataSynchronizer1.startSyn("GainPhaseReward",dataSyncTypeKey,usedUserId,paramh);
    }

    /**
     * 获取 递达 阶段key
     * @param taskBase
     * @return
     */
    private String getTaskStageObjectKey(TaskBase taskBase){
        // App and game tasks use the first phase of their first award type. Every other TaskBase
        // is cast to AuditTaskInfo and uses its first phase, so any other subtype throws
        // ClassCastException here. Empty lists throw IndexOutOfBoundsException.
        if (taskBase instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;

            return appprogramTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObjList().get(0).getObjKey();
        }else if (taskBase instanceof GameTaskInfo){
            GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;

            return gameTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObjList().get(0).getObjKey();
        }else {
            AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskBase;

            return auditTaskInfo.getPhaseObjList().get(0).getObjKey();
        }
    }

    /**
     * 获取 阶梯 类型key
     * @param taskBase
     * @return
     */
    private String getStairTypeKey(TaskBase taskBase){
        // Only app and game tasks have a stair type, taken from their first award type. For an
        // AuditTaskInfo the map gets "" for stairTypeKey, and its stage key comes from its own
        // first phase.
        if (taskBase instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;

            return appprogramTaskInfo.getAwardTypeObjList().get(0).getStairTypeKey();
        }else if (taskBase instanceof GameTaskInfo){
            GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;

            return gameTaskInfo.getAwardTypeObjList().get(0).getStairTypeKey();
        }else {
            return "";
        }
    }
}
