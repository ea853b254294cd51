/*
 * Shows a web-view ad: finds the web-view control registered under the ad position name, makes it
 * visible, loads the inherited url and posts AD_LOAD_SUC with the ad id, then runs the base
 * showAd.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.Web;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIWebView;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class WebAd extends AdBaseTool {
	@Override
	public boolean showAd() {
		try {
			String code = this.getAdPositinName();
			// A null or empty position name skips the web-view steps, but the base showAd still
			// runs.
			if (code != null && !code.isEmpty()) {
				UIWebView webView = (UIWebView) Factoray.getInstance().getUiObject()
						.getControl(code, UIKeyDefine.WebView);
				webView.getParentView();
				webView.setShowMode(UIBaseView.SH_SHOW);
				webView.setUrl(url);
				m_pMsgManager.sendMessage("AD_LOAD_SUC", getAdId(), "", this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.showAd();
		return false;
	}
}
