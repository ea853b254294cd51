/*
 * Handles the reward-receive page: opening it with the current task's reward, plus its three
 * buttons. receiveMsg tries each handler in turn and stops at the first one that returns true. The
 * video button tags the shared Topic model with rewardVedioKey, shows a loading tip and opens the
 * video page. TaskRewardVedioBzHandle, registered alongside this class, uses that tag to recognise
 * the ad results. The receive button closes the page and asks for the task reward to be synced.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskManageModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.view.RewardPageView;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

public class RewardPageBzHandle extends ComponentBase {
    /**
     * Must equal TaskRewardVedioBzHandle's rewardVedioKey, because appResume there only acts when
     * Topic's reward key matches it.
     */
    protected String  rewardVedioKey ="RewardPageBzHandle";
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = false;
        ret = openRewardPageMsgDeal(id,msg,parameter);
        if(ret) return true;
        ret = moreRewardButtonClickMsgDeal(id,msg,parameter);
        if(ret) return true;
        ret = rewardButtonClickMsg(id,msg,parameter);
        if(ret) return true;
        ret = pageButtonClickMsg(id,msg,parameter);
        return ret;
    }

    public boolean openRewardPageMsgDeal(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals(BzMsgKeyDefine.OPEN_REWARD_PAGE_MSG)){
            RewardPageView rewardPageView = (RewardPageView)Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
            rewardPageView.openRewardPage();
            TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
            // Shows the reward of the task currently being received; a null current task would
            // throw here.
            rewardPageView.setGold(taskManageModul.getCurReciveTaskMoudl().getTaskReward());
            ret= true;
        }

        return  ret;
    }

    public boolean moreRewardButtonClickMsgDeal(String id, String msg, Object parameter){
        boolean ret = false;
        // TaskRewardVedioBzHandle also handles this same click: this class drives the UI, while
        // that one re-arms its guard for the new video.
        if(msg.equals("MSG_CLICK")&&id.equals(RewardPageView.MORE_RECIVE_BUTTON_CODE)){
            Topic topic=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);
            // Tagging the Topic lets the video handler's APP_RESUME branch pick out this flow's
            // videos.
            topic.setRewardKey(rewardVedioKey);
            showLoading();
            RewardPageView rewardPageView = (RewardPageView)Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
            // The video page is opened before the reward page is closed.
            rewardPageView.openVedioPage();
            rewardPageView.closeRewardPage();
            ret= true;
        }

        return  ret;
    }


    public void showLoading(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");
        pageTool.showLoaddingPage();
    }
    public void closeLoading(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    public boolean rewardButtonClickMsg(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RewardPageView.RECIVE_BUTTON_CODE)){
            RewardPageView rewardPageView = (RewardPageView)Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
            rewardPageView.closeRewardPage();
            // The page closes before the sync request, the same order the video handlers use once
            // an ad ends.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG,"","","");

            ret= true;

        }
        return  ret;
    }

    public boolean pageButtonClickMsg(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals("MSG_CLICK")&&id.equals(RewardPageView.REWARD_PAGE_CLOSE_CODE)){
            RewardPageView rewardPageView = (RewardPageView)Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
            rewardPageView.closeRewardPage();
            ret = true;
        }
        return  ret;
    }
}
