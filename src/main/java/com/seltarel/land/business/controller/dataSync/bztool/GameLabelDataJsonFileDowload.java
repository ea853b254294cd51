/*
 * Logs received game task label content and passes it to jsonToObj on the GameLabelManage model,
 * found via its objKey constant; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.game.taskLabelManage.GameLabelManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class GameLabelDataJsonFileDowload extends JsonFileDowloadBase {

	public GameLabelDataJsonFileDowload() {
		super("gamelablemanage", "ConfigGameLabelDataSyncId");
	}

	/**
	 * Logging comes first, so the raw content is kept even if jsonToObj throws.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"GameLabelDataJsonFileDowload", "modelComplete", "", "3",
				"游戏任务标签数据同步数据下载成功，内容：" + content);
		((GameLabelManage) Factoray.getInstance().getModel(GameLabelManage.objKey)).jsonToObj(content);
	}
}
