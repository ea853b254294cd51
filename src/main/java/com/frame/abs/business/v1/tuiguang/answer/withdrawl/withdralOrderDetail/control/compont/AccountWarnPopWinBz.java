/*
 * Drives the account warning popup. An open request carrying popType, imageUrl and gold selects
 * the success or failure layout on one AccountWarnPopWinManage. A click on either detail button
 * forwards the clicked view's control message as PopwinEntryWarnDetail and then closes the popup.
 * receiveMsg tries the open handler first and consults the click handler only when the open
 * handler declines.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.AccountWarnPopWinManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

public class AccountWarnPopWinBz extends ComponentBase  {
	public static class PopType{

		public static String fail = "fail";
		public static String suc = "suc";
		
	}
	
	/**
	 * Shared by the open and click handlers, so the popup that one handler opens is the one the
	 * other closes.
	 */
	protected AccountWarnPopWinManage popWinManage = new AccountWarnPopWinManage();
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = openPopWinDeal(id,msg,parameter);
		ret = ret?ret:showDetailClickDeal(id,msg,parameter);
		return ret;
	}

	
	@SuppressWarnings("unchecked")
	public boolean openPopWinDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals("PopwinOpenEntryWarn")
				&&parameter!=null) {
			ControlMsgParam controlMsgParam =  (ControlMsgParam)parameter;
			// The parameter must be a ControlMsgParam whose param is a map holding popType,
			// imageUrl and gold as strings.
			Map<String, Object> param  = (Map<String, Object>)(controlMsgParam.getParam());
			String popType = (String)param.get("popType");
			String imageUrl = (String)param.get("imageUrl");
			String gold = (String)param.get("gold");
			// A popType other than "suc" or "fail" opens neither layout, but the icon and control
			// message are still set and the message is still reported as handled.
			if(popType.equals(PopType.suc)) {
				this.popWinManage.openPopWinSuc();
				this.popWinManage.setGold(gold);
			}else if(popType.equals(PopType.fail)) {
				this.popWinManage.openPopWinFail();
				this.popWinManage.setGold(gold);
			}
			this.popWinManage.setIcon(imageUrl);
			this.popWinManage.setContrlMsg(controlMsgParam);
			ret = true;
		}
		return ret;
	}
	
	
	
	public boolean showDetailClickDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals("MSG_CLICK")
				&&(id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL )
						||id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC ))) {
			UIBaseView baseView = (UIBaseView) parameter;
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey("AccountWarnPopWinHandle");
			// The clicked view's control message object becomes the payload, wrapped under the
			// object key AccountWarnPopWinHandle.
			controlMsgParam.setParam(baseView.getControlMsgObj());
			Factoray.getInstance().getMsgObject().sendMessage("PopwinEntryWarnDetail", "", "",controlMsgParam);
			// The popup is closed only after the detail message has been sent.
			this.popWinManage.closePage();
			ret = true;
		}
		return ret;
	}
	
	public boolean closeClickDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals("MSG_CLICK")
				&&id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_CLOSE_BUTTON)) {
			this.popWinManage.closePage();
			ret = true;
		}
		return ret;
	}
}
