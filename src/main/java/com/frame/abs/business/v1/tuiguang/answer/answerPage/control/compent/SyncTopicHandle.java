/*
 * Starts a topic upload when the sync-topic message arrives, then turns the synchronizer's upload
 * result into a topic-sync success or failure message. A reply is handled here only when its id
 * equals downKey, so a request and its answer share that key.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步题目
 */
public class SyncTopicHandle extends ComponentBase {
	/**
	 * Tag passed to startSyn; the reply handlers take an upload result only when its id equals
	 * this value.
	 */
	protected String downKey = "SyncTopicHandleDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	// 接收消息
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in order, and the first to return true ends the chain, so one message
		// is handled by at most one of them.
		return syncTopicMsgDeal(id, msg, parameter)
				|| syncTopicSucMsgDeal(id, msg, parameter)
				|| syncTopicFailMsgDeal(id, msg, parameter);
	}

	// 同步题目消息处理
	public boolean syncTopicMsgDeal(String id, String msg, Object parameter) {
		if (msg.equals(BzMsgKeyDefine.SYNC_TOPIC_MSG)) {
			IsShowAdDataModul model = (IsShowAdDataModul) Factoray
					.getInstance().getModel(BzDefine.IsShowAdDataModul);

			Map<String, String> param = new HashMap<>();
			// The upload carries no parameters, since the param map stays empty.
			dataSynchronizer.startSyn(BzDefine.Topic,
					"upload", downKey, param);

			return true;
		}
		return false;
	}

	// 同步题目成功消息处理
	public boolean syncTopicSucMsgDeal(String id, String msg, Object parameter) {
		// A result tagged with another component's key falls through and returns false, so it is
		// left unhandled here.
		if (!msg.equals("DataSynchronizerUpload") || !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine.SYNC_TOPIC_SUC_MSG, downKey, "", "");
		return true;
	}

	// 同步题目失败消息处理
	public boolean syncTopicFailMsgDeal(String id, String msg, Object parameter) {
		if (!msg.equals("DataSynchronizerUploadFail")
				|| !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine.SYNC_TOPIC_FAIL_MSG, downKey, "",
						"");
		return true;
	}
}
