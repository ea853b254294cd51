/*
 * Opens and closes the timeout pop-up through the UI manager fetched from the factory singleton,
 * naming the page by a fixed literal code rather than resolving it through getControlCode as the
 * other pop managers here do.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

public class TimeOutPopManage extends BusinessViewBase{

	public TimeOutPopManage(){
	}
	
	public String bottonLeftUiCodeKey = "bottonLeftUiCodeKeyConst";
	public String bottonRightUiCodeKey = "bottonRightUiCodeKeyConst";
	
	public void openPop(){
		((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage("超时提示弹窗");
	}
	
	public void closePop(){
		((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage("超时提示弹窗");
	}
	
	
}
