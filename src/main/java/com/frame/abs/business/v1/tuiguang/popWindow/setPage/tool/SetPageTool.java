/*
 * Carries out two settings-popup actions: opening customer service with the customer QQ from the
 * shared UnlockConfig model, and copying the user ID text read from SetPageView to the clipboard.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.setPage.tool;

import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.view.SetPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class SetPageTool extends ToolsObjectBase {
	public SetPageTool() {
	}

	/**=============操作接口=============*/

	/**
	 * 打开客服
	 */
	public void openKf(){
		UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
		SystemTool.toQQ(unlockConfig.getCustomerQQ());
	}

	/**
	 * 复制id
	 */
	public void copyUserId(){
		SetPageView setPageView = (SetPageView) Factoray.getInstance().getViewObj(BzDefine.SetPageView);
		// The copied text is whatever the ID label shows, so it includes the prefix that
		// SetPageView.setUserId adds.
		SystemTool.copyToClip(setPageView.getUserId());
	}
}
