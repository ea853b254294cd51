/*
 * Drives the CPA task-detail load from the state machine's side: it starts the syncs, shows a
 * network error on failure and triggers the page sections on success. CpaLoadMachine initialises
 * the state machine, then sends the user-progress sync and task-detail sync messages;
 * CPATaskDataSyncHandle handles the latter. CpaLoadFailMachine sends MsgNetworkError to
 * ControllNetExcPage. CpaLoadAllSucMachine sends the reward-type load for CPARewardTypeHandle and
 * then the reward-hint load for CPARewardHintHandle. Every message it reacts to must carry
 * ControllCpaLoadMachine as its sender name.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.CPATaskDetailStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

/**
 * 任务详情页结果数据处理类
 */
public class CPATaskDetailResultHandle extends ComponentBase {

    // 任务详情页面状态机
    protected CPATaskDetailStateMachine cpaTaskDetailStateMachine;

    /**
     * Stops at the first handler that accepts the message; a false result means none of the three
     * matched.
     */
    @Override
    public boolean receiveMsg(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        if (!msgRst) {

            //开始加载数据 - 加载中
            msgRst = this.startLoadDataHandle(fromControllName, msgName, params);

        }

        if (!msgRst) {

            // 开始加载数据 - 失败
            msgRst = this.startLoadFailHandle(fromControllName, msgName, params);

        }

        if (!msgRst) {

            // 开始加载数据 - 完成
            msgRst = this.startLoadSucAllHandle(fromControllName, msgName, params);

        }

        return msgRst;
    }

    /**
     * 开始加载数据
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return boolean
     */
    boolean startLoadDataHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        if ((fromControllName.equals("ControllCpaLoadMachine") && msgName.equals("CpaLoadMachine"))) {

            // initAllStatus runs on this instance before either sync message is sent.
            this.cpaTaskDetailStateMachine = (CPATaskDetailStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.CPATaskDetailStateMachine);

            // 初始化状态机
            this.cpaTaskDetailStateMachine.initAllStatus();

            // 同步cpa任务用户实例
            this.sendCPATaskUserProgressDataSyncMsg();

            // 同步cpa任务详情数据实例
            this.GageCPATaskDataSyncMsg();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 加载数据失败
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    boolean startLoadFailHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        // Only the failure notice is sent here; the state machine itself is not touched.
        if ((fromControllName.equals("ControllCpaLoadMachine") && msgName.equals("CpaLoadFailMachine"))) {

            // 显示网络错误提示
            this.sendNetwrokErrorMsg();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 加载数据完成
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    boolean startLoadSucAllHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        // Sends the reward-type load, whose handler rewrites the phase keys in
        // TaskFallPageOpenRecords, before the reward-hint load.
        if ((fromControllName.equals("ControllCpaLoadMachine") && msgName.equals("CpaLoadAllSucMachine"))) {

            // 发送奖励类型加载消息
            this.sendCPARewardTypeLoadMsg();

            // 发送奖励提示加载消息
            this.sendCPARewardHintLoadMsg();

            msgRst = true;
        }

        return msgRst;
    }

    /**
     * 发送显示网络出错信息提示
     */
    public void sendNetwrokErrorMsg() {

        // Uses ControllNetExcPage as the sender name, with empty params.
        Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError", "ControllNetExcPage", "", "");

    }

    /**
     * 发送cpa奖励提示信息提示加载
     */
    protected void sendCPARewardHintLoadMsg() {

        // Uses ControllCPLPage as the sender name, which is the name CPARewardHintHandle checks
        // for this message.
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPA_REWARD_HINT_LOAD", "ControllCPLPage", "", "");

    }

    /**
     * 发送cpa奖励类型加载消息
     */
    protected void sendCPARewardTypeLoadMsg() {

        // Uses ControllCPAPage as the sender name, which is the name CPARewardTypeHandle checks
        // for this message.
        Factoray.getInstance().getMsgObject().sendMessage("MsgCpaRewardTypeLoad", "ControllCPAPage", "", "");

    }

    /**
     * 用户任务数据同步信息
     */
    public void sendCPATaskUserProgressDataSyncMsg() {

        // Sent with ControllCpaLoadMachine as the sender name and empty params.
        Factoray.getInstance().getMsgObject().sendMessage("CpaLoadUserProDataSync", "ControllCpaLoadMachine", "", "");

    }

    /**
     * 任务详情数据同步信息
     */
    public void GageCPATaskDataSyncMsg() {

        // Picked up by CPATaskDataSyncHandle.startLoadDataMsgHandle, which fetches the state
        // machine and starts the task-detail request.
        Factoray.getInstance().getMsgObject().sendMessage("CpaLoadTaskDttaskDtlDataSync", "ControllCpaLoadMachine", "", "");

    }
}
