/*
 * Sends user-behavior reports for tasks and records which install reports succeeded.
 * startTaskHandle sends each report through the free-use M-layer synchronizer. For status 4 it
 * tags the sync id with the task's object key and skips any task already in the
 * TaskUploadInstallRecord model. uploadSucHandle takes the matching upload callback, reads that
 * key back out of the control key, and adds it to the record when the error code is 10000, so
 * later status-4 reports for that task are skipped.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

//用户行为上报同步器（此层主要处理控件的消息，即控件的响应）
public class UserBehaviorReportSyncHandle extends ComponentBase {

    /**
     * Same text as the prefix built for status-4 sync ids and searched for in uploadSucHandle.
     */
    public final static String idCard = "UserBehaviorReportSyncHandle";
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
    //任务任务的上传安装上报库

    private TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord)Factoray.getInstance().getModel("TaskUploadInstallRecord");
    /**
     * startTaskHandle returns true only when it skips an already-recorded task. Other start
     * messages therefore also reach uploadSucHandle, which does not claim them because its action
     * code differs.
     */
    public boolean receiveMsg(String ctrlKey,String actionCode,Object data)
    {
        //自定义的消息处理函数
        //由于消息的处理有一个链式的处理流程，所以在调用了本身这个消息处理函数后，如果它的调用者需要调用其下的其他处理函数时，
        //因为本身已经处理过了一次了，那么一定会再处理多一次相同的东西，所以会用一个布尔值，来将其是否处理过消息广播一下：
        //1、如果本身处理过了，那么其下的就不用再处理了。
        //2、如果没有处理过本身，那么其下的就要进行自身处理。
        boolean isTrue = startTaskHandle(ctrlKey,actionCode,data);
        if(!isTrue)
        {
            isTrue = uploadSucHandle(ctrlKey,actionCode,data);
        }

        return isTrue;
    }


    /**
     * Holds the TaskBase from the most recent status-4 message; each such message overwrites it.
     */
    private TaskBase taskBase;

    //开始任务请求同步处理类
    protected boolean startTaskHandle(String ctrlKey,String actionCode,Object data)
    {

        if(ctrlKey.equals("HttpApiUserBehaviorReportSync"))
        {
            if(actionCode.equals("HttpApiStartUpload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    HashMap param = (HashMap) controlMsgParam.getParam();
                    // This local idCard hides the class constant of the same name.
                    String idCard = (String) param.get("idCard");
                    String vendorKey = (String) param.get("vendorKey");
                    String objectTypeKey = (String) param.get("objectTypeKey");
                    String taskKey = (String) param.get("taskKey");
                    String status = (String) param.get("status");

                    // A null status throws here and is caught below, so no report is sent.
                    if(status.equals("4")){
                         taskBase = (TaskBase) param.get("taskBase");
                        // E.g. object key T9 gives UserBehaviorReportSyncHandle-T9;
                        // uploadSucHandle later splits this on '-' to get T9 back.
                        idCard =  "UserBehaviorReportSyncHandle-"+taskBase.getObjKey();
                        // Returning true here ends receiveMsg's chain with nothing sent.
                        if(taskUploadInstallRecord.isTaskIn(taskBase.getObjKey())){
                            //已安装，不再继续上报
                            return true;
                        }
                    }


                    DataSynchronizer dataSyncModel = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");

                    HashMap<String,String> gainParamHash = new HashMap<String,String>();
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("status",status);

                    gainInfoManage.addSyncHash(gainParamHash);

                    // Fetched by name; a null result shows an error tip instead of sending.
                    MFreeDataSynchronizer mFreeDataSyncModel = (MFreeDataSynchronizer) dataSyncModel.getDataSyncObj("DataSyncModelFreeUse");
                    if(mFreeDataSyncModel != null)
                    {
                        mFreeDataSyncModel.startSyn("AppTaskController","userBehaviorReport","upload",idCard,gainParamHash);
                    }
                    else
                    {
                        showErrTips("无M层数据同步器获取异常","开始任务请求消息处理 - 无M层数据同步器获取异常");
                    }
                }catch (Exception e)
                {
                    showErrTips("开始任务同步处理类","开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
                }

                // False even after sending, so receiveMsg reports the message as not handled.
                return false;
            }
        }
        return false;
    }
    //上传成功处理，记录已上报安装的任务
    protected boolean uploadSucHandle(String ctrlKey,String actionCode,Object data)
    {
        boolean isTrue = false;
        // Matched by substring, so the status-4 ids with a key suffix reach this handler, and so
        // does the plain constant id.
        if(actionCode.equals("DataSynchronizerUpload") && ctrlKey.indexOf("UserBehaviorReportSyncHandle")>=0)
        {
            loaddingClose();
            try {
                HashMap param = (HashMap) data;
                // Objects.equals keeps a missing errCode from throwing; only the string 10000
                // counts as success.
                if(Objects.equals(param.get("errCode"), "10000")) {
                    // For an id with no '-', index 1 is out of bounds; the empty catch below
                    // absorbs that and nothing is recorded.
                    String objkey = ctrlKey.split("-")[1];
                    taskUploadInstallRecord.addTask(objkey);
                }
            }catch (Exception e){}

            // True even when the data could not be read.
            isTrue = true;
        }


        return isTrue;
    }

}
