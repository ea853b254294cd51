/*
 * Fetches the count of unclaimed tasks through the synchronizer on request and reports whether
 * that worked. Results are matched by their id against downKey. An upload result with errCode
 * "10000" sends the success message. Other error codes and transport failures both send the
 * failure message, so each handled result produces exactly one of the two.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取未领取任务的记录
 */
public class SyncUnclaimedTaskCount extends ComponentBase {
	/**
	 * Reply tag, and only upload results with this id are taken by the two result handlers.
	 */
	protected String downKey = "SyncUnclaimedTaskCountDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	// 接收消息
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// The first handler that returns true ends the chain.
		return syncUnclaimedTaskMsgDeal(id, msg, parameter)
				|| syncUnclaimedTaskSucMsgDeal(id, msg, parameter)
				|| syncUnclaimedTaskFailMsgDeal(id, msg, parameter);
	}

	// 获取未领取任务的记录
	public boolean syncUnclaimedTaskMsgDeal(String id, String msg,
			Object parameter) {
		if (msg.equals(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_MSG)) {
			Map<String, String> param = new HashMap<>();
			// No parameters are sent, so the request is identified only by the model key and
			// downKey.
			dataSynchronizer.startSyn(BzDefine.UnclaimedTaskCountModel,
					"upload", downKey, param);
			return true;
		}
		return false;
	}

	// 获取未领取任务的记录 成功
	public boolean syncUnclaimedTaskSucMsgDeal(String id, String msg,
			Object parameter) {
		if (!msg.equals("DataSynchronizerUpload") || !id.equals(downKey)) {
			return false;
		}

		// The cast requires a Map that holds a String under "errCode".
		if (((String) (((Map) parameter).get("errCode"))).equals("10000")) {
			SystemTool.LogWarn("获取任务条数成功");
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_SUC_MSG,
							downKey, "", "");

		} else {
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_FAIL_MSG,
							downKey, "", "");
		}

		return true;
	}

	// 获取未领取任务的记录失败
	public boolean syncUnclaimedTaskFailMsgDeal(String id, String msg,
			Object parameter) {
		if (!msg.equals("DataSynchronizerUploadFail")
				|| !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance()
		.getMsgObject()
		.sendMessage(BzMsgKeyDefine.SYNC_UNCLAIMED_TASK_FAIL_MSG,
				downKey, "", "");
		return true;
	}

}
