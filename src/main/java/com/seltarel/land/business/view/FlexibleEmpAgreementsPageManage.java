/*
 * Opens the flexible-employment agreement page and loads a URL into its web view control, both
 * found by fixed codes. closePage does not close the page by name; it calls backPage, so it acts
 * on whichever page UIManager treats as current.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIWebView;

/**
 * 灵活就业协议页面管理类
 */
public class FlexibleEmpAgreementsPageManage extends ToolsObjectBase{
	public final static String objKey="FlexibleEmpAgreementsPageManage";
	
	protected String flexibleEmpAgreementsWeb="灵活就业协议页-浏览器";
	protected String flexibleEmpAgreementPage="灵活就业协议页";
	
	public FlexibleEmpAgreementsPageManage() {
	}
	
	public void openPage() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.openPage(flexibleEmpAgreementPage);
	}
	
	public void closePage() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.backPage();
	}
	
	/**
	 * The web view is looked up on every call, so the agreement page's controls must already be
	 * loaded for this cast and call to work.
	 */
	public void setUrl(String urlStr) {
		((UIWebView)Factoray.getInstance().getUiObject().getControl(flexibleEmpAgreementsWeb)).setUrl(urlStr);
	}
}
