/*
 * Drives one pop-up whose page, description text and click control are found by resolving key
 * constants through getControlCode from the base class. openPop and closePop show and dismiss the
 * page, while setDes and setConParm fill it, each call looking the control up again rather than
 * keeping a reference.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class UnInstallShowPopManage extends BusinessViewBase{

	public UnInstallShowPopManage(){
	}
	
	public String pageUiCodeKey = "pageUiCodeKeyConst";
	public String clickUiCodeKey = "clickUiCodeKeyConst";
	public String desUiCodeKey = "desUiCodeKeyConst";
	
	/**
	 * The UI manager is fetched here through FactoryUI, while the control lookups below go through
	 * the Factoray UI object.
	 */
	public void openPop(){
		((UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).openPage(getControlCode(pageUiCodeKey));
	}
	
	/**
	 * Names no page: it calls backPage, whereas openPop passed the resolved page code.
	 */
	public void closePop(){
		((UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).backPage();
	}
	
	/**
	 * The lookup passes the TextView type key, so the control found under the resolved description
	 * code is cast to UITextView.
	 */
	public void setDes(String des){
		((UITextView)Factoray.getInstance().getUiObject().getControl(getControlCode(desUiCodeKey), UIKeyDefine.TextView)).setText(des);
	}
	
	/**
	 * Attaches the param to whatever control the click key resolves to; unlike setDes, the lookup
	 * passes no type key and no cast is made.
	 */
	public void setConParm(ControlMsgParam param){
		Factoray.getInstance().getUiObject().getControl(getControlCode(clickUiCodeKey)).setControlMsgObj(param);
	}
}
