/*
 * Routes control callbacks for task-state verification syncs to one of five handlers, each keyed
 * by a control key and an action code. receiveMsg tries the handlers in order and stops at the
 * first one that returns true. Each handler unpacks the ControlMsgParam's string map and copies
 * six fields into a new map. It registers that map with the shared GainInfoManage model through
 * addSyncHash and then starts a sync through the DataSynchronizer tool. The four download handlers
 * use its DataSynchronizerReturnOnly object and differ only in control key and sync-id suffix,
 * while the upload handler calls the DataSynchronizer directly.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//任务状态验证同步处理类（此层主要处理控件的消息，即控件的响应）
public class TaskStateVerifySyncHandle extends ComponentBase {

    /**
     * Resolved from the Factoray model registry once per instance, when the object is built; every
     * handler in this class passes its parameter map to it before starting a sync.
     */
    protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");

    /**
     * Returns true as soon as one handler claims the message, so later handlers never see it;
     * false means no handler matched the ctrlKey/actionCode pair. ctrlKey and actionCode must be
     * non-null, because each handler calls equals on them outside its try block.
     */
    public boolean receiveMsg(String ctrlKey,String actionCode,Object data)
    {
        //自定义的消息处理函数
        //由于消息的处理有一个链式的处理流程，所以在调用了本身这个消息处理函数后，如果它的调用者需要调用其下的其他处理函数时，
        //因为本身已经处理过了一次了，那么一定会再处理多一次相同的东西，所以会用一个布尔值，来将其是否处理过消息广播一下：
        //1、如果本身处理过了，那么其下的就不用再处理了。
        //2、如果没有处理过本身，那么其下的就要进行自身处理。
        boolean isTrue = startUploadSyncHandle(ctrlKey,actionCode,data);
        // Upload is tried before single-task download; both answer the same control key but
        // different action codes, so at most one of them can claim a given message.
        if(!isTrue)
        {
            isTrue = startSyncHandle(ctrlKey,actionCode,data);
        }
        if(!isTrue)
        {
            isTrue = startTaskListSyncHandle(ctrlKey,actionCode,data);
        }
        if(!isTrue)
        {
            isTrue = startTaskProgressSyncHandle(ctrlKey,actionCode,data);
        }
        if(!isTrue)
        {
            isTrue = startActivityTaskListSyncHandle(ctrlKey,actionCode,data);
        }
        return isTrue;
    }

    //开始单任务同步处理类
    protected boolean startSyncHandle(String ctrlKey,String actionCode,Object data)
    {
        // Stays false unless both the control key and the action code match, which lets receiveMsg
        // move on to the next handler.
        boolean isTrue = false;
        if(ctrlKey.equals("HttpApiTaskStateVerifyDataSync"))
        {
            if(actionCode.equals("HttpApiStartDownload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    // Unchecked cast: a param that is not a HashMap throws here and is caught
                    // below; non-String values throw at the String assignments that follow, which
                    // are also inside the try.
                    HashMap<String,String> param = (HashMap<String,String>) controlMsgParam.getParam();

                    // A key missing from the map reads as null and is copied into gainParamHash as
                    // a null value, which HashMap accepts.
                    String idCard = param.get("idCard");
                    String objectTypeKey = param.get("objectTypeKey");
                    String mediaKey = param.get("mediaKey");
                    String mediaProductID = param.get("mediaProductID");
                    String vendorKey = param.get("vendorKey");
                    String taskKey = param.get("taskKey");
                    String taskObjKey = param.get("taskObjKey");
                    String phaseObjKey = param.get("phaseObjKey");
                    DataSynchronizer dataSync = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                    // Holds every field read above except idCard and taskObjKey; idCard goes to
                    // startSyn as its own argument, and taskObjKey is used only to build the sync
                    // id.
                    HashMap<String,String> gainParamHash = new HashMap<String,String>();
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("mediaKey",mediaKey);
                    gainParamHash.put("mediaProductID",mediaProductID);
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("phaseObjKey",phaseObjKey);
                    // The map object registered here is the same one passed to startSyn below.
                    gainInfoManage.addSyncHash(gainParamHash);
                    // The sync id is the task object key plus a suffix, e.g. taskObjKey T1 gives
                    // T1_TaskStateVerifyInfo; a missing key gives null_TaskStateVerifyInfo through
                    // string concatenation.
                    String uuid = taskObjKey + "_TaskStateVerifyInfo";
                    // The return-only synchronizer is looked up by name from the DataSynchronizer
                    // tool on every call rather than kept in a field.
                    DataSynchronizerReturnOnly dataSyncReturnOnly = (DataSynchronizerReturnOnly) dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
                    dataSyncReturnOnly.startSyn(uuid,"download",idCard,gainParamHash);

                }catch (Exception e)
                {
                    // Any failure while reading params or starting the sync ends here with an
                    // error tip instead of propagating, for example when data is not a
                    // ControlMsgParam.
                    showErrTips("任务状态验证同步处理类","任务状态验证同步处理类-开始验证请求消息处理-控件消息参数错误");
                }
                // Set after the try/catch, so the message counts as handled even when the sync
                // failed to start.
                isTrue = true;
            }
        }
        return isTrue;
    }

    //开始任务列表同步处理类
    protected boolean startTaskListSyncHandle(String ctrlKey,String actionCode,Object data)
    {
        boolean isTrue = false;
        // Same flow as startSyncHandle; only the control key it answers and the sync-id suffix
        // differ.
        if(ctrlKey.equals("HttpApiListTaskStateVerifyDataSync"))
        {
            if(actionCode.equals("HttpApiStartDownload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    HashMap<String,String> param = (HashMap<String,String>) controlMsgParam.getParam();

                    String idCard = param.get("idCard");
                    String objectTypeKey = param.get("objectTypeKey");
                    String mediaKey = param.get("mediaKey");
                    String mediaProductID = param.get("mediaProductID");
                    String vendorKey = param.get("vendorKey");
                    String taskKey = param.get("taskKey");
                    String taskObjKey = param.get("taskObjKey");
                    String phaseObjKey = param.get("phaseObjKey");
                    DataSynchronizer dataSync = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                    HashMap<String,String> gainParamHash = new HashMap<String,String>();
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("mediaKey",mediaKey);
                    gainParamHash.put("mediaProductID",mediaProductID);
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("phaseObjKey",phaseObjKey);

                    gainInfoManage.addSyncHash(gainParamHash);
                    // E.g. taskObjKey T1 gives T1_TaskListStateVerifyInfo, which keeps this sync
                    // apart from the single-task sync for the same object.
                    String uuid = taskObjKey + "_TaskListStateVerifyInfo";
                    DataSynchronizerReturnOnly dataSyncReturnOnly = (DataSynchronizerReturnOnly) dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
                    dataSyncReturnOnly.startSyn(uuid,"download",idCard,gainParamHash);
                }catch (Exception e)
                {
                    showErrTips("任务状态验证同步处理类","任务状态验证同步处理类-开始验证请求消息处理-控件消息参数错误");
                }

                // True whether or not the catch ran, as in startSyncHandle.
                isTrue = true;
            }
        }
        return isTrue;
    }

    //开始任务进度同步处理类
    protected boolean startTaskProgressSyncHandle(String ctrlKey,String actionCode,Object data)
    {
        boolean isTrue = false;
        // Task-progress variant of the same download flow.
        if(ctrlKey.equals("HttpApiTaskProgressStateVerifyDataSync"))
        {
            if(actionCode.equals("HttpApiStartDownload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    HashMap<String,String> param = (HashMap<String,String>) controlMsgParam.getParam();

                    String idCard = param.get("idCard");
                    String objectTypeKey = param.get("objectTypeKey");
                    String mediaKey = param.get("mediaKey");
                    String mediaProductID = param.get("mediaProductID");
                    String vendorKey = param.get("vendorKey");
                    String taskKey = param.get("taskKey");
                    String taskObjKey = param.get("taskObjKey");
                    String phaseObjKey = param.get("phaseObjKey");
                    DataSynchronizer dataSync = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                    HashMap<String,String> gainParamHash = new HashMap<String,String>();
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("mediaKey",mediaKey);
                    gainParamHash.put("mediaProductID",mediaProductID);
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("phaseObjKey",phaseObjKey);

                    gainInfoManage.addSyncHash(gainParamHash);
                    // E.g. taskObjKey T1 gives T1_TaskProgressVerifyInfo.
                    String uuid = taskObjKey + "_TaskProgressVerifyInfo";
                    DataSynchronizerReturnOnly dataSyncReturnOnly = (DataSynchronizerReturnOnly) dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
                    dataSyncReturnOnly.startSyn(uuid,"download",idCard,gainParamHash);
                }catch (Exception e)
                {
                    showErrTips("任务状态验证同步处理类","任务状态验证同步处理类-开始验证请求消息处理-控件消息参数错误");
                }

                isTrue = true;
            }
        }
        return isTrue;
    }

    //开始活动任务列表处理类
    protected boolean startActivityTaskListSyncHandle(String ctrlKey,String actionCode,Object data)
    {
        boolean isTrue = false;
        // Activity-task variant of the same download flow.
        if(ctrlKey.equals("HttpApiActivityTaskStateVerifyDataSync"))
        {
            if(actionCode.equals("HttpApiStartDownload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    HashMap<String,String> param = (HashMap<String,String>) controlMsgParam.getParam();

                    String idCard = param.get("idCard");
                    String objectTypeKey = param.get("objectTypeKey");
                    String mediaKey = param.get("mediaKey");
                    String mediaProductID = param.get("mediaProductID");
                    String vendorKey = param.get("vendorKey");
                    String taskKey = param.get("taskKey");
                    String taskObjKey = param.get("taskObjKey");
                    String phaseObjKey = param.get("phaseObjKey");
                    DataSynchronizer dataSync = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                    HashMap<String,String> gainParamHash = new HashMap<String,String>();
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("mediaKey",mediaKey);
                    gainParamHash.put("mediaProductID",mediaProductID);
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("phaseObjKey",phaseObjKey);

                    gainInfoManage.addSyncHash(gainParamHash);
                    // E.g. taskObjKey T1 gives T1_ActivityRewardTaskStateVerifyInfo.
                    String uuid = taskObjKey + "_ActivityRewardTaskStateVerifyInfo";
                    DataSynchronizerReturnOnly dataSyncReturnOnly = (DataSynchronizerReturnOnly) dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
                    dataSyncReturnOnly.startSyn(uuid,"download",idCard,gainParamHash);
                }catch (Exception e)
                {
                    showErrTips("任务状态验证同步处理类","任务状态验证同步处理类-开始验证请求消息处理-控件消息参数错误");
                }

                isTrue = true;
            }
        }
        return isTrue;
    }

    //开始请求同步处理类
    protected boolean startUploadSyncHandle(String ctrlKey,String actionCode,Object data)
    {
        boolean isTrue = false;
        // Shares its control key with startSyncHandle; only the HttpApiStartUpload action code
        // separates the two.
        if(ctrlKey.equals("HttpApiTaskStateVerifyDataSync"))
        {
            if(actionCode.equals("HttpApiStartUpload"))
            {
                //控件的回调消息，一般可以知道控件触发了某个事件，那么就可以根据事件编号来处理业务：

                try{
                    //拿出控件触发时给过来的参数：
                    ControlMsgParam controlMsgParam = (ControlMsgParam) data;
                    HashMap<String,String> param = (HashMap<String,String>) controlMsgParam.getParam();

                    String idCard = param.get("idCard");
                    String objectTypeKey = param.get("objectTypeKey");
                    String mediaKey = param.get("mediaKey");
                    String mediaProductID = param.get("mediaProductID");
                    String vendorKey = param.get("vendorKey");
                    String taskKey = param.get("taskKey");
                    // Unlike the download handlers, this one reads no taskObjKey; the sync id is
                    // built from idCard instead.
                    String phaseObjKey = param.get("phaseObjKey");
                    DataSynchronizer dataSync = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                    // A raw HashMap, filled with the same six String fields as the download
                    // handlers.
                    HashMap gainParamHash = new HashMap();
                    gainParamHash.put("objectTypeKey",objectTypeKey);
                    gainParamHash.put("mediaKey",mediaKey);
                    gainParamHash.put("mediaProductID",mediaProductID);
                    gainParamHash.put("vendorKey",vendorKey);
                    gainParamHash.put("taskKey",taskKey);
                    gainParamHash.put("phaseObjKey",phaseObjKey);

                    gainInfoManage.addSyncHash(gainParamHash);
                    // Calls the DataSynchronizer itself in upload mode with the id idCard plus a
                    // suffix, e.g. idCard U7 gives U7_TaskStateVerifyInfo; idCard is also passed
                    // as the separate idCard argument.
                    dataSync.startSyn(idCard + "_TaskStateVerifyInfo","upload",idCard,gainParamHash);
                }catch (Exception e)
                {
                    showErrTips("任务状态验证同步处理类","任务状态验证同步处理类-开始验证请求消息处理-控件消息参数错误");
                }

                // True is returned even when the catch ran, as in the download handlers.
                isTrue = true;
            }
        }
        return isTrue;
    }
}
