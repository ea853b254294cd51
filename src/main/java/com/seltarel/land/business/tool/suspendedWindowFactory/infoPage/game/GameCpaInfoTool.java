/*
 * Fills the CPL page of the suspended window for a game task held by TaskFallPageOpenRecords.
 * setInitShow checks that the task exists and has type key "game", then resets the running award
 * total and adds the template. Next it sets the title bar: the strategy button, login state, user
 * info text, newly earned award money and total finished money. Last come the award-type tabs,
 * with the first tab selected, and the phase steps for that tab. Login is inferred from whether
 * the per-task TaskAwardProgressGameManage model yields any user info text. Phase money is
 * resolved through the task's award types, and when new awards exist a WindowRewardGetMsg server
 * message lists them as TaskAwardOrderInfo orders.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.game;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.UserInfoObj;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplRewardTabView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示奖励列表
 * 选中的第一个也需要加载步骤
 */
public class GameCpaInfoTool extends ToolsObjectBase {
    public String idCard = "GameCpaInfoTool";
    /**
     * Running sum of new award money; getNewAwardMoney adds to it, and setInitShow resets it to 0
     * beforehand.
     */
    private float totalMoney = 0;//显示的奖励金额

    /**
     * 设置初始化显示界面信息
     */
    public void setInitShow() {
        boolean isShow = judgeTaskObjIsExist();
        if (isShow) {
            isShow = judgeTaskObjKeyType();
        }

        if (!isShow)
        {
            return;
        }
        // The reset is needed because getNewAwardMoney adds into this field rather than a local;
        // without it, a second setInitShow would add to the previous total.
        totalMoney = 0;
        addTemplate();
        setIntroductionBtnShow();
        // Login state, user data and rewards each call siLogin, which rebuilds the user info text
        // every time.
        setLoginState();
        setUserData();
        setUserReward();
        setUserTotalReward();
        setRewardList();
        // Steps are loaded for the first award type, matching the tab index 0 selected by
        // setRewardList; with no award types, the key is the empty string.
        setStepList(getRewardTypeKey());
    }

    /**
     * 判断任务对象是否存在
     */
    protected boolean judgeTaskObjIsExist() {
        return getTaskObj() != null;
    }

