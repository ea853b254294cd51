/*
 * Controls the guide-step page of a CPA task. On a MsgCpaGuideStepLoad message, it reads the stage
 * key, shows that stage's steps and collects step images whose local file is missing. It then runs
 * a three-message exchange with ResourceFileDownloadHandle, with each message tagged by
 * assetApplyIdFlag: an apply carrying the count, a start after the apply succeeds, and a clear
 * after the queue completes. fileDownloadList and updateList are filled on load and read by the
 * later replies, so a new load clears whatever an earlier one left pending. Steps come from the
 * first award type of the task held by TaskFallPageOpenRecords, which is cast to the app-program
 * or game type by its type key.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPAGuideStepManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
* 攻略步骤页控制层(天类/游戏通用)
 *
 * ControllCPAPage
*/
public class CPAGuideStepHandle extends ComponentBase {
    protected CPAGuideStepManage cpaGuideStepManage;
    /**
     * stairKey comes from each load message and selects the task phase; assetApplyIdFlag tags
     * every download message so replies for other handlers sharing ResourceFileDownloadHandle are
     * ignored.
     */
    protected String stairKey , assetApplyIdFlag;
    /**
     * Pending downloads built on load, one per step image missing on disk; setFileDownloadData
     * later copies URL and path from here by index.
     */
    protected ArrayList<FileDownload> fileDownloadList;
    /**
     * Steps whose images are queued, kept in the same order as fileDownloadList, handed to the
     * view when the queue completes and then cleared.
     */
    protected ArrayList<StepBase> updateList;
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    /**
     * Both helpers are looked up once here and reused for every message this handle receives.
     */
    public CPAGuideStepHandle() {
        this.cpaGuideStepManage = (CPAGuideStepManage) Factoray.getInstance().getTool("CPAGuideStepManage");
        this.assetApplyIdFlag = "CPAGuideStepHandleAssetFlags";
        this.fileDownloadList = new ArrayList<>();
        this.updateList = new ArrayList<>();
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }

    /**
     * 静态内部类
     */
    public static class CustomConst {
        /**
         * Key read from the load message's parameter map to get the stage key.
         */
        public static String STAIR_TYPE_FLAG = "stairTypeFlag";
    }

    /**
     * 自定义消息接收处理
     *
     * @param target 传递目标,用于区分对哪个控制层有效
     * @param msg    类型，用于确定处理流程
     * @param obj    内容体
     * @return
     */
    @Override
    public boolean receiveMsg(String target, String msg, Object obj) {
        //按顺序执行
        boolean isEffect = cpaGuideStepMsgHandle(target,msg,obj);
        // Each handler returns true only when it matched and handled the message, so the first
        // match ends the chain and false means nothing here applied.
        if (!isEffect){isEffect =  applyDownloadSucMsgHandle(target,msg,obj);}
        if (!isEffect){isEffect =  applyDownloadFinishMsgHandle(target,msg,obj);}
        return isEffect;
    }

