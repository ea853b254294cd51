/*
 * Requests and shows a rewarded video ad when OPEN_REWARD_VEDIO_PAGE_MSG arrives, and runs the
 * finish steps once the ad ends. Opening the ad shows a loading tip, stamps the shared Topic model
 * with this handler's reward key and passes a listener to AdRequestTool. The finish steps send
 * SHOW_REWARD_ANIMATION_MSG under downKey and clear the Topic key. They can be reached from
 * adClose, adShowFailed or an APP_RESUME that finds the key still set. The shared isAdClose flag
 * lets only the first of these run them. receiveMsg tries the open handler first and falls back to
 * appResume.
 */
package com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.AdResultUploadData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view.RewardVedioPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * @title: RewardVedioPageBzDeal
 */
public class RewardVedioPageBzDeal extends ComponentBase{

    /**
     * Written into Topic as its reward key, so appResume can tell that the pending ad was opened
     * by this handler.
     */
    protected String rewardVedioKey = "RewardVedioPageBzDeal";

    /**
     * Label put on the SHOW_REWARD_ANIMATION_MSG sent by every finish path.
     */
    protected String downKey = "TopicPageHandle";

    /**
     * Guards the finish steps so the reward animation fires once per ad. Each request resets it
     * to false, and the first of adClose, adShowFailed or APP_RESUME sets it back to true.
     */
    boolean isAdClose=false;

    @Override
    public boolean receiveMsg(String msgLabel, String msgKey, Object msgData) {

        boolean flag = false;

        flag = openRewardVedioPageMsgDeal(msgLabel,msgKey,msgData);

        if(flag==false){

            flag = appResume(msgLabel,msgKey,msgData);
        }

        return flag;
    }

    public boolean appResume(String msgLabel, String msgKey, Object msgData){

        // Acts only while Topic still holds this handler's key, meaning an ad was opened here and
        // no finish path has cleared it yet.
        if(msgKey.equals("APP_RESUME")){

            Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);

            if(rewardVedioKey.equals(topic.getRewardKey())){

                if(isAdClose==false){

                    isAdClose = true;

                    AnswerTool answerTool = ( AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);

                    answerTool.upAdInfo("answer");

                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG, downKey, "", "");

                    topic.setRewardKey("");
                }

                // Returns true even when the flag was already set, so the resume message is still
                // claimed by this component.
                return true;

            }

        }

        return false;

    }

    /**
     *
     * @方法描述  请求并展示激励视频广告
     */
    public boolean openRewardVedioPageMsgDeal(String msgLabel, String msgKey, Object msgData){

        if(msgKey.equals(BzMsgKeyDefine.OPEN_REWARD_VEDIO_PAGE_MSG)){

            loaddingShow("加载中...");

            Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);

            // Set before the request so that an APP_RESUME arriving while the ad is on screen is
            // recognised as belonging to this handler.
            topic.setRewardKey(rewardVedioKey);

            isAdClose = false;

            // The same page code serves as the host control lookup and as the ad position code
            // passed to AdRequestTool.
            UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(RewardVedioPageView.vedioPageCode);

            AdRequestTool.requestAd(uiBaseView, RewardVedioPageView.vedioPageCode, new OnAdListener() {
                @Override
                public void adLoadSuccess(AdBase adBase) {
                }

                @Override
                public void adLoadFailed(AdBase adBase, String errorCode) {

                    // Only closes the loading tip. Setting the flag stops a later APP_RESUME from
                    // running the finish steps for this request, although the Topic key stays set.
                    isAdClose = true;

                    loaddingClose();

                }

                @Override
                public void adShowSuccess(AdBase adBase) {

                    loaddingClose();

                    // Reset again once the ad is shown, so exactly one of the close,
                    // show-failure or resume paths performs the finish steps.
                    isAdClose = false;

                    AdResultUploadData adResultUploadData = (AdResultUploadData)Factoray.getInstance().getModel(BzDefine.AdResultUploadData);

                    // The ad's eCPM is turned into a string by concatenation and kept on the
                    // upload model.
                    adResultUploadData.setReward(""+adBase.getEcpm());

                }

                @Override
                public void adShowFailed(AdBase adBase, String errorCode) {

                    loaddingClose();

                    // Unlike adClose and appResume, this path does not call upAdInfo; it only
                    // sends the animation message and clears the key.
                    if(isAdClose==false){

                        isAdClose = true;

                        AnswerTool answerTool = ( AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);

                        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG, downKey, "", "");

                        Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);

                        topic.setRewardKey("");
                    }

                }

                @Override
                public void adClose(AdBase adBase) {

                    if(isAdClose==false){

                        //点击关闭按钮
                        isAdClose = true;

                        AnswerTool answerTool = ( AnswerTool)Factoray.getInstance().getTool(BzDefine.AnswerTool);
                        answerTool.upAdInfo("answer");

                        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG, downKey, "", "");

                        Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);

                        topic.setRewardKey("");
                    }

                }

                @Override
                public void adClick(AdBase adBase) {

                }

                @Override
                public void reward(AdBase adBase) {

                }
            });

            // Returns as soon as the request is issued; results arrive later through the listener
            // callbacks.
            return true;
        }

        return false;

    }
}
