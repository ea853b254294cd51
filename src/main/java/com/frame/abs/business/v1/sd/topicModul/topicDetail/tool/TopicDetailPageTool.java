/*
 * Runs the answer loop of the topic detail page against the current TopicEnterData, which each
 * method fetches again from TopicEnterDataManage rather than keeping it in a field. beganAnswer
 * compares the answered count with the target number. It either sends the message that opens the
 * result page, or refreshes the progress text and shows the question. selectAnswer marks the
 * chosen option, updates the answered, right and error tallies, and refreshes progress. After 500
 * ms it calls beganAnswer again on the UI thread, so the loop repeats until isEnd holds.
 */
package com.frame.abs.business.v1.sd.topicModul.topicDetail.tool;

import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopic;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.business.v1.sd.topicModul.topicDetail.view.TopicDetailPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.RealtimeAudioPlayerTool;

import java.util.Timer;
import java.util.TimerTask;

/*
 * {业务}页面服务类，封装页面的各种服务接口的实现
 * */
public class TopicDetailPageTool extends ToolsObjectBase {
	
	/*
	 * 构造函数
	 */
	public TopicDetailPageTool() {
		
	}
	
	/**
	 * Starts each round and is re-entered from selectAnswer's timer, so the end check must come
	 * before a question is drawn.
	 */
	public void beganAnswer(){
		if(this.isEnd()){
			this.showResult();
		}else{
			this.setProcess();
			this.showTopic();
		}
	}
	
	public void selectAnswer(Answer answer){
		TopicDetailPageView topicDetailPageView = (TopicDetailPageView)Factoray.getInstance()
				.getViewObj(SdBzDefine.TopicDetailPageView);
		topicDetailPageView.selectAnswer(answer);
		//增加答题数量
		TopicEnterData topicEnterData = this.getTopicEnterData();
		// The count rises before grading and before setProcess, so picking the third answer of ten
		// shows "3/10" at once.
		topicEnterData.setAnswerCount(topicEnterData.getAnswerCount()+1);
		SDTopic sdTopic = topicEnterData.getCurTopic();
		String answerStr = sdTopic.getRightAnswer();
		// Grading compares the right-answer string of getCurTopic with the chosen answer's text,
		// so getRightAnswer must not return null or equals throws.
		if(answerStr.equals(answer.getAnswer())){
			topicEnterData.setRightCount(topicEnterData.getRightCount()+1);
		}else{
			topicEnterData.setErrorCount(topicEnterData.getErrorCount()+1);
		}
		this.setProcess();
		//延时500毫秒后在UI线程进入下一题
		Timer timer =  new Timer();
		// Each selection creates its own Timer, whose task runs off the UI thread. It therefore
		// posts beganAnswer to the activity's UI thread, and the 500 ms leaves the right or error
		// state visible first.
		timer.schedule(new TimerTask(){
			@Override
			public void run(){
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TopicDetailPageTool.this.beganAnswer();
					}
				});
				
			}
		}, 500L);
	}
	
	/**
	 * Progress is answered count over target number, e.g. count 2 and AnswerNum 5 give "2/5".
	 */
	protected void setProcess(){
		TopicEnterData topicEnterData = this.getTopicEnterData();
		int iTotalProcess = topicEnterData.getAnswerNum();
		int iCurProcess = topicEnterData.getAnswerCount();
		TopicDetailPageView topicDetailPageView = (TopicDetailPageView)Factoray.getInstance()
				.getViewObj(SdBzDefine.TopicDetailPageView);
		topicDetailPageView.setProcess(iCurProcess, iTotalProcess);
	}
	
	protected void showTopic(){
		TopicDetailPageView topicDetailPageView = (TopicDetailPageView)Factoray.getInstance()
				.getViewObj(SdBzDefine.TopicDetailPageView);
		TopicEnterData topicEnterData = this.getTopicEnterData();
		// The question shown comes from getTopic on the enter data, while grading in selectAnswer
		// reads getCurTopic.
		SDTopic topic = topicEnterData.getTopic();
		topicDetailPageView.setTopic(topic);
	}
	
	protected void boardTopic(){
		
	}
	
	
	
	protected boolean isEnd(){
		TopicEnterData topicEnterData = this.getTopicEnterData();
		int iCurTopic = topicEnterData.getAnswerCount();
		int iTotalTopic  = topicEnterData.getAnswerNum();
		
		// The test uses >=, so a target of 0 sends the first beganAnswer straight to the result
		// page, and count 5 of 5 ends the loop.
		return iCurTopic>=iTotalTopic;
	}
	
	protected void showResult(){
		Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_SD_ANSWER_RESULT_PAGE, "", "", "");
	}
	
	/**
	 * Stops any clip already playing, then passes the answer text to the realtime player.
	 */
	protected void boardResult(Answer answer){
		RealtimeAudioPlayerTool audioPlayerTool = (RealtimeAudioPlayerTool)
				Factoray.getInstance().getTool(FrameKeyDefine.RealtimeAudioPlayerTool);
		audioPlayerTool.stop();
		audioPlayerTool.play(answer.getAnswer());
	}
	
	protected TopicEnterData getTopicEnterData(){
		TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(
				SdBzDefine.TopicEnterDataManage);
		TopicEnterData topicEnterData = topicEnterDataManage.getCurrentEnterData();
		return topicEnterData;
	}
	
	protected SDTopic getTopic(){
		TopicEnterDataManage topicEnterDataManage = (TopicEnterDataManage)Factoray.getInstance().getModel(
				SdBzDefine.TopicEnterDataManage);
		TopicEnterData topicEnterData = topicEnterDataManage.getCurrentEnterData();
		// Returns null when there is no current enter data, whereas getTopicEnterData's callers
		// dereference its result directly.
		return topicEnterData==null?null:topicEnterData.getCurTopic();
	}

}
