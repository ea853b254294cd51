/*
 * Thin view wrapper over the agreement page. The page and control codes are static strings the UI
 * layer uses to look up controls. Each method fetches its control or the UI manager from the
 * factory per call.
 */
package com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIWebView;

public class EmploymentAgreementPageView extends BusinessViewBase{
	/**
	 * AGREE_PAGE_CODE and BACK_BUTTON_CODE are also compared with message ids by the page handler,
	 * so changing them changes which events it reacts to.
	 */
	public static String AGREE_PAGE_CODE = "灵活就业协议页";
	public static String BACK_BUTTON_CODE = "灵活就业协议页-标题层-返回";
	public static String URL_CODE = "灵活就业协议页-内容层-协议内容";
	public static String TITLE_CODE = "灵活就业协议页-标题层-标题";
	
	
	public void setUrl(String url) {
		UIWebView uiWebView = (UIWebView)Factoray.getInstance().getUiObject().getControl(URL_CODE);
		uiWebView.setUrl(url);
	}
	
	public void setTitle(String title) {
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(TITLE_CODE);
		uiTextView.setText(title);
	}
	
	public void openPage() {
		UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(AGREE_PAGE_CODE);
	}
	
	public void closePage() {
		UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.closePage(AGREE_PAGE_CODE);
	}
}
