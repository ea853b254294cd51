/*
 * Draws the topic detail page through UI controls looked up by string codes built from the static
 * prefixes. openTopicDetailPage and closeTopicDetailPage go through UIManager. setTopic fills the
 * title and rebuilds the answer list by cloning the answer template once per answer. The controls
 * inside each clone are addressed as the layer code plus "_" plus the answer id plus "id". Each
 * clone has normal, right and error layers: setItemData shows only the normal layer, and
 * selectAnswer later swaps it for right or error. setProcess writes the "current/total" progress
 * text.
 */
package com.frame.abs.business.v1.sd.topicModul.topicDetail.view;

import com.frame.abs.business.v1.sd.topicModul.topic.modul.SDTopic;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.List;
import com.frame.abs.ui.iteration.control.UIBaseView;

/*
 * {业务}页面视图类，封装业务页面的各种展示接口的实现
 * */

public class TopicDetailPageView extends BusinessViewBase{

	/*
	 * 结构码
	 * */
	//页面
	public static String answerPageCode = "答题详情页V2";
	//进度
	public static String processTextCode = answerPageCode+"-内容层-进度文本";
	//题目内容
	public static String topicCode = answerPageCode+"-内容层-题目文本";
	//返回按钮
	public static String backCode = answerPageCode+"-标题层-返回按钮";
	//答案列表
	public static String answerList = answerPageCode+"-内容层-答案列表";
	//答案模板
	public static String answerListMode = "商店版本-答题页-答案模板V2";
	//答案正常状态
	public static String answerListModeNormal = answerListMode+"-答案正常状态";
	//答案文本
	public static String answerListModeNormalText = answerListModeNormal+"-答案";
	//答案红包
	public static String answerListModeNormalRedPackage = answerListModeNormal+"-红包";
	//答案正确状态
	public static String answerListModeRightAnswer = answerListMode+"-答案正确状态";
	//答案文本
	public static String answerListModeRightAnswerText = answerListModeRightAnswer+"-答案";
	//答案错误状态
	public static String answerListModeErrorAnswer = answerListMode+"-答案错误状态";
	//答案文本
	public static String answerListModeErrorAnswerText = answerListModeErrorAnswer+"-答案";
	
	/*
	 * 构造函数
	 */
	public TopicDetailPageView() {
		super();
	}

	/*
	 * 显示业务页面
	 * 实现方法：利用UI框架，到UIManager中找到自己的页面，然后利用方法openPage打开页面
	 * */
	public void openTopicDetailPage() {
		// The page is opened by its code, so the code must match the page defined in the UI
		// layout.
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(TopicDetailPageView.answerPageCode);
	}
	
	/*
	 * 关闭业务页面
	 * return void
	 * */
	public void closeTopicDetailPage() {
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.backPage();
	}
	
