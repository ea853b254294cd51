/*
 * Runs the task-detail sync step of the audit CPA load. On the start message from the load
 * machine, it asks the HTTP API layer to download detail data for the current task, then reports
 * the outcome to the shared task detail state machine. Replies are recognised by a source equal to
 * idCard, which is also sent in the request. Success sets this step's flag complete and sends the
 * complete message only if getState() is then true. Failure sets the flag failed and sends the
 * failed message.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.AuditCPATaskDetailStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CPATaskDataSyncHandle extends ComponentBase {
    /**
     * Sent as the request's idCard and matched as the source of the replies. It differs from the
     * value in CPATaskUserProgressDataSyncHandle, so each handler accepts only its own
     * DataSynchronizerDowload replies.
     */
    public final String idCard = "AuditCPATaskDataSyncHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    AuditCPATaskDetailStateMachine auditCpaTaskDetailStateMachine;

    public CPATaskDataSyncHandle() {

        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }

    @Override
    public boolean receiveMsg(String msgSource, String msgName, Object param) {


        // Tries each handler in turn and stops at the first that accepts the message; the result
        // is true only if one did.
        boolean result = this.startLoadDataMsgHandle(msgSource,msgName,param);
        if (!result)
        {
            result = this.loadDataSyncSucMsgHandle(msgSource,msgName,param);
        }
        if (!result)
        {
            result = this.loadDataSyncFailMsgHandle(msgSource,msgName,param);
        }

        return result;
    }

    //加载消息
    protected boolean startLoadDataMsgHandle(String msgSource,String msgName, Object param)
    {
        boolean result  = false;

        if (msgSource.equals("ControllAuditCpaLoadMachine")&&msgName.equals("CpaLoadTaskDttaskDtlDataSync"))
        {
            // Assigned only here, while both reply handlers use it, so the start message must be
            // handled before any reply.
            this.auditCpaTaskDetailStateMachine = (AuditCPATaskDetailStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.AuditCPATaskDetailStateMachine);

            this.loadDataMsgHandle();
            result = true;
        }

        return result;
    }

    //同步成功消息
    protected boolean loadDataSyncSucMsgHandle(String msgSource,String msgName, Object param)
    {
        boolean result  = false;

        if (msgSource.equals(this.idCard)&&msgName.equals("DataSynchronizerDowload"))
        {
            this.setCurTaskComplete();
            result = true;
        }

        return result;
    }

    protected boolean loadDataSyncFailMsgHandle(String msgSource,String msgName, Object param)
    {
        boolean result  = false;

        if (msgSource.equals(this.idCard)&&msgName.equals("DataSynchronizerDowloadFail"))
        {
            // The flag is named after this class, which sets it apart from the user-progress step.
            this.auditCpaTaskDetailStateMachine.setFlagFailed("CPATaskDataSyncHandle");
            this.auditCpaTaskDetailStateMachine.sendFailedMsg();
            result = true;
        }

        return result;
    }


    public void loadDataMsgHandle()
    {
        this.sendAuditCpaUserProgressDataSyncMsg();
    }

    /**
     * Despite its name, this sends the task-detail request. Along with the media keys, it carries
     * the vendor key, task key and task object key of the open task, paired with
     * HttpApiTaskDetailDataSync instead of the user-progress handler's
     * HttpApiUserProgressTaskDataSync.
     */
    public void sendAuditCpaUserProgressDataSyncMsg()
    {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap msgParm = new HashMap<>();

        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        msgParm.put("idCard", idCard);
        msgParm.put("objectTypeKey", "audit");
        msgParm.put("mediaKey", mediaInfoManage.getMediaKey());
        msgParm.put("mediaProductID", mediaInfoManage.getAppKey());
        msgParm.put("vendorKey", this.taskFallPageOpenRecords.getTaskBase().getVendorKey());
        msgParm.put("taskKey", this.taskFallPageOpenRecords.getTaskBase().getTaskKey());
        msgParm.put("taskObjKey", this.taskFallPageOpenRecords.getTaskBase().getObjKey());

        controlMsgParam.setParam(msgParm);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskDetailDataSync", "", controlMsgParam);
    }

    public boolean isAppprogram() {

        // True only when the task's object type exactly equals appprogram (case-sensitive); isGame
        // does the same with game.
        return this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram");
    }

    public boolean isGame() {

        return this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game");
    }

    public void setCurTaskComplete() {

        this.auditCpaTaskDetailStateMachine.setFalgComplete("CPATaskDataSyncHandle");

        // Both sync handlers set their own flag and then test getState(), so the complete message
        // comes from whichever check returns true, not unconditionally.
        if (this.auditCpaTaskDetailStateMachine.getState()) {
            this.auditCpaTaskDetailStateMachine.sendCompleteMsg();
        }
    }
}
