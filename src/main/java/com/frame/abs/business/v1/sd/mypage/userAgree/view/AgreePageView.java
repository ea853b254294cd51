/*
 * Wraps the shared web page that shows an agreement. It opens the page by its code, goes back from
 * it, and writes the title text and web view url into controls found by their codes.
 * AgreePageBzHandle drives it in order: open, then set the title and url when the page reports it
 * has opened.
 */
package com.frame.abs.business.v1.sd.mypage.userAgree.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIWebView;

public class AgreePageView extends BusinessViewBase {
	public static String AGREE_PAGE="网站公共页";
	public static String BACK_BUTTON_CODE="网站公共页-标题层-返回";
	public static String WEB_CONTROL="网站公共页-内容层-协议内容";
	public static String TITLE_CODE="网站公共页-标题";
	
	//打开网页
	public void openPage(){
		com.frame.abs.ui.iteration.bussiness.UIManager ui= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		ui.openPage(AGREE_PAGE);
	}
	//关闭网页
	public void closePage(){
		com.frame.abs.ui.iteration.bussiness.UIManager ui= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// This returns to whatever page came before, rather than closing AGREE_PAGE by name.
		ui.backPage();
	}
	//设置标题
	public void setTitle(String title){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(TITLE_CODE);
		asTitileText.setText(title);
	}
	//设置网页
	public void setUrl(String url){
		UIWebView webView=(UIWebView)Factoray.getInstance().getUiObject().getControl(WEB_CONTROL);
		// The web view loads whatever url it is given, including the empty default.
		webView.setUrl(url);
	}
}
