/*
 * Settles the rewarded video started from the reward page. The following events each end that
 * video: an ad close, skip, load failure or show failure for the vedioPageCode1 position, and an
 * APP_RESUME while Topic carries rewardVedioKey. Each of them closes the video page, clears
 * TaskRewardModul's reload flag and sends SYNC_RECIVE_TASK_REWARD_MSG. The iAdIsClose guard makes
 * that work happen once per armed video. A successful show also hides the loading tip and records
 * the ad's eCPM in AdResultUploadData.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.AdResultUploadData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view.RewardVedioPageView;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskRewardModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.view.RewardPageView;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;

public class TaskRewardVedioBzHandle extends ComponentBase {

    /**
     * Lets only the first ending event settle the reward, and is reset to false when a video is
     * requested from the reward page and when the ad shows.
     * It starts as false, so an ending event before any show still settles.
     */
    boolean iAdIsClose = false;
    /**
     * Matches the key RewardPageBzHandle writes into Topic on the video button click; appResume
     * compares against it.
     */
    protected String  rewardVedioKey ="RewardPageBzHandle";
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = false;
        // The first handler returning true stops the chain; adRewardMsgDeal and adClickMsgDeal
        // always return false, so they never stop it.
        ret = closeAdMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = adRewardMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = adClickMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = adSkipMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = adLoadFailMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = adShowMsgDeal(id,msg,parameter);
        if(ret) return ret;
        ret = appResume(id,msg,parameter);
        if(ret) return ret;
        ret = moreRewardButtonClickMsgDeal(id,msg,parameter);
        return ret;
    }

    /**
     * The reward page's video button starts a new video, so the guard is re-armed for it. The ad
     * results arrive as queued messages, after this click.
     */
    public boolean moreRewardButtonClickMsgDeal(String id, String msg, Object parameter){
        if(msg.equals("MSG_CLICK")&&id.equals(RewardPageView.MORE_RECIVE_BUTTON_CODE)){
            iAdIsClose = false;
            return true;
        }
        return false;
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

    public boolean appResume(String id, String msg, Object parameter){
        boolean ret = false;
        // A resume is only claimed while Topic still holds this flow's key; otherwise it returns
        // false and other components can react.
        if(msg.equals("APP_RESUME")){
            Topic topic = (Topic) Factoray.getInstance().getModel(BzDefine.Topic);
            // Comparing from the constant side gives false rather than throwing when Topic's key
            // is null.
            if(rewardVedioKey.equals(topic.getRewardKey())){
                if(!iAdIsClose){
                    RewardPageView rewardVedioPageView = (RewardPageView) Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
                    rewardVedioPageView.closeVedioPage();
                    iAdIsClose= true;
                    AdBaseTool adBaseTool = (AdBaseTool)parameter;

                    TaskRewardModul taskRewardModul =(TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
                    taskRewardModul.setAdIsReload(false);
                    // Clearing the key means a later resume no longer matches; only this path
                    // clears it, the ad-event paths leave it set.
                    topic.setRewardKey("");
                    AnswerTool answerTool = (AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);
                    answerTool.upAdInfo("task");
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG,"","","");
                }
                // Returns true even when the guard is already set, so a matching resume is
                // consumed without settling twice.
                return  true;
            }
        }
        return  ret;
    }

    public boolean closeAdMsgDeal(String id, String msg, Object parameter){
        boolean ret = false;
        if(msg.equals(AdRequestTool.AD_CLOSE)){
            // Only the reward-video position is handled; closes for other positions return false
            // and go on to later handlers.
            if(id.equals(RewardVedioPageView.vedioPageCode1)){
                if(!iAdIsClose){
                    RewardPageView rewardVedioPageView = (RewardPageView) Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
                    rewardVedioPageView.closeVedioPage();
                    iAdIsClose= true;
                    AnswerTool answerTool = (AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);
                    answerTool.upAdInfo("task");
                    TaskRewardModul taskRewardModul =(TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
                    taskRewardModul.setAdIsReload(false);
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG,"","","");
                }

                // Returns true even when already settled, so a duplicate close is swallowed.
                return  true;
            }
        }
        return false;
    }

    public boolean adShowMsgDeal(String id, String msg, Object parameter){
         boolean ret = false;
         if(msg.equals(AdRequestTool.AD_SHOW_SUCCESS)){
             if(id.equals(RewardVedioPageView.vedioPageCode1)){
                 // Hides the loading tip that RewardPageBzHandle showed on the click, through the
                 // same shared PageTool.
                 closeLoading();
                 RewardPageView rewardVedioPageView = (RewardPageView) Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
                 rewardVedioPageView.closeVedioPage();
                 iAdIsClose=false;
                 TaskRewardModul taskRewardModul =(TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
                 taskRewardModul.setAdIsReload(false);
                 AdBase adBase = (AdBase) parameter;
                 AdResultUploadData adResultUploadData = (AdResultUploadData) Factoray.getInstance().getModel(BzDefine.AdResultUploadData);
                 // Stores the eCPM as text, so 12.5 becomes "12.5"; the cast requires the show
                 // message to carry an AdBase.
                 adResultUploadData.setReward(""+adBase.getEcpm());
                 ret = true;
             }
         }
        return  ret;
    }

    public boolean adRewardMsgDeal(String id, String msg, Object parameter){
        if(msg.equals("AD_REWARD")){

        }

        return false;
    }

    public boolean adClickMsgDeal(String id, String msg, Object parameter){
        return false;
    }
    public boolean adSkipMsgDeal(String id, String msg, Object parameter){
        boolean ret= false;
        if(msg.equals("AD_SKIP")){
            // Unlike the other ad events, a skip is matched by the ad object's position name
            // rather than by the message id.
            AdBaseTool adBaseTool = (AdBaseTool) parameter;
            String code = adBaseTool.getAdPositinName();
            if(code.equals(RewardVedioPageView.vedioPageCode1)){
                if(!iAdIsClose){
                    iAdIsClose = true;
                    RewardPageView rewardVedioPageView = (RewardPageView) Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
                    rewardVedioPageView.closeVedioPage();
                    TaskRewardModul taskRewardModul =(TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
                    taskRewardModul.setAdIsReload(false);
                    AnswerTool answerTool = (AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);
                    answerTool.upAdInfo("task");
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG,"","","");
                }
                // Consumed even when already settled, like a duplicate close.
                ret = true;
            }
        }
        return  ret;
    }
    public boolean adLoadFailMsgDeal(String id, String msg, Object parameter){
        boolean ret= false;
        // A no-fill ends the request as a load failure (no ad object comes with it).
        if(msg.equals(AdRequestTool.AD_LOAD_FAILED) || msg.equals(AdRequestTool.AD_SHOW_FAILED)){
            if(id.equals(RewardVedioPageView.vedioPageCode1)){
                // Set before the guard check, so repeated failures are consumed even after the
                // video has been settled.
                ret = true;
                if(!iAdIsClose){
                    // The loading tip is closed here as well as on show success, so a failed
                    // request does not leave it open.
                    closeLoading();
                    iAdIsClose = true;
                    RewardPageView rewardVedioPageView = (RewardPageView) Factoray.getInstance().getViewObj(BzDefine.RewardPageView);
                    rewardVedioPageView.closeVedioPage();
                    TaskRewardModul taskRewardModul =(TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
                    taskRewardModul.setAdIsReload(false);
                    AnswerTool answerTool = (AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);
                    // Unlike close, skip and resume, this path uploads no ad info before
                    // requesting the sync.
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG,"","","");

                }
            }
        }
        return  ret;
    }
}