    /**
     * 接受，CPA，攻略步骤加载消息处理
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean cpaGuideStepMsgHandle(String target, String msg, Object obj) {
        // target is dereferenced directly, so it must not be null.
        if (target.equals("ControllCPAPage")
                && msg.equals("MsgCpaGuideStepLoad")) {
            onLoad(obj);
            return true;
        }
        return false;
    }

    /**
     * 接受，申请下载资源成功消息处理
     * @param target
     * @param msg
     * @param obj
     */
    protected boolean applyDownloadSucMsgHandle(String target, String msg, Object obj) {
        if (target.equals("ResourceFileDownloadHandle")
                && msg.equals("ResourceFileDownloadAppLySuc")) {
            //发送下载消息
            try {
                //获取消息参数
                ControlMsgParam msgParam = (ControlMsgParam) obj;
                // If the map lacks the flag or obj has another type, the exception goes to the
                // catch below, which shows a toast and returns false.
                HashMap msgParamInfo = (HashMap) msgParam.getParam();
                //判断申请是否是该控制层的
                if (msgParamInfo.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(assetApplyIdFlag)) {
                    //是
                    //获取返回本地保存文件列表
                    ArrayList<FileDownload> temp = (ArrayList<FileDownload>) msgParamInfo.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
                    // temp is the handler's list for this request; assetsApplyHelper fills it from
                    // fileDownloadList and then asks for the download to start.
                    assetsApplyHelper(temp);
                    return true;
                }
                return false;
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("任务攻略页面下载图片,申请下载资源成功,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();
                return false;
            }
        }
        return false;
    }

    /**
     * 接收并处理，队列下载完成消息处理
     * @param target
     * @param msg
     * @param obj
     */
    protected boolean applyDownloadFinishMsgHandle(String target, String msg, Object obj) {
        // On queue completion for this handler's flag, the downloaded steps are pushed to the
        // view, then ResourceFileDwonloadSucClearStart is sent; failures show the same toast text
        // as the apply handler.
        if (target.equals("ResourceFileDownloadHandle")
                && msg.equals("ResourceFileDownloadComplete")) {
            try {
                //获取消息参数
                ControlMsgParam msgParam = (ControlMsgParam) obj;
                HashMap msgParamInfo = (HashMap) msgParam.getParam();
                //判断申请是否是该控制层的
                if (msgParamInfo.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(assetApplyIdFlag)) {
                    //是
                    updatePageData();
                    //发送下载完成清理指令
                    sendDownloadFinishHandle();
                    return true;
                }
                return false;
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("任务攻略页面下载图片,申请下载资源成功,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();
                return false;
            }
        }
        return false;
    }

    /**
     * 控制层加载当前页方法
     */
    protected void onLoad(Object obj) {
        //获取当前阶段标识
        setStairKey(obj);
        //设置页面数据
        setPageData();
        //设置待下载列表
        setWaitingDownloadList();
        //没有待下载资源也发送申请
        sendApplyImageAssetsMsg(fileDownloadList.size());
    }

    /**
     * 设置待下载图片列表（本地文件不存在的步骤图片）
     */
    protected void setWaitingDownloadList() {
        // Both lists are rebuilt on every load, so entries pending from an earlier load are
        // dropped.
        fileDownloadList.clear();
        updateList.clear();
        ArrayList<StepBase> stepObjList = getStepList();
        for (int i = 0; i < stepObjList.size(); i++) {
            StepBase stepObj = stepObjList.get(i);
            // A step is queued only if it has an online URL and a local path and no file exists
            // there; for example, of three steps where one lacks a URL and one image is already on
            // disk, only the third is queued and the apply count is 1.
            if (!SystemTool.isEmpty(stepObj.getStepUniversalImageOnlineUrl())
                    && !SystemTool.isEmpty(stepObj.getStepUniversalImageLoacalUrl())
                    && !BzSystemTool.checkFileIsExists(stepObj.getStepUniversalImageLoacalUrl())) {
                FileDownload tempItem = new FileDownload();
                tempItem.setStatus("0");
                tempItem.setLocalSaveFile(stepObj.getStepUniversalImageLoacalUrl());
                tempItem.setHttpUrl(stepObj.getStepUniversalImageOnlineUrl());
                // Each queued step adds one entry to both lists, which keeps their indexes
                // aligned.
                fileDownloadList.add(tempItem);
                //添加到刷新列表
                updateList.add(stepObj);
            }
        }
    }

    /**
     * 获取并设置当前阶段标识
     */
    protected void setStairKey(Object obj) {
        // obj must be a ControlMsgParam holding a HashMap; if the key is absent, stairKey becomes
        // null.
        ControlMsgParam temp = (ControlMsgParam) obj;
        HashMap infoParam = (HashMap) temp.getParam();
        stairKey = (String) infoParam.get(CustomConst.STAIR_TYPE_FLAG);
    }

    /**
     * 获取步骤数据
     * @return
     */
    protected ArrayList<StepBase> getStepList() {
        // Any type key other than "appprogram" is treated as a game task and cast to GameTaskInfo.
        // Only the first award type is read, so an empty award list throws, and a null phase from
        // getTaskPhaseObj throws on getStepObjList.
        if(
                taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")
        ){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
            AwardType appprogramAwardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
            //获取当前阶段步骤列表
            ArrayList<StepBase> stepObjList = appprogramAwardType.getTaskPhaseObj(stairKey).getStepObjList();
            //容错
            if (stepObjList == null){
                // A null step list becomes a new empty list so callers can loop without checking;
                // a non-null list is returned as is.
                return new ArrayList<>();
            }
            return stepObjList;
        }else{
            //获取游戏任务信息
            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();
            //获取第一个奖励类型
            AwardType gameAwardType = gameTaskInfo.getAwardTypeObjList().get(0);
            //获取当前阶段步骤列表
            ArrayList<StepBase> stepObjList = gameAwardType.getTaskPhaseObj(stairKey).getStepObjList();
            //容错
            if (stepObjList == null){
                return new ArrayList<>();
            }
            return stepObjList;
        }
    }

    /**
     * 设置步骤数据
     * 步骤列表为空时移除列表
     */
    protected void setPageData() {
        // getStepList never returns null, so in practice only an empty list leads to removeList.
        ArrayList<StepBase> stepObjList = getStepList();
        //设置页面数据
        if (stepObjList == null || stepObjList.size() == 0){
            cpaGuideStepManage.removeList();
        }else{
            cpaGuideStepManage.setStepData(stepObjList);
        }
    }

    /**
     * 更新页面显示
     */
    protected void updatePageData() {
        // Passes the view only the steps whose images were downloaded, then empties updateList, so
        // a repeated completion message passes an empty list.
        cpaGuideStepManage.updateListData(updateList);
        updateList.clear();
    }

    /**
     * 申请图片资源下载处理
     *
     * @param temp
     */
    protected void assetsApplyHelper(ArrayList<FileDownload> temp) {
        // The handler's entries are filled before the start message asks it to download them.
        setFileDownloadData(temp);
        sendStartDownloadAssetsMsg();
    }

    /**
     * 发送下载图片资源申请消息
     */
    protected void sendApplyImageAssetsMsg(int assetsLength) {
        //发送消息
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramInfo = new HashMap<>();
        paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
        // onLoad calls this even when the count is zero, so an apply is made even when every image
        // is already on disk.
        paramInfo.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH, assetsLength);
        msgParam.setParam(paramInfo);
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileDownloadAppLy",
                "ResourceFileDownloadHandle",
                "",
                msgParam);
    }

