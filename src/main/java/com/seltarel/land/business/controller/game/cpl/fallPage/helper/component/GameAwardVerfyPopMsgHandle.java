/*
 * Turns newly awarded game orders into TaskAwardOrderInfo entries and reports them in
 * CallBackTaskCompleteMsg messages, after a confirmation pop when money is due. On
 * "GameAwardVerfyPopMsg" it collects new orders from the task's award progress model and records
 * them in the stage model. It then splits them by order mode. Platform-recommend orders are sent
 * at once. Personal and normal orders are held in a field. If the normal orders sum to a positive
 * amount, an award-qualified pop opens with that sum, and the held batch is sent when a click on
 * that pop comes back with this component's receive key.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCplStatisticsTool;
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
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class GameAwardVerfyPopMsgHandle extends ComponentBase {
    /**
     * Holds the batch waiting for the pop click. It is cleared and refilled each time a verify
     * message arrives, and the click handler sends whatever it holds.
     */
    protected ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList = new ArrayList<>();

    /**
     * Set as the receive key on the pop open message and compared on clicks, so only clicks on the
     * pop this component opened are handled.
     */
    protected String receiveObjKey = "GameAwardVerfyPopMsgHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
    protected GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool) Factoray.getInstance().getTool("GameCplStatisticsTool");

    @Override
    public boolean receiveMsg(String sender,String msgName,Object data){
        boolean b = startVerfyMsgHandle(sender,msgName,data);
        if (!b) {
            b = popClickMsgHandle(sender,msgName,data);
        }

        return b;
    }

    protected boolean popClickMsgHandle(String sender,String msgName,Object data){
        if(sender.equals("PopAwardQualifiedPopId") && msgName.equals("PopAwardQualifiedPopClickMsg")){
            String reciveObjKey = ((ControlMsgParam) data).getReciveObjKey();
            // A click carrying another component's key, or no key, returns false so other
            // receivers can handle it.
            if(SystemTool.isEmpty(reciveObjKey) || !reciveObjKey.equals(this.receiveObjKey))
                return false;

            this.sendTaskCompleteCallBackMsg(taskAwardOrderInfoArrayList);

            return true;
        }

        return false;
    }

    protected boolean startVerfyMsgHandle(String sender,String msgName,Object data){
        if(msgName.equals("GameAwardVerfyPopMsg")){
            // This local list holds every new entry, while this.taskAwardOrderInfoArrayList
            // collects only the ones kept for the pop.
            ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList = getNewAwardMoney();
            // Clearing first drops any batch left from an earlier verify message before new
            // entries are added.
            this.taskAwardOrderInfoArrayList.clear();
            double money = 0;
            ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList1 = new ArrayList<>();

            for(int i = 0; i < taskAwardOrderInfoArrayList.size(); i++){
                TaskAwardOrderInfo taskAwardOrderInfo = taskAwardOrderInfoArrayList.get(i);
                // Only normal orders add to the money shown in the pop. Personal orders are held
                // and sent with them but add nothing. For example, two normal orders of "1.5" and
                // "2" plus one personal order give money 3.5 and a held batch of three.
                if(taskAwardOrderInfo.getOrderType() == TaskAwardOrderInfo.OrderMode.PERSONAL){
                    this.taskAwardOrderInfoArrayList.add(taskAwardOrderInfo);
                }else if(taskAwardOrderInfo.getOrderType() == TaskAwardOrderInfo.OrderMode.Normal){
                    // Double.parseDouble throws on text that is not a number, and that exception
                    // leaves receiveMsg.
                    money += Double.parseDouble(taskAwardOrderInfo.getMoney());
                    this.taskAwardOrderInfoArrayList.add(taskAwardOrderInfo);
                }else if(taskAwardOrderInfo.getOrderType() == TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND){
                    taskAwardOrderInfoArrayList1.add(taskAwardOrderInfo);
                }
            }

            // With no positive total no pop opens, and the kept batch is sent at once.
            if(money > 0){
                this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
                // The total goes out as String.valueOf(double), for example "3.5".
                sendOpenAwardQualifiedPop(String.valueOf(money));
            }else if(!this.taskAwardOrderInfoArrayList.isEmpty()){
                this.sendTaskCompleteCallBackMsg(this.taskAwardOrderInfoArrayList);
                this.taskAwardOrderInfoArrayList.clear();
            }

            // Platform-recommend orders go in their own callback message, whether or not the pop
            // opens.
            if(!taskAwardOrderInfoArrayList1.isEmpty()){
                this.sendTaskCompleteCallBackMsg(taskAwardOrderInfoArrayList1);
                taskAwardOrderInfoArrayList1.clear();
            }

            return true;
        }

        return false;
    }

    /**
     * Walks every stair result of every entry in the task's TaskAwardProgressGameManage model and
     * keeps only orders flagged as new. It records each such order in the stage model if that
     * stage has none yet, so getNowPhase then moves past that phase. It sends statistics event "8"
     * for the matching phase and builds one TaskAwardOrderInfo per order whose phase is found.
     */
    protected ArrayList<TaskAwardOrderInfo> getNewAwardMoney(){
        // Both models are looked up by keys built from the recorded task's objKey, so a task must
        // be recorded on the fall page first.
        GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(this.taskFallPageOpenRecords.getTaskBase().getObjKey() + "_GameTaskStageManage");
        ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList = new ArrayList<>();

        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();

        TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");

        for (int i = 0; i < taskAwardProgressGameManage.getResultList().size(); i++) {
            GameAwardResultInfo offerAwardResultInfo = taskAwardProgressGameManage.getResultList().get(i);
            for (int n = 0; n < offerAwardResultInfo.getTaskStairAwardResultList().size(); n++) {
                GameOrderInfo gameOrderInfo = offerAwardResultInfo.getTaskStairAwardResultList().get(n);
                if (gameOrderInfo.isNewAward()) {
                    GameOrderInfo newOffergameOrderInfo = gameTaskStage.getOrderObj(gameOrderInfo.getStageObjectKey());
                    if (newOffergameOrderInfo == null) {
                        gameTaskStage.getOrderObjectList().add(gameOrderInfo);
                    }
                    // Any exception while building an entry, such as money text that will not
                    // parse, is swallowed. That order is then left out of the returned list, but
                    // it stays in the stage model.
                    try {
                        TaskPhaseConfig taskPhaseConfig = getTaskPhase(gameOrderInfo.getStairTypeKey(), gameOrderInfo.getStageObjectKey());

                        // This runs before the null check. A missing phase sends nothing, because
                        // that sendStatistics overload returns on null.
                        gameCplStatisticsTool.sendStatistics(taskPhaseConfig,"8");

                        if (taskPhaseConfig == null) {
                            continue;
                        }

                        TaskAwardOrderInfo taskAwardOrderInfo = new TaskAwardOrderInfo();
                        taskAwardOrderInfo.setTaskObjKey(this.taskFallPageOpenRecords.getTaskBase().getObjKey());
                        taskAwardOrderInfo.setMoney(getTaskPhaseConfigMoney(taskPhaseConfig));
                        taskAwardOrderInfo.setOrderKey(gameOrderInfo.getObjKey());

                        taskAwardOrderInfo.setOrderType(getOrderType(taskPhaseConfig));
                        taskAwardOrderInfo.setUseCardType(getCardType(taskPhaseConfig));

                        taskAwardOrderInfoArrayList.add(taskAwardOrderInfo);
                    }catch (Exception ex){
                    }
                }
            }
        }

        return taskAwardOrderInfoArrayList;
    }

    /**
     * Returns the phase's card state as read from TaskPhaseStateDetectionTool. For the two
     * withdraw card types it also resets the shared CardInfo model to no card and zero add money.
     * The value returned is still the state read before the reset.
     */
    protected int getCardType(TaskPhaseConfig taskPhaseConfig){
        int cardState = tool.getPhaseCardState(taskPhaseConfig);
        if(cardState == CardInfo.CardType.AddMoenyWithdraw || cardState == CardInfo.CardType.Withdraw){
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0);
        }

        return cardState;
    }

    /**
     * Adds the phase's user money, parsed as a float, to the extra money from getAddMoney using
     * BzSystemTool.numAdd, and returns the sum as text. For example, "2" and 0.5 are summed by
     * numAdd. parseFloat throws on text that is not a number, which the try in getNewAwardMoney
     * catches.
     */
    protected String getTaskPhaseConfigMoney(TaskPhaseConfig taskPhaseConfig){
        return String.valueOf(BzSystemTool.numAdd(Float.parseFloat(taskPhaseConfig.getUserPhaseMoney()), getAddMoney(taskPhaseConfig)));
    }

    protected float getAddMoney(TaskPhaseConfig taskPhaseConfig){
        TaskPhaseStateDetectionTool taskPhaseStateDetectionTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");

        return taskPhaseStateDetectionTool.getAddMoney(taskPhaseConfig);
    }

    /**
     * Platform recommendation applies only when PlanetLandSDK reports an open platform and the
     * task is a competitor. A gain task then tests phaseOrderBy for "1", and any other task tests
     * phaseSort for "1". Failing that, entry type "personal" gives PERSONAL and anything else
     * gives Normal. For example, an open-platform competitor task that is not a gain task, with
     * phaseSort "1", is PLATFORM_RECOMMEND even if its entry type is personal.
     */
    protected int getOrderType(TaskPhaseConfig taskPhaseConfig){
        if (PlanetLandSDK.getInstance().isOpenPlatform() && taskPhaseConfig.getTaskBase().isCompetitor()) {
            if(taskPhaseConfig.getTaskBase().isGainTask()){
                if (taskPhaseConfig.getPhaseOrderBy().equals("1")) {
                    return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
                }
            }else{
                if (taskPhaseConfig.getPhaseSort().equals("1")) {
                    return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
                }
            }
        }

        if (taskPhaseConfig.getPhaseEntryType().equals("personal")) {
            return TaskAwardOrderInfo.OrderMode.PERSONAL;
        }

        return TaskAwardOrderInfo.OrderMode.Normal;
    }

    protected TaskPhaseConfig getTaskPhase(String stairTypeKey, String stageObjectKey) {
        // The cast assumes the recorded task is a GameTaskInfo. Any other type throws here, and
        // the try in getNewAwardMoney catches it.
        GameTaskInfo taskBase = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();
        // Finds the award type by stair key, then the phase inside it by stage key. If the award
        // type is missing, it returns null.
        AwardType awardType = taskBase.getAwardTypeObj(stairTypeKey);
        if (awardType != null) {
            return awardType.getTaskPhaseObj(stageObjectKey);
        }

        return null;
    }

    protected void sendOpenAwardQualifiedPop(String money){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> parameters = new HashMap<>();
        parameters.put("money",money);
        // The receive key travels with the pop so that popClickMsgHandle can recognize the click
        // that comes back.
        controlMsgParam.setReciveObjKey(receiveObjKey);

        controlMsgParam.setParam(parameters);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopOpenMsg", "PopAwardQualifiedPopId", "",controlMsgParam);
    }

    protected void sendTaskCompleteCallBackMsg(ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList){
        // CallBackTaskCompleteMsg
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String,String> parameters = new HashMap<>();
        param.setParam(parameters);
        // The whole list is serialized to JSON under the "msg" key. An empty list gives "[]".
        parameters.put("msg",getCompleteCallBackJson(taskAwardOrderInfoArrayList));

        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg", "CallBackMsgId", "",param);
    }

    protected String getCompleteCallBackJson(ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList){
        Gson gson = new Gson();

        return gson.toJson(taskAwardOrderInfoArrayList);
    }
}
