/*
 * Drives the audit CPA detail load from the load machine's messages. On CpaLoadMachine it resets
 * the shared state machine and starts two sync steps, user progress and task detail, by sending
 * their start messages. On CpaLoadAllSucMachine it asks the page to load the reward types and then
 * the reward hint. On CpaLoadFailMachine it shows the network error page. After the reset, the
 * state machine is updated only by the sync handlers, not here.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.AuditCPATaskDetailStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class CPATaskDetailResultHandle extends ComponentBase {


    AuditCPATaskDetailStateMachine auditCpaTaskDetailStateMachine;

    @Override
    public boolean receiveMsg(String msgSource, String msgName, Object param) {


        // Each handler returns false unless both source and name match, so at most one of the
        // three runs for a given message.
        boolean result = this.startLoadDataHandle(msgSource, msgName, param);

        if (!result) {

            result = this.startLoadFailHandle(msgSource, msgName, param);
        }

        if (!result) {

            result = this.startLoadSucAllHandle(msgSource, msgName, param);
        }

        return result;
    }

    boolean startLoadDataHandle(String msgSource, String msgName, Object param) {

        boolean result = false;

        if (msgSource.equals("ControllAuditCpaLoadMachine") && msgName.equals("CpaLoadMachine")) {
            auditCpaTaskDetailStateMachine = (AuditCPATaskDetailStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.AuditCPATaskDetailStateMachine);
            // The reset comes before the sync start messages go out, so flags left from an earlier
            // load are cleared before either step can report.
            auditCpaTaskDetailStateMachine.initAllStatus();

            this.sendCPATaskUserProgressDataSyncMsg();
            this.GageCPATaskDataSyncMsg();
            result = true;
        }

        return result;
    }

    //启动加载失败
    boolean startLoadFailHandle(String msgSource, String msgName, Object param) {

        boolean result = false;

        if (msgSource.equals("ControllAuditCpaLoadMachine") && msgName.equals("CpaLoadFailMachine")) {

            this.sendNetwrokErrorMsg();
            result = true;
        }

        return result;
    }

    //所有状态执行完成信息
    boolean startLoadSucAllHandle(String msgSource, String msgName, Object param) {

        boolean result = false;

        if (msgSource.equals("ControllAuditCpaLoadMachine") && msgName.equals("CpaLoadAllSucMachine")) {

            // The reward-type load is requested before the hint load; both go to
            // ControllAuditCpaPage with an empty string as the param.
            this.sendCPARewardTypeLoadMsg();
            this.sendCPARewardHintLoadMsg();
            result = true;
        }

        return result;
    }

    // 网络错误提示
    public void sendNetwrokErrorMsg() {

        // The param is an empty string, not a ControlMsgParam, so the receiver gets no detail
        // about the failure.
        Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError", "ControllNetExcPage", "", "");
    }

    /**
     * 发送cpa奖励提示加载消息
     */
    protected void sendCPARewardHintLoadMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPA_REWARD_HINT_LOAD", "ControllAuditCpaPage", "", "");
    }

    //类型列表
    protected void sendCPARewardTypeLoadMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgCpaRewardTypeLoad", "ControllAuditCpaPage", "", "");
    }

    // 用户任务进度数据同步
    public void sendCPATaskUserProgressDataSyncMsg() {

        // Picked up by CPATaskUserProgressDataSyncHandle, which starts the user-progress download.
        Factoray.getInstance().getMsgObject().sendMessage("CpaLoadUserProDataSync", "ControllAuditCpaLoadMachine", "", "");
    }

    /**
     * 审核任务详情数据同步
     */
    public void GageCPATaskDataSyncMsg() {

        // Picked up by CPATaskDataSyncHandle, which starts the task-detail download.
        Factoray.getInstance().getMsgObject().sendMessage("CpaLoadTaskDttaskDtlDataSync", "ControllAuditCpaLoadMachine", "", "");
    }
}
