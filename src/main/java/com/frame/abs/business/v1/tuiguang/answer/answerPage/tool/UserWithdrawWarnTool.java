/*
 * Reads the withdrawal warning model and hands it to the withdraw info view, doing the same work
 * as UserInfoTool.setUserTxWarn.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserWithdrawInfoView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

public class UserWithdrawWarnTool extends ToolsObjectBase {
	/**
	 * 查询并设置用户的提现预警信息
	 */
	public void setWithdrawWarn(){
		WithdrawalWarnData data = (WithdrawalWarnData)Factoray.getInstance().getModel(BzDefine.WithdrawalWarnData);
		UserWithdrawInfoView userWithdrawInfoView = (UserWithdrawInfoView)(Factoray.getInstance().getViewObj(BzDefine.UserWithdrawInfoView));
		// Unlike setUserTxWarn, there is no null check here, so the view receives data exactly as
		// getModel returned it.
		userWithdrawInfoView.setUserGold(data);
	}
}
