/*
 * Wraps the answer result popup's controls, each found by a string code through Factoray. The
 * handler opens the popup, and then one of the two layout methods sets the icon and title. The
 * count and progress setters are called after that, and closePage goes back from the top page.
 */
package com.frame.abs.business.v1.sd.poppage.topicResult.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UICircleProgressView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 显示题目结果
 */
public class TopicResultPopView extends BusinessViewBase{
	
	public static String RESULT_PAGE_CODE="答题结果弹窗";
	public static String RESULT_TITLE_CODE="答题结果弹窗-内容详情层-标题";
	public static String RESULT_ICON_CODE="答题结果弹窗-内容层-结果图标";
	/**
	 * Both BACK_CODE and IKNOWN_CODE name the same button.
	 */
	public static String BACK_CODE="答题结果弹窗-内容详情层-我知道按钮";
	public static String IKNOWN_CODE="答题结果弹窗-内容详情层-我知道按钮";
	public static String RIGHT_COUNT_PROCESS_CODE="答题结果弹窗-内容详情层-正确统计进度";
	public static String RIGHT_COUNT_TEXT_CODE="答题结果弹窗-内容详情层-正确统计进度百分比";
	public static String ERROR_COUNT_PROCESS_CODE="答题结果弹窗-内容详情层-错题统计进度";
	public static String ERROR_COUNT_TEXT_CODE="答题结果弹窗-内容详情层-错题统计进度百分比";
	
	public static String ERROR_TJ_CODE="答题结果弹窗-内容详情层-错题统计层";
	public static String RIGHT_TJ_CODE="答题结果弹窗-内容详情层-正确统计层";
	
	public void openPage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		pageMgr.openPage(RESULT_PAGE_CODE);
	}
	
	/**
	 * 打开正确页面信息
	 */
	public void openRightPage(){
		// Resource 0 is the pass icon here, while openErrorPage uses resource 1 on the same
		// control.
		UIImageView icon=(UIImageView)Factoray.getInstance().getUiObject().getControl(RESULT_ICON_CODE);
		icon.setImagePath(icon.getResource(0));
		
		UITextView errorText=(UITextView)Factoray.getInstance().getUiObject().getControl(RESULT_TITLE_CODE);
		errorText.setText("大部分词汇已掌握，真棒！");
	}
	
	public void closePage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// Steps back from the top page instead of closing RESULT_PAGE_CODE by name.
		pageMgr.backPage();
	}
	
	/**
	 * 打开错误信息
	 */
	public void openErrorPage(){
		UIImageView icon=(UIImageView)Factoray.getInstance().getUiObject().getControl(RESULT_ICON_CODE);
		icon.setImagePath(icon.getResource(1));
		
		UITextView errorText=(UITextView)Factoray.getInstance().getUiObject().getControl(RESULT_TITLE_CODE);
		errorText.setText("错题率较高，再接再厉！");
	}
	
	/**
	 * Writes the given string unchanged. The handler passes the raw right count, not a percentage.
	 */
	public void setRightCount(String count){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(RIGHT_COUNT_TEXT_CODE);
		asTitileText.setText(count);
	}
	
	public void setErrorCount(String count){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(ERROR_COUNT_TEXT_CODE);
		asTitileText.setText(count);
	}
	
	/**
	 * Sets the progress before the total. For example, (7, 10) fills seven tenths of the ring.
	 */
	public void setRightProcess(int process,int totalProcess){
		UICircleProgressView asTitileText=(UICircleProgressView)Factoray.getInstance().getUiObject().getControl(RIGHT_COUNT_PROCESS_CODE);
		asTitileText.setProgess(process);
		asTitileText.setTotalProgess(totalProcess);
	}
	
	public void setErrorProcess(int process,int totalProcess){
		UICircleProgressView asTitileText=(UICircleProgressView)Factoray.getInstance().getUiObject().getControl(ERROR_COUNT_PROCESS_CODE);
		asTitileText.setProgess(process);
		asTitileText.setTotalProgess(totalProcess);
	}
}
