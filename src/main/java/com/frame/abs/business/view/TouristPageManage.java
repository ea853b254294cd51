/*
 * Opens the question page by its code and leaves it through the UIManager's back navigation.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class TouristPageManage extends ToolsObjectBase {

	public final static String pageCode = "答题页";
	
	public TouristPageManage() {
		
	}
	
	public static void openPage(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.openPage(pageCode);
	}
	
	/**
	 * backPage is given no page code, so which page is left depends on the UIManager's navigation
	 * state rather than on pageCode.
	 */
	public static void closePage(){
		UIManager uiManager = (UIManager)Factoray.getInstance().
								getUiObject().
								getBussiness(UIKeyDefine.UIManager);
		uiManager.backPage();
	}
}
