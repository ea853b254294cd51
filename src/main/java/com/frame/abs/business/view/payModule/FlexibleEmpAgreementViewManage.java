/*
 * Opens the flexible employment agreement page, loads the agreement into its web view by URL and
 * leaves the page through the UIManager's back navigation.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIWebView;

public class FlexibleEmpAgreementViewManage {

	public final static String pageUiCode = "灵活就业协议页V2";
	public final static String webViewUiCode = "灵活就业协议页V2-内容层-协议内容";
	public final static String backButtonUiCode = "灵活就业协议页V2-标题层-返回";

	public static void openPage(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.openPage(pageUiCode);
	}
	
	public static void closePage(){
		UIManager uiManager = (UIManager)Factoray.getInstance().
								getUiObject().
								getBussiness(UIKeyDefine.UIManager);
		uiManager.backPage();
	}
	
	/**
	 * The web view is looked up on each call and not null-checked, so a control of type UIWebView
	 * must exist under webViewUiCode when this runs.
	 */
	public static void setUrl(String url){
		UIWebView webView = (UIWebView) Factoray.getInstance().getUiObject().getControl(webViewUiCode);
		webView.setUrl(url);
	}
}
