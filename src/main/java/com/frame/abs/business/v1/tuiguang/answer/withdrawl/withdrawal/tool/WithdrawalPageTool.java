/*
 * Drives the withdrawal page: fills the view with the user's info and balance, builds the amount
 * list, tracks the selected option and checks whether a withdrawal may proceed. setTxList adds one
 * view item per WithdrawalGold and selects the first; setSelectGold marks the chosen item, stores
 * it in WithdrawalGoldManageModul and its key in UserWithdrawalApply. goTx reads that selection
 * against PersonInfoRecord and shows a warning, asks for WeChat binding, or opens account
 * selection, so a selection must be made before goTx runs.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.UserWithdrawalApply;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.WithdrawalGold;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.WithdrawalGoldManageModul;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.view.WithdrawalPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.List;

public class WithdrawalPageTool extends ToolsObjectBase {
	public static final String idCard = "WithdrawalPageTool";
	String lijiTxKey = "lijiTxClick";
	private String withdrawWay = "";

	public void setUserInfo() {
		WithdrawalPageView withdrawalPageView = (WithdrawalPageView) Factoray.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		withdrawalPageView.setUserId(personInfoRecord.getUserId());
		withdrawalPageView.setUserHead(personInfoRecord.getUserIcon());
		withdrawalPageView.setUserLevelr(personInfoRecord.getAdIncomeLevel());
	}

	protected void showWarn(String warn) {
		TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
		tipsManage.setTipsInfo(warn);
		tipsManage.setSureText("确定");
		tipsManage.showSureTipsPage();
		tipsManage.clearPopupInfo();
	}

	// 校验余额与等级，未绑定微信则先绑定，否则进入提现
	public void goTx() {
		WithdrawalGoldManageModul withdrawalGoldManageModul = (WithdrawalGoldManageModul) Factoray.getInstance()
				.getModel(BzDefine.WithdrawalGoldManageModul);
		WithdrawalGold withdrawalGold = withdrawalGoldManageModul.getCurWithGold();
		// Checks run in order: balance, then level, then binding; with balance 0.5 and an option
		// of 1.0, the balance warning shows even if the level is also too low.
		String grade = withdrawalGold.getGrade();
		double gold = withdrawalGold.getGold();
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		String myGrade = personInfoRecord.getAdIncomeLevel();
		if (personInfoRecord.getBalance() < gold) {
			String warn = "余额不足，无法提现";
			showWarn(warn);
		} else if (Integer.parseInt(myGrade) < Integer.parseInt(grade)) {
			String warn = gold + "元提现,需要等级达到" + grade + "级才能提现";
			showWarn(warn);
		} else {
			boolean isBind = personInfoRecord.isBindWeChat();
			if (!isBind) {
				// Unbound users go to WeChat binding instead of account selection; the bind
				// message carries lijiTxKey.
				login();
			} else {
				tx();
			}
		}
	}

	// 微信用户登录
	protected void login() {
		Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.BIND_WEIXIN_MSG,lijiTxKey, "", "");
	}

	// 弹出提现账户选择
	protected void tx() {
		sendAccountSeletMsg(idCard);
	}

	/**
	 * Requests the account verification popup for the withdraw scene; way goes in as typeKey and
	 * idCard is this tool's key.
	 */
	public void sendOpenAccountVerifyPopMsg(String way) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("idCard", idCard);
		map.put("sceneKey", "withdraw");
		map.put("typeKey", way);
		Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
	}

	/**
	 * Opens the account choice popup with a fixed title and button text; tx passes this tool's
	 * idCard.
	 */
	protected void sendAccountSeletMsg(String idCard) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("idCard", idCard);
		map.put("title", "选择提现账户");
		map.put("buttonText", "选择账户");
		Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawFailChangePopMsg", "", "", map);
	}

	public void setUserGold() {
		WithdrawalPageView withdrawalPageView = (WithdrawalPageView) Factoray
				.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		double gold = personInfoRecord.getBalance();
		// The balance is shown as Java's double text, e.g. 12.5 becomes "12.5" and 10 becomes
		// "10.0".
		withdrawalPageView.setUserGold("" + gold);
	}

	public void setTxList() {
		WithdrawalPageView withdrawalPageView = (WithdrawalPageView) Factoray
				.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		WithdrawalGoldManageModul withdrawalGoldManageModul = (WithdrawalGoldManageModul) Factoray
				.getInstance().getModel(BzDefine.WithdrawalGoldManageModul);
		List<WithdrawalGold> withdrawalGoldList = withdrawalGoldManageModul
				.getWithdrawalList();
		ItemData itemData = null;
		// Bounded by getWithdrawalListSize, which is 0 while the list is null, so get is never
		// called on a null list.
		for (int i = 0; i < withdrawalGoldManageModul
				.getWithdrawalListSize(); i++) {
			WithdrawalGold withdrawalGold = withdrawalGoldList.get(i);
			ItemData txItem = withdrawalPageView.addTxItem(withdrawalGold); 
			if (i == 0) {
				itemData = txItem;
			}
		}
		// Refresh happens after all items are added and before the first item is selected; an
		// empty option list leaves nothing selected and curWithGold unchanged.
		withdrawalPageView.refreshTxList();
		if (itemData != null) {
			setSelectGold(itemData);
		}
	}

	public void setSelectGold(ItemData itemData) {
		WithdrawalPageView withdrawalPageView = (WithdrawalPageView) Factoray
				.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		UIListView uiListView = withdrawalPageView.getTxList();
		int iCount = uiListView.getListItemCount();
		// Every item is unmarked first so only the given item stays marked after selectItem.
		for (int i = 0; i < iCount; i++) {
			ItemData listItem = uiListView.getListItem(i);
			withdrawalPageView.cancelSelectItem(listItem);
		}
		withdrawalPageView.selectItem(itemData);
		withdrawalPageView.updateList();
		updateSelectInfo(itemData);
		setButtonState(itemData);
	}

	protected void updateSelectInfo(ItemData itemData) {
		WithdrawalPageView viewObj = (WithdrawalPageView) Factoray
				.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		// The cast expects the item to hold a WithdrawalGold; its objKey becomes the withdrawal
		// target and the same object becomes curWithGold, which goTx reads.
		WithdrawalGold withdrawalGold = (WithdrawalGold) itemData.getData();
		String objKey = withdrawalGold.getObjKey();
		UserWithdrawalApply userWithdrawalApply = (UserWithdrawalApply) Factoray
				.getInstance().getModel(BzDefine.UserWithdrawalApply);
		userWithdrawalApply.setTxObjKey(objKey);
		WithdrawalGoldManageModul withdrawalGoldManageModul = (WithdrawalGoldManageModul) Factoray
				.getInstance().getModel(BzDefine.WithdrawalGoldManageModul);
		withdrawalGoldManageModul.setCurWithGold(withdrawalGold);
	}

	protected void setButtonState(ItemData itemData) {
		WithdrawalPageView withdrawalPageView = (WithdrawalPageView) Factoray
				.getInstance().getViewObj(BzDefine.WithdrawalPageView);
		// Selecting any option hides the withdrawal warning; the item itself is not inspected.
		withdrawalPageView.hideTxWarn();
	}

	public String getWithdrawWay() {
		return withdrawWay;
	}

	public void setWithdrawWay(String withdrawWay) {
		this.withdrawWay = withdrawWay;
	}
}
