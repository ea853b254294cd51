/*
 * Looks up the withdrawal notice manager and passes its current data to the success board view as
 * that view's text.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalNoticeDataManage.WithdrawalNoticeDataManage;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.BoardSucWithdrawView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

public class WithdrawSucBoardTool  extends ToolsObjectBase {
	/**
	 * 查询并显示提现成功页
	 */
	public void showWithdrawSucText(){
		WithdrawalNoticeDataManage dataManage = (WithdrawalNoticeDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalNoticeDataManage);
		BoardSucWithdrawView boardSucWithdrawView = (BoardSucWithdrawView)Factoray.getInstance().getViewObj(BzDefine.BoardSucWithdrawView);
		// The value from getData goes straight to setText, with no empty or null check here, so
		// the view decides how an empty notice is shown.
		boardSucWithdrawView.setText(dataManage.getData());
		
	}

}
