/*
 * Logs received game gain task content and passes it to jsonToObj on the GameGainTaskManage model,
 * registered under GameGainTaskConfigManage; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.game.gameTaskManage.GameGainTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class GameGainTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public GameGainTaskDataJsonFileDowload() {
		super("polymerizevendorgametask", "ConfigGainGameTaskDataSyncId");
	}

	/**
	 * Content is logged before parsing, and the fetched model must be a GameGainTaskManage or the
	 * cast throws ClassCastException.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"GameGainTaskDataJsonFileDowload", "modelComplete", "", "3",
				"游戏任务同步数据下载成功，内容：" + content);
		((GameGainTaskManage) Factoray.getInstance().getModel("GameGainTaskConfigManage")).jsonToObj(content);
	}
}
