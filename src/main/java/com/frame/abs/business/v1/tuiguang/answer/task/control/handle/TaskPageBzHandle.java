/*
 * Controls the task page as a whole: opening it, its user-info header and its navigation buttons.
 * OPEN_TASK_PAGE sends sync requests for the task list and the unclaimed count and then opens the
 * page view. PAGE_OPEN from that page selects this page's mode on UserInfoView, hides the reward
 * animation, refreshes the user info and shows the stored unclaimed count. initControlCode
 * registers the gold, withdraw-button and animation controls under modeKey, which pageOpenDeal
 * later selects.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.control.handle;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserInfoView;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

public class TaskPageBzHandle extends ComponentBase{
    /**
     * Groups this page's registrations in UserInfoView and is selected when the page opens.
     */
    protected String modeKey="任务页";
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The first handler to return true ends the chain; pageOpenDeal returns false, so
        // PAGE_OPEN goes on to the later handlers.
        return openTaskPageDeal(id,msg,parameter) ||
                pageOpenDeal(id,msg,parameter) ||
                signinButtonClickDeal(id,msg,parameter) ||
                txButtonClickDeal(id,msg,parameter) ||
                topicButtonClickDeal(id,msg,parameter);
    }



    @Override
    protected boolean initControlCode() {
        modeKey="任务页";
        // Maps UserInfoView's generic keys to this page's own controls so that selecting modeKey
        // redirects gold and animation updates here.
        UserInfoView userInfoView = (UserInfoView) Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
        userInfoView.registerCode(modeKey,UserInfoView.USER_GOLD,UserInfoView.userGold1);
        userInfoView.registerCode(modeKey,UserInfoView.TITLE_TX_BUTTON,UserInfoView.titleTXButton1);
        userInfoView.registerCode(modeKey,UserInfoView.ANSWER_REWARD_ANIMATION,UserInfoView.answerRewardAnimation1);
        userInfoView.registerCode(modeKey,UserInfoView.ANSWER_REWARD_ANIMATION_PAR,UserInfoView.answerRewardAnimationParant1);
        return true;
    }

    protected boolean openTaskPageDeal(String id, String msg, Object parameter) {
        boolean hasDeal =false;
        if(msg.equals(BzMsgKeyDefine.OPEN_TASK_PAGE)){
            // Both sync requests are sent before the page opens; the list result comes back as
            // SYNC_TASK_LIST_SUC_MSG.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TASK_LIST_MSG,"","","");
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_MSG,"","","");
            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(BzDefine.TaskPageView);
            taskPageView.openoTaskPage();
            hasDeal=true;
        }
        return hasDeal;
    }

    protected boolean pageOpenDeal(String id, String msg, Object parameter) {
        boolean hasDeal =false;
        if(msg.equals("PAGE_OPEN") && id.equals(TaskPageView.TASK_PAGE_CODE)){
            UserInfoView userInfoView = (UserInfoView) Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
            // The mode is selected first so that hiding the animation and refreshing the user info
            // act on the controls registered for this page.
            userInfoView.setUseModeKey(modeKey);
            userInfoView.hideRewardAnimation();

            AnswerTool answerTool = (AnswerTool) Factoray.getInstance().getTool(BzDefine.AnswerTool);
            answerTool.updateUserInfo();

            TaskPageView taskPageView = (TaskPageView) Factoray.getInstance().getViewObj(BzDefine.TaskPageView);
            UnclaimedTaskCountModel unclaimedTaskCountModel = (UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
            // Shows whatever count the model holds at the moment the page opens.
            taskPageView.setUnclaimedTask(unclaimedTaskCountModel.getCount()+"");
        }
        return hasDeal;
    }

    protected boolean txButtonClickDeal(String id, String msg, Object parameter) {
        boolean hasDeal =false;
        // The bottom withdraw button and the title button both open the withdraw page.
        if(msg.equals("MSG_CLICK")
                && (id.equals(TaskPageView.BOTTOM_TX_BUTTON_CODE) || id.equals(TaskPageView.BUTTON_TASK_TITLE_BUTTON_CODE))){
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE,"","","");
            hasDeal=true;
        }
        return hasDeal;
    }

    protected boolean signinButtonClickDeal(String id, String msg, Object parameter) {
        boolean hasDeal =false;
        if(msg.equals("MSG_CLICK") && id.equals( TaskPageView.SIGNIN_BUTTON)){
            // The sign-in page is opened by literal message and id strings, not by BzMsgKeyDefine
            // constants.
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen","V7SignInPageId","","");
            hasDeal=true;
        }
        return hasDeal;
    }
    /**
     * The bottom topic button sends the same OPEN_HOMEPAGE message as the go button in the task
     * list.
     */
    protected boolean topicButtonClickDeal(String id, String msg, Object parameter) {
        boolean hasDeal =false;
        if(msg.equals("MSG_CLICK") && id.equals(TaskPageView.BOTTOM_TOPIC_BUTTON_CODE)){
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE,"","","");
            hasDeal=true;
        }
        return hasDeal;
    }
}
