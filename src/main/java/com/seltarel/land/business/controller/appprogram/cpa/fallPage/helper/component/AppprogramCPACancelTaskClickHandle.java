/*
 * Runs the cancel-task flow on the appprogram task detail page. A click on the cancel button opens
 * a confirm popup. Confirming sends a cancel request for the first task in the user progress list.
 * The upload's success or failure message then comes back here, tied to the request by
 * cancelTaskIdCard. Success clears the progress list, reinitialises the page and may close it.
 * Failure shows a retry tip whose confirm resends the same request.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AppprogramCPACancelTaskClickHandle extends ComponentBase{
    /**
     * Sent as "idCard" in the cancel request and matched in the success and failure handlers, so
     * that only replies to this component's request are acted on.
     */
    protected String cancelTaskIdCard = "appprogramCPACancelTaskClickHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected UserProgressAppprogramTaskManage userProgressTaskManage;
    protected MediaInfoManage mediaInfoManage;

    public AppprogramCPACancelTaskClickHandle(){
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    @Override
    public boolean receiveMsg(String idCar, String msg, Object param) {
        //取消任务网络数据同步处理
        boolean ishandle = cancelTaskSucHandle(idCar,msg,param);
        if(!ishandle){
            //处理取消任务失败
            ishandle = cancelTaskFailHandle(idCar,msg,param);
        }
        if(!ishandle){
            //取消任务取消重试处理
            ishandle = cancelTaskReTryHandle(idCar,msg,param);
        }

        if(!ishandle){
            //取消任务点击事件处理
            ishandle = cancelTaskClickMsgHandle(idCar,msg,param);
        }
        if(!ishandle){
            //确认取消事件处理
            ishandle = cancelClickMsgHandle(idCar,msg,param);
        }
        return ishandle;
    }

    /*******************************取消任务点击事件**********************************************/
    protected boolean cancelTaskClickMsgHandle(String idCar,String msg,Object param){
        boolean ishandle = false;
        if(idCar.equals("51星球SDK详情页-取消任务") && msg.equals("MSG_CLICK")){
            // Returning false for non-appprogram tasks leaves the click unclaimed, so it is not
            // consumed here.
            if(!isAppprogramType()){
                return false;
            }
            sendOpenCancelPopMsg();
            ishandle = true;
        }
        return ishandle;
    }

    /**
     * 发送打开取消任务弹窗消息
     */
    protected void sendOpenCancelPopMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The popup's confirm click comes back as PopCancelTaskTipsPopUploadClickMsg, which
        // cancelClickMsgHandle picks up.
        Factoray.getInstance().getMsgObject().sendMessage("PopCancelTaskTipsPopOpenMsg","PopCancelTaskTipsPopId","",controlMsgParam);
    }


    /***************************************确认取消任务点击事件（开始取消任务流程）***************************************************/
    protected boolean cancelClickMsgHandle(String idCar,String msg,Object param){
        boolean ishandle = false;
        if(idCar.equals("PopCancelTaskTipsPopId") && msg.equals("PopCancelTaskTipsPopUploadClickMsg")){
            if(!isAppprogramType()){
                return false;
            }
            cancelHelper();
            ishandle = true;
        }
        return ishandle;
    }
    protected void cancelHelper(){
        // sendCancelTaskMsg reads element 0 of this list. A null or empty list therefore gets a
        // 3-second failure toast and no request is sent.
        if(userProgressTaskManage.getProgressTaskList()==null || userProgressTaskManage.getProgressTaskList().isEmpty()){
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("取消任务失败！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }
        sendCancelTaskMsg();
    }



    /**
     * ******************取消任务失败处理***********************************************************
     *******************取消任务失败提示信息添加*****************************************************
     *******************取消任务失败提示页面打开****************************************************
     *******************取消重试*******************************************************************
     **/

    /**
     * 取消任务数据同步成功
     * @param idCar
     * @param msg
     * @param param
     * @return
     */
    protected boolean cancelTaskSucHandle(String idCar,String msg,Object param){
        boolean ishandle = false;
        if(idCar.equals(cancelTaskIdCard)&&msg.equals("DataSynchronizerUpload")){
            // Hides the "取消中..." loading shown by sendCancelTaskMsg, whatever the result turns out
            // to be.
            loaddingClose();
            try{
                // The param is expected to be a map holding errCode and errMsg. Only errCode
                // "10000" counts as success. Objects.equals sends a missing errCode down the error
                // path, where ErrCodeTool handles the code and message.
                HashMap<String,String> resultHashMap = (HashMap<String,String>) param;
                String errCode = resultHashMap.get("errCode");
                if(Objects.equals(errCode, "10000")){
                    //处理网络请求成功
                    cancelNetWordSucSyncHandle();
                }else{
                    //处理网络请求错误
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(resultHashMap.get("errCode"),resultHashMap.get("errMsg"));
                }
            }catch (Exception e){}
        }
        return ishandle;
    }
    /**
     * 处理请求上传失败
     * @param idCar
     * @param msg
     * @param param
     * @return
     */
    protected boolean cancelTaskFailHandle(String idCar,String msg,Object param){
        boolean ishandle = false;
        if(idCar.equals(cancelTaskIdCard)&&msg.equals("DataSynchronizerUploadFail")){
            loaddingClose();
            //隐藏请求中
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            // The user data set here, plus the suffix "_确定消息", is the exact text that
            // cancelTaskReTryHandle waits for from "PopProcess". Changing one string without the
            // other stops retry from working.
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData("AppprogramCpaFallPageId_cancelTaskFailHandle_error");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            ishandle = true;
        }

        return ishandle;
    }
    /**
     * 取消任务失败，重试
     * @param idCar
     * @param msg
     * @param param
     * @return
     */
    protected boolean cancelTaskReTryHandle(String idCar,String msg,Object param){
        boolean ishandle = false;
        if(idCar.equals("PopProcess") && msg.equals("AppprogramCpaFallPageId_cancelTaskFailHandle_error_确定消息")){
            // Retry skips the popup and the empty-list check in cancelHelper, and resends straight
            // away.
            sendCancelTaskMsg();
            ishandle = true;
        }
        return ishandle;
    }



    /**
     * 是否是appprogram类型
     * @return
     */
    protected boolean isAppprogramType(){
        // Uses the task that TaskFallPageOpenRecords holds as currently open on the detail page,
        // not the progress task.
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")){
            return true ;
        }
        return false;
    }


    /**
     * ***********************发送取消任务数据同步********************************************************************
     * *************************************************************************************************************
     * *************************************************************************************************************
     */

    protected void sendCancelTaskMsg(){
        // Every call shows a loading tip, and the success or failure handler closes it when the
        // reply arrives.
        loaddingShow("取消中...");
        //操作进度任务
        UserProgressAppprogramTask userProgressAppprogramTask = userProgressTaskManage.getProgressTaskList().get(0);
        //开始发送取消任务数据同步
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // Builds the request body from the first progress task and the media info. The idCard
        // entry routes the reply back to this component.
        HashMap httpParam = new HashMap<>();
        httpParam.put("idCard",cancelTaskIdCard);
        httpParam.put("vendorKey",userProgressAppprogramTask.getVendorKey());
        httpParam.put("objectTypeKey",userProgressAppprogramTask.getObjectTypeKey());
        httpParam.put("taskKey",userProgressAppprogramTask.getTaskKey());
        httpParam.put("mediaKey",mediaInfoManage.getMediaKey());
        httpParam.put("mediaProductID",mediaInfoManage.getAppKey());
        httpParam.put("taskStageObjectKey",userProgressAppprogramTask.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(httpParam);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiAppprogramCancelTaskDataSync","",controlMsgParam);

    }
    /******************************************取消任务网络请求成功处理*****************************************************/
    /**
     * 取消任务网络请求处理
     */
    protected void cancelNetWordSucSyncHandle(){
        //取消任务统计
        sendCancelTaskStatisticsMsg();
        //取消当前正在播放的任务数据
        clearPlayingData();
        //初始化任务详情页面
        sendFallPageInitMsg();
        //添加一条任务已取消提示信息
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("已取消任务！");
        tipsManage.setCountDown(3);
        tipsManage.showToastTipsPage();
        //获取任务取消记录工具，标记当前任务已取消
        TaskCancelRecordTool taskCancelRecordTool = (TaskCancelRecordTool) Factoray.getInstance().getTool("TaskCancelRecordTool");
        // The cancel count for this task is bumped before isCanPlay reads it. So the cancel that
        // has just happened counts toward whether the task can still run, and if it cannot, the
        // detail page is popped.
        taskCancelRecordTool.addCancelNum(taskFallPageOpenRecords.getTaskBase().getObjKey());
        //判断当前任务是否还能继续执行，否则关闭任务详情页面
        if(!isCanPlay(taskFallPageOpenRecords.getTaskBase().getObjKey())){
            closeTaskDetailPage();
        }
    }
    /**
     * 清除当前进度任务数据
     */
    protected void clearPlayingData(){

        //取消全局存储->用户进度任务管理
        userProgressTaskManage.clearList();

    }

    /**
     * 任务取消统计
     */
    protected void sendCancelTaskStatisticsMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap taskInfo = new HashMap<>();
        taskInfo.put("taskBase",taskFallPageOpenRecords.getTaskBase());
        controlMsgParam.setParam(taskInfo);
        Factoray.getInstance().getMsgObject().sendMessage("CancelTaskStatisticsMsg","CancelTaskStatisticsId","",controlMsgParam);

    }
    /**
     * 发送初始化任务页面消息
     */
    protected void sendFallPageInitMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageInitStartMsg","AppprogramCpaFallPageId","","");
    }
    /**
     * 关闭任务详情页面
     */
    protected void closeTaskDetailPage(){
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.backPage();
    }

    /**
     * 判断当前任务是否还能继续执行
     */
    protected boolean isCanPlay(String taskKey){
        // Asks TaskCancelRecordTool whether the task can still run, going by its recorded cancel
        // count.
        TaskCancelRecordTool taskCancelRecordTool = (TaskCancelRecordTool) Factoray.getInstance().getTool("TaskCancelRecordTool");
        return taskCancelRecordTool.isCanExecute(taskKey);
    }
}