    /**
     * 判断任务对象关键字类型
     */
    protected boolean judgeTaskObjKeyType() {
        // Run only after judgeTaskObjIsExist, since it dereferences the task.
        if (getTaskObj().getObjTypeKey().equals("game")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取任务对象
     */
    protected TaskBase getTaskObj() {
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // Each call re-reads the record, so every method here works on whichever task it currently
        // holds.
        return taskFallPageOpenRecords.getTaskBase();
    }

    /**
     * 添加模版
     */
    protected void addTemplate() {
        SuspendedWindowContentPageView tool = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
        tool.addCplTemplate();
    }

    //设置说明按钮显示效果
    protected void setIntroductionBtnShow() {
        CplTitleView tool = (CplTitleView) Factoray.getInstance().getTool("CplTitleView");
        // isHaveStrategy returns false here, so the button gets its no-strategy state unless a
        // subclass overrides that method.
        tool.setStrategyButton(SuspendedWindowContentPageView.cplPage,isHaveStrategy());
    }

    protected void setLoginState() {
        CplTitleView tool = (CplTitleView) Factoray.getInstance().getTool("CplTitleView");
        tool.setLoginState( SuspendedWindowContentPageView.cplPage,siLogin());
    }

    /**
     * 是否已经登录用户
     */
    protected boolean siLogin()
    {
        // Logged in means the user info entries produced non-empty text. Example: one entry with
        // an empty name and val 5 gives "5", which counts as logged in.
        return !getUserInfoText().equals("");
    }

    /**
     * 设置用户信息.
     */
    protected void setUserData() {
        // Nothing is written when not logged in.
        if (!siLogin()) {
            return;
        }

        CplTitleView tool = (CplTitleView) Factoray.getInstance().getTool("CplTitleView");
        tool.setUserInfo(SuspendedWindowContentPageView.cplPage,getUserInfoText());
    }

    /**
     * 设置用户奖励
     */
    public void setUserReward() {
        if (!siLogin()) {
            return;
        }
        CplTitleView tool = (CplTitleView) Factoray.getInstance().getTool("CplTitleView");
        // The amount is nonzero only when some order is flagged new. The reward message is sent
        // before the amount is shown, and the amount is still passed to the view when it is 0.
        float getMoney = getNewAwardMoney();
        if (getMoney > 0) {
            sendAwardMoneyMsg();
        }
        tool.setAwardPage( SuspendedWindowContentPageView.cplPage,getMoney);
    }

    /**
     * 获得新的奖励金额
     */
    protected float getNewAwardMoney() {
        String key = getTaskObj().getObjKey() + "_TaskAwardProgressGameManage";
        TaskAwardProgressGameManage tmpInsance = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(key);
        // Walks every result and every stair order inside it, and adds the phase money of each
        // order flagged as new. Each amount goes through BzSystemTool.keepTwoDecimals and is
        // parsed back before it is added. Example: two new orders with phase money 1.5 and 2 raise
        // totalMoney from 0 to 3.5.
        for (int i = 0; i < tmpInsance.getResultList().size(); i++) {
            GameAwardResultInfo taskAward = tmpInsance.getResultList().get(i);
            for (int j = 0; j < taskAward.getTaskStairAwardResultList().size(); j++) {
                GameOrderInfo orderInfo = taskAward.getTaskStairAwardResultList().get(j);
                if (orderInfo.isNewAward()) {
                    String stairTypeKey = orderInfo.getStairTypeKey();
                    String stageObjectKey = orderInfo.getStageObjectKey();
                    float awardMoney = getPhaseMoney(stairTypeKey, stageObjectKey);
                    totalMoney = totalMoney + Float.parseFloat(BzSystemTool.keepTwoDecimals(awardMoney));
                }
            }
        }
        // Returns the field, so the result includes whatever the field held before this call.
        return totalMoney;
    }

    //获取阶段奖励金额
    protected float getPhaseMoney(String stairTypeKey, String stageObjectKey) {
        // An unknown stair type, or an unknown phase of a known one, contributes 0 money.
        AwardType awardType = ((GameTaskInfo) getTaskObj()).getAwardTypeObj(stairTypeKey);
        if (awardType != null) {
            TaskPhaseConfig phase = awardType.getTaskPhaseObj(stageObjectKey);
            if (phase == null) {
                return 0;
            }
            // Float.parseFloat throws on a null or non-numeric money string.
            return Float.parseFloat(phase.getUserPhaseMoney());
        } else {
            return 0;
        }
    }

    //设置总奖金
    public void setUserTotalReward() {
        CplTitleView tmpTool = (CplTitleView) Factoray.getInstance().getTool("CplTitleView");
        String pageTag = SuspendedWindowContentPageView.cplPage;
        if (!siLogin()) {
            // When logged out, a fixed zero amount is shown without reading the stage model.
            tmpTool.setMoney(pageTag,"0.00元");
        } else {
            tmpTool.setMoney(pageTag,BzSystemTool.keepTwoDecimals(getUserMoney())+"元");
        }
    }
    protected float getUserMoney(){
        float money = getMoney();
        return money+0;
    }

    protected float getMoney() {
        GameTaskStage appprogramTaskStage = getAppprogramTaskStage();
        float finishMoney = 0;
        // Sums phase money only for orders whose status string is "2"; all other orders contribute
        // nothing. Example: statuses "2", "1", "2" with money 3 each give 6.
        for (int i = 0; i < appprogramTaskStage.getOrderObjectList().size(); i++) {
            GameOrderInfo orderInfo = appprogramTaskStage.getOrderObjectList().get(i);
            if (orderInfo.getOrderStatus().equals("2")) {
                finishMoney = finishMoney + Float.parseFloat(BzSystemTool.keepTwoDecimals(getPhaseMoney(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey())));
            }
        }
        return finishMoney;
    }

    protected GameTaskStage getAppprogramTaskStage() {
        String key = getTaskObj().getObjKey();
        // The stage model is keyed by the task key plus "_GameTaskStageManage", just as the award
        // progress model uses the "_TaskAwardProgressGameManage" suffix.
        key = key + "_GameTaskStageManage";
        GameTaskStage appprogramTaskStage = (GameTaskStage) Factoray.getInstance().getModel(key);
        return appprogramTaskStage;
    }

    /**
     * 发送获得奖励消息
     */
    protected void sendAwardMoneyMsg() {
        ServiceMessageTool serviceMessageTool = (ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
        ControlMsgParam parma = new ControlMsgParam();
        // The order list is stored under the key "taskAwardOrderInfo"; apart from the message name
        // WindowRewardGetMsg, the string arguments are empty.
        HashMap map = new HashMap<String, Object>();
        map.put("taskAwardOrderInfo", getNewAwardOderList());
        parma.setParam(map);
        serviceMessageTool.sendServerMessage("", "WindowRewardGetMsg", "", "", parma);
    }

    /**
     * 获得所有新的奖励订单
     */
    protected ArrayList<TaskAwardOrderInfo> getNewAwardOderList() {
        ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoList = new ArrayList<TaskAwardOrderInfo>();
        String key = getTaskObj().getObjKey() + "_TaskAwardProgressGameManage";
        TaskAwardProgressGameManage tmpInsance = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(key);
        // This is the same traversal as getNewAwardMoney, but an order whose stair type or phase
        // can't be resolved is skipped here rather than counted as 0.
        for (int i = 0; i < tmpInsance.getResultList().size(); i++) {
            GameAwardResultInfo taskAward = tmpInsance.getResultList().get(i);
            for (int j = 0; j < taskAward.getTaskStairAwardResultList().size(); j++) {
                GameOrderInfo orderInfo = taskAward.getTaskStairAwardResultList().get(j);
                if (orderInfo.isNewAward()) {
                    TaskPhaseConfig taskPhaseObj = getTaskPhase(orderInfo.getStairTypeKey(), orderInfo.getStageObjectKey());
                    if (taskPhaseObj != null) {
                        TaskAwardOrderInfo taskAwardOrderInfo = new TaskAwardOrderInfo();
                        taskAwardOrderInfo.setOrderKey(orderInfo.getObjKey());
                        String money = getTaskPhaseConfigMoney(taskPhaseObj);
                        taskAwardOrderInfo.setMoney(money);
                        taskAwardOrderInfo.setTaskObjKey(getTaskObj().getObjKey());
                        // The order type starts as Normal and becomes PERSONAL for a personal
                        // entry type. For a competitor task whose order field equals "1", it is
                        // then replaced by PLATFORM_RECOMMEND, which wins when both apply.
                        int orderType = TaskAwardOrderInfo.OrderMode.Normal;
                        if (taskPhaseObj.getPhaseEntryType().equals("personal")) {
                            orderType = TaskAwardOrderInfo.OrderMode.PERSONAL;
                        }
                        if (taskPhaseObj.getTaskBase().isCompetitor()) {
                            // Gain tasks compare getPhaseOrderBy with "1"; other tasks compare
                            // getPhaseSort.
                            if ((taskPhaseObj.getTaskBase().isGainTask() ? taskPhaseObj.getPhaseOrderBy().equals("1") : taskPhaseObj.getPhaseSort().equals("1"))) {
                                orderType = TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
                            }
                        }
                        taskAwardOrderInfo.setOrderType(orderType);
                        // getCardType can reset the shared CardInfo model as a side effect, once
                        // for each new order.
                        taskAwardOrderInfo.setUseCardType(getCardType(taskPhaseObj));
                        taskAwardOrderInfoList.add(taskAwardOrderInfo);
                    }
                }
            }
        }
        return taskAwardOrderInfoList;
    }

    protected TaskPhaseConfig getTaskPhase(String stairTypeKey, String stageObjectKey) {
        AwardType awardType = ((GameTaskInfo) getTaskObj()).getAwardTypeObj(stairTypeKey);
        if (awardType != null) {
            TaskPhaseConfig phase = awardType.getTaskPhaseObj(stageObjectKey);
            // Null when the award type has no phase with this key.
            return phase;
        } else {
            return null;
        }
    }

    protected String getTaskPhaseConfigMoney(TaskPhaseConfig taskPhaseObj) {
        float money = Float.parseFloat(taskPhaseObj.getUserPhaseMoney());
        // The result is the phase money plus the bonus from getAddMoney, combined by
        // BzSystemTool.numAdd and converted to a string.
        return String.valueOf(BzSystemTool.numAdd( money , getAddMoney(taskPhaseObj)));
    }

    protected float getAddMoney(TaskPhaseConfig taskPhaseObj) {
        TaskPhaseStateDetectionTool taskPhaseStateDetectionTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        // The bonus depends on whether the phase entry type is "personal" and on the phase flags.
        float addMoney = taskPhaseStateDetectionTool.getAddMoney(taskPhaseObj.getPhaseEntryType().equals("personal"), taskPhaseObj.getPhaseFlags());
        return addMoney;
    }

    protected int getCardType(TaskPhaseConfig taskPhaseObj) {
        TaskPhaseStateDetectionTool taskPhaseStateDetectionTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        int cardType = taskPhaseStateDetectionTool.getPhaseCardState(taskPhaseObj);
        CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
        // 卡片状态为1或2时重置卡片信息
        if (cardType == CardInfo.CardType.AddMoenyWithdraw || cardType == CardInfo.CardType.Withdraw) {
            // The card type is still returned after the reset, so the order keeps its withdraw
            // type while the shared CardInfo is cleared to None with zero added money.
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0);
        }
        return cardType;
    }

    //设置奖励列表
    public void setRewardList() {
        CplRewardTabView cplRewardTabView = (CplRewardTabView)Factoray.getInstance().getTool("CplRewardTabView");
        String pageTag = SuspendedWindowContentPageView.cplPage;
        // Tabs are cleared first; with no award types, the tab area is left empty.
        cplRewardTabView.removeAll(pageTag);
        GameTaskInfo taskBatch = (GameTaskInfo) getTaskObj();
        if (taskBatch.getAwardTypeObjList().size() > 0) {
            cplRewardTabView.setRewardListDate(taskBatch.getAwardTypeObjList(),pageTag);
            cplRewardTabView.setSelectIndex(taskBatch.getAwardTypeObjList(), 0,pageTag);
        }
    }

    /**
     * 更新奖励列表
     */
    public void updateSetRewardList(int selectIndex) {
        GameTaskInfo taskBatch = (GameTaskInfo) getTaskObj();
        // Returns without redrawing when selectIndex is greater than the number of award types.
        if (taskBatch.getAwardTypeObjList().size() < selectIndex) {
            return;
        }
        CplRewardTabView cplRewardTabView = (CplRewardTabView) Factoray.getInstance().getTool("CplRewardTabView");
        String pageTag = SuspendedWindowContentPageView.cplPage ;
        cplRewardTabView.removeAll(pageTag);
        cplRewardTabView.setRewardListDate(taskBatch.getAwardTypeObjList(),pageTag);
        cplRewardTabView.setSelectIndex(taskBatch.getAwardTypeObjList(), selectIndex,pageTag);
    }

    //设置步骤列表
    public void setStepList(String stairTypeKey)
    {
        GameCPLTaskPhaseShowDataHandle bzTool = (GameCPLTaskPhaseShowDataHandle) Factoray.getInstance().getTool("GameCplTaskPhaseShowDataHandle");
        ArrayList<CPLTaskPhaseShowData> cplTaskPhaseShowDataList = bzTool.creatPhaseShowDataList(stairTypeKey);

        CplStepListView cplTaskStageListView = (CplStepListView) Factoray.getInstance().getTool("CplStepListView");
        String pageTag =SuspendedWindowContentPageView.cplPage ;
        // Old steps are removed before the new list is set; an empty stairTypeKey is passed to
        // creatPhaseShowDataList as it is.
        cplTaskStageListView.removeAll(pageTag);
        cplTaskStageListView.setTaskStageListDate(cplTaskPhaseShowDataList,pageTag);
    }

    public String getObjKey(int index) {
        ArrayList<AwardType> awardTypeObjList = ((GameTaskInfo) getTaskObj()).getAwardTypeObjList();
        // An index at or past the end yields the empty string instead of a key.
        if (awardTypeObjList.size() > index) {
            return awardTypeObjList.get(index).getStairTypeKey();
        }
        return "";
    }


    /**
     * 获取任务阶段标签key
     */
    private String getRewardTypeKey() {
        GameTaskInfo taskBase = (GameTaskInfo) getTaskObj();
        ArrayList<AwardType> taskPhaseList = taskBase.getAwardTypeObjList();
        if (taskPhaseList.size() > 0) {
            return taskPhaseList.get(0).getStairTypeKey();
        } else {
            return "";
        }
    }

    /**
     * 是否有攻略
     */
    protected boolean isHaveStrategy() {
        return false;
    }

    /**
     * 获取用户信息
     */
    protected String getUserInfoText() {
        TaskAwardProgressGameManage manage = getTaskAwardProgressManageObj();
        // Entries are joined with newlines. Example: entries (name "Lv", val 3) and (empty name,
        // val 7) give "Lv:3\n7".
        if (manage.getUserInfoList().size() <= 0) {
            return "";
        }
        String userText = getUserInfo(manage.getUserInfoList().get(0));
        for (int i = 1; i < manage.getUserInfoList().size(); i++) {
            UserInfoObj currentItem = manage.getUserInfoList().get(i);
            userText += "\n" + getUserInfo(currentItem);
        }
        return userText;
    }
    /**
     * 获取任务阶段进度管理获得
     */
    protected TaskAwardProgressGameManage getTaskAwardProgressManageObj() {
        TaskBase tmpTask = getTaskObj();
        String key = tmpTask.getObjKey() + "_TaskAwardProgressGameManage";
        TaskAwardProgressGameManage manage =  (TaskAwardProgressGameManage)Factoray.getInstance().getModel(key);
        return manage;
    }


    protected String getUserInfo(UserInfoObj cacheInfo) {
        if (cacheInfo != null) {
            // An empty name drops both the label and the colon, leaving only the value.
            if(SystemTool.isEmpty(cacheInfo.getName())){
                return "" + cacheInfo.getVal();
            }
            return cacheInfo.getName() + ":" + cacheInfo.getVal();
        } else {
            // A null entry contributes empty text, though getUserInfoText still adds the newline
            // before it.
            return "";
        }
    }
}
