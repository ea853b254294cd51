/*
 * Loads the guide-step page of a CPA audit task and downloads step images that are missing on disk
 * through ResourceFileDownloadHandle. On MsgCpaGuideStepLoad it reads the phase key, shows that
 * phase's steps, queues every step whose local image is absent, and applies for that many
 * downloads. When the apply reply carries this handle's flag, it fills the returned entries with
 * URLs and paths and asks the download handler to start. When completion is reported, the queued
 * steps are refreshed on the page and a finish message is sent. The two lists are shared across
 * these calls and cleared at each load.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPAGuideStepManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class CPAGuideStepHandle extends ComponentBase {
    public static class CustomConst{

        /**
         * Key under which the load message's param map carries the phase key used to select steps.
         */
        public static String STAIR_TYPE_FLAG ="stairTypeFlag" ;
    }
     protected   AuditCPAGuideStepManage cpaGuideStepManage =
             (AuditCPAGuideStepManage)Factoray.getInstance().getTool("AuditCpaGuideStepManage");

     /**
      * Tag sent with every download message and compared against replies, so this handle reacts
      * only to download events it started itself.
      */
     protected  String assetApplyIdFlag ="AuditCPAGuideStepHandleAssetFlags";
     /**
      * Download entries built at load time. Their order matches updateList and the entries in the
      * apply reply, and setFileDownloadData relies on that order by index.
      */
     protected  ArrayList<FileDownload> fileDownloadList =new ArrayList<>();
     protected  ArrayList<StepBase> updateList =new ArrayList<>(); //待刷新列表;;
     protected  TaskFallPageOpenRecords taskFallPageOpenRecords =(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

     /**
      * Phase key set by setStairKey at each load and read by getStepList; it is null before the
      * first load.
      */
     protected  String stairKey;


    public CPAGuideStepHandle() {
        super();
    }

    @Override
    public boolean receiveMsg(String controllName, String msgName, Object param) {

        Boolean row= cpaGuideStepMsgHandle( controllName,  msgName,  param);
        if (!row)
            row = applyDownloadSucMsgHandle( controllName,  msgName,  param);
        if (!row)
            row = applyDownloadFinishMsgHandle( controllName,  msgName,  param);

        return row;
    }

    protected   boolean cpaGuideStepMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        if (controllName.equals("ControllAuditCpaPage")&&msgName.equals("MsgCpaGuideStepLoad")){ //cpa页面——攻略页面——加载;;
            onLoad(param);
            row =true;
        }
        return  row;
    }
    protected boolean applyDownloadSucMsgHandle(String controllName,String msgName,Object param){
        Boolean row =false;

        if (controllName.equals("ResourceFileDownloadHandle")&&msgName.equals("ResourceFileDownloadAppLySuc")){

            try {
                ControlMsgParam controlMsgParam =(ControlMsgParam)param;
                HashMap<String,Object> paramMap =(HashMap<String,Object>)controlMsgParam.getParam();
                // The flag is compared by calling equals on the map value, so a reply without the
                // flag throws and ends in the catch, which shows a toast instead of rethrowing.
                if ( paramMap.get( ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(assetApplyIdFlag)){
                    assetsApplyHelper((ArrayList<FileDownload>)paramMap.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST));

                    row =true;
                }

            }catch (Exception e){
                TipsManage bussiness =(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                //划定提示信息;;
                bussiness.setTipsInfo("任务攻略页面下载图片,申请下载资源成功,传参错误");
                bussiness.showToastTipsPage();
                bussiness.clearPopupInfo();
            }
        }
        return  row;
    }

    protected boolean applyDownloadFinishMsgHandle(String controllName,String msgName,Object param){
        Boolean row =false;
        if (controllName.equals("ResourceFileDownloadHandle")&&msgName.equals("ResourceFileDownloadComplete")){

            try {
                ControlMsgParam controlMsgParam =(ControlMsgParam)param;
                HashMap<String,Object> paramMap =(HashMap<String,Object>)controlMsgParam.getParam();
                if ( paramMap.get( ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(assetApplyIdFlag)){

                    // Only the steps queued at the last load are refreshed, and updatePageData
                    // then empties the list, so a second completion refreshes nothing.
                    updatePageData();
                    sendDownloadFinishHandle();
                    row =true;
                }

            }catch (Exception e){
                TipsManage bussiness =(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                //划定提示信息;;
                bussiness.setTipsInfo("任务攻略页面下载图片,申请下载资源成功,传参错误");
                bussiness.showToastTipsPage();
                bussiness.clearPopupInfo();
            }
        }
        return  row;
    }

    protected void onLoad(Object param){

        // Order matters: the phase key must be set before setPageData and setWaitingDownloadList
        // read steps through getStepList, and the apply message needs the list size built by the
        // step before it.
        setStairKey(param);
        setPageData();
        setWaitingDownloadList();
        // An apply is sent even when no images are missing, in which case the requested length is
        // zero.
        sendApplyImageAssetsMsg(fileDownloadList.size());
    }

    protected void setWaitingDownloadList(){

        fileDownloadList.clear();
        updateList.clear();
        ArrayList<StepBase> stepList =getStepList();
         StepBase step =null;

        for (int index=0;index<stepList.size();index++ ){

            step =stepList.get(index);
            // A step is considered only when it has both an online and a local image URL; for
            // example, a step with an online URL but an empty local path is skipped and never
            // downloaded.
            if (!SystemTool.isEmpty(step.getStepUniversalImageOnlineUrl())&&(!SystemTool.isEmpty(step.getStepUniversalImageLoacalUrl()))){

                if (BzSystemTool.checkFileIsExists(step.getStepUniversalImageLoacalUrl())==false){ //图片文件不存在;;
                     FileDownload fileDownload =new FileDownload();
                     fileDownload.setStatus("0");
                     fileDownload.setLocalSaveFile(step.getStepUniversalImageLoacalUrl());
                     fileDownload.setHttpUrl(step.getStepUniversalImageOnlineUrl());

                    fileDownloadList.add(fileDownload);

                    // The step is queued for refresh at the same index as its download entry.
                    updateList.add(step);
                }// 图片文件不存在;;
            }
        }//for
    }

    protected void setStairKey(Object param){

        ControlMsgParam controlMsgParam =(ControlMsgParam)param;
        HashMap<String,Object> paramMap =(HashMap<String,Object>)controlMsgParam.getParam();
        stairKey =(String)paramMap.get(CustomConst.STAIR_TYPE_FLAG);
    }

    protected ArrayList<StepBase> getStepList(){
        AuditTaskInfo auditTaskInfo =(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        // A null step list from the phase is replaced by an empty one, so callers can iterate
        // without checking for null.
        ArrayList<StepBase> list =auditTaskInfo.getPhaseObj(stairKey).getStepObjList();
        if (list ==null)
            list =new ArrayList<>();
        return  list;
    }

    protected void setPageData(){
        ArrayList<StepBase>  stepBaseList  =getStepList();
        if (stepBaseList==null ||stepBaseList.size() ==0){

            cpaGuideStepManage.removeList();
        }else{

            cpaGuideStepManage.setStepData(stepBaseList);
        }

    }

    protected void updatePageData(){
        cpaGuideStepManage.updateListData(updateList);
        updateList.clear();
    }

    protected void assetsApplyHelper(ArrayList<FileDownload> fileDownloadList){

        // The reply entries must be filled before the start message goes out, because the start
        // message carries only the flag and no file data.
        setFileDownloadData(fileDownloadList);
        sendStartDownloadAssetsMsg();
    }

    protected void sendApplyImageAssetsMsg( int applyLength){
        ControlMsgParam controlMsgParam =new ControlMsgParam();
        HashMap<String,Object> paramMap =new HashMap<>();
        // The apply carries only the flag and the count; URLs and paths are written later by
        // assetsApplyHelper into the entries that the reply returns.
        paramMap.put( ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        paramMap.put( ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH,applyLength);
        controlMsgParam.setParam(paramMap);

        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLy",
                "ResourceFileDownloadHandle","",controlMsgParam);
    }

    protected void sendStartDownloadAssetsMsg(){
        ControlMsgParam controlMsgParam =new ControlMsgParam();
        HashMap<String,Object> paramMap =new HashMap<>();
        paramMap.put( ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileClearStart","ResourceFileDownloadHandle"
                ,"",controlMsgParam);

    }
    protected void sendDownloadFinishHandle(){
        ControlMsgParam controlMsgParam =new ControlMsgParam();
        HashMap<String,Object> paramMap =new HashMap<>();
        paramMap.put( ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,assetApplyIdFlag);
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart","ResourceFileDownloadHandle"
                ,"",controlMsgParam);

    }
    protected void setFileDownloadData(ArrayList<FileDownload> argFileDownloadList){
        FileDownload argFileDownload =null;
        // Entries are matched by position: reply entry i takes the URL and path of
        // fileDownloadList entry i, so the reply must not list more entries than were queued at
        // load. Example: with three missing images queued and a reply of three entries, entry 0
        // gets the first queued step's image and entry 2 gets the third's.
        for (int index=0;index<argFileDownloadList.size();index++){
            argFileDownload =argFileDownloadList.get(index);
            argFileDownload.setHttpUrl(fileDownloadList.get(index).getHttpUrl());
            argFileDownload.setLocalSaveFile(fileDownloadList.get(index).getLocalSaveFile());
            argFileDownload.setStatus("0");
        }
    }



}
