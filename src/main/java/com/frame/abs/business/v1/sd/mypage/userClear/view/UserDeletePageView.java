/*
 * Drives the account cancellation page through the shared UIManager and controls looked up by
 * their string codes. It opens and closes the page and its confirm popup, and it tracks the
 * agreement checkbox by storing a Boolean as that image control's user data. It also enables or
 * disables the apply button.
 */
package com.frame.abs.business.v1.sd.mypage.userClear.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;

public class UserDeletePageView extends BusinessViewBase{

	public static String USER_CLEAR_PAGE_CODE="用户注销页";
	public static String BACK_BUTTON_CODE="用户注销页-标题层-返回";
	public static String CLEAR_BUTTON_CODE="用户注销页-申请清除按钮";
	public static String SELECTE_BUTTON_CODE="用户注销页-同意协议层-勾选图";
	public static String CLEAR_SURE_POPWIN="注销确认弹窗";
	
	public void openSureClearPage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		pageMgr.openPage(CLEAR_SURE_POPWIN);
	}
	
	/**
	 * Closes the confirm popup by its own code, unlike closePage, which steps back from whichever
	 * page is on top.
	 */
	public void closeSureClearPage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		pageMgr.closePage(CLEAR_SURE_POPWIN);
	}
	
	public void openPage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		pageMgr.openPage(USER_CLEAR_PAGE_CODE);
	}
	
	/**
	 * Uses backPage rather than closing USER_CLEAR_PAGE_CODE by name, so it leaves the current top
	 * page.
	 */
	public void closePage(){
		UIManager pageMgr=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		pageMgr.backPage();
	}
	
	/**
	 * The Boolean user data is the stored state, and the image only mirrors it: resource 1 is
	 * shown when checked and resource 0 when unchecked.
	 */
	public void setSelectState(boolean value){
		UIImageView selectButton=(UIImageView)Factoray.getInstance().getUiObject().getControl(SELECTE_BUTTON_CODE);
		selectButton.setUserData(value);
		if(value){
			selectButton.setImagePath(selectButton.getResource(1));
		}else{
			selectButton.setImagePath(selectButton.getResource(0));
		}
	}
	
	/**
	 * Reads back the Boolean that setSelectState stored on the checkbox control.
	 */
	public boolean getSelectState(){
		UIImageView selectButton=(UIImageView)Factoray.getInstance().getUiObject().getControl(SELECTE_BUTTON_CODE);
		Boolean isSelect=(Boolean)selectButton.getUserData();
		return isSelect;
	}
	
	/**
	 * Passing true makes the apply button clickable, and false blocks clicks.
	 */
	public void setBttonState(boolean isStart){
		UIButtonView clearButton=(UIButtonView)Factoray.getInstance().getUiObject().getControl(CLEAR_BUTTON_CODE);
		clearButton.setIsCanClick(isStart);
	}
}
