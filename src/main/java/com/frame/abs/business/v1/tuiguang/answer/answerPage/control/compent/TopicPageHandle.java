/*
 * Routes framework messages for the answer page. receiveMsg passes each (id, key, msg) through a
 * chain of handlers; each handler checks a message key, and often a control id, and the first one
 * to return true ends the chain. Handlers fetch shared views, tools and models from the Factoray
 * singleton, so flags one handler sets on the Topic or IsShowAdDataModul model are seen by the
 * others. Opening the page starts the round through AnswerTool. Later replies about ads, topics,
 * rewards and animations then decide whether an ad, a question or a reward is shown next.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerResultTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.UserInfoTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerCountView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.ButtomBarView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserInfoView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserWithdrawInfoView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.RealtimeAudioPlayerTool;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.HashMap;

public class TopicPageHandle extends ComponentBase{


	/**
	 * Passed to AnswerTool.beganNext. The ad-decision handlers act only on replies whose id equals
	 * this same string.
	 */
	protected String downKey="TopicPageHandle";
	/**
	 * Registration key for the views' control codes. redRewardOverMsgDeal also compares a message
	 * id against it.
	 */
	protected String modeKey="答题页";

	@Override
	protected boolean initControlCode() {
		
		// Binds each answer-page control key to its control name under modeKey, then makes modeKey
		// the view's active mode.
		AnswerPageView pageView=(AnswerPageView) Factoray.getInstance().getViewObj(BzDefine.AnswerPageView);
		modeKey="答题页";
		pageView.registerCode(modeKey, AnswerPageView.answerPageKey, AnswerPageView.answerPage);
		pageView.registerCode(modeKey, AnswerPageView.setButtonKey, AnswerPageView.setButton);
		pageView.registerCode(modeKey, AnswerPageView.answerNunberTextKey, AnswerPageView.answerNunberText);
		pageView.registerCode(modeKey, AnswerPageView.answerTitleKey, AnswerPageView.answerTitle);
		pageView.registerCode(modeKey, AnswerPageView.answerTitleTextKey, AnswerPageView.answerTitleText);
		pageView.registerCode(modeKey, AnswerPageView.answerHandKey, AnswerPageView.answerHand);
		pageView.registerCode(modeKey, AnswerPageView.answerListKey, AnswerPageView.answerList);

		pageView.registerCode(modeKey, AnswerPageView.answerListModeKey, AnswerPageView.answerListMode);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeNormalKey, AnswerPageView.answerListModeNormal);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeNormalTextKey, AnswerPageView.answerListModeNormalText);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeNormalRedPackageKey, AnswerPageView.answerListModeNormalRedPackage);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeRightAnswerKey, AnswerPageView.answerListModeRightAnswer);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeRightAnswerTextKey, AnswerPageView.answerListModeRightAnswerText);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeErrorAnswerKey, AnswerPageView.answerListModeErrorAnswer);
		pageView.registerCode(modeKey, AnswerPageView.answerListModeErrorAnswerTextKey, AnswerPageView.answerListModeErrorAnswerText);
	
		pageView.setUseModeKey(modeKey);
		
		// Registers the gold display, the withdraw title button and the reward, right-answer and
		// wrong-answer animations under the same mode key.
		UserInfoView userView=(UserInfoView) Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
		userView.registerCode(modeKey, UserInfoView.USER_GOLD, UserInfoView.userGold);
		userView.registerCode(modeKey, UserInfoView.TITLE_TX_BUTTON, UserInfoView.titleTXButton);
		userView.registerCode(modeKey, UserInfoView.ANSWER_REWARD_ANIMATION, UserInfoView.answerRewardAnimation);
		userView.registerCode(modeKey, UserInfoView.ANSWER_REWARD_ANIMATION_PAR, UserInfoView.answerRewardAnimationParant);

		userView.registerCode(modeKey, UserInfoView.ANSWER_RIGHT_ANIMATION, UserInfoView.answerRightAnimation);
		userView.registerCode(modeKey, UserInfoView.ANSWER_ERROR_ANIMATION, UserInfoView.answerErrorAnimation);
		
		

		// The withdraw warning text view is registered and switched to this mode, the same way as
		// the page view.
		UserWithdrawInfoView warnInfo=(UserWithdrawInfoView)Factoray.getInstance().getViewObj(BzDefine.UserWithdrawInfoView);
		warnInfo.registerCode(modeKey, UserWithdrawInfoView.WARN_INFO_TEXT, UserWithdrawInfoView.warnInfoText);
		warnInfo.setUseModeKey(modeKey);

		
		
		
		return true;
	}

	@Override
	protected boolean initModeCode() {

		return true;
	}

	@Override
	public boolean receiveMsg(String id, String key, Object msg) {
		
		// The || chain short-circuits, so order matters: a handler that returns true hides the
		// message from every handler after it. Several handlers only return key.equals(...), which
		// consumes the message without doing anything. A null key throws NullPointerException in
		// the first handler, because each one calls key.equals.
		return
				signInButtonClickMsgDeal(id, key, msg)||
				setButtonClickMsgDeal(id, key, msg)||
				txButtonClickMsgDeal(id, key, msg)||
				pageInitDeal(id, key, msg)||
				bottomTaskButtonClickMsgDeal(id, key, msg)||
				bottonTxButtonClickMsgDeal(id, key, msg)||
				openTopicPageMsgDeal(id, key, msg)||
				syncTopicRewardSucMsgDeal(id, key, msg)||
				syncTopicRewardFailMsgDeal(id, key, msg)||
				syncTopicSucMsgDeal(id,key,msg)||
				syncTopicFailMsgDeal(id,key,msg)||
				
				syncIsShowAdSucMsgDeal(id,key,msg)||
				syncIsShowAdFailMsgDeal(id,key,msg)||

				syncAdResultSucMsgDeal(id,key,msg)||
				syncAdResultFailcMsgDeal(id,key,msg)||


			    clickAnswerMsgDeal(id,key,msg)||
			    
			    showRewardAnimatinMsgDeal(id,key,msg)||
			    rightAnimationBoardOverMsgDeal(id,key,msg)||
			    redRewardOverMsgDeal(id,key,msg)||
			    errorAnimationBoardOverMsgDeal(id,key,msg)||
			    
			    syncUnclaimedTaskSucMsgDeal(id,key,msg)||
			    syncUnclaimedTaskFailMsgDeal(id,key,msg)||
			    
			    syncUserSeeAdFailDeal(id,key,msg)||
			    syncUserSeeAdSucDeal(id,key,msg)||
			    
			    syncTodayRightAnswerSuc(id,key,msg)||
				openTaskPageSuc(id,key,msg)
				;
	}



    
    
    /**
     * Matches its key but does nothing and returns false, so the message goes on to
     * openTaskPageSuc.
     */
    public boolean syncTodayRightAnswerSuc(String id, String key, Object msg) {
    	
    	if(key.equals(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG_SUC)) {
    		
    	}
		return false;
	}
    /**
     * Last link of the chain. It checks a click on the task entry image, does nothing and always
     * returns false.
     */
    public boolean openTaskPageSuc(String id, String key, Object msg) {
    	
    	if( key.equals("MSG_CLICK") ) {
    		if(id.equals("答题页-内容层-统计签到层-任务入口图")) {
    		}
    	}
		return false;
	}
	
	//用户看广告信息同步失败响应消息，继续下一题
	public boolean syncUserSeeAdFailDeal(String id, String key, Object msg) {
		
		
		// When the ad-viewing sync fails, the round still goes on. The board is marked over and
		// the next question is requested, so the user is not stuck.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SYNC_USER_SEE_AD_INFO_FAIL_MSG)) {
			
			//可以答题，其他处理
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool( BzDefine. AnswerTool);
			Topic modle=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);

			modle.setBoardOver(true);
			tool.beganNext(downKey);
			
			ret=true;
		}

		return ret;
	}
	
	public boolean syncUserSeeAdSucDeal(String id, String key, Object msg) {

		// Consumes the success reply with no further action.
		return key.equals(BzMsgKeyDefine.SYNC_USER_SEE_AD_INFO_SUC_MSG);
	}
	
	

	//答对动画遮罩结束响应消息
	public boolean rightAnimationBoardOverMsgDeal(String id, String key, Object msg) {
		
		
		// After the right-answer overlay ends, AnswerTool decides what follows.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.RIGHT_ANIMATION_BOARD_OVER_MSG)) {
			
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool( BzDefine. AnswerTool);
			tool.answerAnimationOverDeal();
			
			ret=true;
		}

		return ret;
	}
	//答错动画遮罩结束响应消息
	public boolean errorAnimationBoardOverMsgDeal(String id, String key, Object msg) {
		
		
		// Unlike the right-answer path, this sets the animation-over flag on Topic directly and
		// then refreshes through AnswerTool.update.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.ERROR_ANIMATION_BOARD_OVER_MSG)) {
			
			// Setting the flag comes before update(), so the refresh can read the finished state.
			Topic modle=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);

			modle.setAnimationIsOver(true);
			
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool( BzDefine. AnswerTool);
			tool.update();
			
			ret=true;
		}

		return ret;
	}
	//奖励动画结束响应消息，刷新界面
	public boolean redRewardOverMsgDeal(String id, String key, Object msg) {
		
		boolean ret=false;
		// Acts only when the message id equals modeKey, so reward-animation-over messages from
		// other senders fall through the chain.
		if(key.equals(BzMsgKeyDefine.REWARD_ANIMATION_OVER_MSG)&& id.equals(modeKey)) {

			rewardAnimationOver();

			ret=true;
		}
		
		return ret;
	}
	
	/**
	 * Marks the animation finished on the shared Topic model, then refreshes, in that order, so
	 * that update() sees the flag.
	 */
	protected void rewardAnimationOver() {
		AnswerTool tooll=(AnswerTool)Factoray.getInstance().getTool( BzDefine. AnswerTool);

		Topic modle=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);
		
		modle.setAnimationIsOver(true);
		tooll.update();
	}

	//显示动画遮罩动画
	public boolean showRewardAnimatinMsgDeal(String id, String key, Object msg) {
		
		
		// Starts the reward animation through UserInfoTool.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG)) {
			
			UserInfoTool tool=(UserInfoTool) Factoray.getInstance().getTool(BzDefine.UserInfoTool);
			tool.openRewoardAnimation();
			
			ret=true;
		}

		return ret;
	}
	//答题页面答案按钮点击消息处理
	public boolean clickAnswerMsgDeal(String id, String key, Object msg) {
		
		
		// Any click on an answer in its normal state is consumed, even when nothing else happens.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& id.equals("答题页-答案正常状态")) {
			
			Topic modle=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);
			AnswerTool tooll=(AnswerTool)Factoray.getInstance().getTool( BzDefine. AnswerTool);

			ret=true;
			

			// Once an answer has already been chosen for this question, further clicks are
			// ignored. This stops a question from being answered twice.
			if(modle.isSelectAnswer()) {
				
				
			}else {

				// The clicked control arrives as msg. Its user data holds the Answer object bound
				// to that option, and that Answer is passed to answerRightResultWarn.
				UIPageBaseView answerView=(UIPageBaseView) msg;
				Answer answer=(Answer) answerView.getUserData();
				answer.getAnswer();
				
				tooll.answerRightResultWarn(answer);

			}
		}

		
		return ret;
	}

	public boolean setButtonClickMsgDeal(String id, String key, Object msg) {
		
		// The settings button only sends OPEN_SET_PAGE, with empty id and payload fields.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& id.equals( AnswerPageView.setButton)) {
			
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_SET_PAGE, "", "", "");
			
			
			ret=true;
		}

		return ret;
	}
	
	public boolean signInButtonClickMsgDeal(String id, String key, Object msg) {
		
		// Opens the sign-in page by message. The message key and page id are string literals, not
		// constants.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& id.equals( AnswerPageView.signInButton)) {
			
			Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen", "V7SignInPageId", "", "");
			
			
			ret=true;
		}

		return ret;
	}
	
	public boolean txButtonClickMsgDeal(String id, String key, Object msg) {
		
		
		// Both the Tab-layer and title-layer withdraw controls lead here. Realtime audio is
		// stopped before the withdraw page is asked to open.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& 
				(		id.equals("答题页-内容层-Tab层-提现层")
						||id.equals("答题页-内容层-title层-提现")
				)
		) {
			
			RealtimeAudioPlayerTool tool=(RealtimeAudioPlayerTool) Factoray.getInstance().getTool(FrameKeyDefine. RealtimeAudioPlayerTool);
			tool.stop();
			
			
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE, "", "", "");
			
			
			ret=true;
		}

		return ret;
	}
	
	public boolean pageInitDeal(String id, String key, Object msg) {
		
		
		// ret is never set to true, so PAGE_OPEN still goes on to the handlers after this one.
		boolean ret=false;
		if(key.equals("PAGE_OPEN")&& id.equals( AnswerPageView.answerPage)) {

			
			AnswerTool tooll=(AnswerTool)Factoray.getInstance().getTool( BzDefine. AnswerTool);//获取答题工具
			AnswerPageView answerview=(AnswerPageView) Factoray.getInstance().getViewObj(BzDefine.AnswerPageView);//获取答题界面

			
			// The task button page is hidden each time the answer page opens.
			answerview.hideTaskButtonPage();
			
			//1:数据对象初始化
			tooll.pageInit();
			tooll.updateUserInfo();
			//2:同步开始下一题请求
			tooll.beganNext(downKey); 
			// After the first question is requested, the home-page request-start message is sent
			// with empty fields.
			Factoray.getInstance().getMsgObject().sendMessage("HomePageRequsetStartMsg", "","","");
		
		}
		return ret;
	}
	
	public boolean bottomTaskButtonClickMsgDeal(String id, String key, Object msg) {
		

		// Matches only the Tab-layer task control.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& 
				(		id.equals("答题页-内容层-Tab层-任务层")
				)
		) {

			// Builds the open request for TaskPageOpenTool with pageTypeCode set to an empty
			// string, then stops realtime audio.
			HashMap<String, Object> dataMap=new HashMap<String, Object>();

			dataMap.put("pageTypeCode", "");
			
			TaskPageOpenTool openTool=(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
			openTool.openTaskPage(dataMap);
			
			RealtimeAudioPlayerTool tool=(RealtimeAudioPlayerTool) Factoray.getInstance().getTool(FrameKeyDefine. RealtimeAudioPlayerTool);
			tool.stop();
			
			ret=true;

		}
		
		return ret;
	}
	

	
	public boolean bottonTxButtonClickMsgDeal(String id, String key, Object msg) {
		
		
		// The bottom-bar withdraw button sends OPEN_WITHDRAW_PAGE first and stops audio
		// afterwards, the reverse of the order in txButtonClickMsgDeal.
		boolean ret=false;
		if(key.equals("MSG_CLICK")&& id.equals(ButtomBarView.bottomTxButton)) {

			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE, "", "", "");
			
			RealtimeAudioPlayerTool tool=(RealtimeAudioPlayerTool) Factoray.getInstance().getTool(FrameKeyDefine. RealtimeAudioPlayerTool);
			tool.stop();
			
			
			ret=true;
		}

		return ret;
	}
	
	//响应打开首页消息
	public boolean openTopicPageMsgDeal(String id, String key, Object msg) {
		
		
		// OPEN_HOMEPAGE opens the answer page, then hides the counters in AnswerResultTool and the
		// today-right count in AnswerCountView.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.OPEN_HOMEPAGE)) {
			
			AnswerPageView page=(AnswerPageView) Factoray.getInstance().getViewObj(BzDefine.AnswerPageView);
			
			page.openAnswerPage();
			
			AnswerResultTool tooll = (AnswerResultTool)Factoray.getInstance().getTool( BzDefine.AnswerResultTool);
			tooll.hideLdCount();
			tooll.hideAnswerCount();
			
			AnswerCountView view=(AnswerCountView) Factoray.getInstance().getViewObj(BzDefine.AnswerCountView);
			view.hideTodayRightCount();
			
			ret=true;
		}

		return ret;
	}

	//红包请求成功响应消息，显示奖励并刷新界面
	public boolean syncTopicRewardSucMsgDeal(String id, String key, Object msg) {
		
		
		// After the reward request succeeds, the reward is shown first and then the page is
		// refreshed.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SYNC_REWARD_SUC_MSG)) {
			

			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool(BzDefine.AnswerTool);
			tool.showReward();
			
			tool.update();
			ret=true;
		}

		return ret;
	}
	
	
	
	
	//红包请求失败响应消息
	public boolean syncTopicRewardFailMsgDeal(String id, String key, Object msg) {
		
		// Consumes the failure reply with no further action, so no reward is shown.
		return key.equals(BzMsgKeyDefine.SYNC_REWARD_FAIL_MSG);
	}
	
	
	public boolean syncUnclaimedTaskSucMsgDeal(String id, String key, Object msg) {
		

		// Copies the unclaimed-task count from its model onto the page view.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_SUC_MSG)) {
			

			AnswerPageView pageview=(AnswerPageView) Factoray.getInstance().getViewObj( BzDefine. AnswerPageView);
		
			UnclaimedTaskCountModel modle=(UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
			
			// String concatenation turns the count into text, so a count of 3 becomes "3".
			pageview.setUnclaimedTask(""+modle.getCount());
			
			ret=true;
		}

		return ret;
	}
	
	
	public boolean syncUnclaimedTaskFailMsgDeal(String id, String key, Object msg) {
		
		return key.equals(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_FAIL_MSG);
	}
	
	//题目请求成功响应消息，显示题目响应逻辑
	public boolean syncTopicSucMsgDeal(String id, String key, Object msg) {
		
		
		boolean ret=false;
		// Once the question data has arrived, AnswerTool shows it.
		if(key.equals(BzMsgKeyDefine.SYNC_TOPIC_SUC_MSG)) {
			
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool(BzDefine.AnswerTool);
			tool.showAnswser();

 
			ret=true;
		}

		return ret;
	}
	
	//题目请求失败响应消息
	public boolean syncTopicFailMsgDeal(String id, String key, Object msg) {
		
		// Consumes the failure reply with no further action.
		return key.equals(BzMsgKeyDefine.SYNC_TOPIC_FAIL_MSG);
	}


	public boolean syncIsShowAdSucMsgDeal(String id, String key, Object msg) {
		
		
		// Handles the ad decision only for requests made with downKey. ret is set first, so the
		// message is consumed whatever branch runs.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SYNC_IS_AD_SHOW_SUC_MSG)&& id.equals(downKey)) {
			
			ret=true;
			
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool(BzDefine. AnswerTool);
			
			IsShowAdDataModul modul = (IsShowAdDataModul)Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
			
			Topic modle=(Topic) Factoray.getInstance().getModel(BzDefine.Topic);

			// The board is marked over before either branch, so both the ad path and the question
			// path start from that state.
			modle.setBoardOver(true);
			
			// The decision uses the flag stored by the previous reply, not the isShow value that
			// just arrived. For example, if the stored flag is false and isShow is true, this
			// round shows the question, the flag becomes true, and the next reply shows the ad.
			if(modul.isSyncIsShow()) {
				
				tool.showAd();
			}else {

				
				tool.showAnswser();
			
			}
			
			// Saves the current isShow value, so the next reply decides from it.
			modul.setSyncIsShow(modul.isShow());
					
		}

		return ret;
	}
	
	//是否显示广告请求失败响应消息，直接显示题目
	public boolean syncIsShowAdFailMsgDeal(String id, String key, Object msg) {
		

		// When the ad decision request fails, no ad is shown and the question is shown directly.
		// The same downKey id filter applies.
		boolean ret=false;
		if(key.equals(BzMsgKeyDefine.SYNC_IS_AD_SHOW_FAIL_MSG)&& id.equals(downKey)) {
			
			AnswerTool tool=(AnswerTool) Factoray.getInstance().getTool(BzDefine.AnswerTool);
			tool.showAnswser();
			
			 
			ret=true;
		}

		return ret;
	}
	
	
	//广告结果响应成功消息
	public boolean syncAdResultSucMsgDeal(String id, String key, Object msg) {
		
		// Consumes the ad-result success reply with no further action.
		return key.equals(BzMsgKeyDefine.SYNC_AD_RESULT_SUC_MSG);
	}
	
	//广告结果响应失败消息
	public boolean syncAdResultFailcMsgDeal(String id, String key, Object msg) {
		
		// Consumes the ad-result failure reply with no further action.
		return key.equals(BzMsgKeyDefine.SYNC_AD_RESULT_FAIL_MSG);
	}
}
