/*
 * Handles UI messages for the answer result popup. A business message opens it, and the popup's
 * PAGE_OPEN event then reads the current TopicEnterData and chooses the pass or fail layout. That
 * choice compares the error ratio with the configured fail rate before it fills the counts and
 * progress rings. A click on the popup's button closes it again.
 */
package com.frame.abs.business.v1.sd.poppage.topicResult.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.poppage.topicResult.view.TopicResultPopView;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterData;
import com.frame.abs.business.v1.sd.topicModul.topic.modul.TopicEnterDataManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 显示题目结果控制处理
 */
public class TopicResultPopBzHandle extends ComponentBase{

	/**
	 * The handlers are tried in order, and || stops at the first one that returns true. If none
	 * claims the message, the method returns false.
	 */
	@Override
	public boolean receiveMsg(String msgKey, String msgCode, Object msg) {
		return openPageDeal(msgKey,msgCode,msg)||
				this.pageInitDeal(msgKey, msgCode, msg)||
				this.closePageDeal(msgKey, msgCode, msg)||
				this.knownDeal(msgKey, msgCode, msg);
	}
	
	public boolean openPageDeal(String msgKey,String msgCode,Object msg){
		if(msgCode.equals(SDBzMsgKeyDefine.OPEN_SD_ANSWER_RESULT_PAGE)){
			TopicResultPopView topicResult=(TopicResultPopView)Factoray.getInstance().getViewObj(SdBzDefine.TopicResultPopView);
			topicResult.openPage();
			return true;
		}
		return false;
	}
	
	public boolean pageInitDeal(String msgKey,String msgCode,Object msg){
		// Runs only after openPageDeal has opened the page, so the UI reports PAGE_OPEN for this
		// popup code.
		if(msgCode.equals("PAGE_OPEN")&&msgKey.equals(TopicResultPopView.RESULT_PAGE_CODE)){
			TopicResultPopView topicResult=(TopicResultPopView)Factoray.getInstance().getViewObj(SdBzDefine.TopicResultPopView);
			
			TopicEnterData enterData=this.getTopicEnterData();
			
			// The answer count is converted to double, so zero answers does not throw an
			// exception. Instead 0/0 gives NaN, which shows the right page, and 3/0 gives
			// Infinity, which shows the error page. As an example, 3 errors out of 10 answers
			// gives 0.3.
			double erorRate=enterData.getErrorCount()*1.0/(enterData.getAnswerNum()*1.0);
			// The fail rate is stored as a string. A non-numeric value throws
			// NumberFormatException here.
			double failRate=Double.parseDouble(enterData.getFailRate());
			
			SystemTool.LogWarn("答题结果错误数="+enterData.getErrorCount()+", answCount ="+enterData.getAnswerNum());
			SystemTool.LogWarn("答题结果erorRate="+erorRate+",failRate="+failRate);
			// The comparison is strict, so a ratio equal to the fail rate counts as a pass. For
			// example, 0.3 against "0.4" shows the right page.
			if(erorRate>failRate){
				SystemTool.LogWarn("答题结果失败");
				topicResult.openErrorPage();
			}else{
				SystemTool.LogWarn("答题结果成功");
				topicResult.openRightPage();
			}
			topicResult.setErrorCount(""+enterData.getErrorCount());
			topicResult.setRightCount(""+enterData.getRightCount());
			
			// Both rings use the total answer count as their maximum, with the error and right
			// counts as their progress.
			topicResult.setErrorProcess(enterData.getErrorCount(),enterData.getAnswerNum());
			topicResult.setRightProcess(enterData.getRightCount(),enterData.getAnswerNum());
			return true;
		}
		return false;
	}
	
	protected TopicEnterData getTopicEnterData(){
		TopicEnterDataManage enterManage=(TopicEnterDataManage)Factoray.getInstance().getModel(SdBzDefine.TopicEnterDataManage);
		
		TopicEnterData enterData=enterManage.getCurrentEnterData();
		return enterData;
	}
	
	public boolean closePageDeal(String msgKey,String msgCode,Object msg){
		// BACK_CODE and IKNOWN_CODE hold the same string, so a click on that button is handled
		// here and knownDeal is not reached.
		if(msgCode.equals("MSG_CLICK")&&msgKey.equals(TopicResultPopView.BACK_CODE)){
			TopicResultPopView topicResult=(TopicResultPopView)Factoray.getInstance().getViewObj(SdBzDefine.TopicResultPopView);
			topicResult.closePage();
			return true;
		}
		return false;
	}
	
	public boolean knownDeal(String msgKey,String msgCode,Object msg){
		if(msgCode.equals("MSG_CLICK")&&msgKey.equals(TopicResultPopView.IKNOWN_CODE)){
			TopicResultPopView topicResult=(TopicResultPopView)Factoray.getInstance().getViewObj(SdBzDefine.TopicResultPopView);
			topicResult.closePage();
			return true;
		}
		return false;
	}
}
