/*
 * Drives the card-bag reminder pop page. It opens the page from a control message whose parameter
 * map holds the text, fills it in claim ("领取") or use ("使用") mode, and turns close, use-now and
 * claim-now clicks into messages sent through the bridging tool. receiveMsg tries each handler in
 * turn and stops at the first that returns true. In use mode a one-second timer works out the time
 * left before an expiry timestamp and shows it as HH:MM:SS. The timer stops when the page is no
 * longer in, when the time reaches zero, or when it is more than 24 hours. isUseCard is set when
 * the content is filled in, and decides which model and which close message the close button uses.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.cardPack.GetCanCardInfo;
import com.seltarel.land.business.model.cardPack.IsWaitGetAdanceCard;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cardPack.CardBagRemindPopPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CardBagReminderPopHandle extends ComponentBase {
    /**
     * Set true when the timer is opened, and false each time the timer callback closes it.
     */
    boolean isRun = false;
    /**
     * Last formatted time left, written on each tick by calculatedCountdown; it starts empty until
     * the first tick.
     */
    String countdownTime = "";
    /**
     * Expiry timestamp string from the open message; Long.parseLong reads it again on every tick.
     */
    String infoCountdown = "";
    /**
     * True after content was filled in use mode and false after claim mode; any other mode value
     * leaves it unchanged.
     */
    protected boolean isUseCard = false;
    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
    CardBagRemindPopPageManage cardBagRemindPopPageManage = (CardBagRemindPopPageManage) Factoray.getInstance().getTool("cardBagRemindPopPageManage");
    TimerTool timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_CardBagReminderPopHandle");

    @Override
    public boolean receiveMsg(String viewId, String msgType, Object msgData) {
        boolean reClosePageMsg = reClosePageMsg(viewId, msgType, msgData);
        if (!reClosePageMsg) {
            reClosePageMsg = reUseNowMsg(viewId, msgType, msgData);
        }
        if (!reClosePageMsg) {
            reClosePageMsg = rePickNowMsg(viewId, msgType, msgData);
        }
        if (!reClosePageMsg) {
            reClosePageMsg = reOpenPageMsg(viewId, msgType, msgData);
        }

        if (!reClosePageMsg) {
            reClosePageMsg = closePop(viewId, msgType, msgData);
        }
        return reClosePageMsg;
    }

    /**
     * On any exception, such as a failed cast, a missing int key unboxed from null, or a null
     * pickOrUse, it shows error tips and returns false. By then openPop has already been called.
     */
    protected boolean reOpenPageMsg(String viewId, String msgType, Object msgData) {
        if (viewId.equals("cardBagReminderPopId") && msgType.equals("cardBagReminderPopOpenMsg")) {
            try {
                ControlMsgParam controlParam = (ControlMsgParam) msgData;
                HashMap paramMap = (HashMap) controlParam.getParam();
                cardBagRemindPopPageManage.openPop();
                setPopContent(paramMap);
                // The control parameter is stored only after the content has been filled in
                // without error.
                cardBagRemindPopPageManage.setControlParam(controlParam);
                return true;
            } catch (Exception e) {
                showErrTips("卡包提醒弹窗处理类", "卡包提醒弹窗处理类-卡包提醒弹窗处理类处理-控件消息参数错误");
            }
        }
        return false;
    }


    /**
     * Closes the page and always sends UseCardPopCloseMsg, whatever mode the pop is in.
     */
    protected boolean reClosePageMsg(String viewId, String msgType, Object msgData) {
        if (viewId.equals("cardBagReminderPopId") &&
                msgType.equals("cardBagReminderPopClosedMessage")) {
            cardBagRemindPopPageManage.closePop();
            msgBridgingTool.sendMainMsg("UseCardPopCloseMsg", "", "");
            return true;
        }
        return false;
    }

    /**
     * In use mode the close button consults GetCanCardInfo, and in claim mode IsWaitGetAdanceCard.
     * If that model's isStartTaskPushClose is false, the pop stays open and a toast shows the
     * model's useDesc. Otherwise the page closes and the close message for that mode is sent. Any
     * click on the button returns true.
     */
    protected boolean closePop(String viewId, String msgType, Object msgData) {
        if (viewId.equals("发卡时机弹窗-关闭按钮") &&
                msgType.equals("MSG_CLICK")) {
            if (isUseCard) {
                GetCanCardInfo model = (GetCanCardInfo) Factoray.getInstance().getModel(GetCanCardInfo.objKey);
                if (!model.isStartTaskPushClose()) {
                    TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    bussiness.setTipsInfo(model.getUseDesc());
                    bussiness.setCountDown(3);
                    bussiness.showToastTipsPage();
                } else {
                    cardBagRemindPopPageManage.closePop();
                    msgBridgingTool.sendMainMsg("UseCardPopCloseMsg", "", "");
                }


            } else {
                IsWaitGetAdanceCard model = (IsWaitGetAdanceCard) Factoray.getInstance().getModel(IsWaitGetAdanceCard.objKey);
                if (!model.isStartTaskPushClose()) {
                    TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    bussiness.setTipsInfo(model.getUseDesc());
                    bussiness.setCountDown(3);
                    bussiness.showToastTipsPage();
                } else {
                    cardBagRemindPopPageManage.closePop();
                    msgBridgingTool.sendMainMsg("GetCardPopCloseMsg", "", "");
                }

            }


            return true;
        }
        return false;
    }

    /**
     * msgData must be a UIBaseView. The click is consumed, returning true, even when forwarding
     * fails and error tips are shown.
     */
    protected boolean reUseNowMsg(String viewId, String msgType, Object msgData) {
        if (viewId.equals("发卡时机弹窗-内容层-按钮层-立即使用按钮") &&
                msgType.equals("MSG_CLICK")) {
            try {
                ControlMsgParam controlParam = ((UIBaseView) msgData).getControlMsgObj();
                sendClickUseNowMsg(controlParam);
                NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
                // After the use-now message is sent, every task list is marked as needing an
                // update.
                needUpdateTaskListTool.setAllIsNeedUpdate(true);
            } catch (Exception e) {
                showErrTips("卡包提醒弹窗处理类", "卡包提醒弹窗处理类-点击立即使用消息-控件消息参数错误");
            }

            return true;
        }
        return false;
    }

    /**
     * Mirrors reUseNowMsg but sends the claim click message; it also returns true after an
     * exception.
     */
    protected boolean rePickNowMsg(String viewId, String msgType, Object msgData) {
        if (viewId.equals("发卡时机弹窗-内容层-按钮层-立即领取按钮") &&
                msgType.equals("MSG_CLICK")) {
            try {
                ControlMsgParam controlParam = ((UIBaseView) msgData).getControlMsgObj();
                sendClickPickNowMsg(controlParam);
                NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
                needUpdateTaskListTool.setAllIsNeedUpdate(true);
            } catch (Exception e) {
                showErrTips("卡包提醒弹窗处理类", "卡包提醒弹窗处理类-点击立即领取消息-控件消息参数错误");
            }

            return true;
        }
        return false;
    }

    /**
     * allVideoNum and nowVideoNum are cast to int, so a missing key throws NullPointerException,
     * which reOpenPageMsg catches. pickOrUse must not be null; cardType and countdown are read
     * only in use mode.
     */
    private void setPopContent(HashMap<String, Object> map) {
        int allVideoNum = (int) map.get("allVideoNum");
        int nowVideoNum = (int) map.get("nowVideoNum");
        String videoDes = (String) map.get("videoDes");
        cardBagRemindPopPageManage.setVideoDes(videoDes);
        cardBagRemindPopPageManage.setButtonDes(nowVideoNum, allVideoNum);

        String contentDes = (String) map.get("contentDes");
        String useDes = (String) map.get("useDes");
        String pickOrUse = (String) map.get("pickOrUse");
        String cardType = (String) map.get("cardType");
        String bigMoneyDes = (String) map.get("bigMoneyDes");
        String oldMoney = (String) map.get("oldMoney");
        String countdown = (String) map.get("countdown");
        String advanceType = (String) map.get("advanceType");
        String seal = (String) map.get("seal");
        cardBagRemindPopPageManage.setSeal(seal);

        // Claim mode: no money lines and no countdown timer.
        if (pickOrUse.equals("领取")) {
            cardBagRemindPopPageManage.initPick();
            isUseCard = false;

        } else if (pickOrUse.equals("使用")) {
            cardBagRemindPopPageManage.iniUse();
            isUseCard = true;
            // Only advance and premiumCard cards show the large and old money text; every other
            // card type hides that section.
            if (cardType.equals("advance") || cardType.equals("premiumCard")) {
                cardBagRemindPopPageManage.setBigMoneyDes(bigMoneyDes);
                cardBagRemindPopPageManage.setOldMoneyDes(oldMoney);
            } else {
                cardBagRemindPopPageManage.hideMoneyCe();
            }
            // countdown holds the card's expiry time in epoch seconds
            this.infoCountdown = countdown;
            // The timer is started only in use mode, once infoCountdown is set.
            penTimeTool();
        }


        // Content text and use text are set, and withdraw is hidden, whatever the value of
        // pickOrUse.
        cardBagRemindPopPageManage.setContentDes(contentDes);
        cardBagRemindPopPageManage.setUseDes(useDes);
        cardBagRemindPopPageManage.setWithdrawShow(false);

    }

    private void sendClickUseNowMsg(ControlMsgParam param) {
        msgBridgingTool.sendMainMsg("SdkCardUseCardClickMsg", "", param);

    }

    private void sendClickPickNowMsg(ControlMsgParam param) {
        msgBridgingTool.sendMainMsg("SdkCardGetCardClickMsg", "", param);

    }

    // Refreshes the countdown once a second while the pop page is showing
    private void penTimeTool() {
        UIManager uiManager = (UIManager) (Factoray.getInstance().getUiObject()).getBussiness(UIKeyDefine.UIManager);
        // The first tick has no delay and later ticks come every 1000 ms; a run count of 0 is
        // passed as is.
        timerTool.setDelyTime(0);
        timerTool.setSpaceTime(1000);
        timerTool.setRunCount(0);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String timerName, int count) {
                // On each tick while the page is in, the time left is recomputed. If it is more
                // than 24 hours the countdown is hidden and the timer stopped; otherwise it is
                // displayed. If the page is gone, the timer is simply stopped.
                if (uiManager.isPageIn("发卡时机弹窗")) {
                    calculatedCountdown();
                    if (isCheckBeyond()) {
                        cardBagRemindPopPageManage.hideCountdown();
                        timerTool.closeTimer();
                        isRun = false;
                    } else {
                        cardBagRemindPopPageManage.setCountdown(countdownTime);
                    }
                } else {
                    timerTool.closeTimer();
                    isRun = false;
                }


                // This runs after either branch, so an expiry at or before now ("00:00:00") also
                // hides the countdown and stops the timer. If the page has left, the last computed
                // value is checked.
                if (countdownTime.equals("00:00:00")) {

                    cardBagRemindPopPageManage.hideCountdown();
                    timerTool.closeTimer();
                    isRun = false;

                }
            }
        });
        timerTool.openTimer();
        // isRun is set only after openTimer returns.
        isRun = true;
    }

    // Countdowns longer than a day are not shown
    private boolean isCheckBeyond() {
        String time = "24:00:00";
        if (isTimeGreaterThan(countdownTime, time)) {
            return true;
        }
        return false;
    }

    /**
     * Compares hours, then minutes, then seconds as integers. Both strings need at least three
     * colon-separated numeric parts, or parseInt or the array index throws. Example: "25:00:00"
     * against "24:00:00" returns true on hours alone.
     */
    private static boolean isTimeGreaterThan(String time, String target) {
        String[] timeParts = time.split(":");
        String[] targetParts = target.split(":");

        int thisHour = Integer.parseInt(timeParts[0]);
        int thisMinute = Integer.parseInt(timeParts[1]);
        int thisSecond = Integer.parseInt(timeParts[2]);

        int targetHour = Integer.parseInt(targetParts[0]);
        int targetMinute = Integer.parseInt(targetParts[1]);
        int targetSecond = Integer.parseInt(targetParts[2]);

        if (thisHour > targetHour) {
            return true;
        } else if (thisHour == targetHour) {
            if (thisMinute > targetMinute) {
                return true;
            } else if (thisMinute == targetMinute) {
                return thisSecond > targetSecond;
            }
        }
        return false;
    }

    private void calculatedCountdown() {

        // Seconds left are the expiry minus the current epoch seconds, with milliseconds
        // truncated. A non-numeric infoCountdown throws NumberFormatException.
        long l = Long.parseLong(infoCountdown) - System.currentTimeMillis() / 1000;
        this.countdownTime = shiftFormatTime(l);
    }

    /**
     * Example: 90061 s gives 25 hours, 61 % 60 = 1 minute and 1 second, so "25:01:01". Hours are
     * not capped, and a negative input gives "00:00:00".
     */
    private String shiftFormatTime(long seconds) {
        if (seconds < 0) {
            return "00:00:00";
        }

        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * The close button is hidden only for FIRST_GAIN and shown for every other gain type; gainType
     * must not be null.
     */
    private void isHideClick(String gainType) {
        if (gainType.equals(IsWaitGetAdanceCard.FIRST_GAIN)) {
            cardBagRemindPopPageManage.hideCloseButton();
        } else {
            cardBagRemindPopPageManage.showCloseButton();
        }
    }

    /**
     * Sends the viewId and msgType pair that CardDetectionHandle.cardNoDetectionMsgHandle accepts
     * to report detection complete.
     */
    private void sendDoClaimMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("cardPackageDoesReceiveMessages", "cardBagReminderPopId", "", "");
    }
}
