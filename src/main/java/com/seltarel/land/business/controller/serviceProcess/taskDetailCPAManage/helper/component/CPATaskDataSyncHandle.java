/*
 * Runs the task-detail sync step of the CPA page load and reports its outcome to the page state
 * machine. When ControllCpaLoadMachine sends CpaLoadTaskDttaskDtlDataSync, it fetches the state
 * machine. It then sends an HttpApiStartDownload request for app-program or game tasks, or marks
 * its step done at once for any other type. Replies whose sender name equals idCard either mark
 * the step done or send the machine's failed message. Marking done also sends the machine's
 * complete message when getState() is true. The start message must arrive first, since it is the
 * only place cpaTaskDetailStateMachine is assigned.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.CPATaskDetailStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * Cpa任务数据同步控制器
 */
public class CPATaskDataSyncHandle extends ComponentBase {

    //任务详情页打开记录
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    // 任务详情页面状态机
    CPATaskDetailStateMachine cpaTaskDetailStateMachine;

    /**
     * Sent as idCard in every request. It also serves as this step's flag key in the state machine
     * and as the sender name the reply handlers match.
     */
    public final String idCard = "CPATaskDataSyncHandle";

    /**
     * Handlers are tried in order, and the first that accepts the message stops the chain. The
     * first check always runs because msgRst starts false.
     */
    @Override
    public boolean receiveMsg(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        if (!msgRst) {
            //任务详情数据同步开始消息处理
            msgRst = this.startLoadDataMsgHandle(fromControllName, msgName, params);
        }

        if (!msgRst) {
            //任务详情数据同步成功
            msgRst = this.loadDataSyncSucMsgHandle(fromControllName, msgName, params);
        }

        if (!msgRst) {
            //任务详情数据同步失败
            msgRst = this.loadDataSyncFailMsgHandle(fromControllName, msgName, params);
        }

        return msgRst;
    }

    /**
     * Cpa开始加载数据消息
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    protected boolean startLoadDataMsgHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        if ((fromControllName.equals("ControllCpaLoadMachine") && msgName.equals("CpaLoadTaskDttaskDtlDataSync"))) {

            // Assigned only here. The failure and completion paths dereference it, so a reply
            // arriving before this message throws NullPointerException.
            this.cpaTaskDetailStateMachine = (CPATaskDetailStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.CPATaskDetailStateMachine);

            // 加载中，开始同步任务详情数据
            loadDataMsgHandle();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 数据同步请求成功
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    protected boolean loadDataSyncSucMsgHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        // Success reply: marks this step complete and may finish the whole load.
        if ((fromControllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowload"))) {

            this.setCurTaskComplete();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 任务加载数据失败
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    protected boolean loadDataSyncFailMsgHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        // Failure reply: the step flag is left unset and the state machine's failed message is
        // sent instead.
        if ((fromControllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowloadFail"))) {

            // 设置加载失败状态
            this.cpaTaskDetailStateMachine.sendFailedMsg();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 数据加载开始
     *
     */
    public void loadDataMsgHandle() {

        // Types other than appprogram and game send no request, so the step is marked complete
        // immediately.
        if (this.isAppprogram()) {

            this.sendAppprogramCpaUserProgressDataSyncMsg();

        } else if (this.isGame()) {

            this.sendGameCpaUserProgressDataSyncMsg();

        } else {

            this.setCurTaskComplete();
        }

    }

    /**
     * 数据同步消息
     */
    public void sendAppprogramCpaUserProgressDataSyncMsg() {

        ControlMsgParam controlParam = new ControlMsgParam();

        HashMap msgParams = new HashMap();

        // The media key and app key come from the shared MediaInfoManage model. The task, vendor
        // and object keys come from the task in TaskFallPageOpenRecords.
        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        msgParams.put("idCard", this.idCard);

        msgParams.put("objectTypeKey", "appprogram");

        msgParams.put("mediaKey", mediaInfo.getMediaKey());

        msgParams.put("mediaProductID", mediaInfo.getAppKey());

        msgParams.put("taskKey", this.taskFallPageOpenRecords.getTaskBase().getTaskKey());

        msgParams.put("vendorKey", this.taskFallPageOpenRecords.getTaskBase().getVendorKey());

        msgParams.put("taskObjKey", this.taskFallPageOpenRecords.getTaskBase().getObjKey());

        controlParam.setParam(msgParams);

        // Sent to HttpApiAppprogramTaskDetailDataSync; the game method differs only in
        // objectTypeKey and in this target name.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramTaskDetailDataSync", "", controlParam);
    }

    /**
     * 数据同步消息
     */
    public void sendGameCpaUserProgressDataSyncMsg() {

        ControlMsgParam controlParam = new ControlMsgParam();

        HashMap msgParams = new HashMap();

        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        msgParams.put("idCard", this.idCard);

        msgParams.put("objectTypeKey", "game");

        msgParams.put("mediaKey", mediaInfo.getMediaKey());

        msgParams.put("mediaProductID", mediaInfo.getAppKey());

        msgParams.put("taskKey", this.taskFallPageOpenRecords.getTaskBase().getTaskKey());

        msgParams.put("vendorKey", this.taskFallPageOpenRecords.getTaskBase().getVendorKey());

        msgParams.put("taskObjKey", this.taskFallPageOpenRecords.getTaskBase().getObjKey());

        controlParam.setParam(msgParams);

        // Game request target. Its parameters match the app-program request except for
        // objectTypeKey.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskDetailDataSync", "", controlParam);
    }

    //判断当前任务是否是应用任务
    public boolean isAppprogram() {

        return this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram");

    }

    //判断当前任务是否是游戏任务
    public boolean isGame() {

        // Kept separate from isAppprogram so that a third type falls through to the immediate
        // completion in loadDataMsgHandle.
        return this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game");

    }

    /**
     * 设置当前任务完成
     *
     * @return void
     */
    public void setCurTaskComplete() {

        // 设置该项任务完成
        cpaTaskDetailStateMachine.setFalgComplete(this.idCard);

        // 判断是否所有流程都完成来
        if (cpaTaskDetailStateMachine.getState()) {

            // 完成了任务，发送完成通知
            cpaTaskDetailStateMachine.sendCompleteMsg();

        }
    }
}
