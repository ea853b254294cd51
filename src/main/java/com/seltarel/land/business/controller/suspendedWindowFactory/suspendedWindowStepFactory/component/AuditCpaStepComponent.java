/*
 * Downloads missing step images for the audit task recorded as open on the fall page, then
 * refreshes the audit step list view, using the same three-message exchange with
 * ResourceFileDownloadHandle. "AuditCpaStepImgMsg" builds the pending lists and requests download
 * slots. A reply tagged with this component's flag either fills the granted slots and starts the
 * download, or, on completion, hands the collected steps to the view and sends a finish message.
 * fileDownloadList and updateList carry state between these messages, so the trigger must come
 * first.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdStepListView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AuditCpaStepComponent extends ComponentBase {

    /**
     * Distinct from the app component's flag, so the shared handler's replies reach only the
     * component that made the request.
     */
    public String idCard="AuditCpaStepComponent";
    /**
     * Index-aligned with updateList: download i belongs to step i.
     */
    protected ArrayList<FileDownload> fileDownloadList=new ArrayList<>();
    /**
     * Kept from the trigger until completion, then handed to the view and cleared.
     */
    protected ArrayList<StepBase> updateList=new ArrayList<>();
    @Override
    public boolean receiveMsg(String msgSendClassName, String msgName, Object msgParam) {
        // The first handler that claims the message ends the chain; the result is false when none
        // does.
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
        // Only the message name is matched; the sender is not checked.
        if(msgName.equals("AuditCpaStepImgMsg")){
            is=true;
            setWaitingDownloadList();
            // An empty pending list gives a count of 0, and nothing is requested.
            sendApplyImageAssetsMsg(fileDownloadList.size());
        }
        return is;
    }

    protected boolean applyDownloadSucMsgHandle(String msgSendClassName, String msgName, Object msgParam){
        boolean is=false;
        if(msgSendClassName.equals("ResourceFileDownloadHandle")){
            if(msgName.equals("ResourceFileDownloadAppLySuc")){
                try {
                    // Any exception, including a null flag or a wrong parameter type, is swallowed
                    // and leaves is false, so the finish handler gets a try.
                    HashMap<String,Object> param=(HashMap<String,Object>)((ControlMsgParam)msgParam).getParam();
                    if(param.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG).equals(idCard)){
                        // This local list, not the field, holds the slots granted by the handler.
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
                    // Replies carrying another component's flag skip the view update and the
                    // finish message.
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
        // Reset on every trigger so pending entries from an earlier run are not reused.
        fileDownloadList.clear();
        updateList.clear();
        FileDownload fileDownload;
        ArrayList<StepBase> stepList=getStepList();
        StepBase step;
        for(int a=0;a<stepList.size();a++){
            step=stepList.get(a);
            // Steps with an empty online or local URL are skipped, as are steps whose local file
            // already exists; e.g. two steps with one file on disk yields one download.
            if(!SystemTool.isEmpty(step.getStepUniversalImageOnlineUrl())&&!SystemTool.isEmpty(step.getStepUniversalImageLoacalUrl())){
                if(!BzSystemTool.checkFileIsExists(step.getStepUniversalImageLoacalUrl())){
                    fileDownload=new FileDownload();
                    // "0" matches the status written into granted slots later.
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
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // Unlike the app component, the phase is read straight from AuditTaskInfo with no
        // award-type lookup; a failed cast propagates from receiveMsg.
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();
        ArrayList<StepBase> stepObjList=auditTaskInfo.getPhaseObj(getPhaseOjbKey()).getStepObjList();
        // Null becomes an empty list, so the request count is 0 and startImg sends nothing.
        if(stepObjList==null){
            stepObjList=new ArrayList<>();
        }
        return stepObjList;
    }

    protected String getPhaseOjbKey(){
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardListHandle awardListHandle=(AwardListHandle)Factoray.getInstance().getTool("AwardListHandle");
        // Uses the first entry AwardListHandle builds; an empty result throws before any download
        // starts.
        AwardListData awardListData=awardListHandle.creatData(auditTaskInfo).get(0);
        return awardListData.getPhaseObjKey();
    }
    protected void sendApplyImageAssetsMsg(int applyLength){
        // Counts of 0 or less stop here.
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
        // URLs are copied into the slots before the start message is sent.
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
        // With 4 pending and 3 granted, the fourth URL is never assigned; more grants than pending
        // entries throws, and the calling handler returns false.
        for(int a=0;a<list.size();a++){
            forLength=list.get(a);
            fileDownload=fileDownloadList.get(a);
            forLength.setHttpUrl(fileDownload.getHttpUrl());
            forLength.setLocalSaveFile(fileDownload.getLocalSaveFile());
            forLength.setStatus("0");
        }
    }
    protected void updatePageData(){
        AuditAlsoCpaAndCpdStepListView auditAlsoCpaAndCpdStepListView=(AuditAlsoCpaAndCpdStepListView)Factoray.getInstance().getTool("AuditAlsoCpaAndCpdStepListView");
        // The list is cleared after the handoff so a repeated completion message does not pass the
        // same steps again.
        auditAlsoCpaAndCpdStepListView.updateListData(updateList);
        updateList.clear();
    }
}
