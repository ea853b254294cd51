/*
 * Downloads missing step images for the app task recorded as open on the fall page, then refreshes
 * the step list view, driven by three messages handled in receiveMsg. "AppCpaStepImgMsg" collects
 * steps whose local image file is absent into fileDownloadList and updateList and asks
 * ResourceFileDownloadHandle for that many download slots. A matching
 * "ResourceFileDownloadAppLySuc" reply copies the pending URLs into the granted slots and starts
 * the download. A matching "ResourceFileDownloadComplete" hands the collected steps to the view
 * and sends a finish message. Both field lists are shared across these calls, so the trigger
 * message must arrive before either reply.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdStepListView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AppCpaStepComponent extends ComponentBase {

    /**
     * Sent as DOWNLOAD_FLAG on every request and compared with the flag on each reply, so replies
     * tagged for another component are ignored.
     */
    public String idCard="AppCpaStepComponent";
    /**
     * Parallel to updateList: entry i here is the download for step i there; both are rebuilt only
     * by setWaitingDownloadList.
     */
    protected ArrayList<FileDownload> fileDownloadList=new ArrayList<>();
    /**
     * Holds the steps until the download completes, when updatePageData passes them to the view
     * and clears the list.
     */
    protected ArrayList<StepBase> updateList=new ArrayList<>();
    @Override
    public boolean receiveMsg(String msgSendClassName, String msgName, Object msgParam) {
        // Handlers are tried in order and the first that returns true stops the chain; false means
        // no handler claimed the message.
        boolean is=startImg(msgSendClassName,msgName,msgParam);
        if(!is){
            is=applyDownloadSucMsgHandle(msgSendClassName,msgName,msgParam);
        }
        if(!is){
            is=applyDownloadFinishMsgHandle(msgSendClassName,msgName,msgParam);
        }
        return is;
    }

    protected boolean startImg(String msgSendClassName, String msgName, Object msgParam){
        boolean is=false;
        // Only the message name is checked here, not the sender.
        if(msgName.equals("AppCpaStepImgMsg")){
            is=true;
            setWaitingDownloadList();
            // If no image is missing the count is 0, nothing is sent and no reply follows.
            sendApplyImageAssetsMsg(fileDownloadList.size());
        }
        return is;
    }

    protected boolean applyDownloadSucMsgHandle(String msgSendClassName, String msgName, Object msgParam){
        boolean is=false;
        if(msgSendClassName.equals("ResourceFileDownloadHandle")){
            if(msgName.equals("ResourceFileDownloadAppLySuc")){
                try {
                    // A cast failure, a missing flag (null.equals throws) or any other exception
                    // ends in the empty catch, leaving is false so receiveMsg falls through to the
                    // next handler.
                    HashMap<String,Object> param=(HashMap<String,Object>)((ControlMsgParam)msgParam).getParam();
                    if(param.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(idCard)){
                        // This local list shadows the field: it holds the handler's granted slots,
                        // not the pending downloads.
                        ArrayList<FileDownload> fileDownloadList=(ArrayList<FileDownload>)param.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
                        assetsApplyHelper(fileDownloadList);
                        is=true;
                    }
                }catch (Exception e){

                }
            }
        }
        return is;
    }

    protected boolean applyDownloadFinishMsgHandle(String msgSendClassName, String msgName, Object msgParam){
        boolean is=false;
        if(msgSendClassName.equals("ResourceFileDownloadHandle")){
            if(msgName.equals("ResourceFileDownloadComplete")){
                try {
                    HashMap<String,Object> param=(HashMap<String,Object>)((ControlMsgParam)msgParam).getParam();
                    // Same flag check as the grant reply, so a completion for another component's
                    // download leaves updateList untouched.
                    if(param.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(idCard)){
                        updatePageData();
                        sendDownloadFinishHandle();
                        is=true;
                    }
                }catch (Exception e){

                }
            }
        }
        return is;
    }



    protected void setWaitingDownloadList(){
        // Cleared first so a repeated trigger rebuilds the pending work instead of appending
        // duplicates.
        fileDownloadList.clear();
        updateList.clear();
        FileDownload fileDownload;
        ArrayList<StepBase> stepList=getStepList();
        StepBase step;
        for(int a=0;a<stepList.size();a++){
            step=stepList.get(a);
            // A step is queued only when both URLs are non-empty and the local file does not
            // exist; e.g. of three steps, one lacking an online URL and one already on disk, only
            // the third is queued and APPLY_LENGTH is 1.
            if(!SystemTool.isEmpty(step.getStepUniversalImageOnlineUrl())&&!SystemTool.isEmpty(step.getStepUniversalImageLoacalUrl())){
                if(!BzSystemTool.checkFileIsExists(step.getStepUniversalImageLoacalUrl())){
                    fileDownload=new FileDownload();
                    // Status "0" is the same value setFileDownloadData writes into granted slots.
                    fileDownload.setStatus("0");
                    fileDownload.setLocalSaveFile(step.getStepUniversalImageLoacalUrl());
                    fileDownload.setHttpUrl(step.getStepUniversalImageOnlineUrl());
                    fileDownloadList.add(fileDownload);
                    updateList.add(step);
                }
            }
        }
    }
    protected ArrayList<StepBase> getStepList(){
        // The recorded task is cast to AppprogramTaskInfo; a failed cast or an empty award list
        // throws out of receiveMsg, since startImg has no catch.
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        // Only the first award type is read.
        AwardType awardType=appprogramTaskInfo.getAwardTypeObjList().get(0);
        ArrayList<StepBase> stepObjList=awardType.getTaskPhaseObj(getPhaseOjbKey()).getStepObjList();
        // A null step list becomes empty, so the loop runs zero times and no request is sent.
        if(stepObjList==null){
            stepObjList=new ArrayList<>();
        }
        return stepObjList;
    }

    protected String getPhaseOjbKey(){
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AppprogramAwardListHandle appprogramAwardListHandle=(AppprogramAwardListHandle)Factoray.getInstance().getTool("AppprogramAwardListHandle");
        // The phase key comes from the first entry that AppprogramAwardListHandle builds for this
        // task.
        AwardListData awardListData=appprogramAwardListHandle.creatData(appprogramTaskInfo).get(0);
        return awardListData.getPhaseObjKey();
    }
    protected void sendApplyImageAssetsMsg(int applyLength){
        // Zero or negative counts return early, so no apply message is sent.
        if(applyLength<=0){
            return;
        }
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String,Object> param=new HashMap<>();
        param.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,idCard);
        param.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH,applyLength);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLy","ResourceFileDownloadHandle","",controlMsgParam);
    }
    protected void assetsApplyHelper(ArrayList<FileDownload> fileDownloadList){
        // Slots are filled before the start message so the download sees the URLs.
        setFileDownloadData(fileDownloadList);
        sendStartDownloadAssetsMsg();
    }
    protected void sendStartDownloadAssetsMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String,Object> param=new HashMap<>();
        param.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,idCard);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileClearStart","ResourceFileDownloadHandle","",controlMsgParam);
    }
    protected void sendDownloadFinishHandle(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String,Object> param=new HashMap<>();
        param.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,idCard);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart","ResourceFileDownloadHandle","",controlMsgParam);
    }
    // fills the granted download slots with the pending image urls, in order
    protected void setFileDownloadData(ArrayList<FileDownload> list){
        FileDownload forLength;
        FileDownload fileDownload;
        // The loop is bounded by the granted list: with 3 pending and 2 granted, only the first
        // two URLs are filled; a grant longer than the pending list throws
        // IndexOutOfBoundsException, which the caller's catch turns into false.
        for(int a=0;a<list.size();a++){
            forLength=list.get(a);
            fileDownload=fileDownloadList.get(a);
            forLength.setHttpUrl(fileDownload.getHttpUrl());
            forLength.setLocalSaveFile(fileDownload.getLocalSaveFile());
            forLength.setStatus("0");
        }
    }
    protected void updatePageData(){
        AppAndGameAlsoCpaAndCpdStepListView appAndGameAlsoCpaAndCpdStepListView=(AppAndGameAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdStepListView");
        // Cleared after the handoff, so a second completion message with this flag passes an empty
        // list.
        appAndGameAlsoCpaAndCpdStepListView.updateListData(updateList);
        updateList.clear();
    }
}
