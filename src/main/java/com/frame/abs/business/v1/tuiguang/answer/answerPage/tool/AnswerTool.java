/*
 * Runs the quiz answer page: it sets up the page views, sends sync requests through the factory's
 * message object, speaks topic and feedback text through the realtime audio player, and moves to
 * the next topic. The shared Topic model carries three flags (board over, animation over, reward
 * received) that gate progress, and update() advances only when all three are true. An answer goes
 * through answerRightResultWarn, which records the choice, updates the streak count and starts the
 * feedback voice. A background thread then waits for speech to end and calls update on the UI
 * thread. After the feedback animation, answerAnimationOverDeal chooses between a reward video, a
 * reward animation or finishing directly.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.AdResultUploadData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnsweRightCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnswerReward;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.LianPaiCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.TopicManageModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserInfoView;
import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view.RewardVedioPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul.RewardGoldData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.RealtimeAudioPlayerTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AnswerTool extends ToolsObjectBase {
	/**
	 * Key sent with SHOW_REWARD_ANIMATION_MSG in answerAnimationOverDeal; it starts as
	 * "TopicPageHandle" and is replaced on each beganNext call.
	 */
	protected String downKey ="TopicPageHandle";
	/**
	 * Mode key handed to UserInfoView in pageInit; it holds the same page name that
	 * answerAnimationOverDeal sends literally when there is no reward.
	 */
	protected String modeKey = "答题页";
    /**
     * Within this class only openSignPopPage sets this to true; only setSigShow can set it back.
     */
    boolean isSigShow =false;
    int iWarnCount = 0;
    
    public void getTopic(){
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TOPIC_MSG,"","", this);
    }
    /**
     * 页面初始化
     */
    public void pageInit(){
    	// Points the user info view at this page's mode key and hides the reward animation, topic
    	// page and hand hint, so the page opens without leftover state from an earlier round.
    	UserInfoView userInfoView = (UserInfoView)Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
    	userInfoView.setUseModeKey(modeKey);
    	userInfoView.hideRewardAnimation();
    	AnswerResultTool answerResultTool = (AnswerResultTool)Factoray.getInstance().getTool(BzDefine.AnswerResultTool);
    	answerResultTool.showLdCount(); 
    	AnswerPageView pageView =  (AnswerPageView)(Factoray.getInstance().getViewObj(BzDefine.AnswerPageView));
    	pageView.hideTopicPage();
    	pageView.hideHand();
    	// The unclaimed-task sync is requested first, then the model is read at once, so the badge
    	// shows whatever count the model holds at that moment.
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_MSG,"","","");
    	setUnclaimedTaskCount();
    }
    public void setUnclaimedTaskCount(){
    	UnclaimedTaskCountModel model = (UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
    	AnswerPageView pageView =  (AnswerPageView)(Factoray.getInstance().getViewObj(BzDefine.AnswerPageView));
    	// Converts the numeric count to text, e.g. 3 becomes "3".
    	pageView.setUnclaimedTask(model.getCount()+"");
    }
    public void upAdInfo(String id){
    	// Stores the ad type in the upload model before the sync message is sent with the same id,
    	// so the model and the message carry one value.
    	AdResultUploadData upData = (AdResultUploadData)Factoray.getInstance().getModel(BzDefine.AdResultUploadData);
    	upData.setAdType(id);
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_AD_RESULT_MSG,id,"", this);
    	ControlMsgParam cparam = new ControlMsgParam();
    	cparam.setParam(RewardVedioPageView.vedioPageCode);
    	
   }
    
    public void beganNext(String downKey){
    	Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	// Setting both flags here means update() can advance as soon as the animation-over flag is
    	// also true.
    	topic.setBoardOver(true);
    	topic.setReciveReward(true);
    	
        // The parameter shadows the field, so this.downKey is needed to keep the key for the
        // reward animation message.
        this.downKey=downKey;
        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG,"","","");
        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_IS_AD_SHOW_MSG,downKey,"", this);
      
    }
    public void showReward(){
    	AnswerResultTool resultTool = (AnswerResultTool)Factoray.getInstance().getTool(BzDefine.AnswerResultTool);
    	resultTool.showAnswerCount(); 
    	Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	topic.setReciveReward(true);
    }
    public void  updateUserInfo(){
    	UserInfoTool userInfoTool = (UserInfoTool) Factoray.getInstance().getTool(BzDefine.UserInfoTool);
    	userInfoTool.setUserGold();
    	userInfoTool.setUserTxWarn();
    }
    protected  void beganNextTop(){
    	Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	// update() checks these flags before calling here; the repeated check stops a direct call
    	// from showing a new topic while speech or animation is still running.
    	if(topic.isBoardOver() && topic.isAnimationIsOver() ){
    		this.showAnswser();
    	}
    }
   //获取奖励
    public void getReward(){
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_REWARD_MSG,"","", this);
    }
    public void showAd(){
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_REWARD_VEDIO_PAGE_MSG,"","", this);
    }
    
    /**
     * 答题成功或者错误动画结束处理
     */
    public void answerAnimationOverDeal(){
    	IsShowAdDataModul adDataModul = (IsShowAdDataModul)Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
    	// A true sync flag opens the reward video page. Otherwise a reward such as "0.5" triggers
    	// the reward animation, while an empty reward or "0.0" sends the animation-over message
    	// straight away.
    	if(adDataModul.isSyncIsShow()==true){
    		this.showAd();
    	}else{//不展示广告
    		RewardGoldData rewardData = (RewardGoldData)Factoray.getInstance().getModel(BzDefine.RewardGoldData);
    		if(!SystemTool.isEmpty(rewardData.getReward()) && !rewardData.getReward().equals("0.0")){
    			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG,downKey,"","");
    		}else{//没有奖励的情况
    			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.REWARD_ANIMATION_OVER_MSG,"答题页","","");
    		}
    	}
    	//用isShow重置同步展示广告的标志
    	adDataModul.setSyncIsShow(adDataModul.isShow());
    }
    protected void  openSignPopPage(){
    	if(!isSigShow){
    		isSigShow=true;
    	}
    }
    public boolean isSigShow() {
		return isSigShow;
	}
	public void setSigShow(boolean isSigShow) {
		this.isSigShow = isSigShow;
	}

	/**
     * 展示答案
     */
    public void showAnswser(){
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG,"","","");
    	TopicManageModul topicManageModul = (TopicManageModul)Factoray.getInstance().getModel(BzDefine.TopicManageModul);
    	 
    	// Takes the next queued topic. If none is queued, it falls back to the Topic model
    	// registered in the factory.
    	Topic topic = topicManageModul.getTopic();
    	if(topic==null){
    		topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	}
    	// Clears the selection flag so the new topic can accept an answer.
    	topic.setIsSelectAnswer(false);
    	AnswerPageView pageView =  (AnswerPageView)(Factoray.getInstance().getViewObj(BzDefine.AnswerPageView));
    	pageView.setProblem(topic);
    	pageView.hideHand();
    	AnsweRightCount count =(AnsweRightCount)Factoray.getInstance().getModel(BzDefine.AnsweRightCount);
    	AnswerResultTool answerResultTool =(AnswerResultTool) Factoray.getInstance().getTool(BzDefine.AnswerResultTool);
    	// The correct-answer and streak badges stay hidden while their counts are zero.
    	if(count.getCount()==0){
    		answerResultTool.hideAnswerCount();
    	}else{
    		answerResultTool.showAnswerCount();
    	}
    	LianPaiCount lianPaiCount = (LianPaiCount)Factoray.getInstance().getModel(BzDefine.LianPaiCount);
    	if(lianPaiCount.getCount() == 0){
    		answerResultTool.hideLdCount();
    	}else{
    		answerResultTool.showLdCount();
    	}
    	// boardTopic reads the title from the factory's Topic model, not from the local topic
    	// chosen above.
    	boardTopic();
    }
    protected void boardTopic(){
    	final Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	final RealtimeAudioPlayerTool audioPlayerTool = (RealtimeAudioPlayerTool)(Factoray.getInstance().getTool(FrameKeyDefine.RealtimeAudioPlayerTool));
    	PersonInfoRecord topicManageModul = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
    	// With voice off the player is only stopped. With voice on it is stopped first; if it
    	// still reports speaking, one retry is scheduled.
    	if(topicManageModul.isOpenVoice()){
    		audioPlayerTool.stop();
    		boolean isSpeak  = audioPlayerTool.isSpeeking();
    		if(!isSpeak){
    			audioPlayerTool.play(topic.getTitle());
    		}else{
    			 final Timer timer = new Timer();
                 // schedule with a delay runs this task once, 50 ms later. It plays the title only
                 // if speech has ended by then; otherwise it just stops the player again.
                 timer.schedule(new TimerTask() {
                     @Override
                     public void run() {
                         boolean isSpeak  = audioPlayerTool.isSpeeking();
                         if(!isSpeak){
                        	 audioPlayerTool.play(topic.getTitle());
                        	 timer.cancel();
                         } else {
                        	 audioPlayerTool.stop();
                         }
                     }
                 }, 50  );
    		}
    	}else{
    		audioPlayerTool.stop();
    	}
    }
    
    /**
     * 点击设置
     */
    public void openSetPage(){
    	 Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_SET_PAGE,"","", this);
    }
    
    
	public void answerRightResultWarn(Answer answer) {
		// The reward is requested before the result is judged, so the reward data can be filled
		// while the feedback plays.
		this.getReward();
		
		RealtimeAudioPlayerTool audioPlayerTool = (RealtimeAudioPlayerTool)(Factoray.getInstance().getTool(FrameKeyDefine.RealtimeAudioPlayerTool));
    	audioPlayerTool.stop();
    
		Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
		topic.setSelectAnswer(answer);
		topic.setIsSelectAnswer(true);
		AnswerPageView pageView =  (AnswerPageView)(Factoray.getInstance().getViewObj(BzDefine.AnswerPageView));
		pageView.selectAnswer(answer);
		pageView.hideHand();
		
		String rightAnswer =  topic.getRightAnswer();
		AnswerResultTool answerResultTool =(AnswerResultTool) Factoray.getInstance().getTool(BzDefine.AnswerResultTool);
		LianPaiCount lianPaiCount = (LianPaiCount)Factoray.getInstance().getModel(BzDefine.LianPaiCount);
		// Clearing this flag blocks update() from advancing until the answer animation reports it
		// has finished.
		topic.setAnimationIsOver(false);
		// Compares the stored right answer with the chosen answer text. A correct answer raises
		// the streak, e.g. 2 to 3, and shows it. A wrong answer resets it to 0 and hides it.
		if(rightAnswer.equals(answer.getAnswer())){//对
			this.boardRightTopic(answer);
			long iCount = lianPaiCount.getCount();
			lianPaiCount.setCount(iCount+1);
			answerResultTool.showLdCount();
		}else{
		    //答错
			lianPaiCount.setCount(0);
			this.boardErrorTopic(answer);
			answerResultTool.hideLdCount();
		}
		
		TopicManageModul topicManageModul = (TopicManageModul)Factoray.getInstance().getModel(BzDefine.TopicManageModul);
		// Dropping the answered topic lets the next showAnswser take a new one from the queue.
		topicManageModul.removeCurrentTopic();
	}
	protected void  boardTopicVoice(){
		final RealtimeAudioPlayerTool audioPlayerTool = (RealtimeAudioPlayerTool)(Factoray.getInstance().getTool(FrameKeyDefine.RealtimeAudioPlayerTool));
    	Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	// Marking board as not over before speaking keeps update() from moving on. checkBoardState
    	// sets the flag back to true when speech ends.
    	topic.setBoardOver(false);
		final AnswerReward reward = (AnswerReward)Factoray.getInstance().getModel(BzDefine.AnswerReward);
		PersonInfoRecord topicManageModul = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
    	if(topicManageModul.isOpenVoice()){
    		// Unlike boardTopic, the player is stopped only when it is already speaking, and the
    		// text is retried once after 50 ms.
    		boolean isSpeak  = audioPlayerTool.isSpeeking();
    		if(!isSpeak){
    			audioPlayerTool.play(reward.getVoiceTxt());
    		}else{
    			audioPlayerTool.stop();
    			 final Timer timer = new Timer();
                 timer.schedule(new TimerTask() {
                     @Override
                     public void run() {
                         boolean isSpeak  = audioPlayerTool.isSpeeking();
                         if(!isSpeak){
                        	 audioPlayerTool.play(reward.getVoiceTxt());
                        	 timer.cancel();
                         } else {
                        	 audioPlayerTool.stop();
                         }
                     }
                 }, 50  );

    		}
    	}else{
    		audioPlayerTool.stop();
    	}
    	
    	// Must run after playback starts, because the watcher treats "not speaking" as finished.
    	this.checkBoardState();
	}
    public void boardErrorTopic(Answer answer){
    	final AnswerReward reward = (AnswerReward)Factoray.getInstance().getModel(BzDefine.AnswerReward);
    	TopicManageModul topicManageModul = (TopicManageModul)Factoray.getInstance().getModel(BzDefine.TopicManageModul);
    	int iSize = topicManageModul.getErrorVoiceListSize();
    	Random rand = new Random();
    	// nextInt picks an index in [0, iSize), e.g. 0 to 2 for three voices. An empty list gives
    	// a size of 0, and nextInt throws IllegalArgumentException.
    	int index =rand.nextInt(iSize);
    	reward.setVoiceTxt(topicManageModul.getErrorVoice(index));
    	this.boardTopicVoice();
    	UserInfoView userInfoView = (UserInfoView)Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
    	userInfoView.openAnswerErrorAnimation();
    }
    public void boardRightTopic(Answer answer){
    	final AnswerReward reward = (AnswerReward)Factoray.getInstance().getModel(BzDefine.AnswerReward);
    	TopicManageModul topicManageModul = (TopicManageModul)Factoray.getInstance().getModel(BzDefine.TopicManageModul);
    	int iSize = topicManageModul.getCorrectVoicesize();
    	Random rand = new Random();
    	// Same selection as for wrong answers, but from the correct-answer voice list.
    	int index =rand.nextInt(iSize);
    	reward.setVoiceTxt(topicManageModul.getCorrectVoice(index));
    	this.boardTopicVoice();
    	UserInfoView userInfoView = (UserInfoView)Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
    	userInfoView.openAnswerRightAnimation();
    }
	public void update() {
    	Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
    	//更新用户信息
    	if(topic.isBoardOver() && topic.isAnimationIsOver()){
    		this.updateUserInfo();
    	}
		// The next topic needs the reward-received flag as well, which beganNext and showReward
		// set.
		if(topic.isBoardOver() && topic.isAnimationIsOver() && topic.isReciveReward() ){
			this.beganNextTop();
		}

	}
	protected void checkBoardState(){
		final RealtimeAudioPlayerTool audioPlayerTool = (RealtimeAudioPlayerTool)(Factoray.getInstance().getTool(FrameKeyDefine.RealtimeAudioPlayerTool));
    	// Polls the player on a separate thread, keeping board over false while it speaks. When
    	// speech stops it sets the flag to true and leaves the loop.
    	new Thread(new Runnable() {
			
			public void run() {
				while(true){
					final Topic topic = (Topic)Factoray.getInstance().getModel(BzDefine.Topic);
					boolean isSpeak  = audioPlayerTool.isSpeeking();
					if(!isSpeak){
						topic.setBoardOver(true);
						break;
					}else{
						topic.setBoardOver(false);
					}
					
				}
				// update() reaches page views through showAnswser and user info, so it is posted
				// to the activity's UI thread rather than run on this worker thread.
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					
					public void run() {
						AnswerTool.this.update();
					}
				});
			}
		}).start();
		
	}
	
  
}
