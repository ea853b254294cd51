/*
 * Base for tool objects; construction immediately runs the onCreate hook.
 */
package com.seltarel.land.frame.base;

public class ToolsObjectBase extends ObjectBase{
    public ToolsObjectBase() {
        onCreate();
    }
}
