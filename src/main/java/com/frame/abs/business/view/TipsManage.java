/*
 * Holds the content for three generic prompt windows (cancel-and-confirm, confirm-only and
 * auto-closing toast) and pushes it into the matching window when one is shown. Callers set
 * tipsInfo, title, button texts, countDown and userData through the setters, then call a show
 * method, which opens the window by its page id through the UIManager and copies each field that
 * differs from its default into the window's control. init must run before any show method,
 * because the page ids are assigned there and not in the constructor. Fields keep their values
 * across shows, so clearPopupInfo is needed to stop one prompt's text carrying into the next.
 */
package com.frame.abs.business.view;

import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.ToastWarnView;

public class TipsManage extends BusinessViewBase {
	
	public final static String objKey = "TipsManage";
	
	/**
	 * The page ids stay null until init runs; a setter may swap in another window, but it must
	 * hold a control of the type the show method casts to.
	 */
	private String cancelTipsPageId;
	private String sureTipsPageId;
	private String toastTipsPageId;
	/**提示信息**/
	private String tipsInfo;
	/**提示框标题**/
	private String title;
	/**提示框确定按钮**/
	private String sureText;
	/**提示框取消按钮**/
	private String cancelText;
	/**自动关闭时间**/
	private int countDown;
	/**
	 * Handed to the window's control only when non-null; clearPopupInfo does not reset it, so it
	 * stays attached to later prompts until set again.
	 */
	private Object userData;
	
	public TipsManage() {
		tipsInfo = "";
		title = "";
		sureText = "";
		cancelText = "";
		countDown = 0;
	}
	
	@Override
	public void init(){
		cancelTipsPageId = "确定取消提示弹窗模板";
		sureTipsPageId = "确定提示弹窗模板";
		toastTipsPageId = "倒计时提示弹窗";
	}

	/**
	 * The window is opened first, then its PopWarnView is fetched under the same id, with no null
	 * check. An empty string in a text field means the template's own text is kept, so these
	 * fields must not be null or equals throws NullPointerException.
	 */
	public void showCancelTipsPage(){
		UIManager pUIManager = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		pUIManager.openToastWindow(cancelTipsPageId);
		PopWarnView popWarnView = (PopWarnView) uiFactoryObj.getControl(cancelTipsPageId,UIKeyDefine.PopWarnView);
		if(null != userData){
			popWarnView.setUserData(userData);
		}
		if(!title.equals("")){
			popWarnView.setTitle(title);
		}
		if(!tipsInfo.equals("")){
			popWarnView.setDescription(tipsInfo);
		}
		if(!sureText.equals("")){
			popWarnView.setSureText(sureText);
		}
		if(!cancelText.equals("")){
			popWarnView.setCancelText(cancelText);
		}
	}
	
	/**
	 * Same steps as showCancelTipsPage for the single-button template, so cancelText is not
	 * applied here.
	 */
	public void showSureTipsPage(){
		UIManager pUIManager = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		pUIManager.openToastWindow(sureTipsPageId);
		PopWarnView popWarnView = (PopWarnView) uiFactoryObj.getControl(sureTipsPageId,UIKeyDefine.PopWarnView);
		if(null != userData){
			popWarnView.setUserData(userData);
		}
		if(!title.equals("")){
			popWarnView.setTitle(title);
		}
		if(!tipsInfo.equals("")){
			popWarnView.setDescription(tipsInfo);
		}
		if(!sureText.equals("")){
			popWarnView.setSureText(sureText);
		}
	}
	
	/**
	 * With countDown at 0, setCloseTime is not called; title and button texts are not used by this
	 * window.
	 */
	public void showToastTipsPage(){
		UIManager pUIManager = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		pUIManager.openToastWindow(toastTipsPageId);
		ToastWarnView toastWarnView = (ToastWarnView) uiFactoryObj.getControl(toastTipsPageId,UIKeyDefine.ToastWarnView);
		if(null != userData){
			toastWarnView.setUserData(userData);
		}
		if(!tipsInfo.equals("")){
			toastWarnView.setWarnText(tipsInfo);
		}
		if(countDown != 0){
			toastWarnView.setCloseTime(countDown);
		}
	}
	
	/**
	 * Unlike the constructor, which leaves title empty, this sets a fixed default title, so the
	 * next show writes a title unless setTitle replaces it with an empty string.
	 */
	public void clearPopupInfo(){
		tipsInfo = "";
		title = "温馨提示";
		sureText = "";
		cancelText = "";
		countDown = 0;
	}
	
	/**
	 * @return tipsInfo
	 */
	public String getTipsInfo() {
		return tipsInfo;
	}

	/**
	 * @param tipsInfo
	 * 		要设置的 tipsInfo
	 */
	public void setTipsInfo(String tipsInfo) {
		this.tipsInfo = tipsInfo;
	}

	/**
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 * 		要设置的 title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return sureText
	 */
	public String getSureText() {
		return sureText;
	}

	/**
	 * @param sureText
	 * 		要设置的 sureText
	 */
	public void setSureText(String sureText) {
		this.sureText = sureText;
	}

	/**
	 * @return cancelText
	 */
	public String getCancelText() {
		return cancelText;
	}

	/**
	 * @param cancelText
	 * 		要设置的 cancelText
	 */
	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	/**
	 * @return countDown
	 */
	public int getCountDown() {
		return countDown;
	}

	/**
	 * @param countDown
	 *            要设置的 countDown
	 */
	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	/**
	 * @return cancelTipsPageId
	 */
	public String getCancelTipsPageId() {
		return cancelTipsPageId;
	}

	/**
	 * @param cancelTipsPageId
	 *            要设置的 cancelTipsPageId
	 */
	public void setCancelTipsPageId(String cancelTipsPageId) {
		this.cancelTipsPageId = cancelTipsPageId;
	}

	/**
	 * @return sureTipsPageId
	 */
	public String getSureTipsPageId() {
		return sureTipsPageId;
	}

	/**
	 * @param sureTipsPageId
	 *            要设置的 sureTipsPageId
	 */
	public void setSureTipsPageId(String sureTipsPageId) {
		this.sureTipsPageId = sureTipsPageId;
	}

	/**
	 * @return toastTipsPageId
	 */
	public String getToastTipsPageId() {
		return toastTipsPageId;
	}

	/**
	 * @param toastTipsPageId
	 *            要设置的 toastTipsPageId
	 */
	public void setToastTipsPageId(String toastTipsPageId) {
		this.toastTipsPageId = toastTipsPageId;
	}

	/**
	 * @return userData
	 */
	public Object getUserData() {
		return userData;
	}

	/**
	 * @param userData
	 *            要设置的 userData
	 */
	public void setUserData(Object userData) {
		this.userData = userData;
	}

}
