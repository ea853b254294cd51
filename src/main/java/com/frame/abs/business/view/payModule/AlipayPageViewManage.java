/*
 * Opens and leaves the Alipay binding page and moves the name and account between callers and the
 * page's two input fields; setAlipayInfo writes both fields, while getName and getAccount read
 * whatever text the fields hold at that moment. Controls are fetched on every call and cast to
 * UIEditTextView without a null check.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIEditTextView;

public class AlipayPageViewManage {

	public final static String pageUiCode = "绑定支付宝";
	public final static String backButtonUiCode = "绑定支付宝-返回按钮";
	public final static String nameEditTextUiCode = "绑定支付宝-姓名输入框";
	public final static String accountEditTextUiCode = "绑定支付宝-支付宝输入框";
	public final static String bindButtonUiCode = "绑定支付宝-保存按钮";
	
	public static void openPage(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.openPage(pageUiCode);
	}
	
	/**
	 * Leaves through back navigation instead of closing pageUiCode, so the page removed depends on
	 * the UIManager's navigation state.
	 */
	public static void closePage(){
		UIManager uiManager = (UIManager)Factoray.getInstance().
								getUiObject().
								getBussiness(UIKeyDefine.UIManager);
		uiManager.backPage();
	}
	public static void setAlipayInfo(String name,String account){
		UIEditTextView nameView = (UIEditTextView) Factoray.getInstance().
				getUiObject().
				getControl(nameEditTextUiCode);
		nameView.setText(name);
		
		UIEditTextView accountView = (UIEditTextView) Factoray.getInstance().
				getUiObject().
				getControl(accountEditTextUiCode);
		accountView.setText(account);
	}
	
	/**
	 * Returns the field's live text, including anything typed since setAlipayInfo filled it.
	 */
	public static String getName(){
		UIEditTextView nameView = (UIEditTextView) Factoray.getInstance().
				getUiObject().
				getControl(nameEditTextUiCode);
		return nameView.getText();
	}
	
	public static String getAccount(){
		UIEditTextView accountView = (UIEditTextView) Factoray.getInstance().
				getUiObject().
				getControl(accountEditTextUiCode);
		return accountView.getText();		
	}
}
