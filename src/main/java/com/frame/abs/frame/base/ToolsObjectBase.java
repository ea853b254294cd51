/*
 * Base for tool objects that runs the onCreate hook when constructed.
 */
package com.frame.abs.frame.base;

public class ToolsObjectBase extends ObjectBase
{
	public ToolsObjectBase()
	{
		onCreate();
	}
	
}
