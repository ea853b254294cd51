/*
 * Asks the server for a finished task's reward by sending an HTTP-api message built from the task
 * and media info. A task can be given directly or looked up by key in AllTaskExecuteManage, and
 * getTaskAward picks the request by the task's concrete class. App and game tasks with billing
 * type "1" send identical parameter maps. The maps differ only in idCard, objectTypeKey and the
 * message name. Other billing types send nothing.
 */
package com.seltarel.land.business.tool.taskAwardGetTool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskAwardGetTool extends ToolsObjectBase {



    public static void getTaskAward(String taskKey){

        AllTaskExecuteManage taskExecuteManage = (AllTaskExecuteManage)Factoray.getInstance().getModel("AllTaskExecuteManage");
        // A null result, for example when no task matches the key, is dropped by the null check in
        // the overload below.
        TaskBase taskObj = taskExecuteManage.getTaskObj(taskKey);

        getTaskAward(taskObj);
    }

    public static void getTaskAward(TaskBase taskObj){
        if(taskObj == null){
            return;
        }
        // Checks run in this order; a task of none of the three classes sends no request.
        if(taskObj instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskObj;
            getAppTaskAward(appprogramTaskInfo);
        }else if(taskObj instanceof GameTaskInfo){
            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskObj;
            getGameTaskAward(gameTaskInfo);
        }else if(taskObj instanceof AuditTaskInfo){
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskObj;
            getAuditTaskAward(auditTaskInfo);
        }
    }

    public static void getAppTaskAward(AppprogramTaskInfo appprogramTaskInfo){
        String  billingType = appprogramTaskInfo.getBillingType();
        // billingType must be non-null; any value other than "1" returns before the media model is
        // read or a message is sent.
        if(!billingType.equals("1")){
            return;
        }

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();

        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // Apart from the message name, these two entries are the only differences from the game
        // request.
        param.put("idCard","AppTaskAwardGetHandle");
        param.put("objectTypeKey","appprogram");

        param.put("mediaKey",mediaInfo.getMediaKey());
        param.put("mediaProductID",mediaInfo.getAppKey());
        param.put("vendorKey",appprogramTaskInfo.getVendorKey());
        param.put("taskKey",appprogramTaskInfo.getTaskKey());
        param.put("taskObjKey",appprogramTaskInfo.getObjKey());
        // The system version is converted to a string by concatenation so every map value is a
        // string.
        param.put("androidosv",SystemTool.SystemVersion()+"");
        param.put("mediaAdditionalInfo",mediaInfo.getMediaCustomExtensionInfo());
        controlMsgParam.setParam(param);
        // Sent with an empty third argument, and the parameter map is wrapped in ControlMsgParam.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiAppprogramTaskAwardProgressSync", "", controlMsgParam);

    }

    public static void getGameTaskAward(GameTaskInfo gameTaskInfo){
        String  billingType = gameTaskInfo.getBillingType();
        if(!billingType.equals("1")){
            return;
        }

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // Mirrors the app request, with the game handle name and "game" as the object type key.
        param.put("idCard","GameTaskAwardGetHandle");
        param.put("objectTypeKey","game");

        param.put("mediaKey",mediaInfo.getMediaKey());
        param.put("mediaProductID",mediaInfo.getAppKey());
        param.put("vendorKey",gameTaskInfo.getVendorKey());
        param.put("taskKey",gameTaskInfo.getTaskKey());
        param.put("taskObjKey",gameTaskInfo.getObjKey());
        param.put("androidosv",SystemTool.SystemVersion()+"");
        param.put("mediaAdditionalInfo",mediaInfo.getMediaCustomExtensionInfo());
        controlMsgParam.setParam(param);
        // Uses the game progress-sync message name and is otherwise sent the same way as the app
        // request.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameTaskAwardProgressSync", "", controlMsgParam);

    }

    public static void getAuditTaskAward(AuditTaskInfo auditTaskInfo){

    }

}
