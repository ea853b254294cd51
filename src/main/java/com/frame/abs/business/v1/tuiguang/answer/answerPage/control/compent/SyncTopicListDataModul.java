/*
 * Uploads the topic record when the sync-topic-list message arrives, keyed by the topic number
 * from the topic-manage model, then maps the upload result to a list-sync success or failure
 * message. A non-null request id replaces downKey. That field is state shared with the reply
 * handlers, which take a result only when its id equals the key of the latest request. After a
 * second request with a new id, replies carrying the earlier key are no longer matched.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.TopicManageModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步题目列表模块
 */
public class SyncTopicListDataModul extends ComponentBase {
	// 下载同步题目列表的KEY
	protected String downKey = "SyncTopicListDataModulDown";

	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	// 接收消息
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in the order request, success, failure, and the first that returns
		// true ends the chain.
		boolean ret = syncTopicListDeal(id, msg, parameter);
		if (!ret) {
			// 同步信息成功
			ret = syncTopicListSucDeal(id, msg, parameter);
			if (!ret) {
				// 同步信息失败
				ret = syncTopicListFailDeal(id, msg, parameter);
				ret = ret ? true : false;
			}
		} 
		return ret;
	}

	// 同步答题列表处理
	public boolean syncTopicListDeal(String id, String msg, Object parameter) {
		if (!msg.equals(BzMsgKeyDefine.SYNC_TOPIC_LIST_MSG)) {
			return false;
		}

		// 上传题库记录
		TopicManageModul topicManageModul = (TopicManageModul) Factoray
				.getInstance().getModel(BzDefine.TopicManageModul);
		// A null id keeps the previous key, which starts as "SyncTopicListDataModulDown". For
		// example, id "A" sets downKey to "A", and after that only results with id "A" are
		// handled.
		if (id != null) {
			downKey = id;
		}
		Map<String, String> param = new HashMap<>();
		SystemTool.LogWarn("topicManageModul.getTopicNum() = "
				+ topicManageModul.getTopicNum());
		// The topic number is the only upload field, sent under "topicCode".
		param.put("topicCode", topicManageModul.getTopicNum());
		dataSynchronizer.startSyn(BzDefine.TopicManageModul,
				"upload", downKey, param);

		return true;
	}

	// 同步答题列表记录成功处理
	public boolean syncTopicListSucDeal(String id, String msg, Object parameter) {
		// Once msg matches, id must be non-null, because equals is called on it.
		if (!msg.equals("DataSynchronizerUpload") || !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine.SYNC_TOPIC_LIST_SUC_MSG, downKey,
						"", "");
		return true;
	}

	// 同步答题列表记录失败处理
	public boolean syncTopicListFailDeal(String id, String msg, Object parameter) {
		if (!msg.equals("DataSynchronizerUploadFail")
				|| !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance().getMsgObject()
				.sendMessage(BzMsgKeyDefine.SYNC_TOPIC_LIST_FAIL_MSG,
						downKey, "", "");
		return true;
	}
}
