/*
 * Opens or closes the card-success popup by its page code, and fills the popup's title and
 * description text controls. Every call resolves the UIManager or control anew through the
 * factory.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;

public class GetCardCompleteTipPopManage extends ToolsObjectBase {
	public final static String objKey="GetCardCompleteTipPopManage";
	
	/**
	 * These codes are public constants, so other classes can address the same popup and its two
	 * text controls directly.
	 */
	public static final String popCode="领卡成功弹窗2";
	public static final String popTitle="领卡成功弹窗2-内容层-标题";
	public static final String popDes="领卡成功弹窗2-内容层-描述";
	
	public void openPop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.openPage(popCode);
	}
	
	public void closePop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.closePage(popCode);
	}
	
	/**
	 * The text is set as given with no empty check, so an empty string clears the visible title.
	 */
	public void setTitle(String title) {
		((UITextView)Factoray.getInstance().getUiObject().getControl(popTitle)).setText(title);
	}
	
	public void setDes(String des) {
		((UITextView)Factoray.getInstance().getUiObject().getControl(popDes)).setText(des);
	}
}
