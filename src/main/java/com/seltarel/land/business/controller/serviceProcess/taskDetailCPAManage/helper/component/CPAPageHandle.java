/*
 * Controls the CPA detail page by matching each incoming target and message pair and answering
 * with messages to other controllers. A MsgCpALoad on ControllCPLPage shows the page, requests the
 * reward type and reward hint, and then sends CpaLoadMachine to start the state machine. The
 * refresh and strategy buttons each forward one message. Sync replies addressed to idCard reload
 * the reward hint, report a network error, or, on retry, are consumed with no further action.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPAPageManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * cpa页面展示控制
 *
 * ControllCPLPage
 */
public class CPAPageHandle extends ComponentBase {

    protected CPAPageManage cpaPageManage;
    /**
     * The target name that data-sync replies must carry for the three sync handlers here to match
     * them.
     */
    private final String idCard;

    public CPAPageHandle(){
        cpaPageManage = (CPAPageManage) Factoray.getInstance().getTool("CPATaskPageManage");
        idCard = "CPAPageHandleIdCard";
    }

    /**
     * 收消息
     * @param target 传递目标,用于区分对哪个控制层有效
     * @param msg    类型，用于确定处理流程
     * @param obj    内容体
     * @return
     */
    @Override
    public boolean receiveMsg(String target, String msg, Object obj) {
        // Handlers are tried in order and the first match stops the chain, so at most one of them
        // acts on a given call.
        boolean isEffect = CPADetailLoadMsgHandle(target,msg,obj);
        if(!isEffect) { isEffect = CPADetailRefrechClickMsgHandle(target,msg,obj); }
        if(!isEffect) { isEffect = CPADetailStrategyClickMsgHandle(target,msg,obj); }
        // 任务数据同步结果处理
        if(!isEffect) { isEffect = CPARequestTaskDetailSucMsgHandle(target,msg,obj); }
        if(!isEffect) { isEffect = CPARequestTaskDetailFailMsgHandle(target,msg,obj); }
        if(!isEffect) { isEffect = CPARequestTaskDetailResetMsgHandle(target,msg,obj); }
        return isEffect;
    }

    /**
     * 接收，cpa详情页面的加载展示消息
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPADetailLoadMsgHandle(String target, String msg, Object obj) {
        if (target.equals("ControllCPLPage") && msg.equals("MsgCpALoad")) {
            showCPAPage();
            return true;
        }
        return false;
    }

    /**
     * 接收，cpa的视图，刷新选项点击消息处理
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPADetailRefrechClickMsgHandle(String target, String msg, Object obj) {
        // Buttons are matched by their full view names, with MSG_UN_SELECT as the message that
        // counts as a click.
        if (target.equals("天类详情浮窗-展开层-攻略及刷新层-刷新按钮")
                && msg.equals("MSG_UN_SELECT")) {
            sendPageRefreshMsg();
            return true;
        }
        return false;
    }

    /**
     * 接收，cpa的视图，查看攻略选项点击消息处理
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPADetailStrategyClickMsgHandle(String target, String msg, Object obj) {
        if (target.equals("天类详情浮窗-展开层-攻略及刷新层-攻略按钮")
                && msg.equals("MSG_UN_SELECT")) {
            sendOpenTaskStrategyMsg();
            return true;
        }
        return false;
    }

    /**
     * 接收，任务状态同步成功的消息处理
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPARequestTaskDetailSucMsgHandle(String target, String msg, Object obj) {
        if (
                target.equals(idCard)
                && msg.equals("DataSynchronizerDowload")
        ) {
            // A successful sync only reloads the reward hint; the page itself is not shown again.
            sendCPARewardHintLoadMsg();
            return true;
        }
        return false;
    }

    /**
     * 接收，任务数据请求失败的消息
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPARequestTaskDetailFailMsgHandle(String target, String msg, Object obj) {
        if (
                target.equals(idCard)
                        && msg.equals("DataSynchronizerDowloadFail")
        ) {
            // 网络开小差的消息提醒
            Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError", "ControllNetExcPage", "", "");
            // The failure is consumed after MsgNetworkError is forwarded to ControllNetExcPage, so
            // no later handler here sees it.
            return true;
        }
        return false;
    }

    /**
     * 接收，任务数据再次请求的消息
     * @param target
     * @param msg
     * @param obj
     * @return
     */
    protected boolean CPARequestTaskDetailResetMsgHandle(String target, String msg, Object obj) {
        if (
                target.equals(idCard)
                        && msg.equals("DataSynchronizerDowloadRetry")
        ) {
            // The retry reply is claimed without any action, which keeps it from reaching the
            // handlers after this one.
            return true;
        }
        return false;
    }

    /**
     * 发送开启任务攻略消息
     */
    protected void sendOpenTaskStrategyMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "MsgOpenTaskStrategy",
                "ControllFloWinStrategy ",
                "",
                "");
    }

    /**
     * 刷新页面消息
     */
    protected void sendPageRefreshMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "MsgShowTaskDetailMsg",
                "ControllTaskDetailMsg",
                "",
                "");
    }

    /**
     * 展示cpa信息类页
     */
    protected void showCPAPage() {
        // The page is shown first, then reward type loading is requested from ControllCPAPage and
        // reward hint loading from ControllCPLPage, and the state machine is started last.
        cpaPageManage.showCPATaskDetailPage();
        sendCPARewardTypeLoadMsg();
        sendCPARewardHintLoadMsg();
        //启动状态机
        sendTaskDetailCpaStateLoadMsg();
    }

    /**
     * 发送cpa奖励提示加载消息
     */
    protected void sendCPARewardHintLoadMsg() {
        // Sent both on page load and after each successful sync, so the hint can load more than
        // once while the page is open.
        Factoray.getInstance().getMsgObject().sendMessage(
                "MSG_CPA_REWARD_HINT_LOAD",
                "ControllCPLPage",
                "",
                "");
    }

    /**
     * 发送cpa奖励类型加载消息
     */
    protected void sendCPARewardTypeLoadMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "MsgCpaRewardTypeLoad",
                "ControllCPAPage",
                "",
                "");
    }

    /**
     * 发送cpa状态机加载消息
     */
    protected void sendTaskDetailCpaStateLoadMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "CpaLoadMachine",
                "ControllCpaLoadMachine",
                "",
                "");
    }
}
