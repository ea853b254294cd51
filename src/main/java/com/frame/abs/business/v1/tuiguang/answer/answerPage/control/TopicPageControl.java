/*
 * Assembles the answer page controller from twelve message-handling components and registers no
 * state machine. register adds one new instance of each component to componentObjList in a fixed
 * order, and those components then cooperate only by sending and receiving message keys. As one
 * example of that cooperation, a component that refreshes the board waits for a key that another
 * component sends.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.BackSyncTopicData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.BackSyncTxBoardData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.ShowWithdrawalBoard;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncAdResultHandle;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncIsShowAdHandle;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncTodayRightAnswer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncTopicHandle;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncTopicListDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncTopicRewardHandle;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncTxBoardHandle;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.SyncUnclaimedTaskCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent.TopicPageHandle;

public class TopicPageControl extends BusinessControlFactoryBase {
	@Override
	protected void register(){
		componentObjList.add(new TopicPageHandle());
		componentObjList.add(new SyncAdResultHandle());
		componentObjList.add(new SyncIsShowAdHandle());
		componentObjList.add(new SyncTopicHandle());
		componentObjList.add(new SyncTopicRewardHandle());
		componentObjList.add(new SyncTxBoardHandle());
		componentObjList.add(new SyncUnclaimedTaskCount());
		// Starts no thread until it receives OPEN_BACK_SYNC_TOPIC_LIST_MSG.
		componentObjList.add(new BackSyncTopicData());
		componentObjList.add(new SyncTopicListDataModul());
		// When opened, this component starts its own polling thread and sends
		// OPEN_BACK_TX_BOARD_SHOW_MSG. ShowWithdrawalBoard, registered just after it, turns that
		// key into the board refresh thread, so removing either one stops the board updates.
		componentObjList.add(new BackSyncTxBoardData());
		componentObjList.add(new ShowWithdrawalBoard());
		componentObjList.add(new SyncTodayRightAnswer());
	}
	
	/**
	 * Left empty: this page drives its flow only through component messages.
	 */
	@Override
	protected void registerStateMachine() {
		
	}
}
