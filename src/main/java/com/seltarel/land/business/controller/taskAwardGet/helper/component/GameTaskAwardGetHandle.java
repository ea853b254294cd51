/*
 * Collects newly earned rewards for a game task and reports them as one JSON callback message. A
 * StartTaskAwardGetMsg carrying a GameTaskInfo stores it in taskBase and asks TaskAwardGetTool to
 * fetch its award progress. A later DataSynchronizerDowload message whose sender equals idCard and
 * whose errCode is "10000" triggers a pass over the task's game progress model. In that pass, each
 * new award with a matching phase config becomes a priced TaskAwardOrderInfo, and the list is sent
 * as CallBackTaskCompleteMsg. The start message must come first, because the pass reads the
 * taskBase it sets.
 */
package com.seltarel.land.business.controller.taskAwardGet.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.tool.taskAwardGetTool.TaskAwardGetTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 游戏任务获取奖励
 */
public class GameTaskAwardGetHandle extends ComponentBase {
    /**
     * Task set by the start message and read by the pricing pass. It stays null until a
     * GameTaskInfo arrives, and each new start message replaces it.
     */
    protected TaskBase taskBase;
    /**
     * Sender value a download message must carry to be claimed by this component.
     */
    protected String idCard = "GameTaskAwardGetHandle";

    protected CardInfo cardInfo;
    /**
     * Looked up once at construction; getCardType uses it to read each phase's card state.
     */
    protected TaskPhaseStateDetectionTool tool;

    public GameTaskAwardGetHandle() {
        cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
        tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    }

    /**
     * The start handler gets the message first. The download handler is asked only when the start
     * handler returns false, and the result tells the caller whether either handler claimed it.
     */
    @Override
    public boolean receiveMsg(String sender, String msgId, Object param) {
        boolean result = startTaskAwardGetMsgHandle(sender, msgId, param);
        if (!result) {
            return downloadSucMsgHandle(sender, msgId, param);
        }
        return result;
    }

