/*
 * Logs received game task content and passes it to jsonToObj on the GameTaskManage model,
 * registered under GameTaskConfigManage; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class GameTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public GameTaskDataJsonFileDowload() {
		super("gamepublish", "ConfigGameTaskDataSyncId");
	}

	/**
	 * A model of another type registered under GameTaskConfigManage makes the cast throw
	 * ClassCastException.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"GameTaskDataJsonFileDowload", "modelComplete", "", "3",
				"游戏任务同步数据下载成功，内容：" + content);
		((GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage")).jsonToObj(content);
	}
}
