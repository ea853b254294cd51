/*
 * Base for tool objects that runs onCreate right after construction.
 */
package com.frame.appTest.base;

import com.frame.appTest.frame.base.ObjectBase;

public class ToolsObjectBase extends ObjectBase {

	public ToolsObjectBase() {
		super();
		onCreate();
	}
}
