/*
 * Sets the text of a title control whose code is resolved from the "listTitleUiCode" key by
 * getControlCode.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UITextView;

public class ListPageManage extends BusinessViewBase {
	public final String title="listTitleUiCode";
	public void setTitle(String titleStr) {
		((UITextView)Factoray.getInstance().getUiObject().getControl(getControlCode(title))).setText(titleStr);
	}
}
