/*
 * Answers SYNC_TODAY_RIGT_ANSWER_MSG by immediately sending SYNC_TODAY_RIGT_ANSWER_MSG_SUC with
 * downKey as the id, without starting any upload. It also maps DataSynchronizer replies tagged
 * with downKey to the SUC or FAIL message. This class itself never calls dataSynchronizer, so
 * those two branches fire only for replies tagged with downKey.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

public class SyncTodayRightAnswer extends ComponentBase {
	protected String downKey = "SyncTodayRightAnswer";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Short-circuit OR: the first handler that returns true stops the rest, in the same order
		// as the chained checks in the sibling components.
		return syncTopicMsgDeal(id, msg, parameter)
				|| syncTopicSucMsgDeal(id, msg, parameter)
				|| syncTopicFailMsgDeal(id, msg, parameter);
	}
	
	public boolean syncTopicMsgDeal(String id, String msg, Object parameter){
		if(msg.equals(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG)){
			Factoray.getInstance()
			.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG_SUC,downKey,"","");
			
			return true;
		}
		
		return false;
	}
	
	public boolean syncTopicSucMsgDeal(String id, String msg, Object parameter){
		// An upload reply counts as success whatever its errCode, unlike the sibling handlers that
		// check for "10000".
		if(msg.equals("DataSynchronizerUpload") 
				&& id.equals(downKey)){
			Factoray.getInstance()
			.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG_SUC,downKey,"","");
			
			return true;
		}

		return false;
	}
	
	public boolean syncTopicFailMsgDeal(String id, String msg, Object parameter){
		if(msg.equals("DataSynchronizerUploadFail") 
				&& id.equals(downKey)){
			Factoray.getInstance()
			.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TODAY_RIGT_ANSWER_MSG_FAIL,downKey,"","");
			
			return true;
		}
		
		return false;
	}
}
