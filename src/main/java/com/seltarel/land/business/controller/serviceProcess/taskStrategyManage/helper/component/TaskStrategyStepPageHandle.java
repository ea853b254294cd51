/*
 * Fills the task strategy step page and downloads the images its steps need. A load message shows
 * the open task's strategy items on the page, gathers every item's FileDownload entries and the
 * items that own them, and applies to ResourceFileDownloadHandle for that many files. When the
 * apply succeeds, the returned entries get the stored URLs and local paths and the download
 * starts. When the download completes, only the items with files are refreshed and a cleanup is
 * requested. Every request carries assetApplyIdFlag, and each callback acts only on replies that
 * carry the same flag.
 */
package com.seltarel.land.business.controller.serviceProcess.taskStrategyManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage.TaskStrategyStepPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskStrategyStepPageHandle extends ComponentBase {
    protected TaskStrategyStepPageManage taskStrategyPageManage=(TaskStrategyStepPageManage)Factoray.getInstance().getTool("TaskStrategyStepPageManage");
    /**
     * Compared with DOWNLOAD_FLAG in both download callbacks; replies carrying any other flag are
     * ignored.
     */
    protected String assetApplyIdFlag="TaskStrategyStepPageHandleFlags";

    /**更新资源下载文件列表*/
    protected ArrayList<FileDownload> fileDownloadList=new ArrayList<>();
    /**暂存需要更新数据的任务攻略文本信息列表(包含有文件数据需要下载的任务攻略文本项信息对象)*/
    protected ArrayList<TaskTextStrategyInfo> updateList=new ArrayList<>();

    @Override
    public boolean receiveMsg(String source,String MsgName,Object param){
        //载入攻略step管理处理
        boolean result=this.loadTaskStrategyStepHandle(source, MsgName, param);
        //图片资源申请下载成功回调
        if (!result) this.applyDownloadSucMsgHandle(source, MsgName, param);
        //图片资源下载成功回调
        if (!result) this.applyDownloadFinishMsgHandle(source, MsgName, param);
        return result;
    }

    /**
     * 图片资源申请下载成功消息回调
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean applyDownloadSucMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("ResourceFileDownloadHandle")&&msgName.equals("ResourceFileDownloadAppLySuc")){
            try{
                ControlMsgParam msgParam=(ControlMsgParam) param;
                HashMap<String, Object> dataMap = (HashMap<String, Object>)msgParam.getParam();
                //检查是否当前组件申请下载
                String downFlag = (String)dataMap.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
                // A null flag or a wrong parameter type throws and is caught below, which leaves
                // result false, the same as a foreign flag.
                if (downFlag.equals(assetApplyIdFlag)){
                    // setDownloadData fills these entries by position from fileDownloadList, so
                    // this list must not be longer than the one applied for.
                    ArrayList<FileDownload> fileDownloads = (ArrayList<FileDownload>) dataMap.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
                    //资源文件处理
                    this.assetsApplyHelper(fileDownloads);
                    result=true;
                }
            }catch (Exception e){
                //忽略类型转换错误
            }
        }
        return result;
    }

    /**
     * 图片资源下载成功消息回调
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean applyDownloadFinishMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("ResourceFileDownloadHandle")&&msgName.equals("ResourceFileDownloadComplete")){
            try{
                ControlMsgParam msgParam=(ControlMsgParam) param;
                HashMap<String, Object> dataMap = (HashMap<String, Object>)msgParam.getParam();
                //检查是否当前组件申请下载
                String downFlag = (String)dataMap.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
                // The refresh runs before the cleanup request, and updatePageData then empties
                // updateList, so a second complete message refreshes nothing.
                if (downFlag.equals(assetApplyIdFlag)){
                    //页面更新处理
                    this.updatePageData();
                    //清除下载完成后的结果数据
                    this.sendDownloadFinishHandle();
                    result=true;
                }
            }catch (Exception e){
                //忽略类型转换错误
            }
        }
        return  result;
    }

    /**
     * 任务攻略－step载入
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean loadTaskStrategyStepHandle(String source,String msgName,Object param){
        boolean result=false;
        // Sent by TaskStrategyPageHandle.sendTaskStrategyStepLoad with the same source string,
        // after the page has been shown.
        if (source.equals("ControllFloWinStrategy ")&&msgName.equals("MsgLoadTaskStrategyStep")){
            //载入页面数据
            this.setPageData();
            result=true;
        }
        return result;
    }

    /**
     * 设置攻略step
     */
    protected void loadTaskStrategyStep(ArrayList<TaskTextStrategyInfo> stepList){
        taskStrategyPageManage.settingStep(stepList,"TaskStrategyPage");
    }

    /**
     * 资源api申请下载处理
     * @param fileDownloads
     */
    protected void assetsApplyHelper(ArrayList<FileDownload> fileDownloads){
        setDownloadData(fileDownloads);
        this.sendStartDownloadAssetsMsg();
    }

    /**
     * 设置下载数据
     * @param fileDownloads
     */
    protected void setDownloadData(ArrayList<FileDownload> fileDownloads){
        // Example: with fileDownloadList holding A, B and C and three returned entries, the
        // returned entry at index 1 takes B's URL and save path; each entry gets status "0".
        for (int i=0; i<fileDownloads.size(); i++){
            FileDownload fileDownload = fileDownloads.get(i);
            //设置下载的http链接
            fileDownload.setHttpUrl(fileDownloadList.get(i).getHttpUrl());
            //设置保存的本地文件地址
            fileDownload.setLocalSaveFile(fileDownloadList.get(i).getLocalSaveFile());
            //设置状态
            fileDownload.setStatus("0");
        }
    }

    /**
     * 页面数据设置
     */
    protected void setPageData(){
        // A null task returns before the lists are cleared, so the page and both lists keep their
        // earlier contents.
        TaskBase taskBase = getTaskObj();
        //获取任务攻略列表
        if (taskBase == null) return;
        ArrayList<TaskTextStrategyInfo> taskTextStrategyInfoList=null;
        // Only "appprogram" is read as AppprogramTaskInfo; every other type key takes the
        // GameTaskInfo branch.
        if (taskBase.getObjTypeKey().equals("appprogram")){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
            taskTextStrategyInfoList=appprogramTaskInfo.getTaskTextStrategyInfoObjList();
            // Steps are shown before their images are ready; the items with files are refreshed
            // later by updatePageData.
            loadTaskStrategyStep(taskTextStrategyInfoList);
            //刷新前清除文件下载列表
            fileDownloadList.clear();
            //刷新前清除需要更新数据的任务攻略文本列表
            updateList.clear();
            //根据攻略文本类型来判别是否有文件下载项（图片资源）
            for (int i=0; i<taskTextStrategyInfoList.size(); i++){
                TaskTextStrategyInfo taskTextStrategyInfo = taskTextStrategyInfoList.get(i);
                // This local list hides the field inside the loop, so the field is reached through
                // TaskStrategyStepPageHandle.this; after the loop the name means the field again,
                // so the emptiness check tests the combined list.
                ArrayList<FileDownload> fileDownloadList = taskTextStrategyInfo.getFileDownloadList();
                // Example: items with 2, 0 and 1 files give fileDownloadList 3 entries, updateList
                // 2 items and an apply length of 3.
                if (!fileDownloadList.isEmpty()){
                    //组合文件下载列表
                    TaskStrategyStepPageHandle.this.fileDownloadList.addAll(fileDownloadList);
                    //组合需要更新数据的任务攻略文本项列表
                    updateList.add(taskTextStrategyInfo);
                }
            }
            //有文件下载项（图片资源）
            if (!fileDownloadList.isEmpty()){
                //发送申请文件数据下载消息
                this.sendApplyImageAssetsMsg(fileDownloadList.size());
            }
        }else{
            // Same steps as the appprogram branch, but the list is read from GameTaskInfo.
            GameTaskInfo gameTaskInfo = (GameTaskInfo)taskBase;
            taskTextStrategyInfoList=gameTaskInfo.getTaskTextStrategyInfoObjList();
            loadTaskStrategyStep(taskTextStrategyInfoList);
            //刷新前清除文件下载列表
            fileDownloadList.clear();
            //刷新前清除需要更新数据的任务攻略文本列表
            updateList.clear();
            //根据攻略文本类型来判别是否有文件下载项（图片资源）
            for (int i=0; i<taskTextStrategyInfoList.size(); i++){
                TaskTextStrategyInfo taskTextStrategyInfo = taskTextStrategyInfoList.get(i);
                ArrayList<FileDownload> fileDownloadList = taskTextStrategyInfo.getFileDownloadList();
                if (!fileDownloadList.isEmpty()){
                    //组合文件下载列表
                    TaskStrategyStepPageHandle.this.fileDownloadList.addAll(fileDownloadList);
                    //组合需要更新数据的任务攻略文本项列表
                    updateList.add(taskTextStrategyInfo);
                }
            }
            //有文件下载项（图片资源）
            if (!fileDownloadList.isEmpty()){
                //发送申请文件数据下载消息
                this.sendApplyImageAssetsMsg(fileDownloadList.size());
            }
        }
    }

    /**
     * 下载完后的页面更新
     */
    protected void updatePageData(){
        // Passes only the items that had files, not the full step list.
        taskStrategyPageManage.updateStep(updateList);
        //使用完后清除
        updateList.clear();
    }

    /**
     * 获取当前打开的任务对象
     * @return
     */
    protected TaskBase getTaskObj(){
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        return taskFallPageOpenRecords.getTaskBase();
    }

    /**
     * 发送申请图片资源下载消息
     */
    protected void sendApplyImageAssetsMsg(int length){
        // length is the total file count across all items, not the number of items.
        ControlMsgParam param=new ControlMsgParam();
        HashMap<String,Object> paramMap=new HashMap<>();
        paramMap.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        paramMap.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH,length);
        param.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLy","ResourceFileDownloadHandle","",param);
    }

    /**
     * 发送文件开始下载处理
     */
    protected void sendStartDownloadAssetsMsg(){
        // Sent after setDownloadData has filled the returned entries, carrying the same flag so
        // the handler knows which application to start.
        ControlMsgParam param=new ControlMsgParam();
        HashMap<String,Object> paramMap=new HashMap<>();
        paramMap.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        param.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileClearStart","ResourceFileDownloadHandle","",param);
    }

    /**
     * 发送下载完成进行下载目录清除处理
     */
    protected void sendDownloadFinishHandle(){
        // Sent after the page refresh; the flag marks this component's download for cleanup.
        ControlMsgParam param=new ControlMsgParam();
        HashMap<String,Object> paramMap=new HashMap<>();
        paramMap.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        param.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart","ResourceFileDownloadHandle","",param);
    }
}
