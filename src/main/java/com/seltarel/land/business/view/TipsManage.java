/*
 * Holds popup settings and applies them to one of three template windows: a cancel/confirm dialog,
 * a confirm-only dialog and a toast. Each show method opens its window via
 * UIManager.openToastWindow, then fetches the control with the same id and copies across only the
 * fields that are set. Empty strings and a zero countdown leave the template's own values in
 * place. Fields keep their values across show calls until they are changed or clearPopupInfo runs.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.PopWarnView;
import com.seltarel.land.ui.iteration.control.ToastWarnView;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 提示操作管理类
 * 
 */
public class TipsManage extends BusinessViewBase {

	private String tipsInfo = "";
	private String title = "";
	private String sureText = "";
	private String cancelText = "";
	/**
	 * Zero means the toast keeps its own close time; any other value is passed to setCloseTime
	 * unchanged.
	 */
	private int countDown = 0;

	private String cancelTipsPageId;// 取消提示界面ID
	private String sureTipsPageId;// 确定提示界面ID
	private String toastTipsPageId;// 用户提示框界面ID
	
	private Object userData;

	@Override
	public void init() {
		cancelTipsPageId = "确定取消提示弹窗模板";
		sureTipsPageId = "51星球SDK-通用提示弹窗模板";
		toastTipsPageId = "通用提示弹窗";
	}

	/**
	 * 显示取消操作提示界面
	 */
	public void showCancelTipsPage() {
		UIManager uiFactory = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		// The window is opened before its control is fetched, so the PopWarnView lookup finds the
		// opened window.
		uiFactory.openToastWindow(cancelTipsPageId);
		PopWarnView warnViewObj = (PopWarnView) uiFactoryObj.getControl(cancelTipsPageId, UIKeyDefine.PopWarnView);
		if(userData!=null) {
			warnViewObj.setUserData(userData);
		}
		// Each setting is applied only when it is non-empty: with only title set, just the title
		// changes and the template's description and button texts stay.
		if (!title.equals("")) {
			warnViewObj.setTitle(this.title);
		}
		if (!tipsInfo.equals("")) {
			warnViewObj.setDescription(this.tipsInfo);
		}
		if (!sureText.equals("")) {
			warnViewObj.setSureText(this.sureText);
		}
		if (!cancelText.equals("")) {
			warnViewObj.setCancelText(this.cancelText);
		}
	}

	/**
	 * 显示确定操作提示界面
	 */
	public void showSureTipsPage() {
		UIManager uiFactory = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		uiFactory.openToastWindow(sureTipsPageId);
		PopWarnView warnViewObj = (PopWarnView) uiFactoryObj.getControl(sureTipsPageId, UIKeyDefine.PopWarnView);
		// The confirm button gets the same userData, so a tap on it carries the data even when it
		// is handled apart from the dialog.
		UIBaseView baseViewObj=uiFactoryObj.getControl("51星球SDK-通用提示-确定按钮");
		if(userData!=null) {
			warnViewObj.setUserData(userData);
			baseViewObj.setUserData(userData);
		}
		if (!title.equals("")) {
			warnViewObj.setTitle(this.title);
		}
		if (!tipsInfo.equals("")) {
			warnViewObj.setDescription(this.tipsInfo);
		}
		if (!sureText.equals("")) {
			warnViewObj.setSureText(this.sureText);
		}
	}

	/**
	 * 显示用户提示界面
	 */
	public void showToastTipsPage() {

		UIManager uiFactory = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		uiFactory.openToastWindow(toastTipsPageId);
		ToastWarnView warnViewObj = (ToastWarnView) uiFactoryObj.getControl(toastTipsPageId,
				UIKeyDefine.ToastWarnView);
		if(userData!=null) {
			warnViewObj.setUserData(userData);
		}
		if (!tipsInfo.equals("")) {
			warnViewObj.setWarnText(this.tipsInfo);
		}
		if (countDown != 0) {
			warnViewObj.setCloseTime(countDown);
		}
	}

	/**
	 * Text fields become empty and countDown 0, so later show calls keep the template defaults.
	 * userData becomes an empty string rather than null, so later show calls still pass it to
	 * setUserData.
	 */
	public void clearPopupInfo() {
		tipsInfo = "";
		title = "";
		sureText = "";
		cancelText = "";
		countDown = 0;
		userData="";
	}

	public String getTipsInfo() {
		return tipsInfo;
	}

	public void setTipsInfo(String tipsInfo) {
		this.tipsInfo = tipsInfo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSureText() {
		return sureText;
	}

	public void setSureText(String sureText) {
		this.sureText = sureText;
	}

	public String getCancelText() {
		return cancelText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public String getCancelTipsPageId() {
		return cancelTipsPageId;
	}

	/**
	 * A changed id is used as both the window to open and the control to fetch, so both must share
	 * that id.
	 */
	public void setCancelTipsPageId(String cancelTipsPageId) {
		this.cancelTipsPageId = cancelTipsPageId;
	}

	public String getSureTipsPageId() {
		return sureTipsPageId;
	}

	public void setSureTipsPageId(String sureTipsPageId) {
		this.sureTipsPageId = sureTipsPageId;
	}

	public String getToastTipsPageId() {
		return toastTipsPageId;
	}

	public void setToastTipsPageId(String toastTipsPageId) {
		this.toastTipsPageId = toastTipsPageId;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
