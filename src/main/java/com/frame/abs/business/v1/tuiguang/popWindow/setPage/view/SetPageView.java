/*
 * Drives the settings popup and its two agreement pages through the shared UIManager and through
 * controls looked up by key strings. Closing either agreement page reopens the settings popup, so
 * the user returns there. The user ID label and the sound switch hold display state. The ID is
 * written with a prefix and read back as the shown text. The switch keeps its on/off flag in the
 * control's user data and swaps between its two image resources.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.setPage.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIWebView;

public class SetPageView extends BusinessViewBase {
	//UI静态组件key定义
	public static String SET_PAGE_CODE = "设置弹窗";

	public static String KF_BUTTON_CODE = "设置弹窗-内容层-联系客服";
	public static String YS_BUTTON_CODE = "设置弹窗-内容层-隐私协议";
	public static String USER_YS_BUTTON_CODE = "设置弹窗-内容层-用户协议";
	public static String USER_ID_TEXT_CODE = "设置弹窗-内容层-用户信息层-ID";
	public static String COPY_BUTTON_CODE = "设置弹窗-内容层-用户信息层-复制";
	/**
	 * Same key as SET_PAGE_CODE, so the close button is looked up under the popup's own key.
	 */
	public static String CLOSE_BUTTON_CODE = "设置弹窗";

	public static String CLOSE_VOICE_BUTTON_CODE = "设置弹窗-内容层-声音设置层-开关";

	public static String YS_AGREEMENT_PAGE = "隐私协议页";
	public static String USER_YS_AGREEMENT_PAGE = "用户协议页";
	public static String YS_AGREEMENT_BROWSER = "隐私协议页-内容层-协议内容";
	public static String USER_YS_AGREEMENT_BROWSER = "用户协议页-内容层-协议内容";
	
	public SetPageView() {
	}

	/**=============操作接口=============*/

	public void closeSetPage(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(SET_PAGE_CODE);
	}

	public void openSetPage(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(SET_PAGE_CODE);
	}

	public void openUserYs(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(USER_YS_AGREEMENT_PAGE);
	}

	public void closeUserYs(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(USER_YS_AGREEMENT_PAGE);
		// Reopens the settings popup after the agreement page is closed; closeYs does the same for
		// the privacy page.
		openSetPage();
	}

	/**
	 * Loads the given URL into the web view of the user agreement page; it does not open the page.
	 */
	public void setUserAgreement(String url){
		UIWebView ysAgreement = (UIWebView) Factoray.getInstance().getUiObject().getControl(USER_YS_AGREEMENT_BROWSER);
		ysAgreement.setUrl(url);
	}

	public void setYsAgreement(String url){
		UIWebView ysAgreement = (UIWebView) Factoray.getInstance().getUiObject().getControl(YS_AGREEMENT_BROWSER);
		ysAgreement.setUrl(url);
	}

	public void openYs(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(YS_AGREEMENT_PAGE);
	}

	public void closeYs(){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(YS_AGREEMENT_PAGE);
		openSetPage();
	}

	public void setUserId(String userId){
		UITextView idText = (UITextView) Factoray.getInstance().getUiObject().getControl(USER_ID_TEXT_CODE);
		// The ID is prefixed with a label, so getUserId returns the prefixed text, e.g. "用户ID：123"
		// for userId "123".
		idText.setText("用户ID："+userId);
	}

	public String getUserId(){
		UITextView idText = (UITextView) Factoray.getInstance().getUiObject().getControl(USER_ID_TEXT_CODE);
		return idText.getText();
	}

	public boolean getCloseVoiceState(){
		UIImageView closeButton = (UIImageView) Factoray.getInstance().getUiObject().getControl(CLOSE_VOICE_BUTTON_CODE);
		// Until setCloseVoiceState has stored a flag, the state defaults to true.
		if(closeButton.getUserData()!=null){
			return (Boolean) closeButton.getUserData();
		}
		return true;
	}
	public void setCloseVoiceState(boolean state){
		UIImageView closeButton = (UIImageView) Factoray.getInstance().getUiObject().getControl(CLOSE_VOICE_BUTTON_CODE);
		closeButton.setUserData(state);
		// Resource 0 is the image for true and resource 1 the image for false; the flag is saved
		// first, so getCloseVoiceState returns the new state.
		if(state){
			closeButton.setImagePath(closeButton.getResource(0));
		}else{
			closeButton.setImagePath(closeButton.getResource(1));
		}

	}
}
