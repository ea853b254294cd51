/*
 * Handles the withdrawal order detail page: opening and closing it, filling it on PAGE_OPEN,
 * copying the order number, and the resubmit and real-name exchange buttons. Resubmission is a
 * chain of messages. The resubmit click asks for an account-change popup tagged with idCard, and
 * the chosen account way that comes back triggers an account verification popup. On verification
 * success the default account is saved, the current record's key is stored in ReApplyAuthData and
 * SYNC_RE_APPLY_AUTH is sent. The sync result then closes the loading page and shows a tip.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.tool.OrderDetailPageTool;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode.RealNameAuthData;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPageBzHandle extends ComponentBase {

	/**
	 * Tag sent as idCard in outgoing popup requests; the reply handlers accept a message only when
	 * its id equals this value.
	 */
	public static final String idCard = "OrderDetailPageBzHandle";

	/**
	 * Set by withdrawFailPopRetryMsgHandle and read by accountVerifySucMsgHandle, so it carries
	 * the chosen account from the change popup to the verification step.
	 */
	private String way = "";

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = openOrderDetailMsgDeal(id, msg, parameter);
		ret = ret ? ret : pageOpenMsgDeal(id, msg, parameter);
		ret = ret ? ret : closePageDeal(id, msg, parameter);
		ret = ret ? ret : reApplyDeal(id, msg, parameter);
		ret = ret ? ret : withdrawFailPopRetryMsgHandle(id, msg, parameter);
		ret = ret ? ret : accountVerifySucMsgHandle(id, msg, parameter);
		ret = ret ? ret : syncReApplySuc(id, msg, parameter);
		ret = ret ? ret : syncReApplyFail(id, msg, parameter);
		ret = ret ? ret : copydeal(id, msg, parameter);
		ret = ret ? ret : reExhangeDeal(id, msg, parameter);
		return ret;
	}

	public boolean openOrderDetailMsgDeal(String id, String msg, Object parameter) {
		boolean ret = false;

		if (msg.equals(BzMsgKeyDefine.OPEN_RECORD_DETAIL_PAGE)) {
			OrderDetailPageView orderDetailPageView = (OrderDetailPageView) Factoray.getInstance()
					.getViewObj(BzDefine.OrderDetailPageView);
			orderDetailPageView.openPage();
			ret = true;
		}

		return ret;
	}

	public boolean pageOpenMsgDeal(String id, String msg, Object parameter) {
		boolean ret = false;

		// Only the detail page's own PAGE_OPEN fills it, through OrderDetailPageTool.
		if (msg.equals("PAGE_OPEN") && id.equals(OrderDetailPageView.ORDER_DETAIL_PAGE_CODE)) {
			OrderDetailPageTool orderDetailPageTool = (OrderDetailPageTool) Factoray.getInstance()
					.getTool(BzDefine.OrderDetailPageTool);
			orderDetailPageTool.showOrderDetail();
			ret = true;
		}

		return ret;
	}

	public boolean closePageDeal(String id, String msg, Object parameter) {
		boolean ret = false;

		if (msg.equals("MSG_CLICK") && id.equals(OrderDetailPageView.ORDER_DETAIL_BACK_BUTTON_CODE)) {
			OrderDetailPageView orderDetailPageView = (OrderDetailPageView) Factoray.getInstance()
					.getViewObj(BzDefine.OrderDetailPageView);
			orderDetailPageView.closePage();
			ret = true;
		}

		return ret;
	}

	public boolean copydeal(String id, String msg, Object parameter) {
		boolean ret = false;

		if (msg.equals("MSG_CLICK")
				&& id.equals("提现记录详情页-内容层-3层-订单号层-复制")) {
			OrderDetailPageView orderDetailPageView = (OrderDetailPageView) Factoray.getInstance().getViewObj(BzDefine.OrderDetailPageView);
			// Copies the order number as currently held by the view.
			SystemTool.copyToClip(orderDetailPageView.getOrderNumber());
			ret = true;
		}

		return ret;
	}

	public boolean reApplyDeal(String id, String msg, Object parameter) {
		boolean ret = false;

		// Starts the resubmit chain; nothing is uploaded here, and only the account selection
		// popup is requested.
		if (msg.equals("MSG_CLICK") && id.equals(OrderDetailPageView.ORDER_DETAIL_RESUBMIT_BUTTON_CODE)) {
			sendAccountSeletMsg();
			ret = true;
		}

		return ret;
	}

	protected boolean withdrawFailPopRetryMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals(OrderDetailPageBzHandle.idCard)
				&& msg.equals("WithdrawAccountChangeSucMsg")) {
			// 提现或提交申请，失败原因需要更换账号时，会执行这里
			this.way = (String) parameter;
			sendOpenAccountVerifyPopMsg(this.way);
			isHandle = true;
		}

		return isHandle;
	}

	protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals(OrderDetailPageBzHandle.idCard)
				&& msg.equals("AccountVerifySucMsg")) {
			// 账户验证成功的消息通知
			PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			// The verified way is written as the default account and saved before the upload
			// starts.
			personInfoRecord.setDefualtAccount(this.way);
			personInfoRecord.writeFile();

			String applyWay;
			// Only "alipay" maps to "支付宝", and every other way maps to "微信". Example: way "alipay"
			// sends "支付宝" as the payment platform.
			switch (this.way) {
			default:
				applyWay = "微信";
				break;
			case "alipay":
				applyWay = "支付宝";
				break;
			}

			// 跟新数据参数进行同步并发送同步请求
			ReApplyAuthData reApplyAuthData = (ReApplyAuthData)Factoray.getInstance().getModel(BzDefine.ReApplyAuthData);
			WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
			// The withdrawal key comes from the record currently selected in
			// WithdrawalRecordDataManage.
			WithdrawalRecordData withdrawalRecordData = withdrawalRecordDataManage.getCurRecord();
			reApplyAuthData.setWithdrawalKey(withdrawalRecordData.getObjKey());
			// Loading is shown before the request and is closed by syncReApplySuc or
			// syncReApplyFail.
			this.showLoading();
			// SyncReApplyAuth reads the withdrawal key back from ReApplyAuthData, so the key has
			// to be set before this message is sent.
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH, "", "", applyWay);

			isHandle = true;

		}

		return isHandle;
	}

	public boolean reExhangeDeal(String id, String msg, Object parameter) {
		// Starts as true and is cleared only when the click does not match, so a matching click
		// reports the message as handled.
		boolean ret = true;

		if (msg.equals("MSG_CLICK") && id.equals(OrderDetailPageView.ORDER_DETAIL_EXCHANE_CODE)) {
			RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance()
					.getModel(BzDefine.RealNameAuthData);
			// Flags the real-name page as a resubmission before the request to open it is sent.
			realNameAuthData.setResubmit(true);
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_REALNAME_AUTH_PAGE, "", "", "");
		} else {
			ret = false;
		}

		return ret;
	}

	public boolean syncReApplySuc(String id, String msg, Object parameter) {
		boolean ret = false;

		if (msg.equals(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH_SUC)) {
			this.closeLoading();
			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			String content = "重新申请审核成功，请耐心等待结果";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("确定");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();

			ret = true;
		}

		return ret;
	}

	public boolean syncReApplyFail(String id, String msg, Object parameter) {
		boolean ret = false;

		if (msg.equals(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH_FAIL)) {
			this.closeLoading();
			@SuppressWarnings("unchecked")
			String errMsg = (String) ((Map<String, Object>) parameter).get("errMsg");
			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo(errMsg);
			tipsManage.setSureText("确定");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();

			ret = true;
		}

		return ret;
	}

	/**
	 * Shows the loading page with an application-in-progress text; closeLoading hides it through
	 * the same PageTool business object.
	 */
	public void showLoading() {
		PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
		pageTool.setLoaddingTipContent("申请中,请耐心等待...");
		pageTool.showLoaddingPage();
	}

	public void closeLoading() {
		PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
		pageTool.closeLoaddingPage();
	}

	/**
	 * Passes idCard so the reply can be matched by this class, which accepts replies only with
	 * that id. The title and button text set up the popup for resubmission.
	 */
	protected void sendAccountSeletMsg() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("idCard", OrderDetailPageBzHandle.idCard);
		map.put("title", "选择提现账户");
		map.put("buttonText", "重新提交");

		Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawFailChangePopMsg", "", "", map);

	}

	/**
	 * sceneKey withdraw and typeKey way describe the account to verify. accountVerifySucMsgHandle
	 * accepts the success reply only when its id equals idCard.
	 */
	public void sendOpenAccountVerifyPopMsg(String way) {
		// 发送打开账户验证弹窗请求
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("idCard", OrderDetailPageBzHandle.idCard);
		param.put("sceneKey", "withdraw");
		param.put("typeKey", way);

		Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", param);

	}

}
