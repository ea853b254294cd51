/*
 * Refreshes the withdrawal notice board on screen. When OPEN_BACK_TX_BOARD_SHOW_MSG arrives, it
 * starts a thread that posts a task to the UI thread every 10 seconds. That task asks the
 * withdrawal notice model for a notice and, if one is returned, writes it into the board view.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import android.app.Activity;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.NoticeData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalNoticeDataManage.WithdrawalNoticeDataManage;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerPageView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.BoardSucWithdrawView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class ShowWithdrawalBoard extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = pageInitDeal(id, msg, parameter);
		if (true == ret)
			return ret;
		
		return false;
	}
	
	public boolean pageInitDeal(String id, String msg, Object paramter){
		if(msg.equals(BzMsgKeyDefine.OPEN_BACK_TX_BOARD_SHOW_MSG)){
			createThread();
		}
		
		// Returns false even after starting the thread, so receiveMsg reports this message as not
		// handled.
		return false;
	}
	
	protected void createThread(){
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				while(true){
					// the page state is checked, but the board is updated either way
					if(false == isWork()){
					}
					try {
						// Runs at once after the thread starts and then every 10 seconds. Only
						// posting the task happens on this thread, so the catch covers fetching
						// the activity and the sleep. It does not cover the model or view work,
						// which runs later on the UI thread.
						beganUpdate();
						Thread.sleep(10000);
					} catch (Exception e) {
						SystemTool.LogException(e);
					}
				}
			}
		});
		
		thread.start();
	}
	
	protected void beganUpdate(){
		Activity mainActivity = EnvironmentTool.getInstance().getActivity();
		
		Runnable runnable = new Runnable(){
			@Override
			public void run() {
				WithdrawalNoticeDataManage withdrawalNoticeDataManage =
						(WithdrawalNoticeDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalNoticeDataManage);
				NoticeData noticeData = withdrawalNoticeDataManage.getData();
				// A null notice skips the update and leaves the board's current text in place.
				if(null != noticeData){
					BoardSucWithdrawView boardSucWithdrawView = (BoardSucWithdrawView) Factoray.getInstance().getViewObj(BzDefine.BoardSucWithdrawView);
					boardSucWithdrawView.setText(noticeData);
				}
			}
		};
		
		// The view is changed only inside the posted task, on the UI thread, as Android requires
		// for touching views.
		mainActivity.runOnUiThread( runnable);
	}
	
	protected boolean isWork(){
		AnswerPageView answerPageView = (AnswerPageView) Factoray
				.getInstance().getViewObj(BzDefine.AnswerPageView);
		// True while the answer page is open, and false once pageIsClose reports it closed.
		if(false == answerPageView.pageIsClose()){
			return true;
		}
		
		return false;
	}
}