    /**
     * 发送下载申请提交成功,执行下载消息
     */
    protected void sendStartDownloadAssetsMsg() {
        //发送消息
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramInfo = new HashMap<>();
        paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
        msgParam.setParam(paramInfo);
        // Sends ResourceFileClearStart with only the flag, because the file entries were already
        // written into the list the handler returned.
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileClearStart",
                "ResourceFileDownloadHandle",
                "",
                msgParam);
    }

    /**
     * 发送下载完成清理消息
     */
    protected void sendDownloadFinishHandle() {
        //发送消息
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> paramInfo = new HashMap<>();
        paramInfo.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, assetApplyIdFlag);
        msgParam.setParam(paramInfo);
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileDwonloadSucClearStart",
                "ResourceFileDownloadHandle",
                "",
                msgParam);
    }

    /**
     * 设置请求下载文件列表
     *
     * @param list
     */
    protected void setFileDownloadData(ArrayList<FileDownload> list) {
        // Entries are matched to fileDownloadList by index, so a returned list longer than
        // fileDownloadList makes get(i) throw. For example, with two queued images and two
        // returned entries, entry 0 gets the first step's URL and path.
        for (int i = 0; i < list.size(); i++) {
            FileDownload item = list.get(i);
            item.setHttpUrl(fileDownloadList.get(i).getHttpUrl());
            item.setLocalSaveFile(fileDownloadList.get(i).getLocalSaveFile());
            item.setStatus("0");
        }
    }
}
