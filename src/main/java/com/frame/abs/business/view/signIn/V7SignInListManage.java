/*
 * Fills the sign-in page's two reward lists and its full-attendance reward panel by looking up UI
 * controls by name through the Factoray UI object, then setting their text or show mode.
 * setSignInList splits one list of V7SignInListData: entries 0–3 go into the first-layer list and
 * entries 4–6 into the second. Each list item is built from the same content template. Its child
 * controls are reached by template control name plus "_" plus the item's mode object key, and the
 * per-item setters write every state variant of a child. setAllAwardState separately toggles the
 * claimable/not-open texts and shows the total amount, adding an extra bonus when the sign-in
 * group check passes. All members are static and the class keeps no state of its own.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.controller.signInPage.helper.bztool.V7SignInListData;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInTaskCompliancePageHandle;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class V7SignInListManage {

    /**
     * Names of the per-item template controls here are looked up with "_" and the item's mode
     * object key appended. The full-attendance page names are looked up as they stand.
     */
    public static final String SignInStateUiCode = "7.0签到内容模板-已签到状态";
    /** 今日签到-奖励文本 */
    public static final String awardMoneyUiCode = "7.0签到内容模板-今日签到-奖励文本";
    /** 可领取文本 */
    public static final String canTextUiCode = "7.0签到页-全勤奖3层-可领取状态文本";
    /**
     * Template every item in both sign-in lists is created from; its child controls get the
     * item-specific suffix.
     */
    public static final String modeUiCode = "7.0签到内容模板";
    public static final String moneyTextUiCode = "7.0签到页-全勤奖2层-全勤文本";
    public static final String noCanTextUiCode = "7.0签到页-全勤奖3层-未开启状态文本";
    /** 待签到-天文本 */
    public static final String noSignDayDesUiCode = "7.0签到内容模板-待签到-天文本";
    public static final String noSignInMoneyUiCode = "7.0签到内容模板-待签到-奖励文本";
    /** 待签到-状态文本 */
    public static final String noSignInStateTextUiCode = "7.0签到内容模板-待签到-状态文本";
    public static final String noSignInStateUiCode = "7.0签到内容模板-待签补签状态";
    /** 签到-第一层-签到列表 */
    public static final String oneListUiCode = "7.0签到页-签到层-第一层-签到列表";
    /** 签到-第二层-签到列表 */
    public static final String twoListUiCode = "7.0签到页-签到层-第二层-签到列表";
    public static final String secondWithdrawUiCode = "7.0签到内容模板-秒到账标识";
    public static final String signDayDesUiCode = "7.0签到内容模板-已签到-天文本";
    public static final String signInMoneyUiCode = "7.0签到内容模板-已签到-奖励文本";
    public static final String todaySignDayDesUiCode = "7.0签到内容模板-今日签到-天文本";
    public static final String todayStateUiCode = "7.0签到内容模板-今日签到状态";

	/**
	 * extraStart picks which one of the two status texts is visible. allMoney must parse as a
	 * float only when the group check passes; otherwise it is shown unchanged.
	 */
	public static void setAllAwardState(boolean extraStart, String allMoney) {
        UITextView textView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.moneyTextUiCode);
        UITextView textView2 = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.canTextUiCode);
        UITextView textView3 = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noCanTextUiCode);
        // Both status texts are closed first, so exactly one ends up shown whatever the previous
        // state was.
        textView2.setShowMode(UIBaseView.SH_CLOSE);
        textView3.setShowMode(UIBaseView.SH_CLOSE);
        if (extraStart) {
            textView2.setShowMode(UIBaseView.SH_SHOW);
        } else {
            textView3.setShowMode(UIBaseView.SH_SHOW);
        }

        String showMoney = allMoney;
        SignInGroup signInGroup = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
        // Example: allMoney "10" with an extra bonus of "2.5" gives 12.5, which is then formatted
        // by BzSystemTool.floatConvertInteger before "元" is appended.
        if (V7SignInTaskCompliancePageHandle.checkStartAndEnd(signInGroup)) {
            // The bonus is requested for day "8", passed as a string to the amplification tool.
            Float extraMoney = getExtraMoney("8");
            float allMoneyFloat = Float.parseFloat(allMoney);
            allMoneyFloat += extraMoney;
            showMoney = BzSystemTool.floatConvertInteger(allMoneyFloat);
        }
        textView.setText(showMoney + "元");
    }

    /**
     * 获取增加钱
     * @param day 签到天数
     * @return 金额
     */
    private static Float getExtraMoney(String day) {
        SignInAmplificationTool signInAmplificationTool = (SignInAmplificationTool)Factoray.getInstance().getTool("SignInAmplificationTool");
        String extraMoneyStr = signInAmplificationTool.getSignInExtraBonusRewards(day);
        // Float.parseFloat throws NumberFormatException on a non-numeric string and
        // NullPointerException on null, so the tool's result must be a numeric string.
        return Float.parseFloat(extraMoneyStr);
	}

    /**
	 * 设置签到列表
	 * @param list 需要设置的签到列表
	 */
	public static void setSignInList(ArrayList<V7SignInListData> list) {
		// Both layers are rebuilt from the same list, so it needs at least seven entries; entries
		// past index 6 are never shown.
		setSignInOneList(list);
		setSignInTwoList(list);
	}
	
	/**
	 * 设置签到第一层列表
	 * @param list 签到列表
	 */
	protected static void setSignInOneList(ArrayList<V7SignInListData> list) {
		UIListView uiList = (UIListView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.oneListUiCode);
		uiList.removeAll();
		// Fixed indices 0–3: a list shorter than four entries throws IndexOutOfBoundsException
		// here, after the list has already been cleared.
		for (int i = 0; i < 4; i++) {
			V7SignInListData uiDataV7 = list.get(i);
			// The item key is the day number as text. The returned item's mode object key is the
			// suffix used to reach that item's child controls in the four setters below.
			ItemData addItem = uiList.addItem(uiDataV7.getDay() + "", V7SignInListManage.modeUiCode, uiDataV7);
			//1.0 更改文本
			setDes(addItem.getModeObjKey(), uiDataV7.getDes());
			//2.0 更改钱
			setMoney(addItem.getModeObjKey(), uiDataV7.getMoney());
			//3.0 状态
			setSignInState(addItem.getModeObjKey(), uiDataV7.getSignInState());
			//4.0 秒到账
			isSecondWithdraw(addItem.getModeObjKey(), uiDataV7.isSecondWithdrawal());
		}
		// Refreshes the list only after all four items are added and filled.
		uiList.updateList();
	}
	
	/**
	 * 设置签到第二层列表
	 */
	protected static void setSignInTwoList(ArrayList<V7SignInListData> list) {
		UIListView uiList = (UIListView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.twoListUiCode);
		uiList.removeAll();
		// Fixed indices 4–6, continuing from the first layer, so the second layer always holds
		// three entries.
		for (int i = 4; i < 7; i++) {
			V7SignInListData uiDataV7 = list.get(i);
			ItemData addItem = uiList.addItem(uiDataV7.getDay() + "", V7SignInListManage.modeUiCode, uiDataV7);
			//1.0 更改文本
			setDes(addItem.getModeObjKey(), uiDataV7.getDes());
			//2.0 更改钱
			setMoney(addItem.getModeObjKey(), uiDataV7.getMoney());
			//3.0 状态
			setSignInState(addItem.getModeObjKey(), uiDataV7.getSignInState());
			//4.0 秒到账
			isSecondWithdraw(addItem.getModeObjKey(), uiDataV7.isSecondWithdrawal());
		}
		uiList.updateList();
	}
	
	/**
	 * 设置签到描述
	 * @param szKey Key值
	 * @param des 描述
	 */
	protected static void setDes(String szKey, String des) {
		// The same description goes on the today, pending and signed day texts, so it appears
		// whichever state view setSignInState leaves visible.
		UITextView todayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.todaySignDayDesUiCode + "_" + szKey);
		UITextView noDayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noSignDayDesUiCode + "_" + szKey);
		UITextView signDayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.signDayDesUiCode + "_" + szKey);
		todayTextView.setText(des);
		noDayTextView.setText(des);
		signDayTextView.setText(des);
	}
	
	/**
	 * 7.0签到内容模板-待签到-奖励文本_填充 已签到-奖励文本_填充 今日签到-奖励文本_填充
	 * @param szKey 唯一key
	 * @param money 金额
	 */
	protected static void setMoney(String szKey, String money) {
		UITextView todayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.awardMoneyUiCode + "_" + szKey);
		UITextView noDayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noSignInMoneyUiCode + "_" + szKey);
		UITextView signDayTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.signInMoneyUiCode + "_" + szKey);

        // Example: money "0.3" becomes "+0.3元" on all three reward texts of the item.
        todayTextView.setText("+" + money + "元");
        noDayTextView.setText("+" + money + "元");
        signDayTextView.setText("+" + money + "元");
	}
	
	/**
	 * 设置签到状态
	 * @param szKey 唯一key
	 * @param state 状态 0 今日签到，1 已签到，2 待签到，其他 已过期
	 */
	protected static void setSignInState(String szKey, int state) {
		// State codes: 0 shows the today view, 1 the signed view, 2 the pending view labelled
		// "待签到", and any other value the pending view labelled "已过期".
		UIBaseView todayStateUIBaseView = Factoray.getInstance().getUiObject().getControl(V7SignInListManage.todayStateUiCode + "_" + szKey);
		UIBaseView noStateTextView = Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noSignInStateUiCode + "_" + szKey);
		UIBaseView signDayTextView = Factoray.getInstance().getUiObject().getControl(V7SignInListManage.SignInStateUiCode + "_" + szKey);

        // All three state views are closed before one is reopened, so a reused item never shows
        // two states at once.
        todayStateUIBaseView.setShowMode(UIBaseView.SH_CLOSE);
        noStateTextView.setShowMode(UIBaseView.SH_CLOSE);
        signDayTextView.setShowMode(UIBaseView.SH_CLOSE);
        if (state == 0) {
            todayStateUIBaseView.setShowMode(UIBaseView.SH_SHOW);
        } else if (state == 1) {
            signDayTextView.setShowMode(UIBaseView.SH_SHOW);
        } else if (state == 2) {
            noStateTextView.setShowMode(UIBaseView.SH_SHOW);
            // Pending and expired share one container and differ only in this status text, which
            // is written only when that container is shown.
            UITextView button = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noSignInStateTextUiCode + "_" + szKey);
            button.setText("待签到");
        } else {
            noStateTextView.setShowMode(UIBaseView.SH_SHOW);
            UITextView button = (UITextView)Factoray.getInstance().getUiObject().getControl(V7SignInListManage.noSignInStateTextUiCode + "_" + szKey);
            button.setText("已过期");
        }
	}

	/**
	 * 是否是秒到账
	 * @param szKey 唯一key
	 * @param isSecond 是否是秒到账
	 */
	protected static void isSecondWithdraw(String szKey, boolean isSecond) {
		// The per-item instant-withdrawal badge is set explicitly in both branches, so a closed
		// badge does not depend on the template's default.
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(V7SignInListManage.secondWithdrawUiCode + "_" + szKey);
        if (isSecond) {
            uiBaseView.setShowMode(UIBaseView.SH_SHOW);
        } else {
            uiBaseView.setShowMode(UIBaseView.SH_CLOSE);
        }
	}
}
