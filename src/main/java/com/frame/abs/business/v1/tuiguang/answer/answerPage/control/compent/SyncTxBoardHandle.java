/*
 * Requests the latest withdrawal broadcast data through the synchronizer when the tx-board message
 * arrives, then reports the outcome. Only replies whose id equals downKey are handled. An upload
 * result with errCode "10000" becomes the success message. Any other code and any upload failure
 * both become the same failure message, so listeners get one failure signal for both cases.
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
 * 获取最新的提现播报
 */
public class SyncTxBoardHandle extends ComponentBase {
	protected String downKey = "SyncTxBoardHandleDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	// 接收消息
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		return SyncTxBoardMsgDeal(id, msg, parameter)
				|| SyncTxBoardSucMsgDeal(id, msg, parameter)
				|| SyncTxBoardFailMsgDeal(id, msg, parameter);
	}

	// 获取最新的提现播报
	public boolean SyncTxBoardMsgDeal(String id, String msg, Object parameter) {
		if (msg.equals(BzMsgKeyDefine.SYNC_TX_BOARD_MSG)) {
			Map<String, String> param = new HashMap<>();
			// The request sends an empty parameter map.
			dataSynchronizer.startSyn(BzDefine.WithdrawalNoticeDataManage,
					"upload", downKey, param);
			return true;
		}
		return false;
	}

	// 获取最新的提现播报成功
	public boolean SyncTxBoardSucMsgDeal(String id, String msg, Object paramter) {
		if (!msg.equals("DataSynchronizerUpload") || !id.equals(downKey)) {
			return false;
		}

		// The parameter must be a Map with a String "errCode". For example, "10000" sends
		// SYNC_TX_BOARD_SUC_MSG, and any other value sends SYNC_TX_BOARD_FAIL_MSG.
		if (((String) (((Map) paramter).get("errCode"))).equals("10000")) {
			SystemTool.LogWarn("获取提现播报成功");
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(BzMsgKeyDefine.SYNC_TX_BOARD_SUC_MSG, downKey,
							"", "");

		} else {
			Factoray.getInstance()
					.getMsgObject()
					.sendMessage(BzMsgKeyDefine.SYNC_TX_BOARD_FAIL_MSG,
							downKey, "", "");
		}

		return true;
	}

	// 获取最新的提现播报失败
	public boolean SyncTxBoardFailMsgDeal(String id, String msg, Object paramter) {
		// No prompt or retry follows here, and a transport failure only sends the failure message.
		if (!msg.equals("DataSynchronizerUploadFail")
				|| !id.equals(downKey)) {
			return false;
		}
		Factoray.getInstance()
		.getMsgObject()
		.sendMessage(BzMsgKeyDefine.SYNC_TX_BOARD_FAIL_MSG,
				downKey, "", "");
		return true;
	}

}
