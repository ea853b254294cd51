/*
 * Forwards the floating window's initial display to the SuspendedWindowPageTool, looked up by name
 * from the framework factory, whose showContent fills the page.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class InfoToolFactory extends ToolsObjectBase{

	public String idCard = "InfoToolFactory";
	public InfoToolFactory(){}

	public void setInitShow(){
		this.suspendedWindowPageShow();
	}

	protected void suspendedWindowPageShow(){
		SuspendedWindowPageTool suspendedWindowPageTool = (SuspendedWindowPageTool)Factoray.getInstance().getTool("SuspendedWindowPageTool");
		suspendedWindowPageTool.showContent();
	}
}
