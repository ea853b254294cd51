/*
 * Opens or closes the security-check slider popup by the page code held in popupCode.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

/**
 * 滑动弹窗
 */
public class SliderPopupView extends ToolsObjectBase{
	public final static String objKey="SliderPopupView";
	
	/**
	 * Public and mutable; open and close read it at call time, so changing it between the two
	 * calls targets different pages.
	 */
	public String popupCode="安全验证弹窗";
	
	public void openPop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.openPage(popupCode);
	}
	
	public void closePop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.closePage(popupCode);
	}
}
