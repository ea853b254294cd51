/*
 * Handles the CPL detail page: opening it, and the refresh and strategy buttons. On the
 * "ControllCPLPage"/"MsgCplLoad" message it clears the previous task's award and stage lists,
 * shows the page, and then sends four load messages to "ControllCPLPage". Other components pick
 * those messages up, for example the reward-type and stage-list handlers. Button presses are
 * matched by their control source key with "MSG_UN_SELECT" and only forward a message. Each
 * handler returns true exactly when it matched, which ends the receiveMsg chain.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.TaskAwardProgressManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLPageManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * cplx页面消息处理-组件
 */
public class CPLPageHandle extends ComponentBase {

    /**
     * Page view fetched once at construction under the "CPLTaskPageManage" tool key.
     */
    protected CPLPageManage cplPageManage;

    public CPLPageHandle() {
        this.cplPageManage = (CPLPageManage) Factoray.getInstance().getTool("CPLTaskPageManage");
    }

    /**
     * 接收消息
     *
     * @param sourceKey 消息来源类，全局可能id 一个章节只需一个id
     * @param msgKey    字段key
     * @param msgData   消息传递的数据(消息载体，对象必须继承)
     */
    @Override
    public boolean receiveMsg(String sourceKey, String msgKey, Object msgData) {

        // Handlers are tried in order until one returns true; a message matching none returns
        // false so other components can take it.
        boolean isDeal;
        //加载cpl页面消息
        isDeal = CPLDetailLoadMsgHandle(sourceKey,msgKey,msgData);

        //cpl列表刷新操作
        if(!isDeal){
            isDeal = CPLDetailRefrechClickMsgHandle(sourceKey,msgKey,msgData);
        }

        //cpl列表攻略点击操作
        if(!isDeal){
            isDeal = CPLDetailStrategyClickMsgHandle(sourceKey,msgKey,msgData);
        }

        return isDeal;

    }

    /**
     * 加载cp详细页面消息
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLDetailLoadMsgHandle(String sourceKey, String msgKey, Object msgData){
        // Returns true on a match even though showCPLPage sends further messages; its result is
        // not checked.
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("ControllCPLPage")) {
            //**消息来源是-->消息key
            if (msgKey.equals("MsgCplLoad")) {
                isBelongDeal = true;

                showCPLPage();
            }
        }

        return isBelongDeal;
    }

    /**
     * cpl列表刷新操作
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLDetailRefrechClickMsgHandle(String sourceKey, String msgKey, Object msgData){
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("CPL类详情浮窗-展开层-攻略及刷新层-刷新按钮")) {
            //**消息来源是-->消息key
            if (msgKey.equals("MSG_UN_SELECT")) {
                isBelongDeal = true;

                sendPageRefreshMsg();
            }
        }
        return isBelongDeal;
    }


    /**
     * 处理cpl列表攻略点击操作
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLDetailStrategyClickMsgHandle(String sourceKey, String msgKey, Object msgData){
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("CPL类详情浮窗-展开层-攻略及刷新层-攻略按钮")) {
            //**消息来源是-->消息key
            if (msgKey.equals("MSG_UN_SELECT")) {
                isBelongDeal = true;

                sendOpenTaskStrategyMsg();
            }
        }

        return isBelongDeal;
    }

    /**
     * 打开任务攻略
     */
    protected void sendOpenTaskStrategyMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgOpenTaskStrategy","ControllFloWinStrategy ","","");
    }

    /**
     * 页面刷新消息
     */
    protected void sendPageRefreshMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg", "ControllTaskDetailMsg", "", "");
    }

    /**
     * 同步任务详情列表
     */
    protected void sendCPLTaskDetaSyncMsg() {
        // All four load messages are sent with an empty string as data, so receivers get no
        // parameters from here.
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplDownloadSyncDataMsg", "ControllCPLPage", "", "");
    }

    /**
     * 发送cpl用户信息加载消息
     */
    protected void sendCPLUserInfoLoadMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_USER_INFO_LOAD", "ControllCPLPage", "", "");
    }
    /**
     * 发送cpl类奖励类型消息
     */
    protected void sendCPLTaskRewardTypeMsg(){
        // Sent with the source and message keys that CPLTaskRewardTypeHandle matches, so it loads
        // the award types and selects index 0.
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_REWARD_TYPE_LOAD", "ControllCPLPage", "", "");
    }

    /**
     * 发送cpl任务列表消息
     */
    protected void sendCPLTaskStageListMsg() {
        // Matched by CPLTaskStageListHandle; the empty-string data makes its parameter cast fail,
        // so the stage key falls back to the task's first award type.
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_STAGE_LOAD", "ControllCPLPage", "", "");
    }


    /*****************************页面相关函数********************/
    /**
     * 显示cpl页面
     */
    protected void showCPLPage() {

        //cpl页面奖励数据内存清除
        clearAwardData();

        // Shown after clearAwardData, so the page never renders stale award or stage lists left by
        // a previous task, and before the load messages refill them.
        cplPageManage.showCPLTaskDetailPage();

        //同步任务数据
        sendCPLTaskDetaSyncMsg();

        //同步cpl用户信息
        sendCPLUserInfoLoadMsg();

        //同步cpl任务奖励类型
        sendCPLTaskRewardTypeMsg();

        //同步cpl任务列表
        sendCPLTaskStageListMsg();
    }

    /**
     * 清除上一次的奖励信息
     */
    protected void clearAwardData() {
        // Reads whichever task is recorded as open at call time; the model keys below are built
        // from that task's objKey.
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            // Model key is objKey plus a fixed suffix; for an objKey of "T1" this looks up
            // "T1_TaskAwardProgressManage".
            TaskAwardProgressManage taskAwardProgressManage = (TaskAwardProgressManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressManage");
            // Empties both user info and result lists in place, so anything still holding these
            // lists sees them empty too.
            taskAwardProgressManage.getUserInfoList().clear();
            taskAwardProgressManage.getResultList().clear();

            // The stage order list is cleared in place as well, for the same task objKey.
            AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_AppprogramTaskStageManage");
            appprogramTaskStage.getOrderObjectList().clear();

        } else if (taskBase.getObjTypeKey().equals("game")) {
            // The game path uses its own suffixes ("_TaskAwardProgressGameManage",
            // "_GameTaskStageManage"); any other task type leaves all models untouched.
            TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");
            taskAwardProgressGameManage.getUserInfoList().clear();
            taskAwardProgressGameManage.getResultList().clear();

            GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_GameTaskStageManage");
            gameTaskStage.getOrderObjectList().clear();

        }
    }

}
