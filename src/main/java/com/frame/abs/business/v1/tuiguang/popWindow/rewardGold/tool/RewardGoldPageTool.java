/*
 * Plays the reward popup's exit animation on two one-shot timers. openAnimation first hides the
 * control that getRewardPage returns. After 500 ms it posts both animations to the UI thread: that
 * control is shown again, slides up and fades out, while the getRedRewardPage layer shrinks to
 * nothing. A second timer fires after iAnimaionTime + 500 ms, which is 1000 ms by default. It
 * closes the page on the UI thread and sends REWARD_ANIMATION_OVER_MSG carrying the caller's
 * param.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.tool;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.view.RewardGoldPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.Timer;
import java.util.TimerTask;

public class RewardGoldPageTool extends ToolsObjectBase {

    /**
     * Duration in ms of every animator here; the close timer waits this long plus the 500 ms start
     * delay, so the page closes just as the animations end.
     */
    int iAnimaionTime = 500;
    public void openAnimation(String param){
        RewardGoldPageView rewardGoldPageView =(RewardGoldPageView) Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
        UIBaseView uiBaseView =  rewardGoldPageView.getRewardPage();
        if(uiBaseView==null) return;
        // Hidden first so the control stays out of sight during the 500 ms before
        // createRewardAnimation shows it again.
        uiBaseView.setShowMode(UIBaseView.SH_CLOSE);

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so view and animator work is
                // posted to the UI thread.
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createRewardAnimation();
                        createRedRewardAnimation();
                    }
                });
                // Cancelling after the single run lets the timer's thread end.
                timer.cancel();
            }
        },500);

        // Fires at iAnimaionTime + 500 ms, which is 500 + 500 = 1000 ms by default, when the
        // animations started at 500 ms finish.
        final Timer timer1 = new Timer();
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RewardGoldPageView rewardGoldPageView =(RewardGoldPageView) Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
                        rewardGoldPageView.closePage();
                    }
                });
                // Sent from the timer thread, outside the UI-thread runnable, with the param
                // passed to openAnimation as its id.
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.REWARD_ANIMATION_OVER_MSG, param, "", "");
                timer1.cancel();
            }
        },iAnimaionTime+500);

    }

    protected void createRewardAnimation(){
        RewardGoldPageView rewardGoldPageView =(RewardGoldPageView) Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
        UIBaseView uiBaseView =  rewardGoldPageView.getRewardPage();
        if(uiBaseView==null) return;
        View view = uiBaseView.getView();
        if(view ==null) return;
        uiBaseView.setShowMode(UIBaseView.SH_SHOW);
        // Moves from the value of getY() to a translationY of -100 over iAnimaionTime.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",view.getY(),-100);

        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(iAnimaionTime);
        // With a repeat count of 0 the animation runs once, so the reverse mode never takes
        // effect.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(0);
        animator.start();

        // Fades alpha from 1 to 0 alongside the slide, so the control ends invisible.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,"alpha",1f,0f);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(iAnimaionTime);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        animator1.setRepeatCount(0);
        animator1.start();
    }

    /**
     * Shrinks the getRedRewardPage layer to zero on both axes; unlike createRewardAnimation it
     * leaves the show mode alone.
     */
    protected void createRedRewardAnimation(){
        RewardGoldPageView rewardGoldPageView =(RewardGoldPageView) Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
        UIBaseView uiBaseView =  rewardGoldPageView.getRedRewardPage();
        if(uiBaseView==null) return;
        View view = uiBaseView.getView();
        if(view ==null) return;
        // Separate scaleX and scaleY animators are started back to back, so both axes shrink
        // together.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX",1f,0f);

        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(iAnimaionTime);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(0);
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY",1f,0f);

        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(iAnimaionTime);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);
        animator2.setRepeatCount(0);
        animator2.start();
    }

}
