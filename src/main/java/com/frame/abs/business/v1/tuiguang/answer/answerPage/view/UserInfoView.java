/*
 * Drives the answer page's title and animation layer. It writes the user's balance into a text
 * control, shows the right or wrong particle animation, and flies coins toward the balance
 * control. Each control is fetched from the UI object by a code derived from the string constants
 * below. Every animation method first shows its controls, then starts a one-shot Timer. The Timer
 * task switches to the activity's UI thread to send a completion message and, except on the
 * right-answer path, close the animation controls. The coin flight is built in create, which
 * cancels its own animators after the same duration.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.ExchangePostionAnimation;
import com.frame.abs.ui.iteration.control.ParticleAnimationView;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户信息界面视图类
 */
public class UserInfoView extends BusinessViewBase {
	
	/*************************编码**********************************/
	//用户金额
	public static String USER_GOLD = "USER_GOLD";
	/**
	 * Codes passed to getControlCode to look up the controls that the methods below read and show.
	 */
	public static String TITLE_TX_BUTTON = "TITLE_TX_BUTTON";
	public static String ANSWER_REWARD_ANIMATION = "ANSWER_REWARD_ANIMATION";
	public static String ANSWER_REWARD_ANIMATION_PAR = "ANSWER_REWARD_ANIMATION_PAR";
	public static String ANSWER_RIGHT_ANIMATION = "ANSWER_RIGHT_ANIMATION";
	public static String ANSWER_ERROR_ANIMATION = "ANSWER_ERROR_ANIMATION";
	
	/****************************组件编号说明*************************/
	//用户金额
	public static String userGold = "答题页-内容层-title层-金额";
	/**
	 * Component paths are dash-separated layer names, and the reward parent is the animation layer
	 * that holds the three animation controls.
	 */
	public static String titleTXButton = "答题页-内容层-title层-提现";
	public static String answerRewardAnimation = "答题页-内容层-动画层-红包飞入动画";
	public static String answerRewardAnimationParant = "答题页-内容层-动画层";
	public static String answerRightAnimation = "答题页-内容层-动画层-答题成功动画";
	public static String answerErrorAnimation = "答题页-内容层-动画层-答题失败动画";
	
	//答题任务界面
    public static String userGold1 = "答题任务页-内容层-title层-金额";
    /**
     * Paths for the matching controls on the answer task page; no method in this class references
     * them.
     */
    public static String titleTXButton1 = "答题任务页-内容层-title层-金额";
    public static String answerRewardAnimation1 = "答题任务页-内容层-动画层-红包飞入动画";
    public static String answerRewardAnimationParant1 = "答题任务页-内容层-动画层";
	
	/**
	 * 设置用户金额控件的内容
	 * @param userGoldText 用户金额
	 */
	public void setUserGold(String userGoldText){
		// Empty input falls back to 0.0, so the control reads 0.0元 rather than the unit alone.
		if(userGoldText.isEmpty()){
			userGoldText = "0.0";
		}
		UITextView userGold = (UITextView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(USER_GOLD));
		// The unit 元 is appended to every value, so 12.5 is shown as 12.5元.
		userGold.setText(userGoldText+"元");
	}
	
