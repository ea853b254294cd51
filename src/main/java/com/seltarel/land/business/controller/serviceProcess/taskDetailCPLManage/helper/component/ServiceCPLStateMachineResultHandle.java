/*
 * Handles the overall outcome of the CPL page load. On the page's sync request it shows a loading
 * tip, fetches the shared state machine and calls initAllStatus on it. When the completion message
 * arrives it shows the task detail page and asks for user info, reward type and the stage list. On
 * the "ServiceCPLStateMachineResultHandle" message it sends a network error to
 * "ControllNetExcPage", but only when isComplete() is true. The machine field is set only by the
 * start message, which must therefore come first.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLPageManage;
import com.seltarel.land.frame.base.Factoray;

public class ServiceCPLStateMachineResultHandle extends ComponentBase {

    protected ServiceCPLStateMachine appprogramCPLStateMachine;

    protected CPLPageManage cplPageManage = (CPLPageManage) Factoray.getInstance().getTool("CPLTaskPageManage");

    @Override
    public boolean receiveMsg(String sourceIDCard, String msgName, Object msgParam) {

        startDownloadMsgHandle(sourceIDCard, msgName, msgParam);

        stateMachineFailMsgHandle(sourceIDCard, msgName, msgParam);

        stateMachineFinishMsgHandle(sourceIDCard, msgName, msgParam);

        return false;
    }

    protected boolean startDownloadMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals("ControllCPLPage") && msgName.equals("AppprogramCplDownloadSyncDataMsg")) {

            cplPageManage.showLoadTips();
            appprogramCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");
            // Fetched by the key the sync handlers use, so resetting it here gives each new load a
            // fresh set of step flags.
            appprogramCPLStateMachine.initAllStatus();

            return true;
        }

        return false;
    }

    protected boolean stateMachineFailMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals("ControllCPLPage") && msgName.equals("ServiceCPLStateMachineResultHandle")) {
            // 检查是否完成
            if (appprogramCPLStateMachine.isComplete()) {
                Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError", "ControllNetExcPage", "", "");
            }

            return true;
        }

        return false;
    }

    protected boolean stateMachineFinishMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals("ControllCPLPage") && msgName.equals("AppprogramCplStateMachineCompleteMsg")) {

            // The page is shown first, and then three load requests go to "ControllCPLPage" with
            // empty parameters.
            cplPageManage.showCPLTaskDetailPage();

            sendCPLUserInfoLoadMsg();
            sendCPLTaskRewardTypeMsg();
            sendCPLTaskStageListMsg();

            return true;
        }

        return false;
    }

    /**
     * 加载用户信息
     */
    protected void sendCPLUserInfoLoadMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_USER_INFO_LOAD", "ControllCPLPage", "", "");
    }

    /**
     * 加载任务奖励计类型
     */
    protected void sendCPLTaskRewardTypeMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_REWARD_TYPE_LOAD", "ControllCPLPage", "", "");
    }

    /**
     * 加载阶段任务列表
     */
    protected void sendCPLTaskStageListMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_STAGE_LOAD", "ControllCPLPage", "", "");
    }
}
