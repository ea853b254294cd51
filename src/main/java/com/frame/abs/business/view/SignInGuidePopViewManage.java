/*
 * Static helpers drive the sign-in guide popup: openPop and closePop open and close the popup page
 * by its code through the UIManager fetched from the Factoray singleton, and the setters look up
 * single controls by code and write text or visibility into them. Nothing is cached, so every call
 * fetches the UI object and the control again. Each setter checks its lookup for null and then
 * does nothing, so a value set while its control cannot be found is silently dropped.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class SignInGuidePopViewManage {
	/**
	 * These codes are the keys the UI object looks controls up by; popUiCode names the whole page
	 * and the others name controls inside it, so renaming one must match the key its control is
	 * registered under.
	 */
	public static final String popUiCode = "7.0签到引导弹窗";
	public static final String titleUiCode = "签到引导弹窗内容层-文本层-标题";
	public static final String tipsUiCode = "签到引导弹窗-内容层-文本层-描述";
	public static final String moneyUiCode = "签到引导弹窗内容层-金额层-金额";
	public static final String buttonUiCode = "签到引导弹窗内容层-视频数";
	public static final String closeUiCode = "签到引导弹窗内容层-关闭按钮";
	
	public SignInGuidePopViewManage() {
		
	}
	
	public static void openPop(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.openPage(popUiCode);
	}
	
	public static void closePop(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.closePage(popUiCode);	
	}
	
	public static void setPopTitle(String title){
		UITextView titleView = (UITextView)Factoray.getInstance().
                getUiObject().
                getControl(titleUiCode);
		if(null != titleView){
			titleView.setText(title);
		}
	}
	
	public static void setPopMoney(String money){
		UITextView moneyView = (UITextView)Factoray.getInstance().
                getUiObject().
                getControl(moneyUiCode);
		if(null != moneyView){
			moneyView.setText(money);
		}
	}
	
	public static void setPopTips(String tips){
		UITextView tipsInfo = (UITextView)Factoray.getInstance().
                getUiObject().
                getControl(tipsUiCode);
		if(null != tipsInfo){
			tipsInfo.setText(tips);
		}
	}

	/**
	 * The control under buttonUiCode is cast to UITextView and only its text is set; a control of
	 * another type under that key would fail the cast with ClassCastException.
	 */
	public static void setButtonDes(String buttonDes){
		UITextView buttonView = (UITextView)Factoray.getInstance().
                getUiObject().
                getControl(buttonUiCode);
		if(null != buttonView){
			buttonView.setText(buttonDes);
		}
	}

	public static void setCloseShow(boolean isShow){
		UIBaseView closeButton = Factoray.getInstance().
                getUiObject()
                .getControl(closeUiCode);
		// When the close control is missing, its visibility is left as it was.
		if(null != closeButton){
			// show mode 1 shows the control, 3 hides it
			closeButton.setShowMode(isShow?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
		}
	}
	
}
