/*
 * Shows and hides the upload-task pop-up, and attaches a message object to its continue button.
 * Both openPop and closePop resolve the same popCodeUiCodeKey through getControlCode, so the page
 * closed is the one opened. The UI manager is fetched anew on each call.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class UploadTaskPopManage extends BusinessViewBase{

	public UploadTaskPopManage(){
	}
	
	public String goOnMakeMoneyButtonUiCodeKey = "goOnMakeMoneyButtonUiCodeKeyConst";
	public String cancelButtonUiCodeKey = "cancelButtonUiCodeKeyConst";
	public String popCodeUiCodeKey = "popCodeUiCodeKeyConst";

	public void openPop(){
		((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(getControlCode(popCodeUiCodeKey));
	}
	
	public void closePop(){
		((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(getControlCode(popCodeUiCodeKey));
	}
	
	
	
	/**
	 * The object goes only to the control resolved from goOnMakeMoneyButtonUiCodeKey, with no type
	 * key and no cast.
	 */
	public void setContorlObj(ControlMsgParam obj){
		Factoray.getInstance().getUiObject().getControl(getControlCode(goOnMakeMoneyButtonUiCodeKey)).setControlMsgObj(obj);
	}
	
}