    /**
     * 步骤1，任务发送过来开始更新任务进度
     */
    protected boolean startTaskAwardGetMsgHandle(String sender, String msgId, Object param) {
        boolean result = false;
        // Claimed for every StartTaskAwardGetMsg, so the download handler never sees this id, even
        // when param is not a GameTaskInfo.
        if (msgId.equals("StartTaskAwardGetMsg")) {
            result = true;
            try {
                if (param != null && param instanceof GameTaskInfo) {
                    // Kept so that the later pass can derive model keys and phase configs from
                    // this task.
                    taskBase = (TaskBase) param;
                    TaskAwardGetTool.getGameTaskAward((GameTaskInfo) taskBase);
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 任务进度数据更新完毕,开始计算
     */
    protected boolean downloadSucMsgHandle(String sender, String msgId, Object param) {
        boolean result = false;
        // Requires both this component's sender value and the download message id.
        if (sender.equals(idCard) && msgId.equals("DataSynchronizerDowload")) {
            result = true;
            try {
                HashMap<String, Object> data = (HashMap) param;
                Object err = data.get("errCode");
                // Only the exact String "10000" starts the pass; an Integer 10000, another code or
                // a missing key does not.
                if (Objects.equals(err, "10000")) {
                    startVerfy();
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * An empty pass sends no callback.
     */
    protected void startVerfy() {
        ArrayList<TaskAwardOrderInfo> orderInfoList = getNewAwardMoney();
        if (!orderInfoList.isEmpty()) {
            sendTaskCompleteCallBackMsg(orderInfoList);
        }
    }

    /**
     * 获取新数据的订单
     */
    protected ArrayList<TaskAwardOrderInfo> getNewAwardMoney() {
        // Model keys are the task key plus a suffix; for example, "G1" gives
        // "G1_GameTaskStageManage" and "G1_TaskAwardProgressGameManage". A missing model throws
        // out of this method, and the download handler's catch then ends the pass.
        GameTaskStage orderManage = (GameTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_GameTaskStageManage");
        ArrayList<TaskAwardOrderInfo> baseAwardOrderInfoArrayList = new ArrayList<>();
        TaskAwardProgressGameManage resultInfo = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(
                taskBase.getObjKey() + "_TaskAwardProgressGameManage");
        GameAwardResultInfo awardResultInfo;
        GameOrderInfo orderInfo;
        TaskPhaseConfig awardTypeObj;
        TaskAwardOrderInfo baseAwardOrderInfo;
        // Visits every result's stair award entries and acts only on those flagged as new.
        for (int i = 0; i < resultInfo.getResultList().size(); i++) {
            awardResultInfo = resultInfo.getResultList().get(i);
            for (int k = 0; k < awardResultInfo.getTaskStairAwardResultList().size(); k++) {
                orderInfo = awardResultInfo.getTaskStairAwardResultList().get(k);
                if (orderInfo.isNewAward()) {
                    // A new award is added to the stage list only when no order already exists for
                    // its stage key, which keeps one entry per stage.
                    if (orderManage.getOrderObj(orderInfo.getStageObjectKey()) == null) {
                        orderManage.getOrderObjectList().add(orderInfo);
                    }
                    // The try wraps each order on its own, so one order that fails to price is
                    // skipped while the remaining orders are still built and sent.
                    try {
                        // An order with no matching phase config is still recorded in the stage
                        // list above, but it is left out of the callback.
                        awardTypeObj = getTaskPhase(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey());
                        if (awardTypeObj != null) {
                            baseAwardOrderInfo = new TaskAwardOrderInfo();
                            baseAwardOrderInfo.setTaskObjKey(taskBase.getObjKey());
                            // Priced before getCardType runs, because getCardType may reset the
                            // shared card model.
                            baseAwardOrderInfo.setMoney(getTaskPhaseConfigMoney(awardTypeObj));
                            baseAwardOrderInfo.setOrderKey(orderInfo.getObjKey());
                            baseAwardOrderInfo.setOrderType(getOrderType(awardTypeObj));
                            baseAwardOrderInfo.setUseCardType(getCardType(awardTypeObj));
                            baseAwardOrderInfoArrayList.add(baseAwardOrderInfo);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        return baseAwardOrderInfoArrayList;
    }

    /**
     * The stair type key selects an AwardType from the GameTaskInfo, and the stage key selects the
     * phase config inside it. Returns null when no AwardType matches.
     */
    protected TaskPhaseConfig getTaskPhase(String orderStairTypeKey, String stageObjectKey) {
        AwardType baseTaskConfig = ((GameTaskInfo) taskBase).getAwardTypeObj(orderStairTypeKey);
        if (baseTaskConfig != null) {
            return baseTaskConfig.getTaskPhaseObj(stageObjectKey);
        }
        return null;
    }

    /**
     * Reads the phase's card state. For the AddMoenyWithdraw and Withdraw states, it resets the
     * shared CardInfo to None with add money 0 before returning the state, and later orders in the
     * pass see that reset.
     */
    protected int getCardType(TaskPhaseConfig awardTypeObj) {
        int result = tool.getPhaseCardState(awardTypeObj);
        if (result == CardInfo.CardType.AddMoenyWithdraw || result == CardInfo.CardType.Withdraw) {
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0);
        }
        return result;
    }

    /**
     * 获取配置表的金额,包含卡片
     */
    protected String getTaskPhaseConfigMoney(TaskPhaseConfig awardTypeObj) {
        // The configured money string is parsed to a float (for example, "25.5" becomes 25.5f) and
        // combined with the card add-on by numAdd. A null or non-numeric value throws, and the
        // per-order try in getNewAwardMoney then skips that order.
        return String.valueOf(BzSystemTool.numAdd(
                Float.parseFloat(awardTypeObj.getUserPhaseMoney()),
                getAddMoney(awardTypeObj)));
    }

    /**
     * 获取卡片加价
     */
    protected float getAddMoney(TaskPhaseConfig taskPhaseConfig) {
        // Unlike the app handler, this one hands the whole phase config to the tool rather than an
        // entry-type flag plus flags.
        TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool
                ("TaskPhaseStateDetectionTool");
        return tool.getAddMoney(taskPhaseConfig);
    }

    /**
     * 获取订单类型
     */
    protected int getOrderType(TaskPhaseConfig awardTypeObj) {
        // Both an open platform and a competitor task are needed to reach the recommend checks.
        // Gain tasks test phaseOrderBy, and other tasks test phaseSort; a value of "1" in the
        // tested field returns PLATFORM_RECOMMEND.
        if (PlanetLandSDK.getInstance().isOpenPlatform() && awardTypeObj.getTaskBase().isCompetitor()) {//开放平台&&竞争
            if (awardTypeObj.getTaskBase().isGainTask()) {
                if (awardTypeObj.getPhaseOrderBy().equals("1")) {
                    return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
                }
            } else {
                if (awardTypeObj.getPhaseSort().equals("1")) {
                    return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
                }
            }
        }
        // Reached when the recommend checks do not apply or do not match. For example, a
        // competitor gain task with order-by "2" and entry type "personal" gets PERSONAL, and any
        // entry type other than "personal" gets Normal.
        if (awardTypeObj.getPhaseEntryType().equals("personal")) {//私
            return TaskAwardOrderInfo.OrderMode.PERSONAL;
        } else {//公
            return TaskAwardOrderInfo.OrderMode.Normal;
        }
    }

    /**
     * 发送任务结束消息
     */
    protected void sendTaskCompleteCallBackMsg(ArrayList<TaskAwardOrderInfo> orderInfoList) {
        // Sends the order list's JSON under key "msg" in the param map, with the fixed ids
        // CallBackTaskCompleteMsg and CallBackMsgId and an empty string as the third argument.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap();
        controlMsgParam.setParam(param);
        String data = getCompleteCallBackJson(orderInfoList);
        param.put("msg", data);
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg", "CallBackMsgId", "", controlMsgParam);
    }

    /**
     * 获取回调JSON
     */
    protected String getCompleteCallBackJson(ArrayList<TaskAwardOrderInfo> orderInfoList) {
        // Converts the list into a JSON array using Gson's default field mapping.
        Gson gson = new Gson();
        String result = gson.toJson(orderInfoList);
        return result;
    }

}