	/**
	 * Expects a non-null topic with a non-null answer list, since both are dereferenced without
	 * checks.
	 */
	public void setTopic(SDTopic topic){
		String title = topic.getTitle();
		UITextView asTitileText = (UITextView)Factoray.getInstance().getUiObject()
				.getControl(topicCode);
		asTitileText.setShowMode(UIBaseView.SH_SHOW);
		asTitileText.setText(title);
		List<Answer> answerListView = topic.getAnswerList();
		int iLen = answerListView.size();
		topic.getRightAnswer();
		/*
		 * 动态创建答案列表
		 */
		UIPageBaseView listView = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerList);
		// Clears the previous question's items; without this each new question would append its
		// options below the old ones.
		listView.removeAll();
		for(int i=0; i<iLen; i++){
			Answer answer = answerListView.get(i);
			this.addItem(answer);
		}
	}
	public void showAnswer(String answer){
		
	}
	
	//添加选项控件
	protected void addItem(Answer answer){
		UIPageBaseView listView = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerList);
		listView.setShowMode(UIBaseView.SH_SHOW);
		// Clones the template with suffix id plus "id", so answer id 7 gives "7id". The order
		// string is parsed with Integer.parseInt, so it must be numeric or NumberFormatException
		// is thrown.
		listView.addChild(answerListMode, answer.getId()+"id", UIKeyDefine.Page, Integer.parseInt(answer.getOrder()));
		// The clone is found as template code, "_" and the same suffix, e.g.
		// answerListMode+"_7id". This naming must match how addChild names cloned children.
		String code = answerListMode+"_"+answer.getId()+"id";
		//将answer数据块绑定到该UI上
		UIPageBaseView itemView = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(code);
		// Storing the Answer on the item lets whatever reads this control recover which option it
		// stands for.
		itemView.setUserData(answer);
		this.setItemData(answer);
	}
	
	//设置选项数据
	protected void setItemData(Answer answer){
		String answerStr = answer.getAnswer();
		
		UIPageBaseView normal = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeNormal+"_"+answer.getId()+"id");
		UIPageBaseView right = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeRightAnswer+"_"+answer.getId()+"id");
		UIPageBaseView error = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeErrorAnswer+"_"+answer.getId()+"id");
		// All three layers carry the same Answer, so whichever layer is visible can give back the
		// chosen option.
		normal.setUserData(answer);
		right.setUserData(answer);
		error.setUserData(answer);
		
		// Resets to the unanswered look: only the normal layer is shown.
		normal.setShowMode(UIBaseView.SH_SHOW);
		right.setShowMode(UIBaseView.SH_CLOSE);
		error.setShowMode(UIBaseView.SH_CLOSE);
		
		UITextView normalStr = (UITextView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeNormalText+"_"+answer.getId()+"id");
		normalStr.setText(answerStr);
		
		UIImageView red = (UIImageView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeNormalRedPackage+"_"+answer.getId()+"id");
		IsShowAdDataModul isShowAdDataModul = (IsShowAdDataModul)Factoray.getInstance().getModel(
				BzDefine.IsShowAdDataModul);
		// The red-packet icon shows only when the ad flag is on and this option is right. With ads
		// off it is hidden on every option; with ads on it appears only on the correct one.
		if(!isShowAdDataModul.isShow() || !answer.isRight()){
			red.setShowMode(UIBaseView.SH_CLOSE);
		}else{
			red.setShowMode(UIBaseView.SH_SHOW);
		}
		
		// The same answer text is written into the right and error layers, so swapping layers in
		// selectAnswer keeps the wording unchanged.
		String key = answerListModeRightAnswerText+"_"+answer.getId()+"id";
		UITextView rightStr = (UITextView)Factoray.getInstance().getUiObject()
				.getControl(key);
		rightStr.setText(answerStr);
		
		
		key = answerListModeErrorAnswerText+"_"+answer.getId()+"id";
		UITextView errorStr = (UITextView)Factoray.getInstance().getUiObject()
				.getControl(key);
		errorStr.setText(answerStr);
	}
	
	/**
	 * Only the chosen option changes: its normal layer closes and the right or error layer opens
	 * depending on isRight. Other options keep their normal look.
	 */
	public void selectAnswer(Answer answer){
		UIPageBaseView normal = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeNormal+"_"+answer.getId()+"id");
		UIPageBaseView right = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeRightAnswer+"_"+answer.getId()+"id");
		UIPageBaseView error = (UIPageBaseView)Factoray.getInstance().getUiObject()
				.getControl(answerListModeErrorAnswer+"_"+answer.getId()+"id");
		normal.setShowMode(UIBaseView.SH_CLOSE);
		if(answer.isRight()){
			right.setShowMode(UIBaseView.SH_SHOW);
			error.setShowMode(UIBaseView.SH_CLOSE);
		}else{
			right.setShowMode(UIBaseView.SH_CLOSE);
			error.setShowMode(UIBaseView.SH_SHOW);
		}
	}
	
	public void setProcess(int iCurrentProcess, int iTotalProcess){
		// Builds plain text such as "3/10" from the two counts without bounds checks, so a count
		// above the total is shown as given.
		String number = iCurrentProcess+"/"+iTotalProcess;
		UITextView asNumberText = (UITextView)Factoray.getInstance().getUiObject()
				.getControl(processTextCode);
		asNumberText.setShowMode(UIBaseView.SH_SHOW);
		asNumberText.setText(number);
	}
}
