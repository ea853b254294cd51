/*
 * Uploads the chosen answer of the current topic to get its reward result, and reports the outcome
 * as a reward success or failure message. A completed upload is split by the "errCode" in the
 * reply: "10000" counts as success and anything else as failure. A failed upload shows an error
 * prompt instead. The confirm message of that prompt calls syncReward again, so the user can retry
 * until the upload goes through.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步题目奖励结果
 */
public class SyncTopicRewardHandle extends ComponentBase {
	protected String downKey = "SyncTopicRewardHandle";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	// 接收消息
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// The four handlers form one chain, and the first to return true handles the message.
		return syncRewardMsg(id, msg, parameter)
				|| syncRewardSucMsg(id, msg, parameter)
				|| syncRewardFailMsg(id, msg, parameter)
				|| reSyncRewardMsg(id, msg, parameter);
	}

	// 同步题目的奖励结果
	public boolean syncRewardMsg(String id, String msg, Object paramter) {
		if (msg.equals(BzMsgKeyDefine.SYNC_REWARD_MSG)) {
			syncReward();
			return true;
		}
		return false;
	}

	/**
	 * Reads the Topic model anew on each call, so a retry sends the answer and topic key that are
	 * selected at that moment.
	 */
	protected void syncReward() {
		// 同步获取奖励结果
		Topic topic = (Topic) Factoray.getInstance().getModel(BzDefine.Topic);				
		Map<String, String> param = new HashMap<>();	
		String answer = topic.getSelectAnswer().getAnswer();
		SystemTool.LogWarn("获取奖励结果咯:" + answer + "," + topic.getObjKey());
		param.put("answer", answer);
		// The reward request carries the answer text under "answer" and the topic key under
		// "objKey".
		param.put("objKey", topic.getTopicKey());
		dataSynchronizer.startSyn(BzDefine.AnswerReward,
				"upload", downKey, param);
	}

	// 同步获取奖励结果 成功
	public boolean syncRewardSucMsg(String id, String msg, Object paramter) {
		if (!msg.equals("DataSynchronizerUpload") || !id.equals(downKey)) {
			return false;
		}
		
		// The parameter must be a Map that holds "errCode" as a String. Any code other than
		// "10000" is passed on as a reward failure.
		if(((String)(((Map)paramter).get("errCode"))).equals("10000"))
		{
			SystemTool.LogWarn("获取奖励结果成功");
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(BzMsgKeyDefine.SYNC_REWARD_SUC_MSG, downKey,
							"", "");
			
		}else
		{
			Factoray.getInstance()
			.getMsgObject()
			.sendMessage(BzMsgKeyDefine.SYNC_REWARD_FAIL_MSG, downKey,
					"", "");
		}

		return true;
	}

	// 同步题目的奖励记录失败
	public boolean syncRewardFailMsg(String id, String msg, Object paramter) {
		if (!msg.equals("DataSynchronizerUploadFail")
				|| !id.equals(downKey)) {
			return false;
		}
		
		// No failure message is sent here. The title given here is also the start of the confirm
		// message that reSyncRewardMsg listens for.
		showErrTips("同步答题奖励结果", "网络异常，请重试");
		
		return true;
	}

	// 重新同步失败 确认按钮
	public boolean reSyncRewardMsg(String id, String msg, Object paramter) {
		// Matches the confirm message of the prompt raised in syncRewardFailMsg. The id is not
		// checked, so any sender of this text starts a new upload.
		if (msg.equals("同步答题奖励结果_commmon_error_确定消息")) {
			syncReward();
			return true;
		}
		return false;
	}

}