	/**
	 * 打开答题正确动画
	 */
	public void openAnswerRightAnimation(){
		final ParticleAnimationView rewardAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION));
		final UIBaseView rewardParent = Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION_PAR));
		final ParticleAnimationView rightAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_RIGHT_ANIMATION));
		final ParticleAnimationView errorAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_ERROR_ANIMATION));
		
		rightAnimation.setShowMode(UIBaseView.SH_SHOW);
		rewardParent.setShowMode(UIBaseView.SH_SHOW);
		rightAnimation.startRun();
		
		//关闭动画
		final Timer timer = new Timer();
		// The task fires 10 ms before the emitting time ends, so an emitting time of 1500 gives a
		// delay of 1490; Timer.schedule reads this delay in milliseconds.
		int time = rightAnimation.getEmittingTime()-10;
		timer.schedule(new TimerTask() {
			public void run() {
					// Timer tasks run on the timer's background thread, so the message is posted
					// to the activity's UI thread, where control changes belong.
					EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {          
					 public void run() {
						 //发送动画结束消息
						 Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.RIGHT_ANIMATION_BOARD_OVER_MSG, "", "",this);
					 }
				});
				// Cancelling after the single task has been handed off ends the timer's background
				// thread.
				timer.cancel();
		    }
		},time);
	}
	
	/**
	 * 打开答题错误动画
	 */
	public void openAnswerErrorAnimation(){
		ParticleAnimationView rewardAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION));
		UIBaseView rewardParent = Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION_PAR));
		ParticleAnimationView rightAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_RIGHT_ANIMATION));
		final ParticleAnimationView errorAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_ERROR_ANIMATION));
		
		// This follows the same sequence as the right-answer path, but the delayed task here also
		// closes all four animation controls.
		errorAnimation.setShowMode(UIBaseView.SH_SHOW);
		rewardParent.setShowMode(UIBaseView.SH_SHOW);
		errorAnimation.startRun();
		
		int time = errorAnimation.getEmittingTime()-10;
		// The anonymous Runnable can capture only final locals, hence these copies.
		final ParticleAnimationView rewardFinalAnimation = rewardAnimation;
		final ParticleAnimationView rightFinallAnimation = rightAnimation;
		final ParticleAnimationView errorFinallAnimation = errorAnimation;
		final UIBaseView rewardParentFinall = rewardParent;
		
		//关闭动画
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
					EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {          
					 public void run() {
						 //发送动画结束消息
						 Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.ERROR_ANIMATION_BOARD_OVER_MSG, "", "",this);
						 // Closing the reward, right and parent controls as well as the error
						 // control resets the whole layer, whichever animation ran before.
						 rewardFinalAnimation.setShowMode(UIBaseView.SH_CLOSE);
						 rightFinallAnimation.setShowMode(UIBaseView.SH_CLOSE);
						 errorFinallAnimation.setShowMode(UIBaseView.SH_CLOSE);
						 rewardParentFinall.setShowMode(UIBaseView.SH_CLOSE);
					 }
				});
				timer.cancel();
		    }
		},time);
	}
	
	
	/**
	 * 打开获得金币动画
	 */
	public void openRewardAnimation(){
		ParticleAnimationView rewardAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION));
		UIBaseView rewardParent = Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION_PAR));
		UIBaseView userGold = Factoray.getInstance().getUiObject().getControl(this.getControlCode(USER_GOLD));
		// Without the balance view there is no target point, so nothing is shown and no finish
		// message is sent.
		if(userGold == null || userGold.getView()==null){
			return ;
		}
		
		// The target is the centre of the balance view in its parent's coordinates: x 600 with
		// width 200 gives end.x 700.
		int x = (int) (userGold.getView().getX()+(userGold.getView().getWidth()/2));
		int y = (int) (userGold.getView().getY()+userGold.getView().getHeight()/2);
		ExchangePostionAnimation.Point end = new ExchangePostionAnimation.Point();
		end.x = x;
		end.y = y;
		
		final ParticleAnimationView rewardFinalAnimation = rewardAnimation;
		final ParticleAnimationView rightAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_RIGHT_ANIMATION));
		final ParticleAnimationView errorAnimation = (ParticleAnimationView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_ERROR_ANIMATION));
		final UIBaseView rewardParentFinall = rewardParent;
		
		// Each control is shown only if it resolved.
		if(rewardParent!=null){
			rewardParent.setShowMode(UIBaseView.SH_SHOW);
		}
		if(rewardAnimation!=null){
			rewardAnimation.setShowMode(UIBaseView.SH_SHOW);
		}
	
		// The value 1000 is both the coin flight duration and the cleanup delay, so the controls
		// close just as the flights end.
		int time = 1000;
		create(rewardAnimation, end,time);
		//关闭动画
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
					EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {          
					 public void run() {
						 if(rewardFinalAnimation!=null){
								 rewardFinalAnimation.setShowMode(UIBaseView.SH_CLOSE);
								 // Removing the coin ImageViews that create added stops them from
								 // piling up across repeated calls; the cast expects the reward
								 // control's view to be a FrameLayout.
								 if(rewardFinalAnimation.getView()!=null){
									 ((FrameLayout)rewardFinalAnimation.getView()).removeAllViews();
								 }
						 }
						 if(rightAnimation!=null){
							 rightAnimation.setShowMode(UIBaseView.SH_CLOSE);
						 }
						 if(errorAnimation!=null){
							 errorAnimation.setShowMode(UIBaseView.SH_CLOSE);
						 }
						 // Unlike the right and wrong paths, the finish message below carries this
						 // view's use-mode key, reached through UserInfoView.this because plain
						 // this is the Runnable.
						 if(rewardParentFinall!=null){
							 rewardParentFinall.setShowMode(UIBaseView.SH_CLOSE);
						 }
						 //发送动画结束消息
						 Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_REWARDGOLD_PAGE_MSG, UserInfoView.this.getUseModeKey(), "","");
					 }
				});
				timer.cancel();
		    }
		},time);
	}
	
	
	/**
	 * Adds 20 coin images to the reward control's FrameLayout, each flying from a random start to
	 * end with accelerating X and Y animators over durationTime ms, then cancels every animator
	 * after that delay on the UI thread. It adds views directly, so it has to be called on the UI
	 * thread.
	 */
	private void create(ParticleAnimationView rewardAnimation,ExchangePostionAnimation.Point end,int durationTime) {
		DisplayMetrics dm = EnvironmentTool.getInstance().getActivity().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHigh = (int) (dm.heightPixels/2f);
	
		FrameLayout viewParant = (FrameLayout)rewardAnimation.getView();
		final List<ObjectAnimator> objectAnimators = new ArrayList<ObjectAnimator>();
        for (int i = 0; i < 20; i++) {
            final ImageView imageView = new ImageView(EnvironmentTool.getInstance().getActivity());
            ViewGroup.LayoutParams pLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(pLayoutParams);
 
            Random randomx = new Random();
            Random randomy = new Random();
            
            Bitmap backgroud = ImageTool.decodeFile(rewardAnimation.getImagPath());
            // Start X lies in 101..screenWidth: for a width of 1080, nextInt(980) yields 0..979,
            // so mCurrentX falls in 101..1080; a width of 100 or less makes nextInt throw.
            int mCurrentX = screenWidth-randomx.nextInt(screenWidth-100);
            // Start Y is half the screen height minus 0..499, so a 1920 px screen gives 461..960.
            int mCurrentY = screenHigh-randomy.nextInt(500);
            
           BitmapDrawable bitmapDrawable = new BitmapDrawable(rewardAnimation.getView().getContext().getResources(),backgroud);
            imageView.setImageDrawable(bitmapDrawable);
           
            // Start and end are translation offsets from the image's layout position, which is the
            // FrameLayout's top-left for these WRAP_CONTENT children.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "translationX",new float[] {mCurrentX, end.x});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "translationY",new float[] { mCurrentY, end.y });
            animatorY.setInterpolator(new  AccelerateInterpolator());
            animatorX.setInterpolator(new  AccelerateInterpolator());
            
            animatorY.setDuration(durationTime);//设置运动时间
            animatorX.setDuration(durationTime);//设置运动时间
            
            // With a repeat count of 0, the REVERSE mode never takes effect.
            animatorY.setRepeatMode(ValueAnimator.REVERSE);//设置往返模式
            animatorX.setRepeatMode(ValueAnimator.REVERSE);//设置往返模式
            
            animatorY.setRepeatCount(0);//不重复，只运行一次
            animatorX.setRepeatCount(0);//不重复，只运行一次
            
            animatorY.start();
            animatorX.start();
 
            // The animators are kept so that the delayed task below can cancel each of them.
            objectAnimators.add(animatorX);
            objectAnimators.add(animatorY);
            
            viewParant.addView(imageView);
        }
        
        final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {          
					 public void run() {
						 for(int i=0;i<objectAnimators.size();i++){
							 // Cancel leaves each animator at its current value; because the delay
							 // equals the flight time, most have already finished.
							 objectAnimators.get(i).cancel();
						 }
					 }
				});
				timer.cancel();
		    }
		},durationTime);
	}
	
	/**
	 * 隐藏礼金动画界面
	 */
	public void hideRewardAnimation(){
		// Only the parent layer is closed; its child animation controls keep their own show modes.
		UIBaseView rewardParent = Factoray.getInstance().getUiObject().getControl(this.getControlCode(ANSWER_REWARD_ANIMATION_PAR));
		if(rewardParent!=null){
			 rewardParent.setShowMode(UIBaseView.SH_CLOSE);
		}
	}
	
}
