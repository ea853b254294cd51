/*
 * Handles the CPL game page's sync round through a shared state machine. A download-sync message
 * shows loading, resets the machine's flags and sends the task-detection, award-progress and
 * task-detail sync messages. A failure message hides the detail loading and pops a retry tip. A
 * complete message closes loading and, for billing type "1", sends the award-verify, user-info,
 * award-phase and button init messages. receiveMsg tries each handler in turn and stops at the
 * first that claims the message.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.seltarel.land.frame.base.Factoray;

public class GameCPLStateMachineResultHandle extends ComponentBase {
    /**
     * Looked up under the same tool key as the other handlers in this document, which set flags on
     * it and ask it whether the round is finished.
     */
    protected GameCPLStateMachine gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
    protected CPLDetailTaskInfoShowManage cplDetailTaskInfoShowManage = (CPLDetailTaskInfoShowManage) Factoray.getInstance().getTool("CplDetailTaskInfoShowManage");

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String pageId, String msgName, Object msgData) {
        // Each handler returns true only for its own pageId and msgName pair, so at most one runs
        // per message and the result tells the caller whether this component took it.
        boolean isOk = startDownloadMsgHandle(pageId, msgName, msgData);
        if (!isOk) {
            isOk = stateMachineFailMsgHandle(pageId, msgName, msgData);
        }
        if (!isOk) {
            isOk = stateMachineFinishMsgHandle(pageId, msgName, msgData);
        }
        return isOk;
    }

    protected boolean startDownloadMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals("GameCplPageId") && msgName.equals("GameCplDownloadSyncDataMsg")) {
            loaddingShow("加载中...");
            // Flags are reset before the sync messages go out, so completion reported by the
            // handlers they trigger counts toward a fresh round.
            gameCPLStateMachine.initAllStatus();
            sendInitMsg();
            return true;
        }
        return false;
    }

    protected boolean stateMachineFailMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals("GameCplPageId") && msgName.equals("GameCplStateMachineFailMsg")) {
            cplDetailTaskInfoShowManage.isShowLoadding(false);
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            // GameCPLTaskDetailDataSyncHandle waits for a "PopProcess" message named with this
            // exact string plus "_确定消息" to retry, so changing it here stops the retry.
            tipsManage.setUserData("GameCplPageId" + "_stateMachineFailMsgHandle_error");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            return true;
        }
        return false;
    }

    protected boolean stateMachineFinishMsgHandle(String pageId, String msgName, Object msgData) {
        boolean isHandle = false;
        if (pageId.equals("GameCplPageId") && msgName.equals("GameCplStateMachineCompleteMsg")) {
            //关闭加载层
            loaddingClose();
            // With no task recorded the message is still reported as handled, but only the loading
            // layer is closed.
            if (taskFallPageOpenRecords.getTaskBase() == null) {
                return true;
            }
            //根据不同的类型走不同的逻辑
            if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")) {
                stateMachineCompleteHelper();
            }
            return true;
        }
        // Always false here, because the matching branch returns true directly.
        return isHandle;
    }

    /**
     * Sends the four init messages in this order and then hides the detail page's loading
     * indicator.
     */
    protected void stateMachineCompleteHelper() {

        //奖励校验
        sendAwardVerifyMsg();
        sendUserInfoInitMsg();//用户数据显示
        sendTaskPhaseShowinitMsg();// 阶段奖励
        sendButtonInitMsg();//底部按钮处理
        //关闭加载层
        cplDetailTaskInfoShowManage.isShowLoadding(false);
    }

    protected void sendUserInfoInitMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("GameCplUserInfoTypeInitMsg", "GameCplPageId", "", "");
    }

    protected void sendTaskPhaseShowinitMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("GameCplAwardPhaseTypeInitMsg", "GameCplPageId", "", "");
    }

    protected void sendButtonInitMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("GameCplButtomInitMsg", "GameCplPageId", "", "");
    }

    protected void sendAwardVerifyMsg() {
        // Unlike the other init messages, this one goes out with an empty page id.
        Factoray.getInstance().getMsgObject().sendMessage("GameAwardVerfyPopMsg", "", "", "");
    }


    /**
     * Shows the detail loading indicator before the three sync requests. The task-detail request
     * is picked up by GameCPLTaskDetailDataSyncHandle.
     */
    protected void sendInitMsg() {
        cplDetailTaskInfoShowManage.isShowLoadding(true);
        // 发送初始化消息
        //任务检测 任务详情 奖励进度 同步消息
        Factoray.getInstance().getMsgObject().sendMessage("GameCplTaskDetectionMsg", "GameCplPageId", "", "");
        Factoray.getInstance().getMsgObject().sendMessage("GameCplAwardProgressDataSyncMsg", "GameCplPageId", "", "");
        Factoray.getInstance().getMsgObject().sendMessage("GameCplTaskDetailDataSyncMsg", "GameCplPageId", "", "");

    }

}
